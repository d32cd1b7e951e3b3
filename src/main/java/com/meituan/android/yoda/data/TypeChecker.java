/*
 * Parses a pipe-separated list of comma-separated integer type-code groups, such as "1,4|99", into
 * origin groups and a parallel list of supported groups. In the supported list, any group holding
 * a code unknown to VerifyType becomes an empty list. Callers compare the two lists by index to
 * see which groups can be used. They can also load per-code descriptions from JSON with parseJson,
 * then join them into labels with describe.
 */
package com.meituan.android.yoda.data;

import android.text.TextUtils;

import com.meituan.android.yoda.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypeChecker {

    private static String TAG = "d";

    /**
     * Every parsed group in input order; nothing here changes it after construction.
     */
    private ArrayList<ArrayList<Integer>> originTypes;
    /**
     * Shares indexes with originTypes: the same list object when all its codes are known,
     * otherwise a new empty list.
     */
    private ArrayList<ArrayList<Integer>> supportTypes;
    private static final Pattern PIPE_PATTERN = Pattern.compile("\\|");
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");
    /**
     * Filled only by parseJson; until then every description lookup yields an empty string.
     */
    private List<TypeItem> typeItems = new ArrayList<>();

    /**
     * Order matters: filterSupported reads originTypes, so splitting must run first. A null or
     * empty string leaves both lists empty.
     */
    private TypeChecker(String types) {
        originTypes = new ArrayList<>(8);
        splitGroups(types, originTypes);
        supportTypes = new ArrayList<>(8);
        filterSupported(supportTypes, originTypes);
    }

    public static TypeChecker of(String types) {
        return new TypeChecker(types);
    }

    /**
     * Linear scan returning the first item with that code, or an empty string when none matches.
     */
    private String findDescription(int typeCode) {
        for (TypeItem typeItem : typeItems) {
            if (typeItem.typeCode == typeCode) {
                return typeItem.desc;
            }
        }
        return "";
    }

    /**
     * Matching uses List.equals, so a caller's own list with the same codes in the same order is
     * found; -1 if absent.
     */
    public int indexOfOriginType(ArrayList<Integer> typeList) {
        return originTypes.indexOf(typeList);
    }

    public int getSupportCount() {
        return supportTypes.size();
    }

    /**
     * An index past the end yields null rather than an exception; a negative index still reaches
     * ArrayList.get and throws.
     */
    public ArrayList<Integer> getOriginType(int index) {
        return index > getOriginCount() - 1 ? null : originTypes.get(index);
    }

    public ArrayList<Integer> getSupportType(int index) {
        return index > getSupportCount() - 1 ? null : supportTypes.get(index);
    }

    @Override
    public String toString() {
        return "TypeChecker{" +
                "originTypeList=" + originTypes +
                ", supportTypeList=" + supportTypes +
                '}' + super.toString();
    }

    /**
     * True when each list has at most one group with at most one code, e.g. "4" or an empty input,
     * but not "1,4" or "1|4".
     */
    public boolean isSingleType() {
        return getSupportCount() <= 1 && getOriginCount() <= 1
                && (getSupportCount() == 0 || getSupportType(0).size() <= 1)
                && (getOriginCount() == 0 || getOriginType(0).size() <= 1);
    }

    public int getOriginCount() {
        return originTypes.size();
    }

    /**
     * True when the code occurs only in groups replaced for holding an unknown code; e.g. with
     * "1,99" and 99 unknown, 1 is origin-only.
     */
    public boolean isOriginOnly(int typeCode) {
        return containsValue(originTypes, typeCode) && !containsValue(supportTypes, typeCode);
    }

    public int indexOfOriginList(ArrayList<Integer> originList) {
        return originTypes.indexOf(originList);
    }

    /**
     * The loop never breaks, so when the code is in several groups the last index wins: for
     * "1,4|4", code 4 gives 1; -1 when absent.
     */
    public int findGroupIndex(int typeCode) {
        int index = -1;
        for (int i = 0; i < originTypes.size(); i++) {
            if (originTypes.get(i).indexOf(typeCode) != -1) {
                index = i;
            }
        }
        return index;
    }

    /**
     * True when either list lacks the index or the sizes differ, which happens when the group held
     * an unknown code: for "1,99", index 0 compares size 0 with 2.
     */
    public boolean isMismatched(int index) {
        return index >= getOriginCount() || index >= getSupportCount()
                || getSupportType(index).size() != getOriginType(index).size();
    }

    /**
     * Each comma-separated token is converted by AppUtils.parseInt and appended in order.
     */
    private void parseGroup(String group, ArrayList<Integer> target) {
        String[] types = COMMA_PATTERN.split(group.trim());
        for (String type : types) {
            target.add(AppUtils.parseInt(type));
        }
    }

    /**
     * Expects an object keyed by decimal type codes whose values are objects, or strings of JSON,
     * holding "desc" and "name".
     */
    public void parseJson(String jsonStr) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value is re-parsed from its text form so that string-encoded objects can be
                // read with getJSONObject below.
                jsonObject.put(key, new JSONObject(jsonObject.get(key).toString()));
            }

            List<TypeItem> typeItems = new ArrayList<>();
            Iterator<String> itKeySet = jsonObject.keys();
            while (itKeySet.hasNext()) {
                String key = itKeySet.next();
                TypeItem typeItem = new TypeItem();
                typeItem.typeCode = Integer.parseInt(key);
                typeItem.desc = jsonObject.getJSONObject(key).getString("desc");
                typeItem.name = jsonObject.getJSONObject(key).getString("name");
                // flag records whether the code is registered in VerifyType.
                typeItem.flag = VerifyType.isKnownType(typeItem.typeCode);
                typeItems.add(typeItem);
            }

            // Assigned only after every key is read, so a JSONException on any entry leaves the
            // previous items in place.
            this.typeItems = typeItems;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins each code's description with '+', e.g. [1, 4] gives the description of 1, '+', then
     * that of 4; an unmatched code adds an empty part, and an empty list gives "".
     */
    public String describe(List<Integer> typeGroup) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < typeGroup.size(); i++) {
            if (i == 0) {
                sb.append(findDescription(typeGroup.get(i)));
                continue;
            }
            sb.append('+').append(findDescription(typeGroup.get(i)));
        }

        return sb.toString();
    }

    private boolean containsValue(ArrayList<ArrayList<Integer>> types, int typeValue) {
        for (ArrayList<Integer> typeList : types) {
            for (int type : typeList) {
                if (type == typeValue) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For each group, appends the group itself once its last code passes, or an empty list at the
     * first unknown code. So for groups with at least one code, result keeps source's indexes; a
     * group with no codes adds nothing.
     */
    private void filterSupported(List<ArrayList<Integer>> result, List<ArrayList<Integer>> source) {
        if (result == null || source == null) {
            return;
        }

        for (ArrayList<Integer> typeList : source) {
            for (int i = 0; i < typeList.size(); i++) {
                if (!VerifyType.isKnownType(typeList.get(i))) {
                    result.add(new ArrayList<Integer>());
                    break;
                }

                if (i == typeList.size() - 1) {
                    result.add(typeList);
                }
            }
        }
    }

    /**
     * Blank pieces between pipes, as in "1||4", are skipped and never produce a group.
     */
    private void splitGroups(String groups, ArrayList<ArrayList<Integer>> result) {
        if (TextUtils.isEmpty(groups)) {
            return;
        }
        String[] groupArr = PIPE_PATTERN.split(groups.trim());
        for (String group : groupArr) {
            if (TextUtils.isEmpty(group)) {
                continue;
            }
            ArrayList<Integer> g = new ArrayList<>(4);
            parseGroup(group, g);
            result.add(g);
        }
    }

    public static class TypeItem {
        public int typeCode;
        public String desc;
        public String name;
        public boolean flag;
    }
}

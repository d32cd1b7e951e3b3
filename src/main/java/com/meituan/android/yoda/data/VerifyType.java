/*
 * Defines integer codes for verification types plus SENTINEL_ values counting down from
 * Integer.MAX_VALUE, and answers lookups against a static registry. The registry tells whether a
 * code is known, whether it is a registered SENTINEL value, and builds a '+'-joined label for a
 * group of codes. It maps each code to a string read through AppUtils once, when the nested class
 * is first used. Four SENTINEL values are merged into the same map with empty labels, so they also
 * count as known.
 */
package com.meituan.android.yoda.data;

import android.support.v4.util.ArrayMap;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.AppUtils;

import java.util.List;
import java.util.Map;

public final class VerifyType {
    public static final int TYPE_CAPTCHA = 0x1;
    public static final int TYPE_MESSAGE = 0x4;
    public static final int TYPE_PAY_PWD = 0x12;
    public static final int TYPE_VOICE = 0x28;
    public static final int TYPE_HISTORY_BOUGHT = 0x45;
    public static final int TYPE_SLIDE = 0x47;
    public static final int TYPE_HISTORY_LOCATION = 0x4f;
    public static final int TYPE_PHONE_NUMBER = 0x57;
    public static final int TYPE_BIRTHDAY = 0x59;
    public static final int TYPE_PAY_CODE = 0x61;
    public static final int TYPE_NAME = 0x64;

    public static final int TYPE_NINE_DIAGRAM = 0x67;
    public static final int TYPE_VOICE_VERIFY = 0x6a;
    public static final int TYPE_FACE_VERIFY = 0x6c;
    public static final int TYPE_LIVENESS_VERIFY = 0x6d;
    public static final int TYPE_IDCARD_VERIFY = 0x6e;
    public static final int TYPE_BANK_CARD_VERIFY = 0x6f;
    public static final int TYPE_THIRD_PARTY_VERIFY = 0x7a;
    public static final int TYPE_NEW_IMG_SELECTION = 0x82;

    /**
     * Only MAX, MAX_1, MAX_2 and MAX_4 are put in the registry, so isSentinelType returns false
     * for MAX_3 and MAX_5.
     */
    public static final int SENTINEL_MAX = 0x7fffffff;
    public static final int SENTINEL_MAX_1 = 0x7ffffffe;
    public static final int SENTINEL_MAX_2 = 0x7ffffffd;
    public static final int SENTINEL_MAX_3 = 0x7ffffffc;
    public static final int SENTINEL_MAX_4 = 0x7ffffffb;
    public static final int SENTINEL_MAX_5 = 0x7ffffffa;

    /**
     * Labels come from app string resources, unlike TypeChecker.describe, which uses descriptions
     * loaded from JSON.
     */
    public static String describeTypes(List<Integer> typeGroup) {
        Registry registry = Registry.getInstance();
        return registry.describe(typeGroup);
    }

    /**
     * Also true for the four registered SENTINEL values, since they are copied into the type map.
     */
    public static boolean isKnownType(int typeValue) {
        return Registry.getInstance().hasTypeKey(typeValue);
    }

    public static boolean isSentinelType(int typeValue) {
        return Registry.getInstance().hasSentinelKey(typeValue);
    }

    /**
     * Holds its data in static maps; the single instance carries no state of its own.
     */
    private static class Registry {
        private static final String EMPTY = "";
        private static ArrayMap<Integer, String> typeNames = new ArrayMap<>();
        private static Map<Integer, String> sentinelNames = new ArrayMap<>();
        /**
         * Static fields initialize in textual order before the static block, so the maps are still
         * empty when INSTANCE is built. Class initialization finishes, filling them, before
         * getInstance can return.
         */
        private static Registry INSTANCE = new Registry();

        public static Registry getInstance() {
            return INSTANCE;
        }

        static {
            // Each TYPE_ constant has an entry keyed by its literal value; the strings are read
            // here once and kept for the life of the class.
            typeNames.put(0x1, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_capcha));
            typeNames.put(0x4, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_message));
            typeNames.put(0x12, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_pay_pwd));
            typeNames.put(0x28, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_voice));
            typeNames.put(0x47, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_slide));
            typeNames.put(0x4f, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_history_location));
            typeNames.put(0x57, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_phone_number));
            typeNames.put(0x59, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_birthday));
            typeNames.put(0x61, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_pay_code));
            typeNames.put(0x64, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_name));
            typeNames.put(0x45, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_history_bought));
            typeNames.put(0x67, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_nine_diagram));
            typeNames.put(0x82, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_new_img_selection));
            typeNames.put(0x6a, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_voice_verify));
            typeNames.put(0x6c, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_face_verify));
            typeNames.put(0x6d, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_verify_liveness));
            typeNames.put(0x6e, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_verify_idcard));
            typeNames.put(0x6f, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_verify_bank_card));
            typeNames.put(0x7a, AppUtils.getStringOrEmpty(R.string.yoda_verify_type_enum_third_party_verify));

            // Empty labels give these codes an empty part in describe output; putAll copies them
            // into typeNames so hasTypeKey accepts them.
            sentinelNames.put(VerifyType.SENTINEL_MAX, EMPTY);
            sentinelNames.put(VerifyType.SENTINEL_MAX_1, EMPTY);
            sentinelNames.put(VerifyType.SENTINEL_MAX_2, EMPTY);
            sentinelNames.put(VerifyType.SENTINEL_MAX_4, EMPTY);
            typeNames.putAll(sentinelNames);
        }

        /**
         * Compares each unboxed key with the argument by value.
         */
        boolean hasSentinelKey(int typeValue) {
            for (Map.Entry<Integer, String> entry : sentinelNames.entrySet()) {
                if (entry.getKey() == typeValue) {
                    return true;
                }
            }
            return false;
        }

        boolean hasTypeKey(int typeValue) {
            for (Map.Entry<Integer, String> entry : typeNames.entrySet()) {
                if (entry.getKey() == typeValue) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Same joining as TypeChecker.describe: codes in order separated by '+', e.g. [1, 4] gives
         * the label for 0x1, '+', then the label for 0x4; an unregistered code adds an empty part.
         */
        String describe(List<Integer> typeGroup) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < typeGroup.size(); i++) {
                if (i == 0) {
                    sb.append(getDescription(typeGroup.get(i)));
                    continue;
                }
                sb.append('+').append(getDescription(typeGroup.get(i)));
            }

            return sb.toString();
        }

        /**
         * Returns EMPTY for an unregistered code, and the registered SENTINEL values also map to
         * EMPTY.
         */
        String getDescription(int typeValue) {
            for (Map.Entry<Integer, String> entry : typeNames.entrySet()) {
                if (entry.getKey() == typeValue) {
                    return entry.getValue();
                }
            }
            return EMPTY;
        }
    }
}

/*
 * Holds one module record that Gson parses from short JSON keys, plus a parameter-map comparison
 * and a copy method. The time field is transient, so Gson skips it, and each instance, copies
 * included, stamps it with its own creation time.
 */
package com.dianping.luban;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LubanModuleInfo {
    @SerializedName(value = "t")
    public String timeStamp;

    @SerializedName(value = "d")
    public String dataVersion;

    @SerializedName(value = "m1")
    public String moduleName;

    @SerializedName(value = "m2")
    public Map<String, String> moduleParam;

    @SerializedName(value = "o")
    public int opType;

    @SerializedName(value = "p")
    public String patch;

    @SerializedName(value = "md5")
    public String md5;

    @SerializedName(value = "m3")
    public String oldMd5;

    @SerializedName(value = "d1")
    public JsonObject data;

    @SerializedName(value = "c1")
    public int error;

    @SerializedName(value = "u1")
    public String utm;

    @SerializedName(value = "d2")
    public String oldVersion;

    transient long time = System.currentTimeMillis();

    // A null map counts as empty; an empty value on either side matches any value.
    public static boolean mapIsEquals(Map<String, String> map, Map<String, String> otherMap) {
        int size = map == null ? 0 : map.size();
        int otherSize = otherMap == null ? 0 : otherMap.size();
        if (size != otherSize) {
            return false;
        }
        // Two null or empty maps return true here, which also keeps the loop from dereferencing a
        // null map.
        if (size == 0) {
            return true;
        }

        // A key missing from otherMap reads as null, which counts as empty and matches. For
        // example, {a=1} against {b=2}: the sizes are both 1, v is "1", other is null, the pair is
        // skipped, and the result is true.
        for (String k : map.keySet()) {
            String v = map.get(k);
            String other = otherMap.get(k);
            if (!TextUtils.isEmpty(v) && !TextUtils.isEmpty(other)) {
                if (!v.equals(other)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The copy shares moduleParam with the source by reference, while data is copied with Gson's
     * deepCopy, so edits to the copy's JSON tree don't reach the source.
     */
    LubanModuleInfo deepCopy() {
        LubanModuleInfo insnace = new LubanModuleInfo();
        insnace.timeStamp = this.timeStamp;
        insnace.dataVersion = this.dataVersion;
        insnace.moduleName = this.moduleName;
        insnace.moduleParam = this.moduleParam;
        insnace.opType = this.opType;
        insnace.md5 = this.md5;
        insnace.patch = this.patch;
        insnace.oldMd5 = this.oldMd5;
        insnace.error = this.error;
        insnace.oldVersion = this.oldVersion;
        insnace.utm = this.utm;
        if (this.data != null) {
            insnace.data = this.data.deepCopy();
        }
        return insnace;
    }
}

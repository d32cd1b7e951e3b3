// Stand-in for the statistics SDK's ConfigInfo (not served): which events are quick-reported, read from the quick-report config JSON.
package com.meituan.android.common.statistics.quickreport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ConfigInfo {
    private String fileName;
    private int cnfver;
    private boolean as;
    private boolean aq;
    private Set<String> pv;
    private Set<String> mc;
    private Set<String> me;
    private Set<String> bo;
    private Set<String> bp;

    public static ConfigInfo getConfigInfoFromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        ConfigInfo info = new ConfigInfo();
        info.fileName = json.optString("fileName");
        info.cnfver = json.optInt("cnfver", json.optInt("configVersion", 0));
        info.as = json.optBoolean("AS", false);
        info.aq = json.optBoolean("AQ", false);
        info.pv = setOf(json.optJSONArray("PV"));
        info.mc = setOf(json.optJSONArray("MC"));
        info.me = setOf(json.optJSONArray("ME"));
        info.bo = setOf(json.optJSONArray("BO"));
        info.bp = setOf(json.optJSONArray("BP"));
        return info;
    }

    private static Set<String> setOf(JSONArray array) {
        if (array == null) {
            return Collections.emptySet();
        }
        Set<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.optString(i));
        }
        return set;
    }

    public boolean containsConfig(Set<String> config, String id) {
        return config != null && id != null && config.contains(id);
    }

    public String getFileName() {
        return fileName;
    }

    public int getCnfver() {
        return cnfver;
    }

    public boolean getAS() {
        return as;
    }

    public boolean getAQ() {
        return aq;
    }

    public Set<String> getPV() {
        return pv;
    }

    public Set<String> getMC() {
        return mc;
    }

    public Set<String> getME() {
        return me;
    }

    public Set<String> getBO() {
        return bo;
    }

    public Set<String> getBP() {
        return bp;
    }
}

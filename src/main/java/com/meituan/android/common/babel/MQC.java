/*
 * Static facade over Babel that forwards setup and observer registration and turns report
 * arguments into a KiteFly Log. The details map becomes a JSON string first. quickReport sends
 * through Babel.logRT and report through Babel.log. The shorter overloads pass null for metas.
 */
package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.android.common.kitefly.Log;

import java.util.Map;

import org.json.JSONObject;

public class MQC {

    public static void attach(String type, Observer o) {
        Babel.attach(type, o);
    }


    /**
     * A null map gives "{}". Keys are cast to String, so a non-String key throws and the method
     * returns "" instead of partial JSON.
     */
    static String convertMap2str(Map oldMap) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (oldMap != null) {
                for (Object o : oldMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    jsonObject.put((String) entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    public static void init(Context context) {
        Babel.init(context);
    }


    public static void quickReport(String cat, String name, String code, Double value, Map<String, Object> details, String remark, Map<String, Object> tags) {
        quickReport(cat, name, code, value, details, remark, tags, null);
    }

    public static void report(String cat, String name, String code, Double value, Map<String, Object> details, String remark, Map<String, Object> tags) {
        report(cat, name, code, value, details, remark, tags, null);
    }

    public static void quickReport(String cat, String name, String code, Double value, Map<String, Object> details, String remark, Map<String, Object> tags, Map<String, Object> metas) {
        // Arguments map onto the builder as code to tag, cat to reportChannel, name to token,
        // remark to raw, tags to optional and metas to env.
        String s = convertMap2str(details);
        Babel.logRT(new Log.Builder("").tag(code).value(value).reportChannel(cat).token(name).details(s)
                .raw(remark).optional(tags).env(metas).build());
    }

    public static void report(String cat, String name, String code, Double value, Map<String, Object> details, String remark, Map<String, Object> tags, Map<String, Object> metas) {
        // Builds the same Log fields as quickReport and differs only in the Babel call that
        // receives it.
        String s = convertMap2str(details);
        Babel.log(new Log.Builder("").tag(code).value(value).reportChannel(cat).token(name).details(s)
                .raw(remark).optional(tags).env(metas).build());
    }


}

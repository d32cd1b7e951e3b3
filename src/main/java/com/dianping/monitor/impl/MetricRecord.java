/*
 * Holds one client metric sample as package-visible fields and turns it into compact JSON through
 * the static toJson. toJson maps each field to a single-letter key from a to r in declaration
 * order, using mapToJson for the two string maps. Nothing in this class fills the fields; callers
 * set them directly and then pass the record to toJson.
 */
package com.dianping.monitor.impl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @brief  客户端监控指标
 */
 
class MetricRecord {
    String appId;
    String platform;
    String page;
    String model;	//记录机型信息

    HashMap<String, String> tags;

    int type;
    int count;
    int level;
    int interval;
    HashMap<String, String> values;

    int sampleRate; //采样率
    int durationMs; //该指标运行的时间
    int flags;
    String deviceId; //设备的唯一标识
    String osVersion; //设备系统版本
    String network; //设备联网方式
    String carrier; //手机运营商
    String extraInfo;

    // 以单字母键序列化为 JSON 字符串
    public static String toJson(MetricRecord m) {
        // If anything throws, the builder is still empty, so the result is an empty string rather
        // than partial JSON.
        StringBuilder sbSingleRecord = new StringBuilder();
        try {
            JSONObject singleObjectJson = new JSONObject();
            // Null string fields are dropped by JSONObject.put, so a record with no page has no
            // "c" key, while int fields are always written, as 0 when unset.
            singleObjectJson.put("a", m.appId);
            singleObjectJson.put("b", m.platform);
            singleObjectJson.put("c", m.page);
            singleObjectJson.put("d", m.model);
            // A null map leaves out "e" or "j" entirely, while an empty map is written as {}.
            if (m.tags != null) {
                singleObjectJson.put("e", mapToJson(m.tags));
            }
            singleObjectJson.put("f", m.type);
            singleObjectJson.put("g", m.count);
            singleObjectJson.put("h", m.level);
            singleObjectJson.put("i", m.interval);
            if (m.values != null) {
                singleObjectJson.put("j", mapToJson(m.values));
            }

            singleObjectJson.put("k", m.sampleRate);
            singleObjectJson.put("l", m.durationMs);
            singleObjectJson.put("m", m.flags);
            singleObjectJson.put("n", m.deviceId);
            singleObjectJson.put("o", m.osVersion);
            singleObjectJson.put("p", m.network);
            singleObjectJson.put("q", m.carrier);
            singleObjectJson.put("r", m.extraInfo);

            sbSingleRecord.append(singleObjectJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbSingleRecord.toString();
    }

    /**
     * Entries with a null key or value are skipped one by one, so {x=1, y=null} serializes as
     * {"x":"1"}; a null or empty map gives an empty object, never null.
     */
    private static JSONObject mapToJson(Map<String, String> map) {
        JSONObject jsonObj = new JSONObject();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> en : map.entrySet()) {
                if(en.getKey() != null && en.getValue() != null) {
                    try {
                        jsonObj.put(en.getKey(), en.getValue());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return jsonObj;
    }
}

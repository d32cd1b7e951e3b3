/*
 * Receives remote JSON config pushed through Horn under the "babel" key, hands its "pickup" entry
 * to KiteFly and parses every other top-level entry into a per-type direct-report setting. The
 * settings live in a static map shared by all instances. needDirect reads that map by type name to
 * decide whether a report of that type goes out directly. The map starts empty, so needDirect
 * returns true for every type until a callback with the flag set has stored entries.
 */
package com.meituan.android.common.babel;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.kitefly.utils.Logw;
import com.sankuai.common.utils.ProcessUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class BabelDeploer {


    /**
     * Keys are the top-level config keys. A key absent from a later push is never removed, so its
     * old setting keeps applying.
     */
    private static Map<String, BabelConfigEntity> allConfigEntity = new ConcurrentHashMap<>(); // 所有配置的内容
    private final Context mContext;
    /**
     * Holds the last "pickup" value; it becomes null when a push lacks that key, because
     * map.remove returns null.
     */
    private static String kiteflyConfig;
    private static final Random random = new Random();


    BabelDeploer(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        Horn.register("babel", new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                Logw.d("FLY_DEBUG", "enable:" + b);
                Logw.d("FLY_DEBUG", "result:" + s);
                // A disabled push changes nothing, so stored entries and the last KiteFly config
                // stay in effect.
                if (!b) {
                    return;
                }
                Map<String, String> map = jsonToMap(s);
                // Taking "pickup" out before parsing keeps it from being stored as a type entry.
                kiteflyConfig = map.remove("pickup");
                optDiffTypeEntity(map);
                if (!TextUtils.isEmpty(kiteflyConfig)) {
                    KiteFly.deploy(kiteflyConfig);
                }
            }

            // Values are read with getString, so nested objects come out as JSON text and are
            // parsed again per entry. Empty or unparsable input yields an empty map rather than
            // null, and a failure partway discards keys already read.
            private Map<String, String> jsonToMap(String s) {
                Map<String, String> result = null;
                try {
                    if (TextUtils.isEmpty(s)) {
                        return new HashMap<>();
                    }
                    JSONObject jsonObject = new JSONObject(s);    // 所有配置
                    Iterator<String> iterator = jsonObject.keys();
                    result = new HashMap<>();
                    while (iterator.hasNext()) {
                        String tempKey = iterator.next();
                        result.put(tempKey, jsonObject.getString(tempKey));
                    }
                } catch (Throwable e) {
                    result = new HashMap<>();
                }
                return result;
            }

            /**
             * 解析配置entity
             */
            private boolean optDiffTypeEntity(Map<String, String> config) {
                if (config == null) {
                    return false;
                }

                try {
                    for (Map.Entry<String, String> entry : config.entrySet()) {
                        String tempKey = entry.getKey();
                        String value = config.get(tempKey);
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }
                        // A malformed value is skipped and that type keeps any previous entry.
                        // Entries already stored from this push stay.
                        JSONObject per;
                        try {
                            per = new JSONObject(value);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            continue;
                        }
                        BabelConfigEntity configTemp = new BabelConfigEntity();

                        // 直连
                        JSONObject direct = per.optJSONObject("direct");
                        // Without a "direct" object the key is skipped and keeps any earlier
                        // entry.
                        if (direct == null) {
                            continue;
                        }
                        BabelConfigEntity.DirectConfig directConfig = new BabelConfigEntity.DirectConfig();
                        // The opt getters fall back to false or 0, so a missing samplerate_type
                        // means the "user_samplerate" flag alone decides.
                        directConfig.toggle = direct.optBoolean("toggle");
                        directConfig.samplerateType = direct.optInt("samplerate_type");
                        directConfig.user = direct.optBoolean("user_samplerate");
                        directConfig.count = direct.optInt("count_samplerate");
                        directConfig.processBlacklist.clear();
                        JSONArray array = direct.optJSONArray("process_blacklist");
                        if (null != array) {
                            int size = array.length();
                            for (int i = 0; i < size; i++) {
                                // An exception here leaves the whole loop through the outer catch
                                // and returns false, so later keys in this push are not parsed.
                                String id = array.getString(i);
                                directConfig.processBlacklist.add(id);
                            }
                        }
                        configTemp.direct = directConfig;
                        allConfigEntity.put(tempKey, configTemp);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Checks run in order: unknown type or no direct setting gives true; toggle off gives false;
     * current process blacklisted gives false; otherwise the sample rate type decides.
     */
    boolean needDirect(String className) {
        boolean result = true;
        try {
            BabelConfigEntity entity = allConfigEntity.get(className);
            if (entity == null) {
                return true;
            }
            BabelConfigEntity.DirectConfig directConfig = entity.direct;
            if (directConfig == null) {   // 默认直连
                return true;
            }

            if (!directConfig.toggle) {   // 总开关关闭
                return false;
            }
            if (directConfig.processBlacklist.contains(ProcessUtils.getCurrentProcessName(mContext))) {  // 进程判断
                return false;  // 在黑名单里面
            }
            // Type 0 returns the configured user flag unchanged, with no random draw.
            if (directConfig.samplerateType == 0) {
                result = directConfig.user;
            } else if (directConfig.samplerateType == 1) {  // 采样类型
                // nextInt gives 0..9999, and < lets count values pass. So count 100 passes
                // 100 in 10000, count 0 passes none, and count 10000 or more always
                // passes.
                result = random.nextInt(10000) < directConfig.count;   // 单位为万分之一级别
            } else {  // 未配置采样类型
                result = true;  // 不采样，直接怼
            }

        } catch (Exception e) {
            // Any failure, such as the process name lookup throwing, falls back to true.
            result = true;
            e.printStackTrace();
        }
        return result;
    }
}

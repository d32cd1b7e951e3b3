package com.dianping.networklog;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * User fields and extra tags attached to network log records.
 */
public class LogUserInfo {
    
    private static final String USER_ID_KEY = "userid";
    
    private static final String UNIONID_KEY = "unionid";
    
    private static final String PUSH_TOKEN_KEY = "pushtoken";
    
    private static final String TAG_KEY = "tag";

    
    /**
     * Concurrent maps let setters run on other threads while toMap copies them.
     */
    private ConcurrentHashMap<String, String> baseInfo = new ConcurrentHashMap<String, String>();
    
    private ConcurrentHashMap<String, String> extraInfo = new ConcurrentHashMap<String, String>();
    
    
    public LogUserInfo() {
        
    }
    
    Map<String, String> toMap() {
        // Works on a copy, so adding the tag entry never writes into baseInfo.
        final Map<String, String> map = new HashMap<String, String>(baseInfo);
        final String tags = getExtraJson();
        // An empty extras map still encodes as "{}", so the tag entry is present even without
        // extras.
        if (!TextUtils.isEmpty(tags)) {
            map.put(TAG_KEY, tags);
        }
        return map;
    }
    
    /**
     * Set user id.
     * 
     * @param userId the user id
     */
    public void setUserId(String userId) {
        // Null or empty values are ignored, so an earlier id is kept rather than cleared.
        if (!TextUtils.isEmpty(userId)) {
            baseInfo.put(USER_ID_KEY, userId);
        }
    }
    
    /**
     * Set union id.
     * 
     * @param unionId the union id
     */
    public void setUnionId(String unionId) {
        if (!TextUtils.isEmpty(unionId)) {
            baseInfo.put(UNIONID_KEY, unionId);
        }
    }
    
    /**
     * Set push token.
     * 
     * @param pushToken the token
     */
    public void setPushToken(String pushToken) {
        if (!TextUtils.isEmpty(pushToken)) {
            baseInfo.put(PUSH_TOKEN_KEY, pushToken);
        }
    }
    
    /**
     * When setting extra data, it will be encoded as a JSON string which is
     * put under the tag field.
     * <p>
     * Both the key and value must be not empty, or nothing will happen.
     * 
     * @param key the key
     * @param value the value
     */
    public void putExtra(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            extraInfo.put(key, value);
        }
    }
    
    String getExtraJson() {
        try {
            return new JSONObject(extraInfo).toString();
        } catch (Exception e) {
            // On any encoding failure this returns an empty string, which makes toMap leave out
            // the tag entry.
            return "";
        }
    }
}

// Stand-in for the statistics SDK's TagManager (not served): named tag maps attached to every event.
package com.meituan.android.common.statistics.tag;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TagManager {
    private static final TagManager INSTANCE = new TagManager();
    private final Map<String, Map<String, Object>> tags = new ConcurrentHashMap<>();

    public static TagManager getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getTags() {
        return new HashMap<String, Object>(tags);
    }

    public Map<String, Object> getTag(String key) {
        return TextUtils.isEmpty(key) ? null : tags.get(key);
    }

    public boolean writeTag(String key, Map<String, Object> value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return false;
        }
        tags.put(key, new HashMap<>(value));
        return true;
    }

    public boolean removeTag(String key) {
        return !TextUtils.isEmpty(key) && tags.remove(key) != null;
    }
}

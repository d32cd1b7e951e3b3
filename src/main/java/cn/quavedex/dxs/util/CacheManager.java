/*
 * Holds one process-wide in-memory store, created on the first getInstance call: a key-to-object
 * map, a list of strings and an enabled flag. UpdateParams reads the string list as the models to
 * match when choosing the update channel. Nothing here is persisted, so the content is lost when
 * the process ends.
 */
package cn.quavedex.dxs.util;

import com.sankuai.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：cn.quavedex.dxs.util
 */

public class CacheManager {

    // 机型黑名单
    public static String BLACK_DEVICE_LIST_KEY = "black_device_list";

    private static MemoryCache instance;

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public static MemoryCache getInstance() {
        if (instance == null) {
            instance = new MemoryCache();
        }
        return instance;
    }

    public static class MemoryCache {
        private HashMap<String, Object> map;
        private List<String> list;
        private boolean enabled;

        public MemoryCache() {
            this.map = new HashMap<>();
            this.list = new ArrayList<>();
        }

        public <T> void put(String key, T value) {
            map.put(key, value);
        }

        /**
         * Removes the entry and returns it as the caller's expected type, or returns null when the
         * key is absent.
         */
        public <T> T remove(String key) {
            try {
                T value = (T) map.remove(key);
                return value;
            } catch (ClassCastException e) {
                return null;
            }
        }

        /**
         * Appends to the existing list; null or empty input leaves it unchanged, and duplicates
         * are kept.
         */
        public void addToList(List<String> lists) {
            if (!CollectionUtils.isEmpty(lists)) {
                this.list.addAll(lists);

            }
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public <T> T get(String key) {
            try {
                T value = (T) map.get(key);
                return value;
            } catch (ClassCastException e) {
                return null;
            }
        }

        /**
         * Returns the live list itself, so a change made by any caller is seen by all.
         */
        public List<String> getList() {
            return this.list;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}

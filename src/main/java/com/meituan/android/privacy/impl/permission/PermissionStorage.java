/*
 * Persists, per business id, the last known state of each permission and the time it was set.
 * getInstance builds one shared store over a StorageCenter named "permission" and clears it when
 * the stored cache version differs. getBusinessState creates a BusinessState and fills it from
 * storage. setState then updates its in-memory map and rewrites the whole map as one JSON object
 * under "businessId:" plus the id, while isGranted and isExpired only read the map.
 */
package com.meituan.android.privacy.impl.permission;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.meituan.android.cipstorage.Converter2;
import com.meituan.android.cipstorage.StorageCenter;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.config.PermissionConfig;
import com.meituan.android.privacy.interfaces.def.permission.Permission2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 记录各业务下的权限状态（拒绝和通过）及其更新时间
 **/
public class PermissionStorage {
    @NonNull
    private final StorageCenter storage;
    private static final int CACHE_VERSION = 1;
    private static final long ONE_HOUR_MILLIS = 60 * 60 * 1000;
    public static final Integer STATE_DENIED = 1;
    public static final Integer STATE_GRANTED = 2;
    private static volatile PermissionStorage instance;

    /**
     * 单例
     */
    public static PermissionStorage getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (PermissionStorage.class) {
                if (instance == null) {
                    instance = new PermissionStorage(context, PermissionGuard.Holder.INSTANCE);
                }
            }
        }
        return instance;
    }

    public PermissionStorage(@NonNull Context context, @NonNull PermissionGuard permissionGuard) {
        storage = StorageCenter.getInstance(context, "permission", 2);
        // A missing version reads as 1, which equals CACHE_VERSION, so a fresh store is not
        // cleared; only a store written with a different version is wiped before the current
        // version is written back.
        if (storage.getInteger("version", 1) != CACHE_VERSION) {
            storage.clear();
        }
        storage.setInteger("version", CACHE_VERSION);
    }

    /**
     * Returns a new BusinessState on each call, and two states for the same id do not share their
     * maps; each setState writes only its own map to storage.
     */
    @WorkerThread
    public BusinessState getBusinessState(String businessId) {
        BusinessState state = new BusinessState(businessId);
        state.save();
        return state;
    }

    public class BusinessState {
        private static final String KEY_PREFIX = "businessId:";
        private final String businessId;
        /**
         * Keys are permission names, and each value holds a state code and the time it was set;
         * readers use the primary name or the description of a Permission2 as the key.
         */
        private final Map<String, StateEntry> states = new ConcurrentHashMap<>();

        private final InnerSerializer serializer = new InnerSerializer();

        public BusinessState(String businessId) {
            this.businessId = businessId;
        }

        private class StateEntry {
            private int state;
            private long lastTimestamp;
        }

        // 反序列化时直接填充 states，返回值不使用
        private class InnerSerializer implements Converter2<BusinessState> {
            @Override
            public BusinessState deserialize(String value) {
                try {
                    if (!TextUtils.isEmpty(value)) {
                        // Expects an object such as {"name":{"state":2,"lastTs":…}}; each
                        // top-level key, held in businessId, is a permission name, as written by
                        // serialize.
                        JSONObject stateEntryMap = new JSONObject(value);
                        Iterator<String> iterator = stateEntryMap.keys();
                        while (iterator.hasNext()) {
                            String businessId = iterator.next();
                            JSONObject item = stateEntryMap.getJSONObject(businessId);
                            StateEntry entry = new StateEntry();
                            entry.state = item.getInt("state");
                            entry.lastTimestamp = item.getLong("lastTs");
                            states.put(businessId, entry);
                        }
                    }
                } catch (Throwable t) {
                    // A parse failure is only printed, and any entries read before the bad item
                    // stay in states.
                    t.printStackTrace();
                }
                return null;
            }

            @Override
            public String serialize(BusinessState obj) {
                try {
                    JSONObject stateEntryMap = new JSONObject();
                    for (Map.Entry<String, StateEntry> sourceEntry : states.entrySet()) {
                        StateEntry entry = sourceEntry.getValue();
                        String businessId = sourceEntry.getKey();
                        JSONObject item = new JSONObject();
                        item.put("state", entry.state);
                        item.put("lastTs", entry.lastTimestamp);
                        stateEntryMap.put(businessId, item);
                    }
                    // Produces the format that deserialize reads back; an empty map gives "{}".
                    return stateEntryMap.toString();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return null;
            }
        }

        @WorkerThread
        private void save() {
            // Reads the stored value through serializer, whose deserialize puts the entries
            // straight into states; the object it returns is not used.
            storage.getObject(KEY_PREFIX + businessId, serializer);
        }

        public boolean isGranted(Permission2 pm) {
            // A permission counts as granted if an entry under either its primary name or its
            // description holds STATE_GRANTED; empty names are skipped.
            String[] pmNames = new String[]{pm.getPrimaryName(), pm.getDescription()};
            for (String pmName : pmNames) {
                if (!TextUtils.isEmpty(pmName)) {
                    StateEntry entry = states.get(pmName);
                    // entry.state is an int that is boxed to Integer for equals, so the comparison
                    // is by value.
                    if (entry != null && STATE_GRANTED.equals(entry.state)) {
                        return true;
                    }
                }
            }
            return false;
        }

        public void setState(String permission, Integer state) {
            StateEntry stateEntry = new StateEntry();
            // A null state keeps the previous code for this permission but still refreshes its
            // timestamp. With no previous entry the code stays 0, which is neither STATE_DENIED
            // nor STATE_GRANTED, so isGranted reports false.
            if (state != null) {
                stateEntry.state = state;
            } else {
                StateEntry prev = states.get(permission);
                if (prev != null) {
                    stateEntry.state = prev.state;
                }
            }
            stateEntry.lastTimestamp = System.currentTimeMillis();
            states.put(permission, stateEntry);
            // Every change rewrites the whole map for this business id, not just the changed
            // entry.
            storage.setObject(KEY_PREFIX + businessId, this, serializer);
        }

        public boolean isExpired(PermissionConfig permission, Permission2 pm) {
            // A null permission is never treated as expired.
            if (pm == null) {
                return false;
            }
            // A non-positive expiry means any stored state is treated as stale.
            if (permission.getExpireHours() <= 0) {
                return true;
            }
            // Only the primary name is looked up here, whereas isGranted also tries the
            // description.
            StateEntry entry = states.get(pm.getPrimaryName());
            if (entry != null) {
                // With 24 expiry hours the limit is 24 × 3,600,000 = 86,400,000 ms, so an entry
                // set 25 hours ago is expired and one set 23 hours ago is not. The test is
                // strictly greater, so an entry exactly at the limit is still fresh.
                return System.currentTimeMillis() - entry.lastTimestamp > permission.getExpireHours() * ONE_HOUR_MILLIS;
            } else {
                // A permission with no recorded entry counts as expired.
                return true;
            }
        }
    }
}

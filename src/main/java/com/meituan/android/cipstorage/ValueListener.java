package com.meituan.android.cipstorage;

/**
 * Listener on values of a storage.
 *
 */
public interface ValueListener {

    /**
     * Called for a value of the storage.
     *
     * @param key   key of the value
     * @param type  type of the value
     */
    void onValue(String key, ValueType type);

    /**
     * Called for a value of the storage, with an additional value.
     *
     * @param key      key of the value
     * @param type     type of the value
     * @param oldvalue additional value
     */
    void onValueWithDefault(String key, ValueType type, String oldvalue);

}

/*
 * Receives a storage result: success flag, key, value type, value string, and optionally typed
 * data.
 */
package com.meituan.android.cipstorage;

/**
 * ResultCallback
 */
public interface ResultCallback<T> {

    void onResult(boolean status, String key, ValueType type, String value);

    void onResultWithData(boolean status, String key, ValueType type, String value, T data);

}

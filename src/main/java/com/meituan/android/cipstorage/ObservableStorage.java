package com.meituan.android.cipstorage;

/**
 * String key value storages
 */
interface ObservableStorage extends KeyValueStorage {

    /**
     * Attach a {@link ValueListener} on the storage.
     *
     * @param listener the {@link ValueListener} instance
     */
    void addListener(final ValueListener listener);

    /**
     * Get the value of the key asynchronously.
     *
     * @param key       用户自定义数据ID
     * @param converter 数据转换器
     * @param callback  get callback返回接口
     */
    <T> void getAsync(String key, Converter2<T> converter, ResultCallback<T> callback);

    /**
     * Set the value of the key asynchronously.
     *
     * @param key       用户自定义数据ID
     * @param value     数据对象
     * @param converter 数据转换器
     * @param callback  set callback返回接口
     */
    <T> void putAsync(String key, T value, Converter2<T> converter, ResultCallback<T> callback);

    /**
     * Remove a {@link ValueListener} on the storage.
     *
     * @param listener the {@link ValueListener} instance
     */
    void removeListener(final ValueListener listener);
}

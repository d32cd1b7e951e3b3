package com.meituan.android.cipstorage;

import java.util.Map;
import java.util.Set;

/**
 * String key value storages
 */
interface KeyValueStorage {

    /**
     * Set the value of the key.
     *
     * @param key       用户自定义数据ID
     * @param object    数据对象
     * @param converter 数据转换器
     */
    <T> boolean putObject(String key, T object, Converter2<T> converter);

    /**
     * Get the value of the key.
     *
     * @param key       用户自定义数据ID
     * @param converter 数据转换器
     */
    <T> T getObject(String key, Converter2<T> converter);

    /**
     * Set the value of the key.
     *
     * @param key   用户自定义数据ID
     * @param value boolean数据对象
     */
    boolean putBoolean(String key, boolean value);

    /**
     * Get the value of the key
     *
     * @param key          用户自定义数据ID
     * @param defaultValue 默认数据对象
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * Set the value of the key.
     *
     * @param key   用户自定义数据ID
     * @param value byte[]数据对象
     */
    boolean putBytes(String key, byte[] value);

    /**
     * Get the value of the key.
     *
     * @param key          用户自定义数据ID
     * @param defaultValue 默认数据对象
     */
    byte[] getBytes(String key, byte[] defaultValue);

    /**
     * Set the value of the key.
     *
     * @param key   用户自定义数据ID
     * @param value String数据对象
     */
    boolean putString(String key, String value);

    /**
     * Get the value of the key.
     *
     * @param key          用户自定义数据ID
     * @param defaultValue 默认数据对象
     */
    String getString(String key, String defaultValue);

    /**
     * Set the value of the key.
     *
     * @param key   用户自定义数据ID
     * @param value float数据对象
     */
    boolean putFloat(String key, float value);

    /**
     * Get the value of the key.
     *
     * @param key          用户自定义数据ID
     * @param defaultValue 默认数据对象
     */
    float getFloat(String key, float defaultValue);

    /**
     * Set the value of the key.
     *
     * @param key   用户自定义数据ID
     * @param value int数据对象
     */
    boolean putInt(String key, int value);

    /**
     * Get the value of the key.
     *
     * @param key          用户自定义数据ID
     * @param defaultValue 默认数据对象
     */
    int getInt(String key, int defaultValue);

    /**
     * Set the value of the key.
     *
     * @param key   用户自定义数据ID
     * @param value long数据对象
     */
    boolean putLong(String key, long value);

    /**
     * Get the value of the key.
     *
     * @param key          用户自定义数据ID
     * @param defaultValue 默认数据对象
     */
    long getLong(String key, long defaultValue);

    /**
     * Set the value of the key.
     *
     * @param key   用户自定义数据ID
     * @param value double数据对象
     */
    boolean putDouble(String key, double value);

    /**
     * Get the value of the key.
     *
     * @param key          用户自定义数据ID
     * @param defaultValue 默认数据对象
     */
    double getDouble(String key, double defaultValue);

    /**
     * 存放字符串set型
     *
     * @param key    数据key
     * @param values 字符串set
     */
    boolean putStringSet(String key, Set<String> values);

    /**
     * 获取字符串set型
     *
     * @param key       数据key
     * @param defValues 默认的字符串set
     */
    Set<String> getStringSet(String key, Set<String> defValues);

    /**
     * @return all values of the storage
     */
    Map<String, ?> getAll();

    /**
     * 是否存在key的值
     *
     * @param key 数据key
     * @return true if value exists for the key
     */
    boolean contains(String key);

    /**
     * 删除key所对应的值
     *
     * @param key 数据key
     */
    boolean remove(String key);

    /**
     * 删除本类型下的所有值
     */
    boolean removeAll();

}

package com.meituan.android.cipstorage;

/**
 * A type converter. Users should implement a custom converter if they require storage of custom types.
 *
 * @param <T> type to convert.
 */

public interface Converter2<T> {

    /**
     * Decodes the string to object.
     *
     * @param string The string to decode.
     * @return The object.
     */
    T deserialize(String string);

    /**
     * Encodes the object to string.
     *
     * @param cls The object to encode.
     * @return The encoded string.
     */
    String serialize(T cls);

}

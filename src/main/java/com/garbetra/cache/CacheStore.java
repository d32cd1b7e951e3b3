/*
 * Defines a key-based cache contract: typed reads and writes of simple values, JSON-serialized
 * objects and lists, reads with a default value, and clearing everything.
 */
package com.garbetra.cache;

import java.util.List;

public interface CacheStore {
    <T> List<T> getList(String key, Class<T> clazz);
    <T> void put(String key, T value);
    <T> T get(String key, Class<T> clazz);
    void putJson(String key, Object value);
    <T> T getWithDefault(String key, T def);
    void clear();
}

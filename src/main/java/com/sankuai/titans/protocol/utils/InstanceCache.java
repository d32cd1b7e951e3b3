/*
 * Process-wide cache mapping a key object to one instance, built on first request either by a
 * ValueProvider or by reflection through ReflectUtils.newInstance. Lookups and inserts lock the
 * shared map. A null result is never stored, so a failed creation is tried again on the next call.
 */
package com.sankuai.titans.protocol.utils;

import android.support.annotation.Nullable;

import java.util.WeakHashMap;

/**
 * holds one instance per key object; keys are weakly referenced
 *
 */
public class InstanceCache {
  /**
   * Keys are weakly held, so an entry can go once its key is otherwise unreachable; values are
   * held strongly.
   */
  private static final WeakHashMap<Object, Object> cache = new WeakHashMap<Object, Object>();

  public static void clearCache() {
    cache.clear();
  }

  @Nullable
  public static <T, K> T getOrCreate(@Nullable K key,
                                     @Nullable Class<T> clazz,
                                     @Nullable ValueProvider<T> provider) {
    if (key == null || clazz == null) {
      return null;
    }

    // Entries are found by key alone, and clazz is only checked for null. A key that already holds
    // a value returns that value whatever class is asked for.
    T retn = getCached(key, clazz);
    if (retn != null) {
      return retn;
    }

    if (provider == null) {
      return null;
    }

    retn = provider.get();
    putCached(key, retn);
    return retn;
  }

  @Nullable
  public static <T, K> T getOrCreate(@Nullable K key,
                                     @Nullable Class<T> clazz,
                                     @Nullable Object...args) {
    if (key == null || clazz == null) {
      return null;
    }

    T retn = getCached(key, clazz);
    if (retn != null) {
      return retn;
    }

    retn = ReflectUtils.newInstance(clazz.getClassLoader(), clazz.getName(), args);
    if (retn != null) {
      putCached(key, retn);
    }
    return retn;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  private static <T> T getCached(@Nullable Object key, @Nullable Class<T> clazz) {
    if (key == null || clazz == null) {
      return null;
    }


    try {
      Object retn;
      synchronized (cache) {
        if (!cache.containsKey(key)) {
          return null;
        }

        retn = cache.get(key);
        if (retn == null) {
          return null;
        }
      }
      return (T) retn;
    } catch (Throwable e) {
      return null;
    }

  }

  private static void putCached(@Nullable Object key, @Nullable Object value) {
    if (key == null || value == null) {
      return;
    }

    synchronized (cache) {
      cache.put(key, value);
    }
  }

}

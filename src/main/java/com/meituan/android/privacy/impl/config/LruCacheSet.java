/*
 * Keeps a bounded set of keys as an Android LruCache with Boolean markers, locked on this object;
 * reads go through a snapshot copy.
 */
package com.meituan.android.privacy.impl.config;

import android.util.LruCache;

import java.util.Set;

class LruCacheSet<T> {
  private final int maxCount;
  private final LruCache<T, Boolean> cache;
  private int count;

  LruCacheSet(int maxCount) {
    this.maxCount = maxCount;
    this.cache = new LruCache<>(maxCount);
  }

  /**
   * When concurrent, only a key not yet present is counted, and once count reaches maxCount
   * further keys are ignored, checked before locking and again under the lock; otherwise the key
   * is put uncounted and the LruCache evicts its least recently used entry when full.
   */
  void add(T t, boolean concurrent) {
    if (concurrent) {
      if (count >= maxCount) return;
      synchronized (this) {
        if (count >= maxCount) return;
        if (cache.get(t) == null) {
          count++;
          cache.put(t, Boolean.TRUE);
        }
      }
    } else {
      synchronized (this) {
        cache.put(t, Boolean.TRUE);
      }
    }
  }

  @Override
  public String toString() {
    Set<T> keySet;
    synchronized (this) {
      keySet = cache.snapshot().keySet();
    }
    StringBuilder builder = new StringBuilder();
    for (T t : keySet) {
      builder.append(t);
      builder.append(",");
    }
    if (builder.length() > 0) {
      builder.setLength(builder.length() - 1);
    }

    return "LruCacheSet{" + "mCurrentNum=" + count + ", mMaxNum=" + maxCount + ", mCache="
        + builder.toString()
        + '}';
  }

  public Set<T> getKeys() {
    Set<T> keySet;
    synchronized (this) {
      keySet = cache.snapshot().keySet();
    }
    return keySet;
  }
}

/*
 * Supplies the value that InstanceCache.getOrCreate stores when a key has no entry.
 */
package com.sankuai.titans.protocol.utils;

public interface ValueProvider<T> {
  T get();
}

/*
 * Maps keys to weakly held values and drops an entry once its value has been garbage-collected.
 * Each reference carries its key and registers with a shared queue. get and expungeStaleEntries
 * drain that queue and remove the matching map entries.
 */
package com.meituan.android.privacy.impl.config;

import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WeakValueCache<K, V> {
    @GuardedBy("this")
    private final HashMap<K, WeakReference<V>> entries = new HashMap<>();
    private final ReferenceQueue<V> queue = new ReferenceQueue<>();

    public void put(@NonNull K key, @NonNull V value) {
        KeyedWeakReference<K, V> reference = new KeyedWeakReference<>(key, value, queue);
        synchronized (this) {
            entries.put(key, reference);
        }
    }

    public void expungeStaleEntries() {
        KeyedWeakReference<K, V> reference;
        while ((reference = (KeyedWeakReference<K, V>) queue.poll()) != null) {
            synchronized (this) {
                // The identity check stops the clearing of an older reference from removing a
                // newer value put under the same key.
                if (entries.get(reference.key) == reference) {
                    entries.remove(reference.key);
                }
            }
        }
    }

    @Nullable
    public V get(K key) {
        expungeStaleEntries();
        WeakReference<V> reference;
        synchronized (this) {
            reference = entries.get(key);
        }
        // Returns null both for an absent key and for a value collected after the map lookup.
        return reference != null ? reference.get() : null;
    }

    private class KeyedWeakReference<K, V> extends WeakReference<V> {
        private final K key;

        public KeyedWeakReference(K key, V r, ReferenceQueue<? super V> q) {
            super(r, q);
            this.key = key;
        }
    }
}

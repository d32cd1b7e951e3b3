// Stand-in for RxCache 2 (io.rx_cache2.DynamicKey), not served by any registry.
package io.rx_cache2;

/** Keeps one record per key inside a provider. */
public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}

// Stand-in for RxCache 2 (io.rx_cache2.EvictDynamicKey), not served by any registry.
package io.rx_cache2;

/** When evict is true, only the record of the given DynamicKey is dropped before loading from the source. */
public class EvictDynamicKey extends EvictProvider {

    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}

// Stand-in for RxCache 2 (io.rx_cache2.EvictProvider), not served by any registry.
package io.rx_cache2;

/** When evict is true, every record of the provider is dropped before loading from the source. */
public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}

// Stand-in for RxCache 2 (io.rx_cache2.Source), not served by any registry.
package io.rx_cache2;

/** Where a Reply's data came from. */
public enum Source {
    MEMORY, PERSISTENCE, CLOUD
}

// Stand-in for RxCache 2 (io.rx_cache2.ProviderKey), not served by any registry.
package io.rx_cache2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Name of the cache entry a provider method stores under (the method name when absent). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProviderKey {
    String value();
}

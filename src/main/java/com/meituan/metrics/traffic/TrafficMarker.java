/*
 * Declares an empty marker annotation that is kept in source only.
 */
package com.meituan.metrics.traffic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface TrafficMarker {
}

// Stand-in for the Waimai metrics SDK's method-trace annotation (com.sankuai.waimai.metrics.annotation.a, not served): a marker its build-time instrumentation reads; nothing reads it here.
package com.sankuai.waimai.metrics.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface a {
}

/*
 * Source-only marker naming the keys and interface classes a provider type is registered under;
 * because of SOURCE retention it is not recorded in class files.
 */
package com.sankuai.meituan.serviceloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    String[] keys();

    Class<?>[] interfaceClasses();
}

/*
 * Runtime-retained, class-level annotation that tags a lifecycle listener with the LifeCycle
 * events it handles, plus a name and version, for reading by reflection.
 */
package com.sankuai.titans.protocol.lifecycle.annotation;

import com.sankuai.titans.protocol.lifecycle.LifeCycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解的是生命周期监听，可以在运行时通过反射获取。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface LifeCycleBinding {
    LifeCycle.Event[] events();

    String name();

    String version();
}

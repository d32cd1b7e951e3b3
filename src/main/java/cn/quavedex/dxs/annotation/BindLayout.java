/*
 * Type-level annotation retained at runtime, so reflection can read its single int value.
 */
package cn.quavedex.dxs.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解，一个view的类与view绑定的xml布局资源绑定
 *
 *
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindLayout {
    int value();
}

/*
 * Runtime annotation for types that attaches a required key and a bizType, which defaults to
 * "webview".
 */
package com.sankuai.titans.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Titans 业务方注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TitansBridgeBinding {
	String bizType() default "webview";

	String key();
}

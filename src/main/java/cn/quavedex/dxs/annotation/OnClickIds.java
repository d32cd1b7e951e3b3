package cn.quavedex.dxs.annotation;

import android.support.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 点击资源ID
 *
 *
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)

// 采用数组来绑定资源ID，按需要可以多选
public @interface OnClickIds {
    //表明点击资源ID
    @IdRes int[] value() default -1;
}

/*
 * Field-level annotation kept at runtime. It carries one int constrained by @Options and
 * defaulting to VALUE_ONE (1); Options defines just 1 and 2.
 */
package cn.quavedex.dxs.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field目标是变量
 *
 */
//Retention的属性值为Runtime，这表明对应的注解的生命周期为运行期，是会在程序运行期间存在的
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
//上面表示变量，表明，只能在变量地方使用该注解
public @interface FieldOption {
    @Options int value() default Options.VALUE_ONE;

    //该注解拥有的常量属性
    @interface Options {
        //相当于是代表变量值的的常量属性，你可以理解为是一个枚举，表示变量
        int VALUE_ONE = 1, VALUE_TWO = 2;

    }

}

/*
 * Checks a parsed response object graph by reflection, throwing DataCheckException when a required
 * field is null and filling nullable String fields with empty strings. validate dispatches on the
 * value. Maps have their keys and non-null values checked, and collections have every element
 * checked. Other objects go to validateFields, which inspects the class's own non-static,
 * non-primitive fields by their FieldOption value and calls validate again on nested values.
 */
package cn.quavedex.dxs.network.util;

import cn.quavedex.dxs.annotation.FieldOption;
import cn.quavedex.dxs.network.custom.exception.DataCheckException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

@Deprecated
public class DataValidator {

    public static final boolean ENABLED = true;

    /**
     * 对数据进行验证
     *
     * @param bean 数据对象
     */
    public static void validate(Object bean) throws DataCheckException {
        if (bean instanceof ResponseBody) {//忽略  ResponseBody  类型
            return;
        }
        // A null root fails, and because elements recurse through here, a null collection element
        // or null map key fails too, while null map values are skipped.
        if (bean == null) {
            throw new DataCheckException("the root object is null !");
        }
        if (isContainer(bean)) {
            if (isMap(bean)) {
                final Set keys = ((Map) bean).keySet();
                for (Object key : keys) {
                    validate(key);
                    final Object value = ((Map) bean).get(key);
                    if (value != null) {
                        validate(value);
                    }
                }
            } else if (isCollection(bean)) {
                final Collection collection = (Collection) bean;
                for (Object o : collection) {
                    validate(o);
                }
            }
        } else {
            validateFields(bean);
        }
    }


    public static boolean isContainer(Object o) {
        return isMap(o) || isCollection(o);
    }


    public static boolean isCollection(Object object) {
        return object instanceof Collection;
    }


    public static boolean isMap(Object object) {
        return object instanceof Map;
    }

    /**
     * 验证属性字段的方法
     */
    private static void validateFields(Object bean) throws DataCheckException {
        // getDeclaredFields covers only fields declared in the bean's own class, so superclass
        // fields are not checked.
        final Field[] fields = bean.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Needed so that field.get and field.set can read and write private fields.
            field.setAccessible(true);
            // Primitive fields cannot be null and are skipped whatever their annotation; boxed
            // types such as Integer are not primitive and still go through the checks.
            if (!isPrimitive(field.getType())) {
                final FieldOption annotation = field.getAnnotation(FieldOption.class);
                if (annotation != null) {
                    // A value of 1 rejects null and recurses into any non-null value, whatever its
                    // type.
                    if (annotation.value() == 1) { // 必须存在
                        Object fieldValue;
                        try {
                            fieldValue = field.get(bean);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            throw new DataCheckException(e.getMessage());
                        }
                        if (fieldValue == null) {
                            throw new DataCheckException("Field : " + field.getName() + " is null in Class : " + bean.getClass().getSimpleName());
                        } else {
                            validate(fieldValue);
                        }
                    } else if (annotation.value() == 2) {// 如果是null，用默认值代替
                        // A value of 2 acts only on String fields, replacing null with ""; other
                        // annotation values do nothing.
                        try {
                            if (field.getType() == String.class) {//  目前只实现  String  类型的默认值设置
                                if (field.get(bean) == null) {
                                    field.set(bean, "");// 默认空字符串  ""
                                }
                            }
                        } catch (IllegalAccessException e) {
                            throw new DataCheckException(e.getMessage());
                        }
                    }
                } else {
                    Object fieldValue = null;
                    try {
                        fieldValue = field.get(bean);
                    } catch (IllegalAccessException e) {
                        throw new DataCheckException(e.getMessage());
                    }
                    // Unannotated fields recurse only into non-null values that are containers or
                    // of a non-platform class, so a null field or a plain String or Integer passes
                    // unchecked.
                    if (fieldValue != null && field.getType() != String.class
                            && (isContainer(fieldValue) || !isPlatformClass(fieldValue.getClass()))) {
                        validate(fieldValue);
                    }
                }
            }
        }
    }

    private static boolean isPlatformClass(Class clazz) {
        final String name = clazz.getName();
        // Classes from the java., javax. or android. packages are treated as leaf values.
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    /**
     * Covers the eight primitive types; void.class and wrapper classes return false.
     */
    public static boolean isPrimitive(Class clazz) {
        return clazz == int.class
                || clazz == char.class
                || clazz == byte.class
                || clazz == short.class
                || clazz == long.class
                || clazz == double.class
                || clazz == float.class
                || clazz == boolean.class;
    }

}

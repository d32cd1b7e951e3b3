/*
 * Reflection helpers. One reads a type argument of a class's generic superclass, and the other
 * builds an instance of a class named by a string. Each reports failure by printing the stack
 * trace and returning null.
 */
package com.sankuai.titans.protocol.utils;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectUtils {

  /**
   * 获取泛型父类的第index个泛型类
   *
   * @param clazz 类
   * @param index 第index个泛型参数
   */
  public static Type getGenericSuperclassArg(Class<?> clazz, int index) {
    Type superClass = null;
    try {
      // Null is returned when the superclass is not parameterized or index is out of range. For
      // class A extends B<String, Integer>, index 1 yields Integer.
      if (clazz.getGenericSuperclass() instanceof ParameterizedType) {
        superClass = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[index];
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return superClass;
  }

  /**
   * Creates an instance of the named class with a public constructor matching the argument types.
   * If no constructor matches, boxed argument types are retried as their primitive types.
   */
  @SuppressWarnings("unchecked")
  public static <T> T newInstance(ClassLoader classLoader, String className, Object... args) {
    int length = args.length;
    Object instance = null;
    if (length == 0) {
      try {
        instance = classLoader.loadClass(className).newInstance();
      } catch (Throwable e) {
        System.out.println(Log.getStackTraceString(e));
      }
    } else {
      // Runtime classes of the arguments, so a value passed as 5 shows up here as Integer.
      Class[] argTypes = new Class[length];
      for (int i = 0; i < length; i++) {
        argTypes[i] = args[i].getClass();
      }
      try {
        Constructor<?>[] constructors = classLoader.loadClass(className).getConstructors();
        for (Constructor<?> constructor : constructors) {
          Class<?>[] parameterTypes = constructor.getParameterTypes();
          if (argTypes.length == parameterTypes.length) {
            // The loop advances while each parameter accepts the matching argument type and builds
            // the instance only on reaching the last index, so every parameter must match.
            for (int j = 0; j < argTypes.length && parameterTypes[j].isAssignableFrom(argTypes[j]); j++) {
              if (j == argTypes.length - 1) {
                instance = classLoader.loadClass(className).getConstructor(parameterTypes).newInstance(args);
              }
            }
          }
        }
      } catch (Throwable e) {
        System.out.println(Log.getStackTraceString(e));
      }
      // Primitive retry. Wrapper types expose a static TYPE field, so Integer becomes int, while
      // String has no such field and stays as it is. Args (5, "a") miss a Foo(int, String)
      // constructor in the first pass because int does not accept Integer, then match here, and
      // reflection unboxes 5 when invoking.
      if (instance == null) {
        boolean hasPrimitive = false;
        for (int i = 0; i < length; i++) {
          Class type = argTypes[i];
          Class primitiveType;
          try {
            primitiveType = (Class) type.getField("TYPE").get(null);
            if (primitiveType == null) {
              continue;
            }
            if (!primitiveType.isPrimitive()) {
              continue;
            }
          } catch (Throwable e) {
            continue;
          }
          argTypes[i] = primitiveType;
          hasPrimitive = true;
        }
        if (hasPrimitive) {
          try {
            Constructor<?>[] constructors = classLoader.loadClass(className).getConstructors();
            for (Constructor<?> constructor : constructors) {
              Class<?>[] parameterTypes = constructor.getParameterTypes();
              if (argTypes.length == parameterTypes.length) {
                for (int j = 0; j < argTypes.length && parameterTypes[j].isAssignableFrom(argTypes[j]); j++) {
                  if (j == argTypes.length - 1) {
                    instance = classLoader.loadClass(className).getConstructor(parameterTypes).newInstance(args);
                  }
                }
              }
            }
          } catch (Throwable e) {
            System.out.println(Log.getStackTraceString(e));
          }
        }
      }
    }
    return (T) instance;
  }
}

package mt.protect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@MTProtectSkip
public class FRefInvoke {

	/**
	 * Walks from the runtime class up through every superclass, so inherited fields are found; the
	 * first declaration wins. instance must be non-null.
	 */
	public static Field findField(Object instance, String name) throws NoSuchFieldException {
		for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Field field = clazz.getDeclaredField(name);

				if (!field.isAccessible()) {
						field.setAccessible(true);
				}

				return field;
			} catch (NoSuchFieldException e) {
			}
		}

		throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
	}

	/**
	 * The given loader is tried first; if it is null or fails, Class.forName with this class's
	 * loader is used.
	 */
	public static Class getClass(ClassLoader loader, String name) throws Exception{
		if (loader != null) {
				try {
					return loader.loadClass(name);
				} catch (Exception e) {
				}
		}

		return Class.forName(name);
	}

	/**
	 * With clazz null the object's runtime class is used, so an inherited field is not found; pass
	 * clazz explicitly for those or for static fields.
	 */
	public static Object getFieldOjbect(Class clazz, Object obj, String fName) throws Exception {
		if (clazz == null)
				clazz = obj.getClass();

		Field field = clazz.getDeclaredField(fName);
		field.setAccessible(true);

		return field.get(obj);
	}

	/**
	 * For static methods pass clazz and a null receiver; with clazz null the method must be
	 * declared on the receiver's own class.
	 */
	public static Object invokeMethod(Class clazz, String methName, Object receiver, Class[] parameterTypes, Object[] args) throws Exception {
		if (clazz == null)
				clazz = receiver.getClass();

		Method method = clazz.getDeclaredMethod(methName, parameterTypes);
		method.setAccessible(true);
		return method.invoke(receiver, args);
	}

	public static void setFieldOjbect(Class clazz, String fName, Object target, Object value) throws Exception {
		if (clazz == null)
				clazz = target.getClass();
		Field field = clazz.getDeclaredField(fName);
		field.setAccessible(true);
		field.set(target, value);
	}


}

/*
 * Holds a static error flag and reason code and passes each error to registered listeners.
 * Listeners are either ErrorHappenListener instances, which are called directly, or plain objects
 * that declare onNewErrorHappended(int), which are called by reflection. setExceptionHolder
 * records the error and dispatches it at once on the caller's thread. reset clears the flag so the
 * next run starts clean. Listeners live in a CopyOnWriteArrayList. A listener added twice is
 * called twice, and remove drops only one copy.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorProvider
{
  private static CopyOnWriteArrayList<Object> mErrorListeners = new CopyOnWriteArrayList<>();
  private static int sReasonCode;
  private static boolean isExceptionHappend = false;

  public static void addListener(ErrorHappenListener listener) {
    MegrezLogUtils.d("addlistener errorlistener");
    mErrorListeners.add(listener);
  }

  /**
   * The iterator is a snapshot, so listeners added or removed during a dispatch do not affect it.
   * An exception thrown by one listener is logged and the remaining listeners still run.
   */
  static void dispatchError(int reasonCode)
  {
    MegrezLogUtils.d("dispatchError error");
    Iterator<Object> iterator = mErrorListeners.iterator();
    while (iterator.hasNext()) {
      Object listener = iterator.next();
      try
      {
        // If a typed listener throws, it is logged and the reflective lookup below is skipped.
        if ((listener instanceof ErrorHappenListener)) {
          ((ErrorHappenListener)listener).onNewErrorHappended(reasonCode);
          continue;
        }
      }
      catch (Throwable e) {
        MegrezLogUtils.log(e);
        continue;
      }
      // Listeners registered as plain objects are called through reflection
      Method method = getTargetMethod(listener);
      // Objects whose class lacks the method are skipped without any error.
      if (method == null)
        continue;
      try
      {
        if (!method.isAccessible())
          method.setAccessible(true);
        method.invoke(listener, new Object[] { Integer.valueOf(reasonCode) });
      } catch (Throwable e) {
        MegrezLogUtils.log(e);
      }
    }
  }

  public static int getReasonCode()
  {
    return sReasonCode;
  }

  /**
   * getDeclaredMethod looks only at the object's own class. A method inherited from a superclass
   * is not found, and null is returned.
   */
  private static Method getTargetMethod(Object target)
  {
    Class clazz = target.getClass();
    Method method;
    try
    {
      method = clazz.getDeclaredMethod("onNewErrorHappended", new Class[] { Integer.TYPE });
    }
    catch (Throwable e)
    {
      MegrezLogUtils.d(new StringBuilder().append("ErrorProvider").append(e.getMessage()).toString());
      method = null;
    }
    return method;
  }

  public static boolean isExceptionHappend() {
    return isExceptionHappend;
  }

  public static boolean removeListener(Object listener) {
    MegrezLogUtils.d("removeListener obj");
    return mErrorListeners.remove(listener);
  }

  public static void reset() {
    isExceptionHappend = false;

    // After a reset the reason code reads 1, even though no error is flagged.
    sReasonCode = 1;
  }

  public static void setExceptionHolder(int reasonCode) {
    isExceptionHappend = true;
    sReasonCode = reasonCode;

    // Listeners run synchronously inside this call, so a slow listener delays the caller.
    dispatchError(sReasonCode);
  }

  public static void test() {
    dispatchError(1);
  }

  public static boolean addListener(Object listener)
  {
    MegrezLogUtils.d("addlistener obj");

    // An object without a matching method is rejected with false and never stored.
    if (getTargetMethod(listener) == null)
      return false;
    mErrorListeners.add(listener);
    return true;
  }

  public static abstract interface ErrorHappenListener
  {
    public abstract void onNewErrorHappended(int reasonCode);
  }
}

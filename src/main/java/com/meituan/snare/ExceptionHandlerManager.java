/*
 * Keeps a static list of handler configs and fans each crash reported by CrashMonitor out to all
 * of them. The first register() stores an application context and triggers a one-time init that
 * starts CrashMonitor and installs a single callback; later calls only add to the list. On a
 * crash, each config whose filter is absent or accepts the crash gets an ExceptionRecord built
 * from the message, environment info, an optional report and its thread tag.
 */
package com.meituan.snare;

import android.content.Context;

import java.util.ArrayList;

@Deprecated
public class ExceptionHandlerManager {
  private static Context context;
  private static ArrayList<ExceptionHandlerConfig> handlers = new ArrayList<>();
  private static final Object LOCK = new Object();
  /**
   * Guarded by the class monitor through the synchronized init(), which is separate from LOCK.
   */
  private static boolean isInit = false;

  private static synchronized void init() {
    if (isInit) {
      return;
    }
    CrashMonitor.getInstance().init(context);
    CrashMonitor.getInstance().registerCallback(new ExceptionCallback() {
      @Override
      public void onCrash(String message, boolean isBackground, boolean isJavaCrash) {
        // Holds LOCK for the whole fan-out, so register and unregister cannot change the list
        // during iteration.
        synchronized (LOCK) {
          for (ExceptionHandlerConfig config : handlers) {
            // The crash type code is 1 for Java crashes and 2 otherwise. The filter receives a new
            // Throwable that carries only the message, not the original stack.
            if (config.getFilter() == null || config.getFilter().shouldHandle(isJavaCrash ? 1 : 2, Thread.currentThread(), new Throwable(message), config)) {
              Report report = null;
              ReportProvider provider = config.getCallback();
              if (provider != null) {
                report = provider.createReport(config);
              }
              ExceptionRecord record = new ExceptionRecord(isJavaCrash ? 1 : 2, message, FileManager.getInstance().getEnvInfo(), report, config.threadTag.get());
              config.getReporter().report(record);
            }
          }
        }
      }
    });
    isInit = true;
  }

  public static void register(ExceptionHandlerConfig handler) {
    synchronized (LOCK) {
      handlers.add(handler);
      // Only the first registered config's context is kept, and it is the one CrashMonitor is
      // initialised with.
      if (context == null) {
        context = handler.getContext().getApplicationContext();
      }
    }
    // Called outside LOCK; init() returns early after its first run, so every register call can
    // safely invoke it.
    init();
  }

  public static void unregister(ExceptionHandlerConfig handler) {
    synchronized (LOCK) {
      // CrashMonitor stays initialised with its callback installed; later crashes simply iterate a
      // shorter list.
      handlers.remove(handler);
    }
  }

  //下线接口,返回空数据
  public static int getJNIExceptionCount(Context context) {
    return 0;
  }
  public static int getJavaExceptionCount(Context context) {
    return 0;
  }
  public static int getCount(Context context, int category) {
    return 0;
  }
  public static int getTotalCount(Context context) {
    return 0;
  }
  public static void resetJNIExceptionCount(Context context) {
  }
  public static void resetJavaExceptionCount(Context context) {
  }
  public static void reset(Context context, int category) {
  }
  public static void resetAll(Context context) {
  }
}

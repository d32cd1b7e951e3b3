/*
 * Turns a native crash report into a Throwable for a Java listener. register stores the listener
 * in a static field, then loads the native library and calls initSnare; while a listener is held,
 * further register calls are ignored. onNativeCrashed is kept from shrinking. It joins the native
 * stack, the matching thread's Java stack and an error text, prints the result and passes it to
 * the listener.
 */
package com.meituan.snare.core;

import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.Set;

public class JNIExceptionCatcher implements ExceptionCatcher {

    private static final String TAG = "snare";

    /**
     * Static, so every instance shares it, and onNativeCrashed reads it.
     */
    private static ExceptionListener exceptionListener;

    /**
     * A tid of 1 resolves to the main looper's thread; any other tid falls back to the first live
     * thread whose name equals threadName. The result is an empty string when nothing matches, the
     * name is empty or the lookup throws.
     */
    private String getJavaStackString(String threadName, int tid) {

        if (tid == 1) {
            if(Looper.getMainLooper() != null) {
                Thread thread = Looper.getMainLooper().getThread();
                if (thread != null) {
                    return stackToStr(thread.getStackTrace());
                }
            }
        }

        try {
            Set<Thread> threadSet = Thread.getAllStackTraces().keySet();

            if (threadSet != null) {
                for (Thread thread : threadSet) {
                    if(!TextUtils.isEmpty(threadName) && threadName.equals(thread.getName())) {
                        return stackToStr(thread.getStackTrace());
                    }
                }
            }
        }
        catch (Throwable e){
            // do nothing
        }
        return "";
    }

    private void initNative() {
        // Load and init failures are swallowed, so register still keeps the listener when the
        // native part can't start.
        try {
            System.loadLibrary("snare_1.0");
            initSnare();
        } catch (Throwable e) {
            // do nothing
        }
    }

    public native void initSnare();

    private String stackToStr(StackTraceElement[] stackTraceElements) {
        StringBuilder sb = new StringBuilder();
        int stackLen = stackTraceElements.length;
        for (int i = 0; i < stackLen; i++) {
            // Writes one frame per line, indented four spaces.
            sb.append("    " + stackTraceElements[i].toString() + "\n");
        }
        return sb.toString();
    }

    @Keep
    public int onNativeCrashed(String nativeStack, String threadName, int tid, String errStr) {

        String javaStack = getJavaStackString(threadName, tid);

        StringBuilder sb = new StringBuilder();
        if (nativeStack != null && nativeStack.length() > 0) {
            // A newline is added only when the native stack lacks a trailing one, so the two
            // stacks never run together on one line.
            if (nativeStack.endsWith("\n")) {
                sb.append(nativeStack);
                sb.append(javaStack);
            } else {
                sb.append(nativeStack);
                sb.append("\n");
                sb.append(javaStack);
            }
        } else {
            sb.append(javaStack);
        }
        if(errStr != null) {
            sb.append("\n");
            sb.append(errStr);
        }

        // The Throwable carries the combined text only as its message; its own stack trace is that
        // of this method.
        Throwable mockThrowable = new Throwable(sb.toString());
        mockThrowable.printStackTrace();
        // callback to exceptionListener
        ExceptionListener listener = exceptionListener;
        if (listener != null) {
            listener.onException(Thread.currentThread(), mockThrowable);
        }

        return 66;
    }

    @Override
    public void register(ExceptionListener listener) {
        if (exceptionListener != null) {
            return;
        }
        exceptionListener = listener;
        initNative();
    }

    @Override
    public void unregister(ExceptionListener listener) {
        // Clears the held listener whatever argument is passed, which lets a later register take
        // effect again.
        exceptionListener = null;
    }
}

/*
 * A static logging front end that forwards each call to every registered Printer2. The overloads
 * fill in a missing tag, content, or throwable and end in dispatch with one of six level
 * constants. dispatch throws IllegalStateException when no printer has been added, and it ignores
 * empty content. ThresholdPrinter is the extension point: it can echo entries to logcat and hands
 * entries at or above its level to an abstract write. Printers are called in the order they were
 * added.
 */
package com.garbetra.log;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * 适合在移动端
 * 如果获取到所有的打印事件，就可以做分发了
 */
public class Logger2 {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_DEBUG_EXTRA = 5;
    /**
     * Each registered printer receives every entry. Adding the same printer twice makes it print
     * twice.
     */
    private static ArrayList<Printer2> printers=new ArrayList<>(2);

    /**
     * 添加打印机
     */
    public static void addPrinter(@NonNull Printer2 printer) {
        // Must run before any logging call, or dispatch throws.
        printers.add(printer);
    }

    public static void error(String objTag) {
        // The single argument becomes the content, with an empty tag. The one-argument overloads
        // below all work this way.
        error("",objTag);
    }

    public static void info(String objTag) {
        info("",objTag);
    }

    public static void debugExtended(String objTag) {
        debugExtended("",objTag);
    }

    public static void verbose(String objTag) {
        verbose("",objTag);
    }

    public static void warn(String objTag) {
        warn("", objTag);
    }

    public static void debug(String objTag) {
        debug("", objTag);
    }

    public static void error(String objTag, String content){
        // A null throwable adds nothing, because Log.getStackTraceString(null) returns an empty
        // string.
        error(objTag,content,null);
    }
    public static void info(String objTag, String content){
        info(objTag,content,null);
    }
    public static void debugExtended(String objTag, String content){
        debugExtended(objTag,content,null);
    }
    public static void verbose(String objTag, String content){
        verbose(objTag,content,null);
    }
    public static void warn(String objTag, String content){
        warn(objTag,content,null);
    }
    public static void debug(String objTag, String content){
        debug(objTag,content,null);
    }

    public static void error(String objTag, String content, Throwable throwable){
        dispatch(LEVEL_ERROR,objTag,content,throwable);
    }
    public static void info(String objTag, String content, Throwable throwable){
        dispatch(LEVEL_INFO,objTag,content,throwable);
    }
    public static void debugExtended(String objTag, String content, Throwable throwable){
        dispatch(LEVEL_DEBUG_EXTRA,objTag,content,throwable);
    }
    public static void verbose(String objTag, String content, Throwable throwable){
        dispatch(LEVEL_VERBOSE,objTag,content,throwable);
    }
    public static void warn(String objTag, String content, Throwable throwable){
        dispatch(LEVEL_WARN,objTag,content,throwable);
    }
    public static void debug(String objTag, String content, Throwable throwable){
        dispatch(LEVEL_DEBUG,objTag,content,throwable);
    }

    public static void debug(Throwable throwable) {
        // The content is String.valueOf(throwable), which is "null" for a null throwable. Since
        // that is not empty, the entry is still dispatched.
        debug("", String.valueOf(throwable), throwable);
    }

    public static void error(String objTag, Throwable throwable) {
        // Shifts the arguments, so error("net down", e) logs content "net down" under an empty
        // tag.
        error("", objTag, throwable);
    }

    /**
     * 分发打印
     */
    private static void dispatch(int level, String objTag, String content, Throwable extra) {
        // This check comes before the empty-content check, so even an empty message throws when no
        // printer exists.
        if (printers.isEmpty()) {
            throw new IllegalStateException("No printer ！ You must add a printer like ELog.addPrinter()");
        }
        // Null or empty content is dropped silently.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        for (Printer2 printer : printers) {
            printer.print(level, objTag, content,extra  );
        }
    }

    /**
     * 按级别过滤后写出日志，可同时输出到logcat
     */
    public static abstract class ThresholdPrinter extends LogcatPrinter{
        @Override
        public void print(int level, String objTag, String content, Throwable extra) {
            if (TextUtils.isEmpty(objTag)) {
                objTag= "";
            }
            // The logcat echo ignores the threshold; it depends only on isLogcatEnabled.
            if(isLogcatEnabled()) {
                super.print(level, objTag, content,extra);
            }
            // With getLevel() at LEVEL_WARN (3), info (2) is skipped while error (4) is written.
            // LEVEL_DEBUG_EXTRA (5) passes every threshold from 0 to 5.
            if(level<getLevel()){
                return;
            }
            // The stack trace is appended directly after the content; it is empty when there is no
            // throwable.
            write(objTag,content+""+ Log.getStackTraceString(extra));
        }

        public abstract int getLevel();

        public abstract boolean isLogcatEnabled();

        public abstract void write(String objTag,String content);

    }

    public interface Printer2 {
        public void print(int level, String objTag, String content, Throwable extra);
    }
    /**
     * Private, so code outside Logger2 reaches it only by extending ThresholdPrinter.
     */
    private static class LogcatPrinter implements Printer2{
        @Override
        public void print(int level, String objTag, String content, Throwable extra) {
            if (TextUtils.isEmpty(objTag)) {
                objTag = "";
            }
            String logContent=content+Log.getStackTraceString(extra);
            switch (level) {
                case LEVEL_VERBOSE:
                    Log.v(objTag,logContent);
                    break;
                case LEVEL_DEBUG:
                    Log.d(objTag,logContent);
                    break;
                case LEVEL_INFO:
                    Log.i(objTag,logContent);
                    break;
                case LEVEL_WARN:
                    Log.w(objTag,logContent);
                    break;
                case LEVEL_ERROR:
                    Log.e(objTag,logContent);
                    break;
                // The extra debug level still goes to logcat at debug priority.
                case LEVEL_DEBUG_EXTRA:
                    Log.d(objTag,logContent);
                    break;
                // Level values outside the six constants print nothing.
                default:
                    break;
            }
        }

    }
}

/*
 * Abstract unchecked base for scan errors. Each subclass passes one of the code constants below,
 * and getCode returns it so callers can branch on the reason instead of parsing text.
 */
package com.android.scancenter.scan.exception;

import android.support.annotation.NonNull;

public abstract class BleScanException extends IllegalStateException {
    /** 普通异常*/
    public static final int ERROR_OTHERS = 2000;
    /** 小数值错误码表示计划扫描过程中遇到的问题*/
    /** 扫描过于繁忙*/
    public static final int FREQUENT = 1001;
    /** * 手机蓝牙不可用*/
    public static final int BLUETOOTH_DISALLOW = 1010;
    /** * 重复的扫描请求(同一个请求，被重复发起)*/
    public static final int REPEATED = 1020;
    /** * 无位置权限*/
    public static final int NO_LOCATION_PERMISSION = 1030;
    /** * 没有打开GPS服务*/
    public static final int GPS_DISABLED = 1040;
    /** * 非法类型*/
    public static final int ILLEGAL_TYPE = 1050;
    /** * 开启扫描没有授权权限*/
    public static final int PERMISSION_MISS = 1060;
    /** * Android S 没有授予BLUETOOTH_SCAN权限*/
    public static final int PERMISSION_ANDROID_S = 1070;

    private final int code;

    public BleScanException(int code, @NonNull String msg) {
        // The message is built as "code = " + code + "msg" + msg, so code 1010 gives a message
        // that starts with "code = 1010msg".
        super("code = " + code + "msg" + msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

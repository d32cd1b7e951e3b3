package com.meituan.android.privacy.interfaces;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;

/**
 * 动态权限检查与隐私模式的接口
 */
public interface IPermissionGuard {
    /**
     * 检查动态权限
     * @param context 可为null。如果不为null，请使用Application级别的Context
     */
    @WorkerThread
    int checkPermission(@Nullable Context context, String permission, String tag);

    /**
     * check the permission async.
     * @param context 可为null。如果不为null，请使用Application级别的Context
     */
    @AnyThread
    void checkPermissionAsync(@Nullable Context context, String permission, String tag, @NonNull PermissionCallback permissionCallback);

    /**
     * 请求动态权限
     */
    @UiThread
    void requestPermission(@NonNull Activity activity, String permission, String tag, PermissionCallback callback);

    /**
     * 设置为隐私模式
     */
    @AnyThread
    void setPrivacyMode(@NonNull Context context, boolean privacyMode);

    /**
     * 是否为隐私模式。
     */
    boolean isPrivacyMode(@NonNull Context context);

    /**
     * 注册隐私模式监听器
     * @return 注册成功返回true，否则返回false
     */
    @AnyThread
    public boolean registerPrivacyModeListener(@NonNull Context context, @NonNull AllowanceChecker checker);

    /**
     * 去除注册的隐私模式监听器
     */
    @AnyThread
    public void unregisterPrivacyModeListener(@NonNull Context context, @NonNull AllowanceChecker checker);
}

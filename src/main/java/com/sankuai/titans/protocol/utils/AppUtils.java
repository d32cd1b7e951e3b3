/*
 * Static helpers that read app and system facts from a Context or Activity: the package name, the
 * version name, whether an Activity can still be shown, and whether permissions are granted. A
 * null input gets a fixed fallback instead of an exception. The array permission check turns its
 * input into a list and reuses the list check, which asks the single-permission check for each
 * entry.
 */
package com.sankuai.titans.protocol.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Utilities for app and system.
 */
public class AppUtils {

  public static String getPackageName(Context context) {
    if (context == null) {
      return "";
    }
    return context.getPackageName();
  }

  public static String getVersionName(Context context) {
    if (context == null) {
      return "";
    }
    String versionName = "";
    PackageInfo packageInfo = null;
    try {
      packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (Throwable ignored) {
    }
    // versionName is returned as PackageInfo holds it, so a package that declares no version name
    // yields null rather than the empty fallback.
    return packageInfo != null ? packageInfo.versionName : versionName;
  }

  /**
   * check if the activity is destroyed. if so, then the activity can't be showed any more
   * @param activity activity to check
   * @return whether the activity is alive
   */
  public static boolean isActivityAlive(Activity activity) {
    boolean isAlive = activity != null && !activity.isFinishing();
    // Activity.isDestroyed exists only from API 17 on, so older devices get only the isFinishing
    // check.
    if (isAlive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      isAlive = !activity.isDestroyed();
    }
    return isAlive;
  }

  /**
   * 检查是否有某个权限，无论是动态还是静态权限。
   * 不耗时，可以任意次调用。
   */
  public static boolean hasPermission(@Nullable Context context, @Nullable String permission) {
    // A null context or a null or empty permission name counts as not granted; the check runs
    // against the application context.
    return context != null &&
            !TextUtils.isEmpty(permission) &&
            ContextCompat.checkSelfPermission(context.getApplicationContext(), permission)
                    == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * 检查是否拥有一组权限，无论是动态还是静态权限。
   * 不耗时，可以任意次调用。
   *
   * @param permissions 权限集，为{@code null}时返回{@code false}
   */
  public static boolean hasAllPermissions(@Nullable Context context, @Nullable List<String> permissions) {
    if (permissions == null) {
      return false;
    }
    // Starts true, so an empty list reports all granted. The loop stops at the first denied entry:
    // [A, B] with A denied returns false without checking B, and a null entry counts as denied.
    boolean result = true;
    for (String permission : permissions) {
      result = AppUtils.hasPermission(context, permission);
      if (!result) {
        break;
      }
    }
    return result;
  }

  /**
   * 检查是否拥有一组权限，无论是动态还是静态权限。
   * 不耗时，可以任意次调用。
   *
   * @param permissions 权限集，为{@code null}时返回{@code false}
   */
  public static boolean hasAllPermissions(@Nullable Context context, @Nullable String[] permissions) {
    if (permissions == null) {
      return false;
    }
    return AppUtils.hasAllPermissions(context, Arrays.asList(permissions));
  }
}

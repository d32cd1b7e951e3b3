package cn.quavedex.dxs.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.quavedex.dxs.ApplicationBase;

import java.util.List;

/**
 * 应用信息(进程、渠道、版本)与 Activity 栈的工具方法。
 */
public class AppUtils2 {

    /**
     * 引导页配置版本: 引导页内容改变时加一, 已看过旧版引导的用户会再看一次。
     */
    private static final int GUIDE_CONFIG_VERSION = 1;

    /**
     * 渠道号所在的 meta-data 名
     */
    private static final String CHANNEL_META_KEY = "DXS_CHANNEL";

    private static final String LAUNCH_ACTIVITY = "cn.quavedex.dxs.activity.MainActivity";

    /**
     * 当前进程是否为应用主进程(进程名与包名相同)。
     */
    public static boolean isAppRunning() {
        Context context = ApplicationBase.getApplicationBase();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString(CHANNEL_META_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo(ApplicationBase.getApplicationBase());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getConfigVersion() {
        return GUIDE_CONFIG_VERSION;
    }

    public static String getAppLabel(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    @SuppressWarnings("MissingPermission")
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 显示或隐藏 view 所在窗口的软键盘; view 为空时不处理。
     */
    public static void toggleSoftInput(View view, boolean show) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 栈顶(最后创建且未销毁)的 Activity, 没有时为 null。
     */
    public static Activity getTopActivity() {
        List<Activity> activities = ApplicationBase.getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static Activity getLastActivity() {
        List<Activity> activities = ApplicationBase.getActivities();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static void finishAllActivities() {
        for (Activity activity : ApplicationBase.getActivities()) {
            activity.finish();
        }
    }

    /**
     * 主页面 MainActivity 是否还在栈中。
     */
    public static boolean hasLaunchActivity() {
        for (Activity activity : ApplicationBase.getActivities()) {
            if (LAUNCH_ACTIVITY.equals(activity.getClass().getName()) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从桌面图标再次启动而任务已在运行时(不是任务根), 关闭这个重复的入口页。
     */
    public static void finishUnlessLaunchActivity(Activity activity) {
        Intent intent = activity.getIntent();
        if (!activity.isTaskRoot() && intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            activity.finish();
        }
    }
}

/*
 * Exposes FPS sampling to JavaScript as the native module "MTPerfMonitor". startFpsSampling gives
 * a new RnFpsSampler for this React context to SamplerManager, and stopSampling and finishSampling
 * pass a tag straight through to it. The static helpers check for and request permission to draw
 * overlays.
 */
package com.meituan.metrics.rn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.metrics.sampler.SamplerManager;

public class PerfMonitorModule extends ReactContextBaseJavaModule {

    private final ReactContext reactContext;

    public PerfMonitorModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "MTPerfMonitor";
    }

    @ReactMethod()
    public void stopSampling(String tag) {
        SamplerManager.getInstance().stopSampling(tag);
    }

    @ReactMethod
    public void startFpsSampling() {
        // A new sampler is built on each call and only handed over; sampling starts when
        // startSampling is called on it.
        SamplerManager.getInstance().setFpsSampler(new RnFpsSampler(reactContext));
    }

    private static boolean hasOverlayPermission(Context context) {
        // From API 23 the runtime grant is queried; older versions only check that the manifest
        // requests SYSTEM_ALERT_WINDOW.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                return false;
            }
        } else {
            if (!hasPermission(context, "android.permission.SYSTEM_ALERT_WINDOW")) {
                return false;
            }
        }
        return true;
    }

    @ReactMethod
    public void finishSampling(String tag) {
        SamplerManager.getInstance().finishSampling(tag);
    }

    public static void requestOverlayPermission(Context context) {
        // Does nothing below API 23 or when the permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            // Needed because the context passed in may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Avoids the ActivityNotFoundException that startActivity throws when no activity
            // handles the settings intent.
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
            }
        }
    }

    private static boolean hasPermission(Context context, String permission) {
        try {
            // Reads the permissions the package declares, not whether they were granted.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);

            if (packageInfo.requestedPermissions != null) {
                for (String requestedPermission : packageInfo.requestedPermissions) {
                    if (requestedPermission.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 找不到包信息时视为未申请该权限
        }
        return false;
    }

    private static boolean canResolveIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}

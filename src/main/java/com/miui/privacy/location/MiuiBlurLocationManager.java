/*
 * Queries a system content provider for the blurred-location state and returns it asynchronously
 * through StateCallback. A static initializer reads an integer system property by reflection once
 * per class load and marks the feature supported when the value is at least 11. Unsupported
 * devices get STATE_NOT_SUPPORTED at once. Otherwise the callback is wrapped in a binder passed in
 * the call extras, and the provider replies through it with a state code and coordinates.
 */
package com.miui.privacy.location;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.android.internal.app.IMessenger;

import java.lang.reflect.Method;

/**
 * 模糊位置功能相关API
 */
public class MiuiBlurLocationManager {
    private static final String TAG = "MiuiBlurLocationManager";

    /**
     * 查询模糊位置状态的方法
     *
     * @see #STATE_NOT_SET
     * @see #STATE_ENABLED
     * @see #STATE_DISABLED
     */
    private static final String METHOD_QUERY_LOCATION_STATE = "queryLocationState";
    private static final String KEY_LONGITUDE = "key_longitude";
    private static final String KEY_LATITUDE = "key_latitude";
    private static final String KEY_ACCURACY = "key_accuracy";
    private static final String KEY_CALLBACK = "callback";

    public static final int STATE_ENABLED = 0x1;

    public static final int STATE_DISABLED = 0x0;

    public static final int STATE_NOT_SET = 0;

    public static final int STATE_INVALID = -1;

    public static final int STATE_ERROR = -2;

    public static final int STATE_FAILED = -3;

    /**
     * 返回的定位状态：不支持模糊定位
     */
    public static final int STATE_NOT_SUPPORTED = -4;

    private static final Uri CONTENT_URI =
            Uri.parse("content://com.lbe.security.miui.autostartmgr");

    /**
     * Stays false if the reflective read fails, so every query then reports STATE_NOT_SUPPORTED.
     */
    private static boolean supported = false;

    static {
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            // SystemProperties is a hidden API, so its getInt(String, int) is looked up by
            // reflection; an unset property reads as 0, which leaves supported false.
            Method getString = cl.getDeclaredMethod("getInt", new Class[]{String.class, int.class});
            int version;
            version = ((Integer) getString.invoke(cl, new Object[]{"ro.miui.ui.version.code", 0}))
                    .intValue();
            supported = version >= 11;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询开启状态
     *
     * @param context 不能为空
     * @param state   得到返回的异步结果
     * @see #STATE_NOT_SUPPORTED
     * @see #STATE_NOT_SET
     * @see #STATE_ENABLED
     * @see #STATE_DISABLED
     */
    public static void queryLocation(Context context, final StateCallback state) {
        // A null context returns without invoking the callback, unlike the unsupported case.
        if (context == null) {
            return;
        }

        if (!supported) {
            if (state != null) {
                state.onStateReceived(STATE_NOT_SUPPORTED, -1, -1, -1);
            }
            return;
        }
        ContentResolver cr = context.getContentResolver();
        Bundle extra = new Bundle();

        if (state != null) {
            // The provider side calls send through this binder. When the provider lives in another
            // process, the callback runs on a binder thread rather than the main thread.
            IBinder messenger = new IMessenger.Stub() {

                @Override
                public void send(Message msg) {
                    Bundle data = msg.getData();
                    // Missing fields default to -1, and the state code itself travels in msg.arg1.
                    double latitude = data.getDouble(KEY_LATITUDE, -1);
                    double longitude = data.getDouble(KEY_LONGITUDE, -1);
                    int accuracy = data.getInt(KEY_ACCURACY, -1);
                    state.onStateReceived(msg.arg1, latitude, longitude, accuracy);
                }
            }.asBinder();
            extra.putBinder(KEY_CALLBACK, messenger);
        }

        try {
            // With a null state the call still runs, but its result is never seen. A thrown
            // exception, such as a missing provider, is reported as STATE_NOT_SUPPORTED.
            cr.call(CONTENT_URI, METHOD_QUERY_LOCATION_STATE, null, extra);
        } catch (Exception e) {
            Log.e(TAG, "operation not support!", e);
            if (state != null) {
                state.onStateReceived(STATE_NOT_SUPPORTED, -1, -1, -1);
            }
        }

    }

    /**
     * 模糊位置异步返回回调
     */
    public interface StateCallback {
        public void onStateReceived(int result, double latitude, double longitude, int accuracy);
    }
}

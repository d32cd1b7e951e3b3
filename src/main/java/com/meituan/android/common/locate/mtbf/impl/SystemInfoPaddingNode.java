/*
 * Builds the crash report message: collects the trace, count, formatted crash time, device and app
 * details, user id and uuid into a JSON object, serializes it, strips characters, and stores the
 * result as a string under "message" in the given object. Any error is logged and swallowed, so
 * the object may be left without "message".
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.locate.mtbf.spec.BasePaddingNode;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SystemInfoPaddingNode extends BasePaddingNode<JSONObject> {
    private int mCrashVer;
    private String mTrace;
    private int mCount;
    private long mCrashTime;
    private String mUUID;

    public SystemInfoPaddingNode(int crashVer, String trace, int count, long crashTime, String uuid) {
        mCrashVer = crashVer;
        mTrace = trace;
        mCount = count;
        mCrashTime = crashTime;
        mUUID = uuid;
    }

    /**
     * Returns "package:versionName", or an empty string if the package lookup throws.
     */
    private String getAppInfo(Context mCtx) {
        try {
            return mCtx.getPackageName() + ":" +
                    mCtx.getPackageManager().getPackageInfo(mCtx.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            LogUtils.log(SystemInfoPaddingNode.class, e);
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    @Override
    public void proceed(JSONObject object) {
        try {
            JSONObject msg = new JSONObject();
            msg.putOpt("stackTrace", mTrace);
            msg.putOpt("count", mCount);
            String userid = LocationUtils.getUserid();
            // Falls back to the cached user id when the live one is empty.
            if (TextUtils.isEmpty(userid)) {
                // 缓存中取
                userid = LocationUtils.getUseridFromSP();
            }
            if (Build.VERSION.SDK_INT <= 28) {
                msg.putOpt("IMEI", null);
            }
            // Formats the stored crash time in the device's default time zone as yyyy-MM-dd
            // HH:mm:ss, so it shows when the crash happened rather than when the report was built.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = formatter.format(new Date(mCrashTime));
            msg.putOpt("CrashVer", mCrashVer);
            msg.putOpt("time", time);
            msg.putOpt("deviceModel", Build.MODEL);
            msg.putOpt("OSVer", Build.VERSION.RELEASE);
            msg.putOpt("AppInfo", getAppInfo(ContextProvider.getContext()));
            msg.putOpt("isMainProc",
                    ProcessInfoProvider.getInstance(ContextProvider.getContext()).isInMainProcess());
            msg.putOpt("userid", userid);
            msg.putOpt("sdkver", "2.4.0.4");
            // An absent uuid is sent as an empty string so the key is always present.
            if (TextUtils.isEmpty(mUUID)) {
                mUUID = "";
            }
            msg.putOpt("uuid", mUUID);
            // Works on the serialized JSON text: each escaped newline, the two characters
            // backslash and n, becomes "|", so a trace "a\nb" ends up as "a|b". Then every "=",
            // "#", "&" and escaped tab is removed.
            object.put("message", msg.toString()
                    .replace("\\n", "|")
                    .replaceAll("(=|#|&|\\\\t)", ""));
        } catch (Throwable e) {
            LogUtils.log(SystemInfoPaddingNode.class, e);
        }

    }
}

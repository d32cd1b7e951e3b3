/*
 * Loads one of three assist locator classes by name at runtime and drives it only through
 * reflection. initOption picks the class from the option's locate type and creates an instance. It
 * then calls the instance's init, setOption and setOnAssistLocationListener in that order,
 * registering this object as the listener. startLocate and stopLocate, also reached through
 * onStart and onStop, call into the loaded instance, and results come back through
 * onAssistLocationChanged.
 */
package com.meituan.android.common.locate.locator;

import android.content.Context;
import android.os.Bundle;

import com.meituan.android.common.locate.MarsAssistOption;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.OnAssistLocationListener;
import com.meituan.android.common.locate.util.LogUtils;

public class AssistLocator extends AbstractLocator implements OnAssistLocationListener {

    /**
     * Both stay null until initOption gets far enough; startLocate and stopLocate check both
     * before any reflective call.
     */
    private Class<?> holderClass;
    private Object clazzInstance;
    private Context mContext;

    private static final String ENTRY_AMAP_CLASS_NAME = "com.meituan.locate.assist.mars_amap.MarsAmapLocator";
    private static final String ENTRY_BAIDU_CLASS_NAME = "com.meituan.locate.assist.mars_baidu.MarsBaiduLocator";
    private static final String ENTRY_TENCENT_CLASS_NAME = "com.meituan.locate.assist.mars_tencent.MarsTencentLocator";
    private static final String TAG = "AssistLocator ";

    public AssistLocator(Context context) {
        mContext = context;
    }

    public boolean initOption(MarsAssistOption option) {
        if (mContext == null) {
             LogUtils.d("AssistLocator assist locator context is null!");
            return false;
        }
        try {
            // A locate type matching none of the cases leaves holderClass unchanged; if it is
            // still null, newInstance throws a NullPointerException that the catch below turns
            // into a false result.
            switch (option.getLocateType()) {
                case "assist_type_amap":
                    holderClass = Class.forName(ENTRY_AMAP_CLASS_NAME);
                    break;
                case "assist_type_tencent":
                    holderClass = Class.forName(ENTRY_TENCENT_CLASS_NAME);
                    break;
                case "assist_type_baidu":
                    holderClass = Class.forName(ENTRY_BAIDU_CLASS_NAME);
                    break;
            }
            // newInstance needs a public no-argument constructor; any reflective failure here,
            // including an exception thrown inside init or setOption, is reported as false,
            // although clazzInstance may already be assigned.
            clazzInstance = holderClass.newInstance();
            holderClass.getMethod("init", Context.class).invoke(clazzInstance, mContext);
            holderClass.getMethod("setOption", MarsAssistOption.class).invoke(clazzInstance, option);
            holderClass.getMethod("setOnAssistLocationListener", OnAssistLocationListener.class).invoke(clazzInstance, this);
        } catch (Exception e) {
            LogUtils.d("AssistLocator assist locator init failed! " + e.getMessage());
            return false;
        }
        LogUtils.d("AssistLocator assist locator init success " + option.getLocateType() + " " +
                option.getLocationMode() + " " + option.getInterval());
        return true;
    }

    @Override
    public void forceRequest() {

    }

    @Override
    public void onAssistLocationChanged(MtLocation mtLocation) {
        // Marks the result's extras with step and type values before handing the underlying
        // Location to the base class's notifyLocatorMsg.
        Bundle bundle = mtLocation.getExtras();
        bundle.putInt("step", 1);
        bundle.putInt("type", 5);
        notifyLocatorMsg(mtLocation.getLocation());
    }

    @Override
    protected int onStart() {
        startLocate();
        // startLocate logs and swallows its own failures, so this fixed value is returned whether
        // or not the start worked.
        return 5;
    }

    @Override
    protected void onStop() {
        stopLocate();
    }

    public void startLocate() {
        if (holderClass != null && clazzInstance != null) {
            try {
                // The method is looked up on every call and must be public with no parameters;
                // exceptions are only logged.
                holderClass.getMethod("startLocate").invoke(clazzInstance);
                LogUtils.d("AssistLocator assist locator start locate");
            } catch (Exception e) {
                 LogUtils.d(TAG + e.getMessage());
            }
        } else {
            LogUtils.d("AssistLocator  holderClass or clazzInstance is null");
        }
    }

    public void stopLocate() {
        if (holderClass != null && clazzInstance != null) {
            try {
                holderClass.getMethod("stopLocate").invoke(clazzInstance);
                LogUtils.d("AssistLocator assist locator stop locate");
            } catch (Exception e) {
                 LogUtils.d(TAG + e.getMessage());
            }
        } else {
            LogUtils.d("AssistLocator  holderClass or clazzInstance is null");
        }
    }
}

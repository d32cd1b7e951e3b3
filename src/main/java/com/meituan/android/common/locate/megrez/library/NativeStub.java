/*
 * Guards every JNI entry point with one static flag. Until setNativeSoLoadedState(true) is called,
 * each wrapper returns its failure value (false, -1, null, or nothing) without touching native
 * code. Engine forwards the flag from SensorAPI.setSoLoadReadyState, and after that the calls pass
 * straight through to the private native methods.
 */
package com.meituan.android.common.locate.megrez.library;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.RotatedSensorData;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

/**
 * 对native方法进行封装
 * 注意：所有native方法前面，都要判断native是否初始化成功，若未初始化成功，则直接返回对应的fail情况
 */
public class NativeStub {

    /**
     * Starts false. It changes only through setNativeSoLoadedState, which is package-private.
     */
    private static boolean IsNativeSoLoadedOK = false;

    NativeStub() {
    }

    static void setNativeSoLoadedState(boolean isNativeSoLoadedOK) {
        IsNativeSoLoadedOK = isNativeSoLoadedOK;
    }

    public static void destroy() {
        if (!IsNativeSoLoadedOK) return;

        nativeDestroy();
    }


    /**
     * Returns -1 both when the library is not loaded and when native code reports -1, so -1 means
     * "no distance" either way.
     */
    public static double getDistance() {
        if (!IsNativeSoLoadedOK) return -1;

        double distance = nativeGetDistance();
        if(distance==-1){
            return -1;
        }

        return distance;
    }


    public static boolean getLocation(InertialLocation mInertialLocation) {
        if (!IsNativeSoLoadedOK) return false;

        return nativeGetLocation(mInertialLocation);
    }

    /**
     * Fills a fresh object through native code. It returns null when the library is not loaded,
     * when native returns false, or when the native call throws (for example a link error).
     */
    public static RotatedSensorData getRotatedSensorDataTest() {
        if (!IsNativeSoLoadedOK) return null;

        RotatedSensorData mRotatedSensorData = new RotatedSensorData();
        try {
            if (nativeGetRotatedSensorDataTest(mRotatedSensorData))
                return mRotatedSensorData;
            else
                MegrezLogUtils.d("getRotatedSensorDataTest null");
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * A result of -1 means the version is unknown, whether that comes from the flag or from a
     * throwing native call.
     */
    public static int getVersion() {
        if (!IsNativeSoLoadedOK) return -1;

        try {
            return nativeGetVersion();
        } catch (Throwable e) {
        }
        return -1;
    }


    /**
     * nativeInitNative runs before nativeInitialEngine on every call, and only the second call's
     * result is returned.
     */
    public static boolean initEngine(double latitude, double longitude, int[] internalConfig, double[] externalConfig) {
        if (!IsNativeSoLoadedOK) return false;

        nativeInitNative();
        return nativeInitialEngine(latitude, longitude, internalConfig, externalConfig);
    }

    public static boolean resetEngine(double time) {
        if (!IsNativeSoLoadedOK) return false;

        return nativeResetEngine(time);
    }

    /**
     * Returns false without sending anything while the flag is false.
     */
    public static boolean sendInertialData(double[] doubleArray, int[] intArray, Object[] objectArray, int sensorType) {
        if (!IsNativeSoLoadedOK) return false;

        return nativeSendInertialData(doubleArray, intArray, objectArray, sensorType);
    }

    public static boolean setStartLocation(double time, InertialLocation mInertialLocation) {
        if (!IsNativeSoLoadedOK) return false;

        return nativeSetLocation(time, mInertialLocation);
    }

    private static native void nativeDestroy();

    private static native double nativeGetDistance();

    private static native boolean nativeGetLocation(InertialLocation mInertialLocation);

    private static native boolean nativeGetRotatedSensorDataTest(RotatedSensorData mRotatedSensorData);

    private static native int nativeGetVersion();

    private static native boolean nativeInitialEngine(double latitude, double longitude, int[] internalConfig, double[] externalConfig);

    private static native void nativeInitNative();

    private static native boolean nativeResetEngine(double time);
    private static native boolean nativeSendInertialData(double[] doubleArray, int[] intArray, Object[] objectArray, int sensorType);
    private static native boolean nativeSetLocation(double time, InertialLocation mInertialLocation);

}

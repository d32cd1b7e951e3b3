/*
 * Public entry point for the positioning library. It is a singleton created by init after the
 * hardware and native-library checks pass, and it holds a RequestManager that stores location
 * requests. Callers must call setSoLoadReadyState first, because init throws SoNotReadyException
 * while the load flag is false. init then builds the Engine, starts the native engine, the GPS
 * detector and floor recognition, and only then publishes the instance. The nested Debug class
 * gives static access to diagnostics, log and error listeners, and rotated sensor data.
 */
package com.meituan.android.common.locate.megrez.library;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.flooddetect.FloorRecogEngine;
import com.meituan.android.common.locate.megrez.library.gps.GpsDetectorProvider;
import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSModelApply;
import com.meituan.android.common.locate.megrez.library.model.SensorConfig;
import com.meituan.android.common.locate.megrez.library.request.RequestListener;
import com.meituan.android.common.locate.megrez.library.request.RequestManager;
import com.meituan.android.common.locate.megrez.library.sensor.Barometers;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.android.common.locate.megrez.library.sensor.SensorConfigProvider;
import com.meituan.android.common.locate.megrez.library.sensor.SensorDataConsumer;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

public class SensorAPI {

    /**
     * Bit flags: AUTO is 1 and FORCE is 2, so both fit in one int.
     */
    public static final int LAUNCH_MODE_AUTO = 1;
    public static final int LAUNCH_MODE_FORCE = 1 << 1;


    private static SensorAPI sInstance;
    /**
     * Set true only at the end of a fully successful init, so an init that throws or returns false
     * can be retried.
     */
    private static boolean isInited = false;

    private RequestManager requestManager = new RequestManager();

    private static boolean isSoLoadedOK = false;
    /**
     * Failure text recorded with the load state, used as the SoNotReadyException message when it
     * is not empty.
     */
    private static String SoLoadFailedMsg;

    private SensorAPI() {
    }

    /**
     * Null until init succeeds. Check isReady before using it.
     */
    public static SensorAPI getInstance() {
        return sInstance;
    }

    public static class UnsupportedHardwareException extends Exception {
    }

    /**
     * 初始化算法模块
     * @param context
     * @param looper
     * @throws SoNotReadyException
     * @return 初始化是否成功，已初始化时返回 true
     */
    public static synchronized boolean init(Context context, Looper looper)
            throws UnsupportedHardwareException, SoNotReadyException {
        // Repeat calls after success return true without re-running any step.
        if(isInited) return true;

        // The Engine is created before the library check and stays in place even if init then
        // throws. A retry reuses it, because ensureInit builds it only once.
        Engine.ensureInit(context, looper);

        Engine engine = Engine.getInstance();
        // The hardware check comes first, so a device without the core sensors gets
        // UnsupportedHardwareException even when the library is loaded.
        if( !engine.isCoreSensorAvailable() ) {
            throw new UnsupportedHardwareException();
        }

        if(!isSoLoadedOK) {
            // Prefers the recorded failure reason. With no reason, the message asks the caller to
            // report a dynamic load.
            if(!TextUtils.isEmpty(SoLoadFailedMsg))
                throw new SoNotReadyException(SoLoadFailedMsg);

            throw new SoNotReadyException("you should call method setSoHasLoadReady if you has load so dynamically");
        }

        try{
            // A false result returns false without setting isInited. Any Throwable from native
            // setup is turned into SoNotReadyException.
            if(!engine.initNativeEngine())
                return false;
        } catch (Throwable e) {
            throw new SoNotReadyException("ensureInit so not complete");
        }


        // since this point, the engine is inited

        GpsDetectorProvider.ensureInit(context, looper);

        // 初始化电梯检测
        FloorRecogEngine.init();

        // The instance is published last, so isReady stays false until the engine, GPS detector
        // and floor recognition are all set up.
        sInstance = new SensorAPI();
        isInited = true;

        return true;
    }

    public static boolean isReady() {
        return isInited && sInstance != null;
    }

    /**
     * Must be called before init. It also passes the flag through Engine to NativeStub, so the
     * native wrappers begin forwarding calls.
     */
    public static void setSoLoadReadyState(boolean isSoLoadedOK, String failedReason) {
        SensorAPI.isSoLoadedOK = isSoLoadedOK;
        Engine.setNativeSoLoadedState(isSoLoadedOK);
        SoLoadFailedMsg = failedReason;
    }

    public float getAltitude() {
        return Barometers.getAltitude();
    }

    /**
     * 注销定位请求
     */
    public boolean removeUpdate(RequestListener listener) {
        // A null listener is rejected up front. Otherwise the result is true only when
        // RequestManager reports at least one entry removed.
        if (listener==null) {
            return false;
        }

        if (requestManager.remove(listener) > 0)
            return true;
        else
            return false;
    }

    /**
     * 请求定位服务
     * @param requestConfig
     * @param listener
     * @return 只有当请求发起成功的情况下，才返回true
     */
    public boolean requestUpdate(RequestConfig requestConfig, final RequestListener listener) {
        // The checks run in order: null config, null listener, then checkValid. Only a request
        // passing all three is handed to RequestManager.
        if(requestConfig == null) {
            MegrezLogUtils.d("exception:config null");
            return false;
        }

        if(listener == null) {
            MegrezLogUtils.d("exception:listener null");
            return false;
        }

        if (!requestConfig.checkValid()) {
            return false;
        }

        requestManager.add(requestConfig ,listener);

        return true;
    }

    @Override
    public String toString() {
        // Returns the RequestManager's state text. Debug.getInnerState relies on this.
        return requestManager.toString();
    }

    public static class SoNotReadyException extends Exception {
        public SoNotReadyException(String detailMessage) {
            super(detailMessage);
        }
    }

    public static class Debug {
        public static double getDistance() {
            try {
                // Any Throwable is logged and mapped to -1, the same value NativeStub uses for "no
                // distance".
                return NativeStub.getDistance();
            } catch (Throwable e) {
                MegrezLogUtils.log(e);
            }
            return -1;
        }

        public static void setLogEnable(boolean isDebugMode) {
            MegrezLogUtils.setLogEnable(isDebugMode);
        }

        public static void addDebugLogHandler(MegrezLogUtils.LogHandler mLogHandler) {
            MegrezLogUtils.setLogHandler(mLogHandler);
        }

        public static void removeDebugLogHandler() {
            MegrezLogUtils.setLogHandler(null);
        }

        public static int getMegrezSoVersion() {
            return NativeStub.getVersion();
        }

        public static void addMegrezErrorListener(ErrorProvider.ErrorHappenListener listener) {
            ErrorProvider.addListener(listener);
        }

        /**
         * Untyped overload whose boolean comes straight from ErrorProvider.addListener.
         */
        public static boolean addMegrezErrorListener(Object listener) {
            return ErrorProvider.addListener(listener);
        }

        /**
         * 引擎内部状态存储。可以用来辅助检查和判断问题
         * @return
         */
        public static String getInnerState() {
            // Goes through the singleton, so it requires a successful init first.
            return SensorAPI.getInstance().toString();
        }

        public static GNSSModelApply.GNSSModelValue getGNSSModelValue() {
            return GNSSModelApply.getModelValue();
        }

        public static void removeMegrezErrorListener(Object listener) {
            ErrorProvider.removeListener(listener);
        }

        public static void addMegrezLogListener(LogInfoProvider.Listener listener) {
            LogInfoProvider.addListener(listener);
        }

        public static void removeMegrezLogListener(LogInfoProvider.Listener listener) {
            LogInfoProvider.removeListener(listener);
        }

        public static boolean addRotatedSensorDataListener(SensorDataConsumer.RotatedSensorDataListener listener) {
            // The Engine exists once init has reached Engine.ensureInit, even if init failed
            // later. Before that, this returns false without registering the listener.
            Engine engine = Engine.getInstance();
            if(engine == null)
                return false;

            engine.getSensorDataConsumer().addRotatedSensorDataListener(listener);

            return true;
        }

        public static boolean removeRotatedSensorDataListener(SensorDataConsumer.RotatedSensorDataListener listener) {
            Engine engine = Engine.getInstance();
            if(engine == null)
                return false;

            engine.getSensorDataConsumer().removeRotatedSensorDataListener(listener);

            return true;
        }

        public static SparseArray<SensorConfig> getSensorConfigs() {
            return SensorConfigProvider.getSensorConfigs();
        }

    }
}

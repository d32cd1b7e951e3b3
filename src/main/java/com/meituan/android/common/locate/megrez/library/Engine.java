/*
 * Front for the inertial positioning engine. A process-wide singleton built by ensureInit wraps a
 * SensorCore and reaches the native engine through NativeStub, with GpsDetectorProvider as a
 * fallback source. Callers first record whether the native library loaded, then call ensureInit,
 * initNativeEngine and start with a known position. After that, getLocation reads the native
 * estimate and patches in error state and barometric height. Every time value this class passes on
 * is seconds of elapsed realtime since boot, so it keeps counting through deep sleep and ignores
 * wall-clock changes.
 */
package com.meituan.android.common.locate.megrez.library;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.library.gps.AbsGpsDetector;
import com.meituan.android.common.locate.megrez.library.gps.GpsDetectorProvider;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.Barometers;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.android.common.locate.megrez.library.sensor.SensorCore;
import com.meituan.android.common.locate.megrez.library.sensor.SensorDataConsumer;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

public class Engine {
    private static final String TAG = "Engine";
    /**
     * Set by the first ensureInit call. getInstance returns null before that.
     */
    private static Engine sInstance;

    private AbsGpsDetector passiveGpsLocProvider;
    private SensorCore sensorCore;

    public Engine(Context context, Looper looper) {
         sensorCore = new SensorCore(context, looper);

         GpsDetectorProvider.ensureInit(context, looper);
    }

    /**
     * Only the first call's context and looper are used, and later calls do nothing.
     * SensorAPI.init reaches this from inside its synchronized init.
     */
    public static void ensureInit(Context context, Looper looper) {
        if(sInstance == null) {
            sInstance = new Engine(context, looper);
        }
    }

    /**
     * Example: 123456 ms since boot gives 123.456. This is the clock behind every time argument
     * the engine receives from this class.
     */
    private static double getCurrentTimeInSecond() {
        return SystemClock.elapsedRealtime() / 1000.0;
    }

    public static Engine getInstance() {
        return sInstance;
    }

    public static int getNativeSoVersion() {
        return NativeStub.getVersion();
    }

    /**
     * Static, so it needs no instance. It returns false when the native library has not been
     * marked loaded.
     */
    public static boolean reset() {
        return NativeStub.resetEngine(getCurrentTimeInSecond());
    }

    public static void setNativeSoLoadedState(boolean isNativeSoLoadedOK) {
        NativeStub.setNativeSoLoadedState(isNativeSoLoadedOK);
    }

    public void destroyEngine() {
        NativeStub.destroy();
    }

    public float getAltitude() {
        return Barometers.getAltitude();
    }

    /**
     * Until start succeeds, the answer comes from the GPS detector instead of the native engine.
     */
    public InertialLocation getLocation() {
        if(!sensorCore.isStarted()) {
            // 引擎没有启动
            return GpsDetectorProvider.getInstance().getInertLocationByGps();
        }

        InertialLocation inertialLocation = new InertialLocation();
        // The native call fills the passed object in place, and its boolean result decides the
        // return value below.
        boolean isOk = NativeStub.getLocation(inertialLocation);
        if(!isOk) {
            MegrezLogUtils.d("EnginegetLocation NOT OK!");
        }
        // Error flags are copied from ErrorProvider at read time, so the caller sees them
        // alongside the position.
        if(ErrorProvider.isExceptionHappend()) {
            inertialLocation.setExceptionHappend(true);
            inertialLocation.setExceptionReason(ErrorProvider.getReasonCode());
        }
        // A height of exactly 0 is treated as not initialized and is replaced with the barometer
        // value.
        if(inertialLocation.getHeight() == 0) {
            // 引擎高度没有初始化的情况下，会把用气压高度替代gps的高度初始化引擎，引擎永远得不到高度
            // 这里取出气压高度直接补位到Height字段
            inertialLocation.setHeight(Barometers.getAltitude());
        }
        // A failed native read returns null, even though the object above was patched.
        return !isOk ? null : inertialLocation;
    }

    public SensorDataConsumer getSensorDataConsumer() {
        return sensorCore.getSensorDataConsumer();
    }

    public boolean initNativeEngine() {
        return initNativeEngine(getCurrentTimeInSecond());
    }

    public boolean isCoreSensorAvailable() {
        return sensorCore.isCoreSensorAvailable();
    }

    public boolean isEngineStarted() {
        return sensorCore.isStarted();
    }

    public void setMockMode(boolean isMockMode) {
        sensorCore.setMockMode(isMockMode);
    }

    /**
     * Only latitude, longitude and altitude come from the Location. Heading, cep and speed are
     * taken from the arguments.
     */
    public boolean start(Location gpsLocation, double heading, double cep, double speed) {
        return start(gpsLocation.getLatitude(), gpsLocation.getLongitude(), gpsLocation.getAltitude(),
                heading, cep, speed);
    }

    public boolean startBarometersAlone() {
        return sensorCore.startBarometersAlone();
    }

    public void stop() {
        sensorCore.stop(getCurrentTimeInSecond());
    }

    public boolean stopBarometersAlone() {
        return sensorCore.stopBarometersAlone();
    }

    /**
     * The caller supplies the time, which the other entry points take as elapsed-realtime seconds.
     */
    public static boolean reset(double time) {
        return NativeStub.resetEngine(time);
    }

    public boolean initNativeEngine(double time) {
        return sensorCore.initNativeEngine(time);
    }

    /**
     *
     * @param latitude
     * @param longitude
     * @param altitude
     * @param heading
     * @param cep
     * @param speed
     * @return true:启动成功. false:启动失败
     */
    public boolean start(double latitude, double longitude, double altitude, double heading, double cep, double speed) {
        MegrezLogUtils.d(TAG + "start" + "lat" + latitude + "lng" + longitude + "heading" + heading +
                "speed" + speed);
        // The start position is packed into an InertialLocation, and the current boot-clock
        // seconds are used as the start time.
        return sensorCore.start(getCurrentTimeInSecond(), new InertialLocation(latitude, longitude, altitude, cep, heading, speed));
    }

    /**
     * Unlike the other start overloads, the caller supplies the timestamp here, on the same
     * seconds-since-boot scale.
     */
    public synchronized boolean start(double systemTimeInSecond, Location gpsLocation, double heading, double cep, double speed) {
        return sensorCore.start(systemTimeInSecond, new InertialLocation(gpsLocation, heading, cep, speed));
    }
}

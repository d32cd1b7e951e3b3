/*
 * Owns the device's motion and pressure sensors and drives a run of the native inertial engine.
 * The constructor looks up the sensors and builds the config and consumer. initNativeEngine passes
 * the sensor ids and samples to native code. start sets the native start location, registers the
 * consumer (unless mock mode is on) and opens the consumer's time filter. stop undoes these steps
 * and resets the engine. Sensor callbacks are delivered on the given looper through mHandler. The
 * barometer can also run alone through the Barometers listener.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.NativeStub;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.SensorConfig;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

public class SensorCore
{
  private Sensor mAccSensor;
  private Handler mHandler;
  private Sensor mGyroSensor;
  private Sensor mMagSensor;
  private Sensor mPressureSensor;
  private SensorConfigProvider mConfigProvider;
  private SensorDataConsumer mSensorDataConsumer;
  private boolean isDataMockModeEnable = false;
  private boolean isSensorStarted = false;

  private SensorManager mSensorManager = null;



  public SensorCore(Context context, Looper looper) {
    // Every registerListener call passes this handler, so sensor callbacks run on the given
    // looper's thread.
    mHandler = new Handler(looper);

    mSensorManager = ((SensorManager)context.getSystemService("sensor"));
    if (mSensorManager == null) {
      throw new RuntimeException("cannot obtain SensorManager Object");
    }
    // Android sensor types: 1 accelerometer, 4 gyroscope, 2 magnetic field, 6 pressure.
    // getDefaultSensor returns null for any sensor the device lacks.
    mAccSensor = mSensorManager.getDefaultSensor(1);
    mGyroSensor = mSensorManager.getDefaultSensor(4);
    mMagSensor = mSensorManager.getDefaultSensor(2);
    mPressureSensor = mSensorManager.getDefaultSensor(6);

    mConfigProvider = new SensorConfigProvider(mAccSensor, mGyroSensor, mMagSensor, mPressureSensor);
    mSensorDataConsumer = new SensorDataConsumer();
  }

  /**
   * Each available sensor is registered with its config interval as the sampling period in
   * microseconds. The null checks match the ones that created the config entries, so get() never
   * returns null here.
   */
  private boolean registerSensor()
  {
    if(mSensorManager==null)
    	return false;
    if (mAccSensor != null)
      mSensorManager.registerListener(mSensorDataConsumer, mAccSensor, ((SensorConfig)mConfigProvider.get(0)).interval, mHandler);
    if (mGyroSensor != null)
      mSensorManager.registerListener(mSensorDataConsumer, mGyroSensor, ((SensorConfig)mConfigProvider.get(2)).interval, mHandler);
    if (mMagSensor != null)
      mSensorManager.registerListener(mSensorDataConsumer, mMagSensor, ((SensorConfig)mConfigProvider.get(1)).interval, mHandler);
    if (mPressureSensor != null)
      mSensorManager.registerListener(mSensorDataConsumer, mPressureSensor, ((SensorConfig)mConfigProvider.get(3)).interval, mHandler);
    return true;
  }

  public SensorDataConsumer getSensorDataConsumer() {
    return mSensorDataConsumer;
  }

  /**
   * The array index links the two arrays: sensorTypes[i] holds a config key and samples[i] holds
   * that config's sample value, in SparseArray key order.
   */
  public synchronized boolean initNativeEngine(double time)
  {
    if (mConfigProvider == null)
      return false;
    SparseArray sensorConfigs = SensorConfigProvider.getSensorConfigs();
    if (sensorConfigs == null) {
      return false;
    }
    int[] sensorTypes = new int[sensorConfigs.size()];

    double[] samples = new double[sensorConfigs.size()];

    for (int i = 0; i < sensorConfigs.size(); i++)
    {
      int key = sensorConfigs.keyAt(i);
      sensorTypes[i] = key;

      samples[i] = ((SensorConfig)sensorConfigs.get(key)).sample;
    }

    boolean ret = NativeStub.initEngine(time, SensorConfigProvider.getNativeReportTimeInOneSecond(), sensorTypes, samples);
    return ret;
  }

  public boolean isCoreSensorAvailable() {
    return (mGyroSensor != null) && (mAccSensor != null) && (mMagSensor != null);
  }

  public boolean isStarted() {
    return isSensorStarted;
  }

  public void setMockMode(boolean mockModeEnable) {
    isDataMockModeEnable = mockModeEnable;
  }

  public synchronized boolean start(double startTime, InertialLocation location)
  {
    ErrorProvider.reset();


    MegrezLogUtils.d("sensorcore start"+startTime + " lat:" + location.getLatitude()+ " lng:" + location.getLongtitude()+"heading"+location.getHeading()+"cep"+location.getCep() + "speed"+location.getSpeed());

    // The native start location is set before the sensor check. If core sensors are missing, the
    // call returns false after that location is already set.
    boolean ret2 = NativeStub.setStartLocation(startTime, location);

    boolean ret = true & ret2;

    if (!ret) {
      return false;
    }

    // Accelerometer, gyroscope and magnetometer are all required, and the barometer is optional.
    if (!(isCoreSensorAvailable())) {
      return false;
    }

    // In mock mode no hardware listener is registered, and data must arrive through
    // SensorDataConsumer.onMockDataGot.
    if (!isDataMockModeEnable) {
      ret2 = registerSensor();
      ret &= ret2;
    }
    // onStart empties the cache and drops samples at or before startTime.
    mSensorDataConsumer.onStart(startTime);

    isSensorStarted = true;
    return ret;
  }

  /**
   * 只开启气压计
   * */
  public boolean startBarometersAlone() {
    if (mPressureSensor == null) {
      return false;
    }

    if(mSensorManager==null)
    	return false;

    try {
      // This uses the Barometers listener rather than the consumer, so it can run whether or not
      // start() was called. A registration failure is logged, but the method still returns true.
      mSensorManager.registerListener(Barometers.getSensorEventListener(), mPressureSensor, ((SensorConfig)mConfigProvider.get(3)).interval, mHandler);
    } catch (Throwable e) {
      MegrezLogUtils.log(e);
    }
    return true;
  }

  public synchronized void stop(double time)
  {
    // This unregisters the consumer from every sensor at once. The standalone Barometers listener
    // stays registered.
    if ((!isDataMockModeEnable)&&mSensorManager!=null) {
      mSensorManager.unregisterListener(mSensorDataConsumer);

    }

    mSensorDataConsumer.onStop();

    // The cache is cleared before the engine reset, so no partial batch is sent after the reset.
    NativeStub.resetEngine(time);

    ErrorProvider.reset();

    isSensorStarted = false;
  }

  public boolean stopBarometersAlone() {
    if (mPressureSensor == null) {
      return false;
    }

    if(mSensorManager==null)
    	return false;

    try {
      // This removes only the Barometers listener, so the consumer's own sensor registrations are
      // untouched.
      mSensorManager.unregisterListener(Barometers.getSensorEventListener());
    } catch (Throwable e) {
      MegrezLogUtils.log(e);
    }

    return true;
  }


}

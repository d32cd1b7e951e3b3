/*
 * Builds the sampling setup for each available sensor in a static SparseArray and derives the
 * native batch size from it. The constructor fills the array under fixed keys and then computes
 * the batch size. Because the array and size are static, a later instance overwrites the entries
 * and the size that earlier callers see. SensorCore reads the intervals to register sensors, and
 * SensorDataConsumer reads the batch size to decide when to flush.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.model.SensorConfig;

public class SensorConfigProvider
{
  private static SparseArray<SensorConfig> mSensorConfigs = new SparseArray<>();
  private static int mNativeCacheReportSize = 0;

  private static int NativeReportTimeInOneSecond = 5;

  public SensorConfigProvider(Sensor accSensor, Sensor gyroSensor, Sensor magSensor, Sensor pressureSensor)
  {
    initSensorConfig(accSensor, gyroSensor, magSensor, pressureSensor);
  }

  private void calculateNativeReportParams()
  {
    mNativeCacheReportSize = 0;

    for (int i = 0; i < mSensorConfigs.size(); i++)
    {
      SensorConfig config = (SensorConfig)mSensorConfigs.valueAt(i);
      if (config.isReportNative) {
        // Only configs flagged isReportNative add to the total.
        mNativeCacheReportSize += getSensorCacheCount(config.interval);
      }
    }
    // Samples per second are divided into NativeReportTimeInOneSecond batches. For example, with
    // accelerometer, gyroscope and magnetometer at 100 + 100 + 50 Hz, the total of 250 gives
    // batches of 50. That is about five batches per second.
    mNativeCacheReportSize /= NativeReportTimeInOneSecond;
  }

  public static int getNativeReportSize()
  {
    return mNativeCacheReportSize;
  }

  public static int getNativeReportTimeInOneSecond()
  {
    return NativeReportTimeInOneSecond;
  }

  // Samples per second for an interval given in microseconds
  private static int getSensorCacheCount(long intervalUs)
  {
    // Example: 10000 µs gives 1 / 0.01 = 100 samples per second. An interval of 0 makes the double
    // quotient infinite, and the cast yields Integer.MAX_VALUE.
    return (int)(1.0D / ((float)intervalUs / 1000000.0D));
  }

  public static SparseArray<SensorConfig> getSensorConfigs()
  {
    return mSensorConfigs;
  }

  private boolean initSensorConfig(Sensor accSensor, Sensor gyroSensor, Sensor magSensor, Sensor pressureSensor) {

    // The keys are internal sensor ids: 0 accelerometer, 1 magnetometer, 2 gyroscope, 3 pressure.
    // These same ids tag SensorData and are passed to the native engine. A sensor that is absent
    // gets no entry.
    if (accSensor != null) {
      mSensorConfigs.put(0, new SensorConfig(10000, accSensor, true));
    }

    if (gyroSensor != null) {
      mSensorConfigs.put(2, new SensorConfig(10000, gyroSensor, true));
    }

    if (magSensor != null) {
      mSensorConfigs.put(1, new SensorConfig(20000, magSensor, true));
    }

    if (pressureSensor != null) {
      mSensorConfigs.put(3, new SensorConfig(200000, pressureSensor, false));
    }

    calculateNativeReportParams();
    return true;
  }

  public SensorConfig get(int key)
  {
    return (SensorConfig)mSensorConfigs.get(key);
  }
}

/*
 * Receives sensor events, or mock samples, and buffers them as SensorData tagged with internal
 * sensor ids. Each time the buffer reaches SensorConfigProvider's batch size, the buffer is sorted
 * by timestamp and sent to the native engine in one call. A failed send raises error code 1
 * through ErrorProvider. Rotated data is then fetched for any registered listeners. onStart must
 * run before a run begins: it empties the buffer, sets the start-time filter and arms the flag
 * that drops the first full batch. Every event is also forwarded to Barometers so the altitude
 * stays current.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.meituan.android.common.locate.megrez.library.NativeStub;
import com.meituan.android.common.locate.megrez.library.model.RotatedSensorData;
import com.meituan.android.common.locate.megrez.library.model.SensorData;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorDataConsumer implements SensorEventListener
{
  private static final String TAG = "SensorDataConsumer ";
  private EngineSensorDataListener listener;
  private ArrayList<SensorData> mDataCache = new ArrayList<>();
  private double mFilterStartTime = 0.0D;

  private boolean isFirstReportNative = false;
  /**
   * This is the largest raw timestamp of the last batch sent. Events older than it are discarded,
   * so each batch starts no earlier than the one before it ended.
   */
  private long mLastBatchMaxTimestamp = 0L;

  private CopyOnWriteArrayList<RotatedSensorDataListener> mRotatedSensorDataListeners = new CopyOnWriteArrayList<>();

  private void logoutData(ArrayList<SensorData> dataList) {
    if (!(MegrezLogUtils.isLogEnable()))
    {
      return;
    }

    double firstAccTimestamp = 0.0D;

    Iterator<SensorData> iterator = dataList.iterator();
    while (iterator.hasNext()) {
      SensorData data = (SensorData)iterator.next();
      if ((data.sensorType == 0) &&
        (firstAccTimestamp == 0.0D)) {
        firstAccTimestamp = data.timestamp;
      }
    }

  }

  private void report2NativeIfCacheFull()
  {
    // The flush runs before the new sample is added, so each batch holds exactly the batch size.
    // For example, with a size of 50, the 51st event sends the first 50 and then starts the next
    // batch.
    if (mDataCache.size() < SensorConfigProvider.getNativeReportSize()) {
      return;
    }
    // The first full batch after start is dropped
    if (isFirstReportNative) {
      isFirstReportNative = false;

      mDataCache.clear();
      return;
    }
    sortSensorData(mDataCache);

    // The list was just sorted, so the last element holds the latest timestamp.
    mLastBatchMaxTimestamp = ((SensorData)mDataCache.get(mDataCache.size() - 1)).getRawTimestamp();
    boolean bool = reportToEngine(mDataCache);
    // The cache is cleared whether or not the send succeeded, so failed data is not resent.
    mDataCache.clear();
    if (!(bool)) {
      ErrorProvider.setExceptionHolder(1);
    }
    reportRotatedSensorDataIfNeed();
  }

  private void reportRotatedSensorDataIfNeed()
  {
    // With no listeners, the native rotated-data call is skipped completely.
    if (mRotatedSensorDataListeners.size() == 0) {
      return;
    }
    RotatedSensorData rotatedSensorData = null;
    try {
      rotatedSensorData = NativeStub.getRotatedSensorDataTest();

    }
    catch (Throwable e)
    {
      MegrezLogUtils.log(e);
    }
    if (rotatedSensorData == null) {
      return;
    }
    Iterator<RotatedSensorDataListener> iterator = mRotatedSensorDataListeners.iterator();
    while (iterator.hasNext())
    {
      RotatedSensorDataListener rotatedListener = (RotatedSensorDataListener)iterator.next();
      // An exception from a listener is not caught here. It propagates back out of onSensorChanged
      // or onMockDataGot.
      rotatedListener.onRotatedSensorDataArrive(rotatedSensorData);
    }
  }

  private boolean reportToEngine(ArrayList<SensorData> dataList)
  {
    double[] timestamps = new double[dataList.size()];

    int[] sensorTypes = new int[dataList.size()];

    Object[] values = new Object[dataList.size()];

    // The three arrays are parallel: index i of each describes the same sample.
    for (int i = 0; i < dataList.size(); i++)
    {
      timestamps[i] = ((SensorData)dataList.get(i)).timestamp;

      sensorTypes[i] = ((SensorData)dataList.get(i)).sensorType;

      values[i] = ((SensorData)dataList.get(i)).data;
    }

    boolean ret = NativeStub.sendInertialData(timestamps, sensorTypes, values, dataList.size());
    return ret;
  }

  private void sortSensorData(List<SensorData> dataList)
  {
    // Collections.sort is stable, so samples with equal timestamps keep their arrival order.
    Collections.sort(dataList, new Comparator<SensorData> () {

		@Override
		public int compare(SensorData lhs, SensorData rhs) {
			double lts = lhs.timestamp;
            double rts = rhs.timestamp;
            if (lts < rts)
            {
              return -1;
            }
            if (lts == rts)
            {
              return 0;
            }
			return 1;
		}
	});
  }

  public void addRotatedSensorDataListener(RotatedSensorDataListener rotatedListener)
  {
    mRotatedSensorDataListeners.add(rotatedListener);
  }

  public void clearListener() {
    listener = null;
  }

  public void onAccuracyChanged(Sensor sensor, int accuracy)
  {
  }

  /**
   * Mock samples skip the type mapping, the start-time and late-event filters and the engine
   * listener, and are only batched.
   */
  public void onMockDataGot(SensorData data)
  {
    report2NativeIfCacheFull();
    mDataCache.add(data);
  }

  public void onSensorChanged(SensorEvent event)
  {
    if ((event == null) || (event.values == null) || (event.values.length == 0)) {
      return;
    }

    // Every event is forwarded, so pressure events update the altitude even though they are never
    // cached.
    Barometers.getSensorEventListener().onSensorChanged(event);

    report2NativeIfCacheFull();

    // Late events are discarded, using the raw SensorEvent timestamp in nanoseconds.
    if (event.timestamp < mLastBatchMaxTimestamp) {
      return;
    }
    SensorData data = null;
    // Android types are mapped to internal ids: accelerometer 1 becomes 0, gyroscope 4 becomes 2,
    // and magnetic field 2 becomes 1. Any other type, including pressure, leaves data null.
    if (event.sensor.getType() == 1)
      data = new SensorData(event.timestamp, 0, (float[])event.values.clone());
    else if (event.sensor.getType() == 4)
      data = new SensorData(event.timestamp, 2, (float[])event.values.clone());
    else if (event.sensor.getType() == 2) {
      data = new SensorData(event.timestamp, 1, (float[])event.values.clone());
    }

    if (data == null) {
      return;
    }
    // This drops samples from before the start time given to onStart.
    if (data.timestamp <= mFilterStartTime)
    {
      return;
    }

    // The field is copied to a local first, so a clearListener call from another thread cannot
    // null it between the check and the call.
    EngineSensorDataListener listener = this.listener;
    if (listener != null) {
      listener.onReceiveNewData(data);
    }
    mDataCache.add(data);
  }

  public void onStart(double filterStartTime)
  {
    mDataCache.clear();
    mFilterStartTime = filterStartTime;
    // This flag makes report2NativeIfCacheFull drop the first full batch after this start.
    isFirstReportNative = true;
    mLastBatchMaxTimestamp = 0L;
  }

  public void onStop() {
    // Only the cache is cleared here. The filter time, the first-batch flag and the last batch
    // timestamp are reset by the next onStart.
    mDataCache.clear();
  }

  public void removeRotatedSensorDataListener(RotatedSensorDataListener rotatedListener)
  {
    mRotatedSensorDataListeners.remove(rotatedListener);
  }

  public void setEngineSensorListener(EngineSensorDataListener engineListener)
  {
    listener = engineListener;
  }

  public static abstract interface RotatedSensorDataListener
  {
    public abstract void onRotatedSensorDataArrive(RotatedSensorData data);
  }

  public static abstract interface EngineSensorDataListener {
    public abstract void onReceiveNewData(SensorData data);
  }
}

/*
 * Wraps SensorManager lookups and listener registration with no privacy key or token. The four
 * register methods start from a sampling period alone and add a Handler, a maximum report latency,
 * or both, each returning boolean. Removal is either for all of a listener's sensors or for one
 * sensor.
 */
package com.meituan.android.privacy.interfaces;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;

import java.util.List;

public interface SensorManagerGuard {
    Sensor getDefaultSensor(int type);

    Sensor getDefaultSensorWakeUp(int type, boolean wakeUp);

    boolean registerSensorListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs);

    boolean registerSensorListenerOnHandler(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, Handler handler);

    boolean registerSensorListenerWithHandler(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs, Handler handler);

    boolean registerSensorListenerWithLatency(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs);

    List<Sensor> getSensorList(int type);

    void unregisterListener(SensorEventListener listener);

    void unregisterSensorListener(SensorEventListener listener, Sensor sensor);


}

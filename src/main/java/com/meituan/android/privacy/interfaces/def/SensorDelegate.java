/*
 * Forwards sensor lookups and listener registration to the SensorManager obtained from the context
 * at construction. If that lookup fails, the manager stays null and every method degrades quietly.
 * Lookups then return null or an empty list, registrations return false, and unregistering does
 * nothing.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.SensorManagerGuard;

import java.util.ArrayList;
import java.util.List;

public class SensorDelegate implements SensorManagerGuard {

    private SensorManager sensorManager;

    /**
     * The context is used without a null check, so a null context raises a NullPointerException
     * inside the try block; it is caught and logged, leaving the manager null.
     */
    public SensorDelegate(@NonNull Context context) {
        try{
            sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public Sensor getDefaultSensor(int type) {
        if(sensorManager == null){
            return null;
        }
        return sensorManager.getDefaultSensor(type);
    }

    @Override
    public List<Sensor> getSensorList(int type) {
        // Without a manager this returns a new mutable ArrayList, never null.
        if(sensorManager != null){
            return sensorManager.getSensorList(type);
        }
        return new ArrayList<>();
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Sensor getDefaultSensorWakeUp(int type, boolean wakeUp) {
        if(sensorManager == null){
            return null;
        }
        return sensorManager.getDefaultSensor(type,wakeUp);
    }

    @Override
    public boolean registerSensorListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
        if(sensorManager == null){
            return false;
        }
        return sensorManager.registerListener(listener,sensor,samplingPeriodUs);
    }

    @Override
    public boolean registerSensorListenerOnHandler(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, Handler handler) {
        if(sensorManager == null){
            return false;
        }
        return sensorManager.registerListener(listener,sensor,samplingPeriodUs,handler);
    }

    /**
     * maxReportLatencyUs lets the platform batch events for up to that many microseconds before
     * delivering them; 0 delivers them as they arrive.
     */
    @Override
    public boolean registerSensorListenerWithLatency(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs) {
        if(sensorManager == null){
            return false;
        }
        return sensorManager.registerListener(listener,sensor,samplingPeriodUs,maxReportLatencyUs);
    }

    @Override
    public boolean registerSensorListenerWithHandler(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs, Handler handler) {
        if(sensorManager == null){
            return false;
        }
        return sensorManager.registerListener(listener,sensor,samplingPeriodUs,maxReportLatencyUs,handler);
    }

    /**
     * Removes the listener from every sensor it is registered on, whereas unregisterSensorListener
     * below detaches it from a single sensor.
     */
    @Override
    public void unregisterListener(SensorEventListener listener) {
        if(sensorManager != null){
            sensorManager.unregisterListener(listener);
        }
    }

    @Override
    public void unregisterSensorListener(SensorEventListener listener, Sensor sensor) {
        if(sensorManager != null){
            sensorManager.unregisterListener(listener,sensor);
        }
    }
}

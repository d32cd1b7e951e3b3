/*
 * Reads one sample each from the light, orientation and gyroscope sensors on demand and returns it
 * as JSON text, and records the name and vendor of the gravity and accelerometer sensors once at
 * construction. A caller of getLightInfo or getAllSensorInfo blocks while an update method clears
 * a one-slot queue, registers a listener and polls that queue for up to two seconds. The listener
 * copies the event values and hands them to a DFPTask executor task, which offers them into the
 * queue. Listeners are unregistered in finally blocks, so a sensor is listened to only during a
 * read.
 */
package com.meituan.android.common.mtguard.collect;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.dfingerprint.DFPTask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class SensorCollector {
    /**
     * Both the offer in a listener task and the poll in an update method wait this many seconds,
     * so if all three sensors exist and none reports, getAllSensorInfo blocks about 6 s.
     */
    private final static int TIME_OUT_IN_SEC = 2;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SensorCollector mInstance = null;
    private static SensorManager mSM = null;

    class LightInfo {
        @SerializedName("data")
        public float[] data;
        @SerializedName("name")
        public String name = null;
        @SerializedName("vendor")
        public String vendor = null;
    }

    /**
     * Last light reading from updateLightSensorInfo; a poll that times out sets it to null, and
     * getLightInfo then replaces it with an empty LightInfo.
     */
    private static LightInfo mLightInfo;
    private static LightSensorListener mLightSensorListener;
    /**
     * Capacity 1 keeps one reading per read; an offer into a full slot waits up to two seconds on
     * its executor thread and is then dropped.
     */
    private final LinkedBlockingQueue<LightInfo> mLightBlockingQueue = new LinkedBlockingQueue<LightInfo>(1);
    private static LightSensorListenerAll mLightSensorListenerAll;
    private static OrientationSensorListener sOrientationSensorListener;
    private static GyroscopeSensorListener sGyroscopeSensorListener;

    private final LinkedBlockingQueue<float[]> mLightBlockingQueueAll = new LinkedBlockingQueue<float[]>(1);
    private final LinkedBlockingQueue<float[]> mOrientationBlockingQueue = new LinkedBlockingQueue<float[]>(1);
    private final LinkedBlockingQueue<float[]> mGyroscopeBlockingQueue = new LinkedBlockingQueue<float[]>(1);


    private String mGraname;
    private String mGravendor;
    private String mAmname;
    private String mAmvendor;

    private static SensorInfo sSensorInfo;

    /**
     * A null context or SensorManager leaves mSM, every listener and sSensorInfo null, and any
     * Throwable during setup is swallowed. The update methods then return early, getLightInfo
     * returns all-null JSON, and getAllSensorInfo returns err_e.
     */
    private SensorCollector(Context context) {
        if (context == null) {
            return;
        }
        try {
            mSM = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (mSM == null) {
                return;
            }

            // 获取重力传感器的厂商和名称
            Sensor sensorG = mSM.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (sensorG != null) {
                mGraname = sensorG.getName();
                mGravendor = sensorG.getVendor();
            }
            // 获取加速度传感器的厂商和名称
            Sensor sensorA = mSM.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensorA != null) {
                mAmname = sensorA.getName();
                mAmvendor = sensorA.getVendor();
            }
            mLightSensorListener = new LightSensorListener();
            sSensorInfo = new SensorInfo();
            mLightSensorListenerAll = new LightSensorListenerAll();
            sOrientationSensorListener = new OrientationSensorListener();
            sGyroscopeSensorListener = new GyroscopeSensorListener();
        } catch (Throwable e) {
        }

    }

    /**
     * Only the first call's context is used and later contexts are ignored, so a null first
     * context gives every later caller an instance without sensor access.
     */
    public static SensorCollector getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SensorCollector.class) {
                if (mInstance == null) {
                    mInstance = new SensorCollector(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Holds the latest light, orientation and gyroscope arrays; a field keeps its earlier array
     * when updateAllSensorInfo returns before reaching that sensor.
     */
    private static class SensorInfo {

        public float[] ligthData;

        public float[] orientationData;

        public float[] gyroscopeData;

        /**
         * Each value goes in as its String.valueOf text, so {12.5f, 0.0f} becomes ["12.5","0.0"];
         * a null or empty array returns null, which makes toString leave that key out.
         */
        private static JSONArray boxFloat(float[] arr) {
            if (arr == null || arr.length < 1) {
                return null;
            }
            JSONArray jsonArray = new JSONArray();
            for (Float f : arr) {
                jsonArray.put(String.valueOf(f));
            }
            return jsonArray;
        }

        /**
         * Adds a key only for a sensor whose array is set, so with all three arrays null or empty
         * the result is {}.
         */
        @Override
        public String toString() {

            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = boxFloat(ligthData);
            if (jsonArray != null) {
                try {
                    jsonObject.put("light", jsonArray);
                } catch (Exception e) {

                }
            }
            jsonArray = boxFloat(orientationData);
            if (jsonArray != null) {
                try {
                    jsonObject.put("orien", jsonArray);
                } catch (Exception e) {

                }
            }
            jsonArray = boxFloat(gyroscopeData);
            if (jsonArray != null) {
                try {
                    jsonObject.put("gyro", jsonArray);
                } catch (Exception e) {

                }
            }

            return jsonObject.toString();
        }
    }

    private class LightSensorListener implements SensorEventListener {

        private LightSensorListener(){}
        @Override
        public void onSensorChanged(final SensorEvent event) {
            try {
                // The values are copied before the hand-off because the task runs later on another
                // thread, and the framework may reuse the event's array for later events.
                final float[] values = event.values.clone();
                // Offering from an executor task keeps the sensor callback from blocking for up to
                // two seconds when the queue slot is full.
                DFPTask.obtainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        LightInfo info;
                        try {
                            info = new LightInfo();
                            info.data = values;
                            info.name = event.sensor.getName();
                            info.vendor = event.sensor.getVendor();
                            mLightBlockingQueue.offer(info, TIME_OUT_IN_SEC, TimeUnit.SECONDS);
                        } catch (Throwable e) {
                        }
                    }
                });
            } catch (Throwable e) {
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    private class LightSensorListenerAll implements SensorEventListener {

        private LightSensorListenerAll() {
        }

        @Override
        public void onSensorChanged(final SensorEvent event) {
            try {
                // Queues nothing when construction did not create sSensorInfo.
                if (sSensorInfo == null) {
                    return;
                }
                final float[] values = event.values.clone();
                DFPTask.obtainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mLightBlockingQueueAll.offer(values, TIME_OUT_IN_SEC, TimeUnit.SECONDS);
                        } catch (Throwable e) {
                        }
                    }
                });
            } catch (Throwable e) {
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    private class OrientationSensorListener implements SensorEventListener {

        private OrientationSensorListener() {
        }

        @Override
        public void onSensorChanged(final SensorEvent event) {
            try {
                if (sSensorInfo == null) {
                    return;
                }
                final float[] values = event.values.clone();
                DFPTask.obtainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mOrientationBlockingQueue.offer(values, TIME_OUT_IN_SEC, TimeUnit.SECONDS);
                        } catch (Throwable e) {
                        }
                    }
                });
            } catch (Throwable e) {
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    private class GyroscopeSensorListener implements SensorEventListener {

        private GyroscopeSensorListener() {
        }

        @Override
        public void onSensorChanged(final SensorEvent event) {
            try {
                if (sSensorInfo == null) {
                    return;
                }
                final float[] values = event.values.clone();
                DFPTask.obtainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mGyroscopeBlockingQueue.offer(values, TIME_OUT_IN_SEC, TimeUnit.SECONDS);
                        } catch (Throwable e) {
                        }
                    }
                });
            } catch (Throwable e) {
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Each unregister helper does nothing when the manager or its listener is null, so the finally
     * blocks of the update methods can call all of them whatever step was reached.
     */
    private void unregisterLight() {
        try {
            if (mSM == null || mLightSensorListener == null) {
                return;
            }
            mSM.unregisterListener(mLightSensorListener);
        } catch (Exception e) {

        }
    }

    private void unregisterLightAll() {
        try {
            if (mSM == null || mLightSensorListenerAll == null) {
                return;
            }
            mSM.unregisterListener(mLightSensorListenerAll);
        } catch (Exception e) {
        }
    }

    private void unregisterOrient() {
        try {
            if (mSM == null || sOrientationSensorListener == null) {
                return;
            }
            mSM.unregisterListener(sOrientationSensorListener);
        } catch (Exception e) {
        }
    }

    private void unregisterGyro() {
        try {
            if (mSM == null || sGyroscopeSensorListener == null) {
                return;
            }
            mSM.unregisterListener(sGyroscopeSensorListener);
        } catch (Exception e) {
        }
    }


    /**
     * Reads light, then orientation, then gyroscope, one at a time. Each read clears its queue,
     * registers a listener and polls for up to two seconds, and a timeout stores null for that
     * sensor. A missing sensor ends the sequence, so without a light sensor neither orientation
     * nor gyroscope is read.
     */
    private void updateAllSensorInfo() {
        try {
            if (mSM == null) {
                return;
            }
            Sensor sensor = mSM.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (sensor == null) {
                return;
            }
            // Clearing first stops a reading left in the slot by an earlier call from being
            // returned as this call's value.
            mLightBlockingQueueAll.clear();
            mSM.registerListener(mLightSensorListenerAll, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            sSensorInfo.ligthData = mLightBlockingQueueAll.poll(TIME_OUT_IN_SEC, TimeUnit.SECONDS);


            sensor = mSM.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor == null) {
                return;
            }
            mOrientationBlockingQueue.clear();
            mSM.registerListener(sOrientationSensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            sSensorInfo.orientationData = mOrientationBlockingQueue.poll(TIME_OUT_IN_SEC, TimeUnit.SECONDS);

            sensor = mSM.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (sensor == null) {
                return;
            }
            mGyroscopeBlockingQueue.clear();
            mSM.registerListener(sGyroscopeSensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            sSensorInfo.gyroscopeData = mGyroscopeBlockingQueue.poll(TIME_OUT_IN_SEC, TimeUnit.SECONDS);
        } catch (Throwable e) {
        } finally
        {
            unregisterLightAll();
            unregisterOrient();
            unregisterGyro();
        }
    }

    /**
     * Uses the same clear, register and poll steps as the light stage of updateAllSensorInfo, but
     * with the listener that also records the sensor name and vendor; a timeout sets mLightInfo to
     * null.
     */
    private void updateLightSensorInfo() {
        try {
            if (mSM == null) {
                return;
            }
            Sensor sensor = mSM.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (sensor == null) {
                return;
            }
            mLightBlockingQueue.clear();
            mSM.registerListener(mLightSensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            mLightInfo = mLightBlockingQueue.poll(TIME_OUT_IN_SEC, TimeUnit.SECONDS);
        } catch (Exception e) {

        } finally {
            unregisterLight();
        }
    }


    /**
     * Returns null when there was no default accelerometer at construction or setup failed.
     */
    public String getAmname() {
        return mAmname;
    }


    public String getAmvendor() {
        return mAmvendor;
    }


    /**
     * Returns null when there was no default gravity sensor at construction or setup failed.
     */
    public String getGraname() {
        return mGraname;
    }


    public String getGravendor() {
        return mGravendor;
    }

    /**
     * Blocks the calling thread through updateAllSensorInfo, then returns the SensorInfo JSON, or
     * err_e if toString throws, as it does when sSensorInfo was never created.
     */
    public String getAllSensorInfo() {
        updateAllSensorInfo();
        String res = "";
        try
        {
             res = sSensorInfo.toString();
             return res;
        } catch (Exception e){

        }

        return "err_e";
    }

    /**
     * Because of serializeNulls, a missing reading still yields an object whose data, name and
     * vendor are JSON null; err_e is returned only if serialization throws.
     */
    public String getLightInfo() {
        updateLightSensorInfo();
        try {
            if (mLightInfo == null) {
                mLightInfo = new LightInfo();
            }
            return new GsonBuilder().serializeNulls().create().toJson(mLightInfo);
        } catch (Exception e) {

        }
        return "err_e";
    }
}

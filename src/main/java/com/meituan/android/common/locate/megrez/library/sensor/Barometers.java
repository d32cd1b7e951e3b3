/*
 * Keeps the latest altitude from barometer readings in one static field. The shared listener
 * converts each pressure event with the barometric formula, and getAltitude() returns the last
 * result. Until a pressure event arrives, or for other sensor types, the value stays at -1000.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class Barometers {
    /**
     * 默认高度
     */
    public static final float DEFAULT_ALTITUDE = -1000;

    private static float Altitude = DEFAULT_ALTITUDE;

    private static SensorEventListener BaroSensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null) {
                return;
            }

            // Other sensor types are ignored, so any listener's events can safely be forwarded
            // here.
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                Altitude = getAltitude(event.values[0]);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static float getAltitude() {
        return Altitude;
    }

    public static SensorEventListener getSensorEventListener() {
        return BaroSensorListener;
    }


    /**
     * 根据当前大气压和标准海平面大气压计算相对海平面的高度
     *
     * @param pressure 当前大气压，单位mbar
     * @return 高度
     */
    private static float getAltitude(float pressure) {
        // Height is measured against a standard sea-level pressure of 1013.25 mbar. For example,
        // 1013.25 gives 0 m, and 900 mbar gives 44330 × (1 − 0.8882^0.1903) ≈ 989 m.
        return 44330.0F * (1.0F - (float) Math.pow(pressure / 1013.25F, 0.19029495120048523D));
    }
}

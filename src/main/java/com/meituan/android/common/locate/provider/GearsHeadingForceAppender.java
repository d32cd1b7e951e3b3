/*
 * Attaches a compass heading, in degrees, to a location's extras under the "heading" key. A sensor
 * listener caches the latest accelerometer and magnetic-field readings, and each heading request
 * turns them into a rotation matrix and orientation angles, then converts the azimuth from radians
 * to degrees. The start and stop methods pass to the inherited increase and decrease, while
 * onStart and onStop register and unregister the listener with the orientation sensor manager. One
 * shared instance is reached through getInstance.
 */
package com.meituan.android.common.locate.provider;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.sensor.OrientalSensorManager;
import com.meituan.android.common.locate.util.UsedCountManager;

public class GearsHeadingForceAppender extends UsedCountManager {

    private static final String TAG = "GearsHeadingForceAppender ";

    private static final String BUNDLE_KEY_HEADING = "heading";

    private Location latestStartLocation;

    private boolean isStarted;

    private float[] accelVals;

    private float[] magVals;

    private float[] rotationMatrix;

    private float[] orientationVals;

    private OrientalSensorManager.MtSensorEventListener mMtSensorEventListener = new OrientalSensorManager.MtSensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (null == event) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Copies the values so the cached reading does not change with later events.
                accelVals = event.values.clone();
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magVals = event.values.clone();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public int getState() {
            return 17;
        }

        @Override
        public long getSamplingPeriodMs() {
            return 0;
        }
    };
    private static GearsHeadingForceAppender INSTANCE;

    private GearsHeadingForceAppender() {

        latestStartLocation = null;
        isStarted = false;
        // SensorManager accepts a 9- or 16-element rotation matrix, and getOrientation reads
        // either size.
        rotationMatrix = new float[16];
        orientationVals = new float[3];
    }

    public static synchronized GearsHeadingForceAppender getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GearsHeadingForceAppender();
        }
        return INSTANCE;

    }

    private boolean calculateMatrix() {

        if (accelVals == null) {
            return false;
        }

        if (magVals == null) {
            return false;
        }

        // Fails if either reading is unusable, for example near free fall; orientationVals then
        // keep their previous values.
        if (!SensorManager.getRotationMatrix(rotationMatrix, null, accelVals, magVals)) {
            return false;
        }
        SensorManager.getOrientation(rotationMatrix, orientationVals);
        return true;
    }

    private float[] getAzimuthList() {
        // The success flag is ignored, so callers get the last computed angles, or zeros if none
        // were ever computed.
        calculateMatrix();
        return orientationVals;
    }

    public static float convertHeading2Bearing(float heading) {

        // Maps the -180..180 range onto 0..360; for example, -90 becomes 270.
        if (heading < 0) {
            return heading + 360;
        } else {
            return heading;
        }
    }

    public static float toAngle(float radians) {

        // For example, π/2 radians gives 90 degrees.
        return (float) (180 * radians / Math.PI);

    }

    public static float toRadians(float angles) {

        return (float) (angles * Math.PI / 180);

    }

    public void appendHeadingInfo(Location location) {
        if (null == location) {
            return;
        }
        Bundle b = location.getExtras();
        if (null == b) {
            // The new bundle is stored first and then read back, so the heading is written into
            // whatever bundle the location now holds.
            b = new Bundle();
            location.setExtras(b);
            b = location.getExtras();
        }
        // Yields 0 until both sensor readings have arrived and produced a valid matrix.
        b.putFloat(BUNDLE_KEY_HEADING, getCurrentHeading());
    }

    public synchronized float[] getCurrentAzimuthList() {

        return getAzimuthList();

    }

    public synchronized float getCurrentHeading() {

        calculateMatrix();
        if (orientationVals == null) {
            return 0;
        }
        // Index 0 is the azimuth in radians, from -π to π, so the result lies in -180..180 and is
        // not converted to a 0..360 bearing.
        return toAngle(orientationVals[0]);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onStart() {
        OrientalSensorManager.getInstance(ContextProvider.getContext())
                .registerSensorEventListener(mMtSensorEventListener);

    }

    @Override
    public void onStop() {
        OrientalSensorManager.getInstance(ContextProvider.getContext())
                .unregisterSensorEventListener(mMtSensorEventListener);
    }

    public synchronized void start() {
        super.increase();
    }

    public synchronized void stop() {
        super.decrease();
    }

    public void appendHeadingInfo(MtLocation location) {
        if (null == location) {
            return;
        }
        Bundle b = location.getExtras();
        if (null == b) {
            b = new Bundle();
            location.setExtras(b);
            // Follows the same steps as the Location overload: it stores a bundle if none exists
            // and then writes the current heading into it.
            b = location.getExtras();
        }
        b.putFloat(BUNDLE_KEY_HEADING, getCurrentHeading());
    }

}

/*
 * Describes one location request: whether the engine starts on its own or from a caller-given
 * start point, and the callback interval. AutoStartMode and ManualStartMode are presets for the
 * two constructor forms. SensorAPI.requestUpdate calls checkValid and rejects the request if it
 * fails. StartLocation holds the seed position and checks its heading and coordinates.
 */
package com.meituan.android.common.locate.megrez.library;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

public class RequestConfig {
    /**
     * Defaults to false, so a config made with the no-arg constructor counts as manual mode and
     * needs a start location to pass checkValid.
     */
    private boolean isAutoMode = false;
    /**
     * checkValid rejects only negative values, so 0 passes.
     */
    private long callbackInterval;

    private StartLocation mStartLocation;

    public static class AutoStartMode extends RequestConfig {
        public AutoStartMode(long callbackInterval) {
            // Auto mode needs no start point, so null is stored.
            super(true, callbackInterval, null);
        }
    }

    public static class ManualStartMode extends RequestConfig {
        // mStartLocation 需要外部传入
        public ManualStartMode(long callbackInterval, StartLocation mStartLocation) {
            super(false, callbackInterval, mStartLocation);
        }
    }

    public RequestConfig() {}

    public RequestConfig(boolean isAutoMode, long callbackInterval, StartLocation mStartLocation) {
        this.isAutoMode = isAutoMode;
        this.callbackInterval = callbackInterval;
        this.mStartLocation = mStartLocation;
    }

    /**
     * Example: manual mode with interval 1000 and a start heading of 200 fails, while auto mode
     * with interval 0 and no location passes.
     */
    public boolean checkValid() {
        if(callbackInterval < 0) {
            MegrezLogUtils.d("exception:interval too short");
            return false;
        }

        if(!isAutoMode) {
            // 手动发动模式，需要设置启动点的相关参数

            if(mStartLocation == null) {
                MegrezLogUtils.d("exception:not valid force mode params");
                return false;
            }

            // Auto mode skips this branch, so a start location set on an auto config is never
            // checked here.
            if(!mStartLocation.checkValid())
                return false;
        }

        return true;
    }

    public long getCallbackInterval() {
        return callbackInterval;
    }


    public StartLocation getStartLocation() {
        return mStartLocation;
    }

    public boolean isAutoMode() {
        return isAutoMode;
    }

    public void setAutoMode(boolean autoMode) {
        isAutoMode = autoMode;
    }

    public void setCallbackInterval(long callbackInterval) {
        this.callbackInterval = callbackInterval;
    }

    public void setStartLocation(StartLocation startLocation) {
        mStartLocation = startLocation;
    }

    public static class StartLocation {
        double latitude;
        double longitude;
        double heading;
        double altitude;
        /**
         * cep 1 and speed 0 apply when the no-arg constructor is used and the setters are not
         * called.
         */
        double cep = 1;
        double speed = 0D;

        public StartLocation() {
        }

        @Deprecated
        public StartLocation(Location location, double heading, double cep, double speed) {
            this(location.getLatitude(), location.getLongitude(), location.getAltitude(), heading,
                    cep, speed);
        }

        /**
         * Stores the values without checks. Validity is judged later by checkValid.
         */
        public StartLocation(double latitude, double longitude, double altitude, double heading, double cep, double speed) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.heading = heading;
            this.altitude = altitude;
            this.cep = cep;
            this.speed = speed;
        }

        /**
         * Heading must lie within [-180, 180], bounds included. A latitude or longitude of exactly
         * 0 counts as unset and fails, so any point on the equator or prime meridian is rejected.
         */
        public boolean checkValid() {
            return !(heading < -180 || heading > 180)
                    && latitude != 0
                    && longitude != 0;
        }

        public double getAltitude() {
            return altitude;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public double getCep() {
            return cep;
        }

        public void setCep(double cep) {
            this.cep = cep;
        }

        public double getHeading() {
            return heading;
        }

        public void setHeading(double heading) {
            this.heading = heading;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }
    }
}

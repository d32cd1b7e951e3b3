/*
 * Merges GPS update interval and distance requests from several Loaders into the one pair the
 * system GPS locator uses. Each loader's latest request sits in mMinDataMap. After a change,
 * getGpsMinData picks the entry with the smallest time, breaking ties by the smaller distance. If
 * that pair differs from the current output pair, the output is replaced and SystemLocator is
 * restarted, but only if it is running. The getters return the output pair, or fall back to the
 * values startGps loads from shared preferences when no output is set.
 */
package com.meituan.android.common.locate.strategy;

import android.support.v4.content.Loader;

import com.meituan.android.common.locate.locator.SystemLocator;
import com.meituan.android.common.locate.reporter.ConfigCenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GpsMinDataStrategy {

    public static final long GPS_TIME_INIT = -1;
    public static final float GPS_DISTANCE_INIT = -1;
    private boolean isResetGps;
    private float gpsOutMinDistance;
    private long gpsOutMinTime;
    // 维护一个MAP，从中取出最小的 minTime 和 minDis：
    // 如果计算出的minTime 和mindis 与之前相同，则不做任何处理，
    // 如果不同，则重启gps

    private GpsMinData getGpsMinData() {

        GpsMinData minGpsMinData = null;
        long lastMinTime = Long.MAX_VALUE;
        // Returns null for an empty map. Example: entries (2000, 10) and (2000, 5) give (2000, 5),
        // and adding (1000, 50) makes that entry win.
        for (Map.Entry<Loader, GpsMinData> entry : mMinDataMap.entrySet()) {


            GpsMinData mapValue = entry.getValue();

            long curMinTime = mapValue.gpsMinTime;

            if (lastMinTime > curMinTime) {

                minGpsMinData = mapValue;
                lastMinTime = curMinTime;
            } else if (lastMinTime == curMinTime) {
                if (minGpsMinData != null && minGpsMinData.gpsMinDistance > mapValue.gpsMinDistance) {
                    minGpsMinData = mapValue;
                }
            }


        }
        return minGpsMinData;
    }

    private class GpsMinData {
        long gpsMinTime;
        float gpsMinDistance;
    }


    private static volatile GpsMinDataStrategy mGpsMinDataStrategy;

    private GpsMinDataStrategy() {
        gpsOutMinDistance = GPS_DISTANCE_INIT;
        gpsOutMinTime = GPS_TIME_INIT;
    }

    public static GpsMinDataStrategy getInstance() {

        if (mGpsMinDataStrategy == null) {
            synchronized (GpsMinDataStrategy.class) {
                if (mGpsMinDataStrategy == null) {
                    mGpsMinDataStrategy = new GpsMinDataStrategy();
                }
            }
        }
        return mGpsMinDataStrategy;
    }

    private void reStartGPS() {
        SystemLocator gpsLocator = SystemLocator.getInstance();
        if (gpsLocator == null) {
            return;
        }

        if (!gpsLocator.isGpsRunning()) {
            return;
        }

        // The flag is true only while stop and start run, so a stopGps call in that window keeps
        // the stored requests.
        isResetGps = true;
        gpsLocator.stop();
        gpsLocator.start();
        isResetGps = false;
    }

    public float getGpsMinDistance() {
        // An output of -1 means unset and falls back to the preference value; an output of 0 is
        // used as is.
        return (gpsOutMinDistance >= 0 ? gpsOutMinDistance : gpsMinDistance);
    }

    public long getGpsMinTime() {
        // Example: an output of 500 gives max(500, 1000) = 1000. An unset output of -1 uses the
        // preference value, itself raised to at least 1000.
        long minTime = gpsOutMinTime > 0 ? gpsOutMinTime : gpsMinTime;
        minTime = Math.max(minTime, 1000);
        return minTime;
    }

    private long gpsMinTime = 1000;
    private float gpsMinDistance = 0f;
    private Map<Loader, GpsMinData> mMinDataMap = new ConcurrentHashMap<>();

    public synchronized void loaderClose(Loader loader) {
        GpsMinData reMoveData = mMinDataMap.remove(loader);
        // Closing a loader that never registered changes nothing and does not restart GPS.
        if (reMoveData == null) {
            return;
        }
        GpsMinData gpsMinData = getGpsMinData();
        if (gpsMinData == null) {
            // With no requests left, the outputs go back to -1 so the getters use the preference
            // values; GPS is not restarted here.
            gpsOutMinTime = GPS_TIME_INIT;
            gpsOutMinDistance = GPS_DISTANCE_INIT;
            return;

        }
        // A restart happens only when the winning pair actually changes.
        if (gpsOutMinTime == gpsMinData.gpsMinTime && gpsOutMinDistance == gpsMinData.gpsMinDistance) {
            return;
        }
        //reset gps
        gpsOutMinTime = gpsMinData.gpsMinTime;
        gpsOutMinDistance = gpsMinData.gpsMinDistance;
        reStartGPS();
    }

    public synchronized void setGpsMinData(Loader loader, long time, float distance) {
        if (loader == null) {
            return;
        }
        // A request is dropped only when both values are negative; a pair with one negative value
        // is stored as given.
        if (distance < 0 && time < 0) {
            return;
        }
        GpsMinData loadGpsMinData = mMinDataMap.get(loader);
        if (loadGpsMinData == null) {
            loadGpsMinData = new GpsMinData();
            mMinDataMap.put(loader, loadGpsMinData);
            loadGpsMinData.gpsMinDistance = distance;
            loadGpsMinData.gpsMinTime = time;
        } else {
            if (loadGpsMinData.gpsMinDistance != distance) {
                loadGpsMinData.gpsMinDistance = distance;
            }


            if (loadGpsMinData.gpsMinTime != time) {

                loadGpsMinData.gpsMinTime = time;

            }
        }

        // Returns early when the new pair already equals the output pair, without rescanning the
        // map.
        if (distance == gpsOutMinDistance && time == gpsOutMinTime) {
            return;
        }

        GpsMinData gpsMinData = getGpsMinData();
        if (gpsMinData == null) {
            gpsOutMinTime = GPS_TIME_INIT;
            gpsOutMinDistance = GPS_DISTANCE_INIT;
            return;

        }
        if (gpsOutMinTime == gpsMinData.gpsMinTime && gpsOutMinDistance == gpsMinData.gpsMinDistance) {
            return;
        }
        //reset gps
        gpsOutMinTime = gpsMinData.gpsMinTime;
        gpsOutMinDistance = gpsMinData.gpsMinDistance;
        reStartGPS();
    }

    public void startGps() {
        // Defaults are 1000 ms and 0 when the preferences hold no value.
        gpsMinTime = ConfigCenter.getSharePreference().getLong("gpsMinTime", 1000);
        gpsMinDistance = ConfigCenter.getSharePreference().getFloat
                ("gpsMinDistance", 0.0f);
    }

    public synchronized void stopGps() {
        if (mMinDataMap.size() > 0) {
            // The requests are kept when this runs during reStartGPS.
            if (!isResetGps) {
                mMinDataMap.clear();
            }
        }
    }

}

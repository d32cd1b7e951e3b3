/*
 * Keeps a process-wide cache from locations to AddressResult objects, matched approximately rather
 * than exactly. Both lookup and insertion turn a Location into a SimpleLoc and scan the list
 * linearly with SimpleLoc.equals, which tolerates small differences; the map is then read with the
 * matching stored key. The list and map are static, and the singleton's synchronized methods
 * serialize access to them. Nothing in this class removes entries.
 */
package com.meituan.android.common.locate;

import android.location.Location;
import android.os.Build;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationAddressCache {
    private static CopyOnWriteArrayList<SimpleLoc> mLocationsList = new CopyOnWriteArrayList<>();
    private static Map<SimpleLoc, AddressResult> mLocationsMap = new HashMap<>();
    private volatile static LocationAddressCache mInstance;

    private LocationAddressCache() {

    }

    public static LocationAddressCache getInstance() {
        if (mInstance == null) {
            synchronized (LocationAddressCache.class) {
                if (mInstance == null) {
                    mInstance = new LocationAddressCache();
                }
            }
        }
        return mInstance;
    }

    public synchronized AddressResult getAddress(Location loc) {
        SimpleLoc simpleLoc = new SimpleLoc(loc);
        // A linear scan is needed because equality is tolerance-based and a plain hash lookup
        // would miss near matches.
        for (SimpleLoc key : mLocationsList) {
            if (simpleLoc.equals(key)) {
                try {
                    // Reads with the stored key rather than simpleLoc, because hashCode uses exact
                    // values and a merely close location would usually hash differently.
                    return mLocationsMap.get(key);
                } catch (Exception e) {
                    LogUtils.log(LocationAddressCache.class, e);
                }
                break;
            }
        }

        return null;
    }

    public synchronized void putAddress(Location loc, AddressResult addressResult) {
        SimpleLoc simpleLoc = new SimpleLoc(loc);
        // For an empty cache the first entry is stored without scanning.
        if (mLocationsList == null || mLocationsList.isEmpty()) {
            mLocationsList.add(simpleLoc);
            mLocationsMap.put(simpleLoc, addressResult);
            return;
        }
        boolean isNew = true;
        for (SimpleLoc key : mLocationsList) {
            if (simpleLoc.equals(key)) {
                isNew = false;
                break;
            }
        }

        // Only the first address stored for a near-matching location is kept; later results for it
        // are dropped.
        if (isNew) {
            mLocationsList.add(simpleLoc);
            mLocationsMap.put(simpleLoc, addressResult);
        }
    }

    /**
     * Reduced cache key. A null Location becomes latitude 0, longitude 0 and accuracy 0.
     */
    static class SimpleLoc {
        private final double lat;
        private final double lng;
        private final float accuracy;

        public SimpleLoc(Location loc) {
            if (loc == null) {
                LogUtils.d("LocationAddressCache SimpleLoc location is null!");
                lat = 0.0;
                lng = 0.0;
                accuracy = 0.0f;
            } else {
                lat = loc.getLatitude();
                lng = loc.getLongitude();
                accuracy = loc.getAccuracy();
            }
        }

        /**
         * Coordinates match within 0.0001 degrees. For example, 31.23001 and 31.23008 differ by
         * 0.00007 and compare equal.
         */
        private boolean isEquals(double d1, double d2) {
            return Math.abs(d1 - d2) < 0.0001;
        }

        /**
         * Accuracy matches when the values are less than 10 meters apart. For example, 25 and 34
         * match, but 25 and 35 do not.
         */
        private boolean isEquals(float f1, float f2) {
            return Math.abs(f1 - f2) < 10;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || SimpleLoc.class != obj.getClass()) {
                return false;
            }
            final SimpleLoc other = (SimpleLoc) obj;
            return isEquals(this.lat, other.getLat()) && isEquals(this.lng, other.getLng()) && isEquals(this.accuracy, other.getAccuracy());
        }

        public float getAccuracy() {
            return accuracy;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        @Override
        public int hashCode() {
            // Objects is only available from API 19 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return Objects.hash(lat, lng, accuracy);
            }
            // Before API 19 the values are boxed as Doubles with accuracy widened, so the result
            // can differ from the Objects.hash path, which boxes accuracy as a Float.
            Double[] array = new Double[3];
            array[0] = lat;
            array[1] = lng;
            array[2] = (double) accuracy;
            return hashCode(array);
        }


        /**
         * Folds the values with the 31-multiplier scheme starting from 1. A null array gives 0 and
         * each null element contributes 0.
         */
        private int hashCode(Double[] values) {
            if (values == null) {
                return 0;
            }
            int result = 1;
            for (Double element : values) {
                result = result * 31 + (element == null ? 0 : element.hashCode());
            }
            return result;
        }

    }
}

/*
 * Bundles an Android Location with a cached-or-fresh flag and two timestamps, and declares a
 * callback for delivering such bundles. All fields are final and set once by the constructor.
 */
package com.meituan.android.common.locate;

import android.location.Location;

/**
 * 因为android SDK 抽象的位置是{@link Location}
 * 这里进一步抽象出更高级的位置对象出来。
 */
@Deprecated
public class LocationInfo {

    public final boolean isCachedLocation;  //是否是缓存位置。
    public final Location location;
    public final long locationGotTime;
    public final long locateStartTime;

    public LocationInfo(Location location, boolean isCachedLocation, long locateStartTime, long locationGotTime) {
        this.location = location;
        this.isCachedLocation = isCachedLocation;
        this.locateStartTime = locateStartTime;
        this.locationGotTime = locationGotTime;
    }


    /**
     * Implementations report their handling outcome through the boolean return value.
     */
    public interface LocationInfoListener {
        /**
         * 处理位置更新
         *
         * @param locationInfo 位置信息
         */
        boolean onLocationGot(LocationInfo locationInfo);
    }
}

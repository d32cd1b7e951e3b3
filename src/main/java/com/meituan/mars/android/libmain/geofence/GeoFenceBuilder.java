package com.meituan.mars.android.libmain.geofence;

import android.app.PendingIntent;
import android.content.Context;

import com.meituan.mars.android.libmain.geofence.model.GeoFence;

import java.util.ArrayList;
import java.util.Iterator;

public class GeoFenceBuilder
{
    private static final int GEOFENCE_COUNT_MAX_LIMIT = 10;

    /**
     * Bit flags: the pending intent flag may be 1, 2 or 3 for both, and the client tests each bit
     * with a bitwise AND.
     */
    public static final int FENCE_EVENT_IN     = 1;
    public static final int FENCE_EVENT_OUT    = 2;


    private FenceOption mFenceOption = new FenceOption();

    /**
     * the option to genereate {@link GeoFenceClient}<p>
     * you can specify a {@link GeofenceListener}
     * or set the pending intent to deliver any callback
     */
    public GeoFenceBuilder(Context context) throws IllegalArgumentException
    {

    }

    /**
     * Null throws; a fence equal to one already held, or one failing isValid(), is dropped without
     * an exception.
     */
    public GeoFenceBuilder addGeoFence(GeoFence fence) throws IllegalArgumentException
    {
        mFenceOption.addFence(fence);
        return this;
    }

    /**
     * The option object goes to the client uncopied, so fence changes made through this builder
     * after build() reach the client too.
     */
    public GeoFenceClient build() throws IllegalArgumentException
    {
        if (!mFenceOption.hasFences() || mFenceOption == null)
            throw new IllegalArgumentException("illegal argument build");
        return new GeoFenceClient(mFenceOption);
    }

    public GeoFenceBuilder clearAllGeoFence()
    {
        mFenceOption.clearFences();
        return this;
    }

    public GeoFenceBuilder removeGeoFence(GeoFence fence)
    {
        mFenceOption.removeFence(fence);
        return this;
    }

    /**
     * define the interval to request gps as dynamic
     *
     * @param time must be positive
     * @throws IllegalArgumentException if time is not positive
     */
    public GeoFenceBuilder setGpsIntervalTime(long time) throws IllegalArgumentException
    {
        if (time <= 0)
        {
            throw new IllegalArgumentException("illegal gps argument");
        }

        mFenceOption.gpsIntervalTime = time;
        return this;
    }

    /**
     * define the min move distance to request gps as dynamic
     *
     * @param distance must be positive
     * @throws IllegalArgumentException if distance is not positive
     */
    public GeoFenceBuilder setGpsMinDistantce(long distance) throws IllegalArgumentException
    {
        if (distance <= 0)
        {
            throw new IllegalArgumentException("illegal gps argument");
        }

        mFenceOption.gpsMinDistance = distance;
        return this;
    }

    /**
     * define the {@link PendingIntent} to deliver the callback,and the event
     * type would be limited in{@value #FENCE_EVENT_IN}, {@value #FENCE_EVENT_OUT}
     * or the combination flag.
     *
     * @param intent The PendingIntent to be triggered once the [fence out} or {fence in}
     *               event occurs
     * @param flag   It must be one of
     *               {@value #FENCE_EVENT_IN} , {@value #FENCE_EVENT_OUT} or a
     *               combo of both
     * @throws IllegalArgumentException if intent is null or flag is out of range
     */
    public GeoFenceBuilder setInterestPendingIntent(PendingIntent intent, int flag) throws IllegalArgumentException
    {
        if (intent == null || flag< FENCE_EVENT_IN || flag > 3){
            throw new IllegalArgumentException("illegal argument");
        }

        mFenceOption.eventFlags = flag;
        mFenceOption.pendingIntent = intent;
        return this;
    }

    /**
     * Options shared by the builder and its client. Fence list changes go through synchronized
     * methods, while the other fields are plain public fields.
     */
    static class FenceOption
    {
        public ArrayList<GeoFence> fences;
        public PendingIntent pendingIntent;
        public long gpsMinDistance = 0;
        public long gpsIntervalTime = 0;
        public int eventFlags = 0;

        public FenceOption()
        {
            fences = new ArrayList<GeoFence>();
        }

        private boolean hasFences()
        {
            return fences.size() > 0;
        }

        public synchronized void addFence(GeoFence fence) throws IllegalArgumentException
        {
            if (fence == null)
                throw new IllegalArgumentException("null argument");

            // Equality by equals() keeps each fence at most once in the list.
            for (GeoFence geoFence : fences)
            {
                if (geoFence.equals(fence))
                    return;
            }

            // Checked after the duplicate test, so re-adding an existing fence stays a no-op
            // while a new one throws once the list is at the limit.
            if (fences.size() >= GEOFENCE_COUNT_MAX_LIMIT)
                throw new IllegalArgumentException("too much fence in the list");

            if (fence.isValid())
                fences.add(fence);
        }

        public synchronized void removeFence(GeoFence fence)
        {
            if (fence == null)
                return;

            // Removing through the iterator keeps the loop valid while deleting; at most one
            // matching fence is removed.
            Iterator<GeoFence> iterator = fences.iterator();
            if (iterator == null)
                return;
            while (iterator.hasNext())
            {
                GeoFence geoFence = iterator.next();
                if (geoFence == fence || geoFence.equals(fence))
                {
                    iterator.remove();
                    return;
                }
            }
        }

        public synchronized void clearFences()
        {
            fences.clear();
        }
    }
}

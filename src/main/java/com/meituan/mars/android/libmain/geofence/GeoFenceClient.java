/*
 * Tracks whether each location fix falls inside any configured geofence and reports the result to
 * registered listeners. start() resets the state and subscribes locationListener. Every fix then
 * flows through handleLocation, which converts GPS coordinates and tests the fences.
 * handleLocation posts status codes to the main thread, where notifyListeners delivers them, and
 * fires the PendingIntent on matching enter or leave transitions. firstLocate and inFence carry
 * state from one fix to the next, and stop() unsubscribes.
 */
package com.meituan.mars.android.libmain.geofence;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.geofence.model.GeoFence;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.ArrayList;

public class GeoFenceClient
{
    /**
     * The same FenceOption the builder filled, so addGeoFence and removeGeoFence change the list
     * that isInsideAnyFence walks on later fixes.
     */
    private GeoFenceBuilder.FenceOption fenceOption;

    private static final String logTag = "GeoFenceClient ";

    /**
     * Bound to the main looper so posted statuses run on the main thread, which notifyListeners
     * requires before it delivers anything.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static final int STATUS_FIRST_LOCATE = 0;

    public static final int STATUS_ENTER_FENCE  = 1;

    public static final int STATUS_LEAVE_FENCE  = 2;

    public static final int STATUS_STAY_IN      = 3;

    public static final int STATUS_STAY_OUT     = 4;

    /**
     * firstLocate is true from reset() until the first valid fix is handled; inFence holds the
     * inside result of the previous valid fix.
     */
    private boolean firstLocate = false;
    private boolean inFence     = false;

    private ArrayList<GeofenceListener> listeners = new ArrayList<GeofenceListener>();

    private MtLocationManager locationManager;

    GeoFenceClient(GeoFenceBuilder.FenceOption option)
    {
        fenceOption = option;
        locationManager = MtLocationManager.getInstance();

    }

    // true when the configured event flags contain the given flag
    private final boolean hasEventType(int flag)
    {
        // Masks the configured flags, e.g. eventFlags 3 contains both 1 and 2, while eventFlags 1
        // with flag 2 gives 1 & 2 = 0 and so false; the default of 0 matches neither.
        return (fenceOption.eventFlags & flag) == flag;
    }

    public void addGeoFence(GeoFence fence) throws IllegalArgumentException
    {
        fenceOption.addFence(fence);
    }

    public void registerGeofenceListener(GeofenceListener listener)
    {
        synchronized (listeners)
        {
            listeners.add(listener);
        }
    }

    public void removeGeoFence(GeoFence fence)
    {
        fenceOption.removeFence(fence);
    }

    public void removeGeofenceListener(GeofenceListener listener)
    {
        synchronized (listeners)
        {
            listeners.remove(listener);
        }

    }

    public void start()
    {
        // Reset runs before subscribing so the next fix is treated as the first and reports
        // STATUS_FIRST_LOCATE.
        reset();
        locationManager.requestLocationUpdates("all", 1000L, 0, locationListener);
    }

    public void stop()
    {
        locationManager.removeUpdates(locationListener);
    }

    private ILocationChangeListener locationListener = new ILocationChangeListener()
    {
        @Override
        public void onLocationChanged(MtLocation location)
        {
            handleLocation(location);
        }

        @Override
        public void onError(MtLocation location)
        {
            LogUtils.d(logTag + "error" + ":" + location.getMessage());
        }
    };

    private void handleLocation(Location location)
    {
        // Null or invalid fixes return before any state changes, so firstLocate and inFence keep
        // their values for the next fix.
        if (location == null || !LocationUtils.isValidLocation(location))
        {
            LogUtils.d(logTag + "location null");
            return;
        }
        LogUtils.d(logTag + location.getAltitude() + "," + location.getLongitude());

        // GPS fixes are converted to Mars coordinates before the fence check
        if (location.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER))
        {
            // Overwrites the latitude and longitude on the passed Location object itself.
            double[] d = LocationUtils.gps2Mars(new double[]{ location.getLatitude(), location.getLongitude() });
            location.setLatitude(d[0]);
            location.setLongitude(d[1]);
        }

        boolean inside = isInsideAnyFence(location, false);

        if (!firstLocate)
        {
            if (inside && !inFence)
            {
                postStatus(STATUS_ENTER_FENCE);
            }
            else if (!inside && inFence)
            {
                postStatus(STATUS_LEAVE_FENCE);
            }
            else if (inside && inFence)
            {
                postStatus(STATUS_STAY_IN);
            }
            else if (!inside && !inFence)
            {
                postStatus(STATUS_STAY_OUT);
            }
        }
        else
        {

            // On the first fix no enter or leave status is posted, only FIRST_LOCATE followed by
            // STAY_IN or STAY_OUT.
            postStatus(STATUS_FIRST_LOCATE);

            if (inside)
            {
                postStatus(STATUS_STAY_IN);
            }
            else if (!inside)
            {
                postStatus(STATUS_STAY_OUT);
            }
        }

        // && binds tighter than ||, so this fires only on a transition whose type is enabled. For
        // example, inside with inFence false and flags 1 sends the intent; that fix with flags 2
        // does not. inFence is false after reset, so a first fix inside a fence can send it when
        // flags include 1.
        if (fenceOption.pendingIntent != null
                && (inside && !inFence && hasEventType(GeoFenceBuilder.FENCE_EVENT_IN)
                || !inside && inFence && hasEventType(GeoFenceBuilder.FENCE_EVENT_OUT)))
        {
            try
            {
                fenceOption.pendingIntent.send();
            }
            catch (Throwable t)
            {
                LogUtils.log(GeoFenceClient.class, t);
            }
        }

        // Updated after posting and sending so each status and transition compares against the
        // previous fix.
        inFence = inside;
        firstLocate = false;
    }

    private void postStatus(final int status)
    {
        handler.post(new Runnable()
        {

            @Override
            public void run()
            {
                notifyListeners(status);
            }
        });
    }

    private void reset()
    {
        firstLocate = true;
        inFence = false;
    }

    private boolean isInsideAnyFence(Location location, boolean refresh)
    {
        // Returns on the first fence that contains the location; an empty list gives false.
        for (GeoFence f : fenceOption.fences)
        {
            boolean inside = f.isInside(location, refresh);
            if (inside)
                return inside;
        }

        return false;
    }

    private void notifyListeners(Integer status)
    {
        // Statuses arrive through handler posts on the main thread; a call from any other thread
        // delivers nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            try
            {
                // Holding the listeners lock blocks register and remove during delivery; because
                // the catch sits outside the loop, a listener that throws stops the rest from
                // being called for this status.
                synchronized (listeners)
                {
                    for (GeofenceListener geofenceListener : listeners)
                    {
                        geofenceListener.onGeofenceChanaged(status);
                    }
                }
            }
            catch (Throwable t)
            {
                LogUtils.log(GeoFenceClient.class, t);
            }
        }
    }

}

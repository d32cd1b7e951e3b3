/*
 * Routes location requests from the guard interface to the platform LocationManager, which is
 * fetched once at construction from the context held by the base class. Most methods first check
 * that the manager was obtained. If it was not, they do nothing or return a neutral value (false,
 * null or an empty string), so a missing location service turns calls into no-ops rather than
 * crashes. Listener registrations go straight to the platform, so removal calls must pass the same
 * listener object that was registered. The GNSS-status and NMEA listener methods are synchronized
 * on this delegate, so their add and remove calls run one at a time.
 */
package com.meituan.android.privacy.interfaces.def;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Criteria;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.LocationManagerGuard;

import java.util.List;

public class LocationDelegate extends BaseDelegate implements LocationManagerGuard {
    /**
     * Stays null when the context is null or the service lookup throws, and the guarded methods
     * below test it to decide whether to reach the platform at all.
     */
    private LocationManager locationManager;

    public LocationDelegate(@NonNull Context context, @NonNull String pkgName) {
        super(context, pkgName);
        // The context comes from the base class constructor, so the lookup is skipped whenever
        // that field was left null.
        if (this.context != null) {
            try {
                // Any exception from the lookup is swallowed, leaving the manager null instead of
                // failing construction.
                locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getBestProvider(@NonNull Criteria criteria, boolean enabledOnly) {
        // With no manager this returns an empty string rather than null, so a caller that only
        // tests for null must also check for an empty provider name.
        if (locationManager == null) {
            return "";
        }
        return locationManager.getBestProvider(criteria, enabledOnly);

    }

    @Override
    public void removeTestProvider(String provider) {
        if (locationManager == null) {
            return;
        }
        locationManager.removeTestProvider(provider);
    }

    /**
     * Lint's permission check is suppressed, so the caller must already hold a location
     * permission, or the platform throws SecurityException. A null result means either no manager
     * or no cached fix for that provider.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    @Override
    public Location getLastKnownLocation(String provider) {
        if (locationManager == null) {
            return null;
        }
        return locationManager.getLastKnownLocation(provider);
    }

    /**
     * Needs API 28. The annotation only informs lint, so callers on older releases must check the
     * version themselves.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean isLocationEnabled() {
        if (locationManager == null) {
            return false;
        }
        return locationManager.isLocationEnabled();
    }

    /**
     * Returns false both when no manager exists and when the platform reports that the command
     * failed, so the two cases cannot be told apart here.
     */
    @Override
    public boolean sendExtraCommand(@NonNull String provider, @NonNull String command, @Nullable Bundle extras) {
        if (locationManager == null){
            return false;
        }
        return locationManager.sendExtraCommand(provider,command,extras);
    }

    @Override
    public List<String> getAllProviders() {
        if (locationManager == null) {
            // Returns null, not an empty list, when no manager exists, so callers that iterate the
            // result must check for null first.
            return null;
        }
        return locationManager.getAllProviders();
    }

    /**
     * minTime is the minimum interval in milliseconds and minDistance the minimum movement in
     * meters between updates, both passed through unchanged.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void requestLocationUpdatesByProvider(@NonNull String provider, long minTime, float minDistance, @NonNull LocationListener listener) {
        if (locationManager == null) {
            return;
        }
        locationManager.requestLocationUpdates(provider,minTime,minDistance,listener);
    }

    /**
     * Synchronized like the other GNSS-status and NMEA methods, so registration and unregistration
     * through one delegate are serialized on this instance.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("MissingPermission")
    @Override
    public synchronized void registerGnssStatusCallback(@NonNull GnssStatus.Callback callback) {
        if (locationManager == null) {
            return;
        }
        locationManager.registerGnssStatusCallback(callback);

    }

    /**
     * The platform picks the provider from the criteria and delivers each update by firing the
     * PendingIntent instead of calling a listener.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void requestLocationUpdatesByCriteriaIntent(long minTime, float minDistance, @NonNull Criteria criteria, @NonNull PendingIntent intent) {
        if (locationManager == null) {
            return;
        }
        locationManager.requestLocationUpdates(minTime,minDistance,criteria,intent);

    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestLocationUpdatesByProviderIntent(@NonNull String provider, long minTime, float minDistance, @NonNull PendingIntent intent) {
        if (locationManager == null) {
            return;
        }
        locationManager.requestLocationUpdates(provider,minTime,minDistance,intent);
    }

    /**
     * Part of the deprecated GpsStatus API; the GnssStatus callback methods cover API 24 and
     * above.
     */
    @Deprecated
    @Override
    public void removeGpsStatusListener(GpsStatus.Listener listener) {
        if (locationManager == null) {
            return;
        }
        locationManager.removeGpsStatusListener(listener);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestLocationUpdatesByProviderLooper(@NonNull String provider, long minTime, float minDistance, @NonNull LocationListener listener,  Looper looper) {
        locationManager.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public synchronized void addNmeaListener(@NonNull OnNmeaMessageListener listener) {
        if (locationManager == null) {
            return;
        }
        locationManager.addNmeaListener(listener);
    }

    /**
     * Delivers one fix and then stops. A null looper makes the callback arrive on the calling
     * thread's looper.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void requestSingleUpdateByProviderListener(@NonNull String provider, @NonNull LocationListener listener, @Nullable Looper looper) {
        if (locationManager == null) {
            return;
        }
        locationManager.requestSingleUpdate(provider,listener,looper);

    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestSingleUpdateByCriteriaListener(@NonNull Criteria criteria, @NonNull LocationListener listener, @Nullable Looper looper) {
        if (locationManager == null) {
            return;
        }
        locationManager.requestSingleUpdate(criteria,listener,looper);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void unregisterGnssMeasurementsCallback(@NonNull GnssMeasurementsEvent.Callback callback) {
        locationManager.unregisterGnssMeasurementsCallback(callback);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestSingleUpdateByProviderIntent(@NonNull String provider, @NonNull PendingIntent intent) {
        if (locationManager == null) {
            return;
        }
        locationManager.requestSingleUpdate(provider, intent);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestSingleUpdateByCriteriaIntent(@NonNull Criteria criteria, @NonNull PendingIntent intent) {
        if (locationManager == null) {
            return;
        }
        locationManager.requestSingleUpdate(criteria, intent);
    }

    /**
     * Cancels updates requested with this listener through the listener-based request methods;
     * passing a different listener instance leaves those updates running.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void removeLocationUpdates(LocationListener listener) {
        if (locationManager == null) {
            return;
        }
        locationManager.removeUpdates(listener);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public synchronized void unregisterGnssStatusCallback(@NonNull GnssStatus.Callback callback) {
        if (locationManager == null) {
            return;
        }
        locationManager.unregisterGnssStatusCallback(callback);
    }

    @SuppressLint("MissingPermission")
    @Deprecated
    @Override
    public boolean addGpsStatusListener(GpsStatus.Listener listener) {
        if (locationManager == null) {
            return false;
        }
        return locationManager.addGpsStatusListener(listener);
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public synchronized void addNmeaListenerWithHandler(@NonNull OnNmeaMessageListener listener, @NonNull Handler handler) {
        if (locationManager == null) {
            return;
        }
        locationManager.addNmeaListener(listener, handler);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public synchronized void removeNmeaListener(@NonNull OnNmeaMessageListener listener) {
        if (locationManager == null) {
            return;
        }
        locationManager.removeNmeaListener(listener);
    }


    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean registerGnssMeasurementsCallback(@NonNull GnssMeasurementsEvent.Callback callback) {
        return locationManager.registerGnssMeasurementsCallback(callback);
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean registerGnssMeasurementsCallbackWithHandler(@NonNull GnssMeasurementsEvent.Callback callback, @Nullable Handler handler) {
        return locationManager.registerGnssMeasurementsCallback(callback, handler);
    }

    /**
     * Forwards to isProviderEnabled, so false covers a missing manager and a disabled provider
     * alike.
     */
    @Override
    public boolean isProviderAvailable(@NonNull String provider) {
        if (locationManager != null) {
            return locationManager.isProviderEnabled(provider);
        }
        return false;
    }

    /**
     * A non-null status argument is filled in and returned, so one object can be reused across
     * calls; null here can also mean there is no manager.
     */
    @Deprecated
    @SuppressLint("MissingPermission")
    @Override
    public GpsStatus getGpsStatus(@Nullable GpsStatus status) {
        if (locationManager == null) {
            return null;
        }
        return locationManager.getGpsStatus(status);
    }
}

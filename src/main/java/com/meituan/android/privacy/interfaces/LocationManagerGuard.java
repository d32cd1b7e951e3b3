/*
 * Wraps LocationManager: GPS status, NMEA and GNSS listeners, last known location, single and
 * repeated location requests, and provider queries. Each call that registers a listener or
 * requests location data is tagged "Locate.once", as are removeNmeaListener and
 * removeLocationUpdates, while removeGpsStatusListener and both GNSS unregister calls carry no
 * key. Requests choose a provider by name or by Criteria and deliver either to a LocationListener,
 * optionally on a Looper, or to a PendingIntent. Every NMEA and GNSS member is marked for Android
 * N, and isLocationEnabled for P.
 */
package com.meituan.android.privacy.interfaces;

import android.app.PendingIntent;
import android.location.Criteria;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import java.util.List;

/**
 * Only calls tagged "Locate.once" carry a key. Listing providers, checking a provider and removing
 * a test provider carry none.
 */
public interface LocationManagerGuard {

  @Deprecated
  @PrivacyPermission("Locate.once")
  boolean addGpsStatusListener(GpsStatus.Listener listener);

  /**
   * No key here, nor on sendExtraCommand, removeGpsStatusListener, isLocationEnabled or the two
   * GNSS unregister calls.
   */
  boolean isProviderAvailable(@NonNull String provider);

  boolean sendExtraCommand(@NonNull String provider, @NonNull String command, @Nullable Bundle extras);

  @Deprecated
  void removeGpsStatusListener(GpsStatus.Listener listener);

  @RequiresApi(api = Build.VERSION_CODES.P)
  boolean isLocationEnabled();

  @RequiresApi(api = Build.VERSION_CODES.N)
  @PrivacyPermission("Locate.once")
  void addNmeaListenerWithHandler(@NonNull OnNmeaMessageListener listener, @NonNull Handler handler);

  @RequiresApi(api = Build.VERSION_CODES.N)
  @PrivacyPermission("Locate.once")
  void addNmeaListener(@NonNull OnNmeaMessageListener listener);

  @RequiresApi(api = Build.VERSION_CODES.N)
  @PrivacyPermission("Locate.once")
  void removeNmeaListener(@NonNull OnNmeaMessageListener listener);

  /**
   * Deprecated like addGpsStatusListener, and unlike removeGpsStatusListener it carries the key.
   */
  @Deprecated
  @PrivacyPermission("Locate.once")
  GpsStatus getGpsStatus(@Nullable GpsStatus status);

  @Nullable
  @PrivacyPermission("Locate.once")
  Location getLastKnownLocation(String provider);

  @RequiresApi(api = Build.VERSION_CODES.N)
  @PrivacyPermission("Locate.once")
  void registerGnssStatusCallback(@NonNull GnssStatus.Callback callback);

  @RequiresApi(api = Build.VERSION_CODES.N)
  void unregisterGnssStatusCallback(@NonNull GnssStatus.Callback callback);

  /**
   * This Handler form allows a null handler, while addNmeaListenerWithHandler requires a non-null
   * one.
   */
  @RequiresApi(api = Build.VERSION_CODES.N)
  @PrivacyPermission("Locate.once")
  boolean registerGnssMeasurementsCallbackWithHandler(@NonNull GnssMeasurementsEvent.Callback callback,
                                   @Nullable Handler handler);

  @RequiresApi(api = Build.VERSION_CODES.N)
  @PrivacyPermission("Locate.once")
  boolean registerGnssMeasurementsCallback(@NonNull GnssMeasurementsEvent.Callback callback);

  @RequiresApi(api = Build.VERSION_CODES.N)
  void unregisterGnssMeasurementsCallback(@NonNull GnssMeasurementsEvent.Callback callback);

  /**
   * Single-update requests come in four forms: by Criteria or by provider, each delivered to a
   * PendingIntent or to a listener with an optional Looper.
   */
  @PrivacyPermission("Locate.once")
  void requestSingleUpdateByCriteriaIntent(@NonNull Criteria criteria, @NonNull PendingIntent intent);

  void removeTestProvider(String provider);

  @PrivacyPermission("Locate.once")
  void requestSingleUpdateByCriteriaListener(@NonNull Criteria criteria, @NonNull LocationListener listener, @Nullable Looper looper);

  @PrivacyPermission("Locate.once")
  void requestSingleUpdateByProviderListener(@NonNull String provider, @NonNull LocationListener listener, @Nullable Looper looper);

  /**
   * Repeated updates take minTime in milliseconds and minDistance in meters, as in the platform
   * API; this Criteria form and the provider intent form deliver to a PendingIntent.
   */
  @PrivacyPermission("Locate.once")
  void requestLocationUpdatesByCriteriaIntent(long minTime, float minDistance, @NonNull Criteria criteria, @NonNull PendingIntent intent);

  @PrivacyPermission("Locate.once")
  void requestSingleUpdateByProviderIntent(@NonNull String provider, @NonNull PendingIntent intent);

  @PrivacyPermission("Locate.once")
  void requestLocationUpdatesByProvider(@NonNull String provider, long minTime, float minDistance, @NonNull LocationListener listener);

  /**
   * Unlike the single-update listener forms, this Looper parameter is not marked nullable.
   */
  @PrivacyPermission("Locate.once")
  void requestLocationUpdatesByProviderLooper(@NonNull String provider, long minTime, float minDistance, @NonNull LocationListener listener, Looper looper);

  @PrivacyPermission("Locate.once")
  void requestLocationUpdatesByProviderIntent(@NonNull String provider, long minTime, float minDistance, @NonNull PendingIntent intent);

  /**
   * Removing a listener carries the same key as the requests that register it.
   */
  @PrivacyPermission("Locate.once")
  void removeLocationUpdates(LocationListener listener);

  /**
   * Provider listing and best-provider lookup carry no key; in the platform API enabledOnly set to
   * true limits getBestProvider to enabled providers.
   */
  List<String> getAllProviders();

  String getBestProvider(@NonNull Criteria criteria, boolean enabledOnly);
}

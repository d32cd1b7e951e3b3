/*
 * Fans GPS events out to registered listeners: subclasses detect a signal gain, a signal loss or a
 * new fix and call the protected notify methods, each of which logs with the subclass tag and then
 * calls the matching callback on every listener in registration order.
 */
package com.sankuai.meituan.location.collector.locator.gps;

import android.location.Location;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class GpsStatusDispatcher {
    /**
     * Each notification loop iterates a snapshot of this copy-on-write list, so a callback that
     * adds or removes listeners causes no ConcurrentModificationException, and the change applies
     * from the next notification.
     */
    private CopyOnWriteArrayList<GpsStatusListener> listeners = new CopyOnWriteArrayList<GpsStatusListener>();
    GpsStatusDispatcher(){}

    public void addListener(GpsStatusListener listener){
        LogUtils.d(getTag() + "addGpsStatusListener");
        // Duplicates are kept, so adding the same listener twice doubles its callbacks; remove
        // drops only one copy.
        listeners.add(listener);
    }

    public void removeListener(GpsStatusListener listener){
        LogUtils.d(getTag() + "removeGpsStatusListener");
        listeners.remove(listener);
    }

    protected void notifyGpsLost(){
        LogUtils.d(getTag() + "notifyGpsLost");
        for(GpsStatusListener listener : listeners){
            listener.onGpsLost();
        }
    }
    protected void notifyLocation(Location location){
        LogUtils.d(getTag() + "notifyNewGPSLocationGot");
        for(GpsStatusListener listener : listeners){
            listener.onNewLocation(location);
        }
    }
    protected void notifySignalGot(){
        LogUtils.d(getTag() + "notifyGpsSignalGot");
        for(GpsStatusListener listener : listeners){
            listener.onGpsSignalGot();
        }
    }

    protected abstract String getTag();

}

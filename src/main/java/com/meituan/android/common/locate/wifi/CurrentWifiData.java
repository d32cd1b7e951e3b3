/*
 * Tracks, for each Wi-Fi access point keyed by its numeric MAC, the boot-clock time at which its
 * signal strength last changed, so callers can ask how long a reading has stayed the same. A
 * single lazily created instance holds the latest map. setWifiLists replaces that map as a whole
 * under wifiLock, carrying over the timestamps of entries whose strength is unchanged. getWifiAge
 * reads the map without taking that lock.
 */
package com.meituan.android.common.locate.wifi;

import android.os.SystemClock;
import android.util.LongSparseArray;

import com.meituan.android.common.locate.util.WifiUtils;

import java.util.List;

public final class CurrentWifiData {
    private static volatile CurrentWifiData instance;
    private static final Object lock = new Object();
    private LongSparseArray<CurrentDataItem> lastWifiList;
    private final Object wifiLock;

    private CurrentWifiData() {
        this.lastWifiList = new LongSparseArray<>();
        this.wifiLock = new Object();
    }

    /**
     * Returns 0 both for an unknown MAC and for an empty map, so an age of 0 does not tell "just
     * changed" apart from "never seen".
     */
    private static long getAge(LongSparseArray<CurrentDataItem> lists, long mac) {
        if (lists == null || lists.size() == 0) {
            return 0;
        }
        CurrentDataItem items = lists.get(mac);
        return items == null ? 0 : SystemClock.elapsedRealtime() - items.realTime;
    }

    public static CurrentWifiData getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CurrentWifiData();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh map holding only the access points in newLists, so any that are missing from
     * the new scan are dropped. For example, an old entry at -60 stamped 1000, scanned again at
     * -60 at 5000, keeps 1000 and its age grows. At -65 it is restamped to 5000.
     */
    private static LongSparseArray<CurrentDataItem> updateDataLists(List<IBaseData> newLists, LongSparseArray<CurrentDataItem> oldLists) {
        LongSparseArray<CurrentDataItem> res = new LongSparseArray<>();
        long bootMillisTime = SystemClock.elapsedRealtime();
        CurrentDataItem item;
        if (oldLists.size() != 0) {
            // Keep the previous timestamp unless the entry is new or its strength changed
            for (IBaseData person : newLists) {
                long mac = person.getMac();
                item = oldLists.get(mac);
                if (item == null) {
                    item = new CurrentDataItem();
                    item.strength = person.getStrength();
                    item.realTime = bootMillisTime;
                    item.isInit = true;
                } else if (item.strength != person.getStrength()) {
                    item.strength = person.getStrength();
                    item.realTime = bootMillisTime;
                    item.isInit = true;
                }
                res.put(mac, item);
            }
        } else {
            // On the first scan, each entry gets the current time with isInit false, unlike
            // entries that are newly seen or changed in later scans.
            for (IBaseData person2 : newLists) {
                item = new CurrentDataItem();
                item.strength = person2.getStrength();
                item.realTime = bootMillisTime;
                item.isInit = false;
                res.put(person2.getMac(), item);
            }
        }
        return res;
    }

    public final long getWifiAge(String bssid) {
        return getAge(this.lastWifiList, WifiUtils.getMac(bssid));
    }

    final void setWifiLists(List<IBaseData> currentList) {
        // Empty scan results are ignored, so the previous map and its ages stay in place.
        if (!currentList.isEmpty()) {
            synchronized (this.wifiLock) {
                this.lastWifiList = updateDataLists(currentList, this.lastWifiList);
            }
        }
    }

    private static class CurrentDataItem {
        boolean isInit;
        long realTime;
        int strength;
    }
}

/*
 * Process-wide singleton that routes a report map to the single Observer registered for that map's
 * "type" value. The holder class creates it on first access.
 */
package com.meituan.android.common.babel;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class Subject {


    private ConcurrentMap<String, Observer> map;

    public static Subject getInstance() {
        return Subject.Holder.singleton;
    }

    private static class Holder {
        private static Subject singleton = new Subject();
    }


    private Subject() {
        map = new ConcurrentHashMap<>();
    }

    /**
     * The first observer for a type wins and later ones are ignored. The lock makes the check and
     * put one step.
     */
    synchronized void attach(String type, Observer o) {    // 添加观察者
        if (map.get(type) == null) {   // 同种类型只允许一个
            map.put(type, o);
        }
    }

    public synchronized void nodifyObservers(Map<String, Object> map) {
        if (this.map == null) {
            return;
        }

        try {
            // A non-String type, or any exception thrown by the observer, is caught and dropped
            // silently.
            String type = (String) map.get("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            Observer observer = this.map.get(type);
            if (observer != null) {
                observer.notify(map);
            }
        } catch (Exception e) {
        }
    }
}

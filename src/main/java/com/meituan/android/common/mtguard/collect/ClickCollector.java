/*
 * Process-wide singleton that gathers touch points, each holding a time, x, y and size, into a
 * list. Two flags decide whether collection is active: isEnabled needs clickEnabled set and
 * stopped unset. stopped is one-way, because no shown method resets it, while the native switch
 * and setEnabled drive clickEnabled. clear empties the list and passes code 50 with the switch id
 * to the native bridge. dumpTouchPoints renders the list through TouchPoint.toString.
 */
package com.meituan.android.common.mtguard.collect;

import android.view.MotionEvent;

import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.mtguard.utils.MTGuardUtils;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

import java.util.ArrayList;
import java.util.List;

public class ClickCollector implements Toggleable {

    private static final int SWITCH_316 = 316;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ClickCollector instance = null;

    /**
     * recordEvent appends to this list; only clear empties it.
     */
    public List<TouchPoint> touchPoints = new ArrayList<>();

    public boolean clickEnabled = false;
    public boolean stopped = false;

    private ClickCollector() {

    }

    public static ClickCollector getInstance() {
        if (instance == null) {
            synchronized (ClickCollector.class) {
                if (instance == null) {
                    instance = new ClickCollector();
                }
            }
        }
        return instance;
    }

    private void recordEvent(MotionEvent event) {
        TouchPoint point = new TouchPoint();
        point.timestamp = System.currentTimeMillis();
        point.x = event.getX();
        point.y = event.getY();
        point.size = event.getSize();
        touchPoints.add(point);
    }

    private void attach(CollectorHub hub) {
        try {

            // If the utility check refuses, the collector is marked stopped and never subscribes
            // to the switch.
            if (MTGuardUtils.canCollectClicks()) {
                boolean switch_result = false;

                Object[] result = NBridge.main3(53, new Object[]{SWITCH_316});
                if (result != null) {
                    switch_result = (boolean) result[0];
                }

                // A true switch means collection is off, so the flag is its negation. A null
                // result leaves collection on.
                clickEnabled = !switch_result;

                hub.addSwitchListener(SWITCH_316, this);
            } else {
                stopped = true;
            }
        } catch (Exception e) {
            MTGuardLog.setErrorLogan(e);
        }
    }

    private String dumpTouchPoints() {
        return touchPoints.toString();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Inverted as the Toggleable contract requires. It does not touch stopped.
        clickEnabled = !enabled;
    }

    public final void stop() {
        // The point count is logged only on the first stop.
        if (!stopped) {
            MTGuardLog.setLogan("stop collect click:" + touchPoints.size());
        }
        stopped = true;
    }

    public final void clear() {
        try {
            // On an empty list the method returns early, so the native call and the log happen
            // only when points were discarded.
            if (touchPoints.size() == 0) {
                return;
            }
            touchPoints.clear();
            NBridge.main3(50, new Object[]{SWITCH_316});
            MTGuardLog.setLogan("clear click info");
        } catch (Throwable e) {
        }
    }

    public final boolean isEnabled() {
        return (!stopped) && clickEnabled;
    }

    public final class TouchPoint {

        public long timestamp;
        public float x;
        public float y;
        public float size;

        @Override
        public final String toString() {
            // ArrayList.toString joins these with ", ", so a dump looks like "[[5,1.0,2.0,0.1],
            // [9,3.0,4.0,0.2]]".
            return "[" + timestamp + "," + x + "," + y + "," + size + "]";
        }
    }
}

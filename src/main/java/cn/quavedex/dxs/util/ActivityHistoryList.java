/*
 * Keeps an ordered history of the app's activities and tells registered listeners when one is
 * added or removed. Listeners are notified before the list changes. They receive the activity
 * itself on add and a WeakReference to it on remove.
 */
package cn.quavedex.dxs.util;

import cn.quavedex.dxs.base.BaseBindingActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 类描述：cn.quavedex.dxs.util
 * 用来创键数据结构
 */
public class ActivityHistoryList extends LinkedList<BaseBindingActivity> {

    private ArrayList<ActivityListChangeListener> activityListChangeListeners = new ArrayList<>();

    public void addActivityListChangeListener(ActivityListChangeListener activityListChangeListener) {
        // Null listeners and listeners already registered are ignored, so each listener is
        // notified once per change.
        if (activityListChangeListener != null && !activityListChangeListeners.contains(activityListChangeListener)) {
            activityListChangeListeners.add(activityListChangeListener);
        }
    }

    /**
     * This overloads rather than overrides LinkedList.remove(Object): only calls whose argument is
     * typed BaseBindingActivity notify listeners. Listeners are notified even when the activity is
     * not in the list.
     */
    public boolean remove(BaseBindingActivity object) {
        if (!activityListChangeListeners.isEmpty()) {
            for (ActivityListChangeListener listener : activityListChangeListeners) {
                listener.onActivityRemoved(new WeakReference<>(object));
            }
        }
        return super.remove(object);
    }

    public void removeActivityListChangeListener(ActivityListChangeListener activityListChangeListener) {
        if (activityListChangeListener != null) {
            activityListChangeListeners.remove(activityListChangeListener);
        }
    }

    public void removeAllActivityListChangeListener() {
        activityListChangeListeners.clear();
    }

    /**
     * Listeners run before the activity is appended, so inside onActivityAdded the list does not
     * yet contain it.
     */
    @Override
    public boolean add(BaseBindingActivity object) {
        if (!activityListChangeListeners.isEmpty()) {
            for (ActivityListChangeListener listener : activityListChangeListeners) {
                listener.onActivityAdded(object);
            }
        }
        return super.add(object);
    }

    public interface ActivityListChangeListener {
        void onActivityAdded(BaseBindingActivity activity);

        void onActivityRemoved(WeakReference<BaseBindingActivity> activity);
    }
}

/*
 * Follows every activity of the app through a lifecycle callback registered on the Application,
 * keeping two page histories, a foreground flag and listener lists. The active track maps a
 * class-name-plus-hash key, or a click name, to a timestamped pv or click entry; it is cut back
 * whenever an activity already on it resumes again, and go-back listeners are told. The full track
 * is a bounded log of every resume and click. A count of started activities drives the background
 * flag and background listeners. If the application context is not an Application, no callback is
 * registered and only clicks reach the tracks.
 */
package com.meituan.android.common.sniffer.behavior;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.bean.Constants;
import com.meituan.android.common.sniffer.handler.MainHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppActiveBus {
    /**
     * Entries look like "pv#com.x.MainActivity@<millis>" or "click#42@<millis>".
     */
    private static final String PV_PREFIX = "pv#";
    private static final String CLICK_PREFIX = "click#";
    private static final String TIME_PREFIX = "@";
    /**
     * Copy-on-write lets lifecycle listeners register or unregister while a callback loop is
     * iterating this list.
     */
    private List<ILifecycle> lifecycleList;
    private List<IGoBack> backList;
    private List<IBackground> backgroundList;
    private ActiveTrackHandler activeTrackHandler;
    private FullTrackHandler fullTrackHandler;
    private ActivityLifecycleCallback lifecycleCallback;
    /**
     * Volatile so a read from another thread sees the latest value written from onActivityStarted.
     */
    private volatile String currentPageName;
    private boolean isBackground = false;
    private WeakReference<Activity> currentActivity;

    public AppActiveBus(Context context) {
        init(context);
    }

    private String getClickName(String mgeActivity) {
        // Each call reads the clock again, so two calls within one event can carry different
        // timestamps.
        return CLICK_PREFIX + mgeActivity + TIME_PREFIX + System.currentTimeMillis();
    }

    private String getPvName(String mgeActivity) {
        return PV_PREFIX + mgeActivity + TIME_PREFIX + System.currentTimeMillis();
    }

    private void init(Context context) {
        lifecycleList = new CopyOnWriteArrayList<>();
        backList = new ArrayList<>();
        backgroundList = new ArrayList<>();
        activeTrackHandler = new ActiveTrackHandler();
        fullTrackHandler = new FullTrackHandler();
        if (context.getApplicationContext() instanceof Application) {
            Application app = (Application) context.getApplicationContext();
            lifecycleCallback = new ActivityLifecycleCallback();
            app.registerActivityLifecycleCallbacks(lifecycleCallback);
        }
    }

    /**
     * 记录点击事件（按编号，仅记录大于0的编号）
     */
    public void addOnClickEvent(int mgeActivity) {
        // Zero and negative numbers are dropped; 42 becomes a key and value like
        // "click#42@<millis>".
        if (mgeActivity > 0) {
            String name = String.valueOf(mgeActivity);
            // Click keys carry a timestamp, so they never match an activity key and each click
            // adds a new entry.
            activeTrackHandler.add(getClickName(name), getClickName(name));
            fullTrackHandler.add(getClickName(name));
        }
    }

    /**
     * 手动注册点击事件(添加点击事件)
     */
    public void addOnClickEventName(String mgeActivity) {
        if (!TextUtils.isEmpty(mgeActivity)) {
            activeTrackHandler.add(getClickName(mgeActivity), getClickName(mgeActivity));
            fullTrackHandler.add(getClickName(mgeActivity));
        }
    }

    /**
     * 获取激活后的页面路径
     */
    public List<String> getActivePageTrack() {
        // Any exception is swallowed and null is returned, so callers must handle null.
        try {
            return activeTrackHandler.getPageTrack();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取最近一次onStart的Activity,配合isAppBackground/isAppForeground使用
     */
    @MainThread
    public Activity getCurrentActivity() {
        // Null before any activity has started, or once the referenced activity has been garbage
        // collected.
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * 获取最近一次onStart的页面名
     */
    public String getCurrentPageName() {
        return currentPageName;
    }

    /**
     * 获取完整页面路径
     */
    public List<String> getFullTrack() {
        try {
            return fullTrackHandler.getPageTrack();
        } catch (Exception e) {
        }
        return null;
    }

    public boolean isAppBackground() {
        // Starts false, so the app reports foreground until the first activity stops.
        return isBackground;
    }

    public boolean isAppForeground() {
        return !isBackground;
    }

    /**
     * 监听前后台切换
     */
    public void registerBackgroundCallback(IBackground lifecycle) {
        // Duplicates are not checked, so registering a listener twice makes it notified twice.
        backgroundList.add(lifecycle);
    }

    /**
     * 监听页面后退
     */
    public void registerGoBackCallback(IGoBack goBack) {
        backList.add(goBack);
    }

    /**
     * 订阅Activity生命周期
     */
    public void registerLifecycleCallback(ILifecycle lifecycle) {
        lifecycleList.add(lifecycle);
    }

    public void unRegisterBackgroundCallback(IBackground lifecycle) {
        // Removes only the first matching registration.
        backgroundList.remove(lifecycle);
    }

    public void unRegisterGoBackCallback(IGoBack goBack) {
        backList.remove(goBack);
    }

    /**
     * 取消订阅Activity生命周期
     */
    public void unRegisterLifecycleCallback(ILifecycle lifecycle) {
        lifecycleList.remove(lifecycle);
    }

    private class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        /**
         * Number of started activities not yet stopped; moving 0→1 means foreground, 1→0 means
         * background.
         */
        int activityAlive = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The try wraps the whole loop, so a throwing listener stops the listeners after it
            // for this event.
            try {
                for (ILifecycle lifecycle : lifecycleList) {
                    lifecycle.onCreated(activity.getComponentName().getClassName(), activity.hashCode(), savedInstanceState);
                }
            } catch (Throwable t) {
            }

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            try {
                for (ILifecycle lifecycle : lifecycleList) {
                    lifecycle.onDestroyed(activity.getComponentName().getClassName(), activity.hashCode());
                }
            } catch (Throwable t) {
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            try {
                for (ILifecycle lifecycle : lifecycleList) {
                    lifecycle.onPaused(activity.getComponentName().getClassName(), activity.hashCode());
                }
            } catch (Throwable t) {
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            final String mgeActivity = activity.getComponentName().getClassName();
            // Every resume is logged here, even a return to a page already on the track.
            fullTrackHandler.add(getPvName(mgeActivity));
            int activityHash = activity.hashCode();
            // The hash keeps two instances of the same activity class apart, as in
            // "com.x.MainActivity_12345".
            String name = mgeActivity.concat("_").concat(String.valueOf(activityHash));
            // Seeing this instance again means the user came back to it: with keys [A_1, click,
            // B_2], resuming A_1 finds index 0 and removes all three, then A_1 is re-added at the
            // end with a fresh pv entry.
            if (activeTrackHandler.contains(name)) {
                int index = activeTrackHandler.indexOf(name);
                activeTrackHandler.subRemoveAll(index);
                for (final IGoBack mActivityBus : backList) {
                    // Each go-back listener runs in its own posted runnable, so one failing does
                    // not stop the others.
                    MainHandler.instance().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mActivityBus.onBack();
                            } catch (Throwable t) {
                            }
                        }
                    });
                }
            }
            activeTrackHandler.add(name, getPvName(mgeActivity));
            try {
                for (ILifecycle lifecycle : lifecycleList) {
                    lifecycle.onResumed(mgeActivity, activity.hashCode());
                }
            } catch (Throwable t) {
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            try {
                for (ILifecycle lifecycle : lifecycleList) {
                    lifecycle.onSaveInstanceState(activity.getComponentName().getClassName(), activity.hashCode(), outState);
                }
            } catch (Throwable t) {
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            final String mgeActivity = activity.getComponentName().getClassName();
            // Current page and activity are updated on start, not on resume.
            currentPageName = mgeActivity;
            currentActivity = new WeakReference<>(activity);
            // Only the first started activity flips the app to foreground and notifies background
            // listeners with false.
            if (activityAlive == 0) {
                isBackground = false;
                for (final IBackground lifecycle : backgroundList) {
                    MainHandler.instance().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                lifecycle.onBackground(false);
                            } catch (Throwable t) {
                            }
                        }
                    });

                }
            }
            // Incremented after the zero check so that check sees the count from before this
            // start.
            activityAlive++;
            try {
                for (ILifecycle lifecycle : lifecycleList) {
                    lifecycle.onStarted(mgeActivity, activity.hashCode());
                }
            } catch (Throwable t) {
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the last started activity stops, the app is marked background and listeners get
            // true.
            activityAlive--;
            if (activityAlive == 0) {
                isBackground = true;
                for (final IBackground lifecycle : backgroundList) {
                    MainHandler.instance().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                lifecycle.onBackground(true);
                            } catch (Throwable t) {
                            }
                        }
                    });

                }
            }
            try {
                for (ILifecycle lifecycle : lifecycleList) {
                    lifecycle.onStopped(activity.getComponentName().getClassName(), activity.hashCode());
                }
            } catch (Throwable t) {
            }
        }

    }

    private class ActiveTrackHandler {
        /**
         * ArrayMap iterates in key-hash order, so keyOrder keeps the insertion order the track is
         * reported in.
         */
        private ArrayMap<String, String> pageTrack = new ArrayMap<>();
        private List<String> keyOrder = new ArrayList<>();

        public void add(String key, String mgeActivity) {
            // Re-adding an existing key keeps its original position and only replaces its value.
            if (!pageTrack.containsKey(key)) {
                keyOrder.add(key);
            }
            pageTrack.put(key, mgeActivity);
        }

        public boolean contains(String key) {
            return pageTrack.containsKey(key);
        }

        public List<String> getPageTrack() {
            List<String> values = new ArrayList<>();
            for (String key : keyOrder) {
                values.add(pageTrack.get(key));
            }
            return values;
        }

        public int indexOf(String key) {
            // Returns -1 for an absent key; callers check contains first.
            return keyOrder.indexOf(key);
        }

        /**
         * 移除从index开始（含）之后的所有记录
         */
        public void subRemoveAll(int index) {
            // Keys are copied out first so removal does not shift the list being walked; with
            // [a,b,c,d] and index 1, b, c and d are removed.
            List<String> list = new ArrayList<>();
            for (int i = index; i < keyOrder.size(); i++) {
                list.add(keyOrder.get(i));
            }
            pageTrack.removeAll(list);
            keyOrder.removeAll(list);
        }

    }

    private class FullTrackHandler {
        private LinkedList<String> fullTrack = new LinkedList<>();

        public void add(String mgeActivity) {
            // Drops the oldest entry once the limit is reached: with a limit of 3 and [a,b,c],
            // adding d gives [b,c,d].
            if (fullTrack.size() >= Constants.FULL_PAGE_TRACK_COUNT) {
                fullTrack.removeFirst();
            }
            fullTrack.add(mgeActivity);
        }

        public List<String> getPageTrack() {
            // Returns a copy, so callers cannot change the stored track.
            return new ArrayList<>(fullTrack);
        }

    }
}

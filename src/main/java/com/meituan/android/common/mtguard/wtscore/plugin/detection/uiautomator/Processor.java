/*
 * Walks a view tree, starting from a given view or from an activity's decor view. For each
 * distinct view found, it asks NBridge.main3 for that view's current touch listener and hands back
 * a new OnTouchListenerProxy that wraps it. The two public uiAutomatorDetection overloads start
 * this walk. getUiAutomatorClickCount reads a single int from NBridge.main3, or 0 when the call
 * returns null.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.detection.uiautomator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.mtguard.NBridge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Processor {

    private static void addToWatch(View view) {
        if (view == null) {
            return;
        }
        List<View> lst = getAllChildViews(view);
        if (lst != null) {
            // getAllChildViews lists leaf views twice, once from the parent's loop and once from
            // their own call, so the set removes duplicates before watching; the list order is not
            // kept.
            Set<View> hashSet = new HashSet<>(lst);
            lst.clear();
            lst.addAll(hashSet);
            for (View view1 : lst) {
                watch(view1);
            }
        }

    }

    /**
     * A ViewGroup that has children is not added itself, only its descendants. For example, a root
     * holding a LinearLayout with two TextViews yields [LinearLayout, TV1, TV1, TV2, TV2].
     */
    private static List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            if (vp.getChildCount() == 0) {
                allchildren.add(view);
            }
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                allchildren.add(viewChild);
                allchildren.addAll(getAllChildViews(viewChild));
            }
        } else {
            allchildren.add(view);
        }
        return allchildren;
    }

    public static int getUiAutomatorClickCount() {
        Object[] arr = (Object[]) NBridge.main3(11, new Object[]{});
        int r = 0;
        if (arr != null) {
            r = (int) arr[0];
        }
        return r;
    }

    public static void uiAutomatorDetection(View v) {
        addToWatch(v);
    }

    private static void watch(View view) {
        Object[] arr = (Object[]) NBridge.main3(13, new Object[]{view});
        // A null reply leaves the view untouched. If the first element is null, the proxy wraps
        // nothing and returns false for every touch.
        if (arr == null) {
            return;
        }
        OnTouchListenerProxy proxy = new OnTouchListenerProxy();
        proxy.setOnTouchListener((View.OnTouchListener) arr[0]);
        NBridge.main3(14, new Object[]{view, proxy});

    }

    public static void uiAutomatorDetection(Activity activity) {
        addToWatch(activity);
    }

    /**
     * 添加将view添加到watch list
     */
    private static void addToWatch(Activity activity) {
        if (activity == null) {
            return;
        }
        List<View> lst = getAllChildViews(activity);
        if (lst != null) {
            Set<View> hashSet = new HashSet<>(lst);
            lst.clear();
            lst.addAll(hashSet);
            for (View view : lst) {
                watch(view);
            }
        }
    }

    private static List<View> getAllChildViews(Activity activity) {
        View view = activity.getWindow().getDecorView();
        return getAllChildViews(view);
    }

}

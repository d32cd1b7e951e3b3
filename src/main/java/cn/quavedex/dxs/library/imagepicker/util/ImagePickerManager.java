/*
 * Keeps static picker state: a map of open picker activities, whose keys are compared with class
 * simple names, and the list of selected paths. finishAllActivities tears this state down. It
 * finishes every registered activity, clears both collections and detaches the static listeners of
 * the four picker activities.
 */
package cn.quavedex.dxs.library.imagepicker.util;

import android.app.Activity;

import cn.quavedex.dxs.library.imagepicker.activity.GalleryActivity;
import cn.quavedex.dxs.library.imagepicker.activity.ImageSourceDialogActivity;
import cn.quavedex.dxs.library.imagepicker.activity.PickImageActivity;
import cn.quavedex.dxs.library.imagepicker.activity.ShowAllPhotoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 控制Activity统一finish的管理类
 */
public class ImagePickerManager {

    public static Map<String, Activity> activityMap = new HashMap<String, Activity>();

    public static ArrayList<String> selectedPaths;

    public static int instanceCounter = 1;

    public static void finishAllActivities(Activity showAllActivity) {
        if(selectedPaths != null && !selectedPaths.isEmpty()) {
            selectedPaths.clear();
        }
        if(activityMap != null) {
            Set<String> keys = activityMap.keySet();
            for (String key : keys) {
                // The activity passed in is skipped here and finished last, after the shared state
                // is cleared; with null, every registered activity is finished in the loop.
                if (showAllActivity == null || !key.equals(showAllActivity.getClass().getSimpleName())) {
                    Activity activity = activityMap.get(key);
                    // A failure while finishing one activity is printed and does not stop the
                    // loop.
                    try {
                        activity.finish();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        if(activityMap != null && !activityMap.isEmpty()){
            activityMap.clear();
        }
        ShowAllPhotoActivity.listener = null;
        PickImageActivity.listener = null;
        GalleryActivity.listener = null;
        ImageSourceDialogActivity.listener = null;
        if(showAllActivity != null) {
            showAllActivity.finish();
        }
    }
}

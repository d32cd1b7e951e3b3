/*
 * Process-wide singleton that buffers recent touches, text input, slide points and scale gestures
 * in bounded Storage queues and turns them into an encoded token. Record methods append only while
 * enabled, and text, slide and scale entries carry milliseconds since startTimer. generateToken
 * pauses recording and drains each queue into a map, together with task activity names, activity
 * records, a signature of the request data and MTGuard environment flags. It then re-enables
 * recording and stores the encoded JSON under "_token". reset disables recording, clears the
 * touch, text and slide buffers, and drops the singleton.
 */
package com.meituan.android.yoda.model.behavior.collection;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.yoda.model.behavior.BehaviorLogger;
import com.meituan.android.yoda.model.behavior.entry.ScaleEntry;
import com.meituan.android.yoda.model.behavior.entry.SlideEntry;
import com.meituan.android.yoda.model.behavior.entry.TextEntry;
import com.meituan.android.yoda.model.behavior.entry.TouchEntry;
import com.meituan.android.yoda.model.behavior.tool.ActivityTracker;
import com.meituan.android.yoda.model.behavior.tool.SignUtils;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BehaviorCollector {
    private static volatile BehaviorCollector instance;
    /**
     * Volatile so that changes made during token generation are visible to record calls on other
     * threads.
     */
    private volatile boolean enabled = true; //是否收集行为数据
    /**
     * Zero means not started; startTimer only sets it while it is zero or below, and elapsedTime
     * measures from it.
     */
    private long startTime = 0;
    private final Storage<TouchEntry> touches;
    private final Storage<TextEntry> texts;
    private final Storage<SlideEntry> slides;
    private final Storage<ScaleEntry> scales;

    private BehaviorCollector() {
        touches = new Storage<>(15); //最多缓存15条点击信息
        // Text storage combines entries: a new TextEntry that compares equal to a stored one is
        // merged into it instead of taking a slot.
        texts = new Storage<>(15, true); //最多缓存15条输入框信息
        slides = new Storage<>(60); //最多缓存60条滑动轨迹
        scales = new Storage<>(60); //最多缓存60条缩放信息
    }

    public static BehaviorCollector getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (BehaviorCollector.class) {
                if (instance == null) {
                    instance = new BehaviorCollector();
                }
            }
        }
        return instance;
    }

    public void recordTouch(View v, MotionEvent event) {
        if (enabled) {
            // A null view is recorded with the class name "Empty Zone"; the coordinates are raw
            // screen coordinates.
            touches.add(TouchEntry.obtain(event.getRawX(), event.getRawY(),
                    v == null ? "Empty Zone" : v.getClass().getName(), ViewUtils.getViewId(v)));
        }
    }

    public String dumpTouches(boolean clear) {
        // Each dump is the Arrays.toString form of the entries' strings, e.g. "[a, b]", and it
        // empties the queue when clear is true.
        return Arrays.toString(touches.drain(clear));
    }

    public String dumpTexts(boolean clear) {
        return Arrays.toString(texts.drain(clear));
    }

    public String dumpSlides(boolean clear) {
        return Arrays.toString(slides.drain(clear));
    }

    private void resetStartTime() {
        startTime = 0;
    }

    private long elapsedTime() {
        // If startTime is still 0, this returns the current epoch time rather than a duration.
        return System.currentTimeMillis() - startTime;
    }

    public void reset() {
        enabled = false; //暂停收集
        touches.clear();
        texts.clear();
        slides.clear();
        resetStartTime(); //重置起始时间
        // With the static reference nulled, the next getInstance builds a fresh, enabled
        // collector, while callers still holding this one keep enabled false.
        instance = null;
    }

    public void recordText(CharSequence charSequence, int id) {
        if (enabled) {
            texts.add(TextEntry.obtain(charSequence, id, elapsedTime()));
        }
    }

    public void recordSlides(final List<MotionEvent> events) {
        if (enabled) {
            for (MotionEvent e : events) {
                // Each event becomes its own entry, so with the 60-entry limit only the last 60
                // points of a long slide remain.
                slides.add(SlideEntry.obtain(e.getRawX(), e.getRawY(), e.getPointerCount(), elapsedTime()));
            }
        }
    }


    public void recordScale(float scaleFactor, float x, float y) {
        if (enabled) {
            scales.add(ScaleEntry.obtain(scaleFactor, x, y, elapsedTime()));
        }
    }

    public String dumpScales(boolean clear) {
        return Arrays.toString(scales.drain(clear));
    }

    public void startTimer() {
        //起始时间只在未设置时记录
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void generateToken(HashMap<String, String> data) {
        // An existing "_token" means the map is already stamped, so it is left unchanged and
        // nothing is drained.
        if (data != null && !data.containsKey("_token")) {
            // Recording is paused so no new entries arrive while the queues are being drained.
            enabled = false; //暂停收集
            final HashMap<String, Object> map = new HashMap<>(16);
            map.put("sT", elapsedTime());
            Activity activity = ActivityTracker.getCurrentActivity();
            // An invalid tracked activity counts as none, so "bI" becomes "[]".
            if (ViewUtils.isActivityInvalid(activity)) {
                activity = null;
            }
            map.put("bI", activity == null ? "[]" : AppUtils.getTaskActivityNames(activity).toString());
            map.put("brR", ActivityTracker.getRecords() == null ? "[]" :
                    BehaviorLogger.format(ActivityTracker.getRecords()));
            // clear=true empties each queue, so a later token only carries behavior recorded after
            // this one.
            map.put("aT", dumpTouches(true));
            map.put("kT", dumpTexts(true));
            map.put("tT", dumpSlides(true));
            map.put("gT", dumpScales(true));
            map.put("cts", System.currentTimeMillis());
            // The signature covers the request data as it is before "_token" is added.
            map.put("sign", SignUtils.sign(data));
            // All puts come after all checks, so if any MTGuard call throws, none of the flags and
            // no "evD" are added; the token is still produced.
            try {
                String envCheckDyn = MTGuard.getEnvCheckDyn();
                boolean isEmu = MTGuard.isEmu();
                boolean isRoot = MTGuard.isRoot();
                boolean hasMalware = MTGuard.hasMalware();
                boolean isDarkSystem = MTGuard.isDarkSystem();
                boolean isLocationManipulation = MTGuard.isVirtualLocation();
                boolean isRemoteCall = MTGuard.isRemoteCall();
                boolean isSigCheckOK = MTGuard.isSigCheckOK();
                boolean inSandBox = MTGuard.inSandBox();
                boolean isHook = MTGuard.isHook();
                boolean isDebug = MTGuard.isDebug();
                boolean isProxy = MTGuard.isProxy();
                boolean isCameraHack = MTGuard.isCameraHack();
                map.put("isEmu", isEmu);
                map.put("isRoot", isRoot);
                map.put("hasMalware", hasMalware);
                map.put("isDarkSystem", isDarkSystem);
                map.put("isVirtualLocation", isLocationManipulation);
                map.put("isRemoteCall", isRemoteCall);
                map.put("isSigCheckOK", isSigCheckOK);
                map.put("inSandBox", inSandBox);
                map.put("isHook", isHook);
                map.put("isDebug", isDebug);
                map.put("isProxy", isProxy);
                map.put("isCameraHack", isCameraHack);
                map.put("evD", envCheckDyn);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Recording resumes before encoding, whether or not the environment checks threw.
            enabled = true; // 启用收集
            //put token
            data.put("_token", SignUtils.encode(new JSONObject(map).toString()));
        }
    }
}

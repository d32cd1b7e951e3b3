/*
 * Wraps the Statistics library's page-view, event, module and page-disappear writers so that they
 * carry shared parameters. Each logging method passes the caller's labels through
 * withCommonParams, which copies them and adds login ids, a fixed app version and an agency id.
 * Each write is skipped without error while Statistics is not initialized. Duration events pair
 * markPageStart with logDurationEvent through the static pageStartTimes map, keyed by the string
 * passed to each. Explicit page-view and page-disappear logs first switch off the library's
 * automatic ones for that page.
 */
package cn.quavedex.dxs.platform.statistics;

import android.support.annotation.NonNull;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.common.LoginSession;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.HashMap;

public class PageStats {

    private PageStats() {

    }

    public static void resetPageName(Object page, String newPageName) {
        Statistics.resetPageName(pageKey(page), newPageName);
    }

    public static void setPageLabel(Object page) {
        HashMap<String, Object> labs = withCommonParams(null);
        // The page's labels are set to the common parameters alone, with the page identified by
        // pageKey.
        Statistics.setValLab(pageKey(page), labs);
    }

    public static void disableAutoPageView(String pageName) {
        Statistics.disableAutoPV(pageName);
    }

    public static void disableAutoPageDisappear(String pageName) {
        Statistics.disableAutoPD(pageName);
    }


    public static void logPageView(String pageName, String labBId, @NonNull HashMap<String, Object> labs) {
        if (Statistics.isInitialized()) {
            // The automatic page view is turned off only on this initialized path, right before
            // the manual one is written.
            disableAutoPageView(pageName);
            // The caller's map is copied, so the map the caller holds never gains the common keys.
            labs = withCommonParams(labs);
            Statistics.getChannel().writePageView(pageName, labBId, labs);
        }
    }

    public static void logPageView(String pageName, String labBId) {
        logPageView(pageName, labBId, new HashMap<String, Object>());
    }

    public static void logEvent(@NonNull String pageName, @NonNull String cid, @NonNull String bid) {
        // Passes null labels; withCommonParams turns null into a new map, so the event still
        // carries the common parameters.
        logEvent(pageName, cid, bid, null);
    }

    public static void logEvent(@NonNull String pageName, @NonNull String cid, @NonNull String bid, HashMap<String, Object> labs) {
        if (Statistics.isInitialized()) {
            EventInfo eventInfo = new EventInfo();
            eventInfo.nm = EventName.MGE;
            eventInfo.val_cid = cid;
            eventInfo.val_bid = bid;
            eventInfo.tm = System.currentTimeMillis();
            eventInfo.val_lab = withCommonParams(labs);
            Statistics.getChannel().writeEvent(pageName, eventInfo);
        }
    }

    public static void logDurationEvent(@NonNull String pageName, @NonNull String cId, @NonNull String entryCode) {
        logDurationEvent(pageName, cId, entryCode, null);
    }

    /**
     * 以markPageStart记录的时间计算duration后上报事件
     */
    public static void logDurationEvent(String pageName, @NonNull String cId, @NonNull String entryCode, HashMap<String, Object> labs) {
        // The map is keyed by whatever string markPageStart received, so markPageStart must be
        // given the same value that is passed here as entryCode, not pageName.
        Long startTime = pageStartTimes.get(entryCode);
        if (startTime != null) {
            // The start time is removed before logging, even when Statistics is not initialized
            // and logEvent writes nothing, so one mark yields at most one duration. Example:
            // marked at 1000 ms and logged at 3500 ms gives duration 2500.
            pageStartTimes.remove(entryCode);
            Long delta = System.currentTimeMillis() - startTime;
            labs = withCommonParams(labs);
            // duration replaces any caller label with that key; logEvent then copies the map again
            // and re-adds the same common values.
            labs.put("duration", delta);
            logEvent(pageName, cId, entryCode, labs);
        }
    }

    public static void logModelView(String pageName, String cid, String modelCode) {
        logModelView(pageName, cid, modelCode, new HashMap<String, Object>());
    }

    public static void logModelView(String pageName, String cid, String modelCode,  @NonNull HashMap<String, Object> labs) {
        if (Statistics.isInitialized()) {
            labs = withCommonParams(labs);
            Statistics.getChannel().writeModelView(pageName, modelCode, labs, cid);
        }
    }

    public static void logModelClick(String pageName, String cid, String modelCode) {
        logModelClick(pageName, cid, modelCode, new HashMap<String, Object>());
    }

    public static void logModelClick(String pageName, String cid, String modelCode,  @NonNull HashMap<String, Object> labs) {
        if (Statistics.isInitialized()) {
            labs = withCommonParams(labs);
            Statistics.getChannel().writeModelClick(pageName, modelCode, labs, cid);
        }
    }

    public static void logModelEdit(String pageName, String cid, String modelCode) {
        logModelEdit(pageName, cid, modelCode, new HashMap<String, Object>());
    }

    public static void logModelEdit(String pageName, String cid, String modelCode,  @NonNull HashMap<String, Object> labs) {
        if (Statistics.isInitialized()) {
            labs = withCommonParams(labs);
            Statistics.getChannel().writeModelEdit(pageName, modelCode, labs, cid);
        }
    }

    /**
     * 标记开始时间
     */
    public static void markPageStart(@NonNull String pageName) {
       // A second mark for the same key overwrites the first, so the duration is measured from the
       // latest mark.
       pageStartTimes.put(pageName, System.currentTimeMillis());
    }

    public static void logPageDisappear(String pageName, String cid, @NonNull HashMap<String, Object> labs) {
        if (Statistics.isInitialized()) {
            disableAutoPageDisappear(pageName);
            labs = withCommonParams(labs);
            Statistics.getChannel().writePageDisappear(pageName, cid, labs);
        }
    }

    public static void logPageDisappear(String pageName, String cid) {
        logPageDisappear(pageName, cid, new HashMap<String, Object>());
    }

    public static void addPageInfo(String key, String content) {
        Statistics.addPageInfo(key, content);
    }

    public static void disablePageTracking(String pageName) {
        Statistics.disablePageIdentify(pageName);
        Statistics.disableAutoPV(pageName);
    }

    public static void disablePageDisappearEvents(String pageName) {
        Statistics.disableAutoPD(pageName);
    }

    private static HashMap<String,Object> withCommonParams(HashMap<String, Object> original) {
        // A null map becomes an empty new map; otherwise the entries are copied shallowly, so the
        // value objects themselves are shared.
        HashMap<String, Object> extraInfo = (original == null) ?  new HashMap<String, Object>() : new HashMap<>(original);

        LoginInfoBean login = LoginSession.getLoginInfo(DxsApplication.getInstance());
        // Login info is read on every call, and these four puts come after the copy, so they
        // replace any caller entries with the same keys.
        extraInfo.put("hotel_id", login.getHotelId());
        extraInfo.put("user_id", login.getId());
        extraInfo.put("AppVersion", "2.17.5");
        extraInfo.put("agency_id", 0);
        return extraInfo;
    }

    /**
     * Static and shared by all callers; an entry stays until logDurationEvent consumes it.
     */
    private static HashMap<String, Long> pageStartTimes = new HashMap<>();

    /**
     * Builds the key that resetPageName and setPageLabel use to identify a page object.
     */
    public static String pageKey(Object page) {
        return AppUtil.generatePageInfoKey(page);
    }
}

/*
 * Assembles analytics events for one named channel and hands them to a local cache, an optional
 * quick-report path and a level-driven upload. Most public write* methods build an EventInfo or a
 * JSON object, post it to the StatisticsHandler commit queue, and end in write, which stamps nt,
 * tags and times and then calls commitEvs. commitEvs merges the default and channel environments
 * and enriches the event in doAssemble with location, msid, seq, union_id, sfrom and page
 * identity. doAssemble may instead park a module event whose page is not yet known; otherwise
 * doReport stores and reports it on the report queue. Page view and page disappear calls share
 * mPageDurationMap to measure stay time, and a PV with nt "1" flushes parked SearchHelper events
 * before and after itself.
 */
package com.meituan.android.common.statistics.channel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.networklog.NetworkLogger;
import com.meituan.android.common.statistics.InnerDataBuilder.CidQuality;
import com.meituan.android.common.statistics.InnerDataBuilder.InnerDataManager;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsHandler;
import com.meituan.android.common.statistics.WebNativeCommunicationStore;
import com.meituan.android.common.statistics.cache.ICacheHandler;
import com.meituan.android.common.statistics.entity.BusinessInfo;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventLevel;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.entity.QuickReportBean;
import com.meituan.android.common.statistics.mock.MockApiAgent;
import com.meituan.android.common.statistics.network.NetworkController;
import com.meituan.android.common.statistics.pageinfo.PageInfo;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.pageinfo.SearchIndexKey;
import com.meituan.android.common.statistics.quickreport.ConfigInfo;
import com.meituan.android.common.statistics.quickreport.QuickReportConfigManager;
import com.meituan.android.common.statistics.session.ScidManager;
import com.meituan.android.common.statistics.session.SessionManager;
import com.meituan.android.common.statistics.sfrom.SFromManager;
import com.meituan.android.common.statistics.tag.TagManager;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.DebugUtils;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.common.statistics.utils.SntpUtil;
import com.sankuai.android.jarvis.Jarvis;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道类，负责组装并写入埋点事件。
 */
public class Channel {

    /**
     * Single-thread executor that turns each quick-report pack into its wire form one at a time,
     * before the send is handed to quickNetThread.
     */
    private ExecutorService quickThread = Jarvis.createSingleExecutor("Statistics-quickReportPack");
    /**
     * Four-thread pool that performs the quick-report network sends, so a slow send does not hold
     * up packing of the next event.
     */
    private ExecutorService quickNetThread = Jarvis.createFixedExecutor("Statistics-quickReport", 4);
    private Context mContext;
    /**
     * Channel-level environment overrides. getAllEnvironment copies the defaults first and these
     * second, so a key present in both takes the value stored here. As a ConcurrentHashMap it
     * accepts no null keys or values; updateEnvironment rejects empty input before any put reaches
     * it.
     */
    private Map<String, String> mEnvironment;
    /**
     * Maps a pageInfoKey to the millisecond time its page view was recorded. RecordPageViewTime
     * adds entries and RecordPageDuration consumes them; both hold the lock on this Channel
     * because they can run on the caller's thread or on the commit queue.
     */
    private Map<String, Long> mPageDurationMap = new HashMap<>();
    /**
     * Sequence number most recently taken from ScidManager, written by doAssemble for each event
     * and again by sendWebPD for a synthesized web PD, so getSeq returns whichever of them ran
     * last.
     */
    private long mSeq;

    private String mChannelName;
    private ChannelManager mChannelManager;

    /**
     * 构造函数。
     * 
     * @param channel
     *            Channel 名称
     * @param channelManager
     *            ChannelManager 对象
     * @param context
     *            上下文
     */
    public Channel(String channel, ChannelManager channelManager, Context context) {
        mChannelName = channel;
        // The channel's own environment starts empty; until updateEnvironment is called every
        // event carries only the manager's default environment.
        mEnvironment = new ConcurrentHashMap<String, String>();
        mChannelManager = channelManager;
        mContext = context;
    }

    /**
     * Adds the page stay time to val_lab when a start time exists for pageInfoKey, then removes
     * that start time, so only the first PD after a PV gets a duration. Example: PV recorded at
     * 1000 ms and PD at 4500 ms gives duration "3500". When val_lab is null a new map is created,
     * so callers must use the returned map; with no recorded start the input is returned
     * unchanged.
     */
    private Map<String, Object> RecordPageDuration(String pageInfoKey, Map<String, Object> val_lab) {
        if (pageInfoKey == null) {
            return val_lab;
        }
        // Guarded because writeAutoPageView records start times on the caller's thread while
        // writePageView and writePageDisappear do so on the commit queue.
        synchronized (this) {
            if (mPageDurationMap.containsKey(pageInfoKey)) {
                Long startTime = mPageDurationMap.get(pageInfoKey);
                String duration = String.valueOf(System.currentTimeMillis() - startTime);
                if (val_lab == null) {
                    val_lab = new HashMap<>();
                }
                val_lab.put("duration", duration);
                mPageDurationMap.remove(pageInfoKey);
            }
            return val_lab;
        }
    }

    /**
     * Stores the current time as the start of the page's stay; a repeated PV for the same key
     * overwrites the earlier start, so the next PD measures from the latest view. A null key
     * records nothing.
     */
    private void RecordPageViewTime(String pageInfoKey) {
        if (pageInfoKey == null) {
            return;
        }
        synchronized (this) {
            mPageDurationMap.put(pageInfoKey, System.currentTimeMillis());
        }
    }

    /**
     * Writes pageInfoKey into val_lab under custom._phpage. An existing custom that is a
     * JSONObject or a Map is updated in place; a missing custom is created as a JSONObject. If
     * custom exists with any other type, or maps to null, nothing is written.
     */
    private void RecordPkgAndClassName(String pageInfoKey, Map<String, Object> vallab) {
        if (pageInfoKey == null || vallab == null) {
            return;
        }
        try {
            if (vallab.containsKey("custom")) {
                Object object = vallab.get("custom");
                if (object instanceof JSONObject) {
                    JSONObject custom = (JSONObject) object;
                    custom.put("_phpage", pageInfoKey);
                } else if (object instanceof Map) {
                    Map<String, Object> custom = (Map<String, Object>) object;
                    custom.put("_phpage", pageInfoKey);
                }
            } else {
                JSONObject custom = new JSONObject();
                custom.put("_phpage", pageInfoKey);
                vallab.put("custom", custom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the sfrom record for this event from its seq, the channel name, val_cid, val_bid and
     * val_lab and hands it to SFromManager. doAssemble calls it only after seq has been set, so
     * the record carries this event's own sequence number.
     */
    private void addSFromInfo(JSONObject evst) {
        JSONObject sFromInfo = new JSONObject();
        try {
            sFromInfo.put("seq", evst.optLong("seq"));
            sFromInfo.put("category", mChannelName);
            sFromInfo.put("cid", evst.optString("val_cid"));
            sFromInfo.put("bid", evst.opt("val_bid"));
            sFromInfo.put("val_lab", evst.opt("val_lab"));
            SFromManager.getInstance().addNewSFrom(sFromInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the assembly and reporting pipeline for one event JSON on the calling thread. Each call
     * works on a fresh environment copy from getAllEnvironment, so the per-event edits made later
     * (msid, ps, cnfver, removal of lat/lng) never reach the stored environments. Any throwable is
     * caught and printed, so a failing event is dropped without affecting later ones.
     */
    private void commitEvs(EventLevel level, JSONObject evst) {
        Map<String, String> environment = getAllEnvironment();

        if (evst == null || environment == null) {
            return;
        }

        try {

            // Every writer in this class puts the channel name under category; an event without it
            // is discarded before any enrichment.
            String category = evst.optString("category");
            if (TextUtils.isEmpty(category)) {
                return;
            }
            // A false result means setPageIdentify parked this module event in the SearchHelper
            // cache; it is reported later by a reportCacheEventList pass rather than here.
            if (!doAssemble(level, environment, evst)) {
                return;
            }

            // Runs before doReport so the web_refer fields and any synthesized web PD are set up
            // before this event is queued for storage.
            sendWebEventPD(category, environment, evst);

            Queue<SearchHelper.CacheItem> queue = null;
            String nm = evst.optString("nm");
            String nt = evst.optString("nt");
            // Only a native PV (nt "1") flushes parked events. The before-pass reports and removes
            // parked items that do not match this PV, the PV itself is then queued, and the
            // after-pass drains the remaining items, so matching parked events are queued after
            // their page view.
            if (nm.equals(EventName.PAGE_VIEW.toString()) && ("1".equals(nt))) {
                queue = SearchHelper.getInstance().getCacheEventList();
                reportCacheEventListBeforePv(queue, evst);
            }
            doReport(category, level, environment, evst);
            if (nm.equals(EventName.PAGE_VIEW.toString()) && ("1".equals(nt)) && queue != null) {
                reportCacheEventListAfterPv(queue, evst, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a HashMap view of map: null yields a new empty map, a HashMap is returned as the
     * same instance, and any other Map is copied. Mutations of the result therefore reach the
     * caller's map only when it was already a HashMap.
     */
    private HashMap<String, Object> convertToHashMap(Map<String, Object> map) {
        if (map == null) {
            return new HashMap<>();
        }
        if (map instanceof HashMap) {
            return (HashMap<String, Object>) map;
        } else {
            return new HashMap<>(map);
        }
    }

    /**
     * Used by the writeModelView index overloads. Example: a null val_lab with index 3 yields a
     * new map {"index":"3"}; a caller's HashMap gains "index" itself.
     */
    private HashMap<String, Object> convertToHashMapAndPut(Map<String, Object> map, String key, Object value) {
        HashMap<String, Object> map1 = convertToHashMap(map);
        map1.put(key, value);
        return map1;
    }

    /**
     * Enriches the event and its environment in a fixed order and returns setPageIdentify's
     * verdict with matching enabled. Each stage has its own try block, so a failure in one stage
     * still lets the later stages and the page lookup run.
     */
    private boolean doAssemble(EventLevel level, Map<String, String> environment, JSONObject evst) {
        CidQuality.init(evst);
        // lat/lng
        try {
            String lat = environment.get("lat");
            String lng = environment.get("lng");

            // lat and lng are copied unless both are empty. Example: lat "31.2" with lng "" puts
            // both, lng as an empty string; afterwards they are removed from the environment so
            // they appear only at event level.
            if (!(TextUtils.isEmpty(lat) && TextUtils.isEmpty(lng))) {
                evst.put("lat", lat);
                evst.put("lng", lng);
            }
        } catch (JSONException e) {
            LogUtil.e("statistics", "Channel - commitEvs:" + e.toString(), e);
        }

        environment.remove("lat");
        environment.remove("lng");
        // msid 与 seq
        try {
            // msid goes into the environment and seq into the event; seq must be set here because
            // addSFromInfo below and the stored event both read it.
            environment.put("msid", SessionManager.getMSID(mContext));
            mSeq = ScidManager.getScid();
            evst.put("seq", mSeq);
        } catch (JSONException e) {
            LogUtil.e("statistics", "Channel - commitEvs:" + e.toString(), e);
        }

        // 设置unionid
        try {
            // Backfills union_id only when this event's environment lacks it and Statistics
            // supplies one. Writing it into the default environment as well lets later events
            // receive it directly from getAllEnvironment.
            if (TextUtils.isEmpty(environment.get("union_id"))) {
                final String unionId = Statistics.getUnionId();
                if (!TextUtils.isEmpty(unionId)) {
                    environment.put("union_id", unionId);
                    // 同时更新默认环境中的unionid。
                    mChannelManager.getDefaultEnvironment().put("union_id", unionId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // notification open or close
        try {
            // ps is set to "7" when notifications are enabled and "0" otherwise, recomputed for
            // every event.
            environment.put("ps", AppUtil.areNotificationsEnabled(mContext) ? "7" : "0");
            InnerDataManager.processDataOnCreate(mContext, evst);
            // The size check follows InnerDataManager.processDataOnCreate so any data that step
            // adds to val_lab is counted.
            removeOverLenValLab(evst);

            // An event flagged sf is recorded with SFromManager and the flag is removed so it is
            // not stored with the event.
            if (hasSFrom(evst)) {
                addSFromInfo(evst);
                evst.remove("sf");
            }
            String eventName = evst.optString("nm");

            // The current s_from is attached only to PV, ORDER and PAY events, and only when
            // SFromManager holds one.
            if (SFromManager.getInstance().hasSFrom() && !TextUtils.isEmpty(eventName) && (eventName.equals(EventName.PAGE_VIEW.toString()) || eventName.equals(EventName.ORDER.toString()) || eventName.equals(EventName.PAY.toString()))) {
                evst.put("s_from", SFromManager.getInstance().getSFrom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return setPageIdentify(level, environment, evst, true);
    }

    /**
     * Queues storage and reporting of an assembled event on the StatisticsHandler report queue. A
     * non-empty category argument replaces the event's own category; the cache flush passes null
     * so parked events keep the category they were written with.
     */
    private void doReport(final String category, final EventLevel level, final Map<String, String> environment,
            final JSONObject evst) {
        if (evst == null) {
            return;
        }
        StatisticsHandler.getInstance().commitReport(new Runnable() {
            @Override
            public void run() {
                // page_info_key and category are removed because they travel outside the stored
                // event JSON; setPageIdentify has already consumed page_info_key by this point.
                InnerDataManager.processDataOnStore(mContext, evst);
                //清除掉不需要保存的字段
                evst.remove("page_info_key");

                String eventCategory = (String) evst.remove("category");
                if (!TextUtils.isEmpty(category)) {
                    eventCategory = category;
                }
                try {
                    // quickReport
                    if (shouldQuickReport(evst, environment, eventCategory)) {
                        // shouldQuickReport may add cnfver to the environment before it is
                        // serialized below, so the cached environment carries it too. The pack
                        // combines the environment, the category and the event, and is built and
                        // sent on the quick-report executors.
                        JSONObject jsonPack = JsonUtil.mapToJSONObject(environment);
                        if (jsonPack != null) {
                            jsonPack.put("category", eventCategory);
                            jsonPack.put("evs", evst);
                            quickReportPack(jsonPack);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // 向Cache中写入单条数据。
                try {
                    String evs = evst.toString();
                    if (TextUtils.isEmpty(evs)) {
                        LogUtil.i("statistics", "Channel - commitEvs: eventObj is empty.");
                        return;
                    }

                    String envs = JsonUtil.mapToJSONString(environment);
                    if (TextUtils.isEmpty(envs)) {
                        LogUtil.i("statistics", "Channel - commitEvs: environment is empty.");
                        return;
                    }

                    // The cached event holds category, environment JSON and event JSON, the
                    // numeric level (3 when level is null) and the current time.
                    ICacheHandler.Event event = new ICacheHandler.Event(eventCategory, envs, evs, level == null ? 3 : level.getValue(), System.currentTimeMillis(), 0);
                    mChannelManager.getCacheHandler().writeEvent(event);
                    NetworkLogger.write(evs, 8);
                    if (DebugUtils.isInDebugMode(mContext)) {
                        DebugUtils.doLxReportEventCheck(1, eventCategory, evs, envs);
                    }
                    // The event is handed to the cache before report asks the reporter to upload,
                    // and for levels other than IMMEDIATE and ALL no upload is requested here.
                    Channel.this.report(level);

                    // 数据模拟
                    if (MockApiAgent.get().isEnable()) {
                        JSONObject e = new JSONObject(getEnvironment());
                        e.put("category", eventCategory);
                        JSONArray evs00 = new JSONArray();
                        JSONObject evs01 = new JSONObject(evs);
                        evs00.put(evs01);
                        e.put("evs", evs00);
                        MockApiAgent.get().mock(e);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Map<String, Object> getTags() {
        return TagManager.getInstance().getTags();
    }

    /**
     * True only when "sf" reads as boolean true through optBoolean; a missing key gives false.
     */
    private boolean hasSFrom(JSONObject evst) {
        return evst != null && (evst.optBoolean("sf") ? true : false);
    }

    /**
     * optString yields an empty string for a missing key, so a missing value and a whitespace-only
     * value both count as empty.
     */
    private boolean isJsonEmpty(JSONObject evst, String key) {
        String value = evst.optString(key);
        return (value == null || value.trim().length() == 0);
    }

    /**
     * When flag is set, copies the page's val_lab, converted to JSON, into the event's val_lab
     * under "page". Nothing is added if the page is unknown, the page has no val_lab, or the
     * event's val_lab is null.
     */
    private void moduleEventWithPageInfo(@NonNull String pageInfoKey, Map<String, Object> valLab, boolean flag) {
        if (flag) {
            PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
            if (pageInfo != null) {
                ConcurrentHashMap<String, Object> pageValMap = pageInfo.getValLab();
                if (pageValMap != null) {
                    JSONObject pageObject = JsonUtil.mapToJSONObject(pageValMap);
                    if (valLab != null) {
                        valLab.put("page", pageObject);
                    }
                }
            }
        }
    }

    private void pageDisappear(String pageInfoKey, String val_cid, Map<String, Object> val_lab, int isauto) {
        pageDisappearWithLevel(pageInfoKey, val_cid, val_lab, EventLevel.URGENT, isauto);
    }

    /**
     * Builds a PD EventInfo with the given level and isauto and sends it through write on the
     * current thread; pageDisappear fixes the level to URGENT.
     */
    private void pageDisappearWithLevel(String pageInfoKey, String val_cid, Map<String, Object> val_lab, EventLevel level, int auto) {
        EventInfo eventInfo = new EventInfo();

        eventInfo.val_lab = val_lab;
        eventInfo.nm = EventName.PAGE_DISAPPEAR;
        eventInfo.val_cid = val_cid;
        eventInfo.isAuto = auto;
        eventInfo.level = level;
        eventInfo.category = mChannelName;
        this.write(pageInfoKey, eventInfo);
    }

    private void pageView(@NonNull String pageInfoKey, String val_cid, Map<String, Object> val_lab, int isauto) {
        pageViewWithLevel(pageInfoKey, val_cid, val_lab, EventLevel.URGENT, isauto);
    }

    /**
     * Builds a PV EventInfo with the given level and isauto and sends it through write on the
     * current thread; pageView fixes the level to URGENT.
     */
    private void pageViewWithLevel(@NonNull String pageInfoKey, String val_cid, Map<String, Object> val_lab, EventLevel level, int auto) {
        EventInfo eventInfo = new EventInfo();

        eventInfo.val_lab = val_lab;
        eventInfo.nm = EventName.PAGE_VIEW;
        eventInfo.val_cid = val_cid;
        eventInfo.isAuto = auto;
        eventInfo.level = level;
        eventInfo.category = mChannelName;
        this.write(pageInfoKey, eventInfo);
    }

    /**
     * Sends the packed event on the four-thread pool; a failed send is logged and not retried.
     */
    private void quickReport(final JSONObject evs) {
        quickNetThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkController.quickReport("http://quickreport.example", evs.toString());
                } catch (Exception e) {
                    LogUtil.e("statistics", "Reporter - quickReport: " + e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Converts the pack with QuickReportBean on the single-thread executor, then hands the result
     * to quickReport; conversion failures are printed and the quick report is skipped, while the
     * cached copy from doReport is unaffected.
     */
    private void quickReportPack(final JSONObject jsonPack) {
        quickThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject quickReportEvent = QuickReportBean.getQuickReportEvent(jsonPack);
                    quickReport(quickReportEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces a val_lab whose JSON text exceeds 10000 characters with {"overlen_cutoff":1}.
     * Example: a val_lab serializing to 12000 characters is replaced; one of exactly 10000 is
     * kept. A val_lab stored as a string, as the string writeEvent overload does, is not a
     * JSONObject and is never checked.
     */
    private void removeOverLenValLab(JSONObject jsonObject) {
        try {
            JSONObject valLabJson = jsonObject.optJSONObject("val_lab");
            if (valLabJson != null && valLabJson.toString().length() > 10000) {
                jsonObject.remove("val_lab");
                JSONObject cutOffObject = new JSONObject();
                cutOffObject.put("overlen_cutoff", 1);
                jsonObject.put("val_lab", cutOffObject);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * IMMEDIATE triggers an immediate upload and ALL a normal upload; every other level leaves the
     * event in the cache without requesting an upload here.
     */
    private void report(EventLevel level) {
        switch (level) {
        case IMMEDIATE:
            mChannelManager.getReporter().immediateReport(level.getValue());
            break;
        case ALL:
            mChannelManager.getReporter().normalReport(level.getValue());
            break;
        default:
            break;
        }
    }

    /**
     * Walks the parked queue and reports, with page identity from the previous page info or else
     * the current one, every item whose compare against this PV fails, removing it from the queue.
     * Matching items stay for the after-pass. CidQuality is updated for each item before the null
     * check, and each item has its own catch so one failure does not stop the walk.
     */
    private void reportCacheEventListBeforePv(Queue<SearchHelper.CacheItem> cacheQueue, JSONObject pv) {
        if (cacheQueue != null && cacheQueue.size() > 0) {
            Iterator<SearchHelper.CacheItem> iterator = cacheQueue.iterator();
            while (iterator.hasNext()) {
                try {
                    SearchHelper.CacheItem item = iterator.next();

                    CidQuality.updateItemSearchResult(item, pv);

                    if (item == null || item.eventInfo == null) {
                        continue;
                    }
                    // 与当前 pv 不匹配的缓存事件提前上报
                    if (!item.compare(pv)) {
                        PageInfoManager pageInfoManager = PageInfoManager.getInstance();
                        PageInfo pageInfo = pageInfoManager.getPreviousPageInfo();
                        if (pageInfo == null) {
                            pageInfo = pageInfoManager.getCurrentPageInfo();
                        }
                        setPageIdentifyByPageInfo(pageInfo, item.eventInfo);

                        doReport(null, item.eventLevel, item.environment, item.eventInfo);
                        if (iterator != null) {
                            iterator.remove();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the web PD bridge first, then gives a native PV (nt 1) the web_refer_cid and
     * web_refer_req_id stored by writeEventThroughWeb. Clearing the store afterwards means only
     * the first native PV after the web page receives them.
     */
    private void sendWebEventPD(String category, Map<String, String> environment, JSONObject evst) {
        try {
            sendWebPD(evst, environment, category);

            //经过webview跳转后设置web_refer_cid
            if (evst.optString("nm").equals(EventName.PAGE_VIEW.toString()) && (evst.optInt("nt")) == 1) {
                WebNativeCommunicationStore.StoreData storeData = WebNativeCommunicationStore.getStoreData();
                if (storeData != null) {
                    evst.put("web_refer_cid", storeData.webCid);
                    evst.put("web_refer_req_id", storeData.webReqId);
                    WebNativeCommunicationStore.clearStoreData();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * For a web PV (nt 2) with needCachePD, stores its cid (web_cid, else val_cid), req_id,
     * category, msid and val_lab.custom; needCachePD is removed from every nt 2 event. For a
     * native PD (nt 1), a stored record produces one extra PD reported for the web page, after
     * which the record is cleared.
     */
    private void sendWebPD(JSONObject evst, Map<String, String> environment, String pvCategory) {
        int nt = evst.optInt("nt");
        String nm = evst.optString("nm");
        if (nt == 2) {
            if (nm.equals(EventName.PAGE_VIEW.toString()) && evst.optBoolean("needCachePD", false)) {
                WebNativeCommunicationStore.StorePDData data = new WebNativeCommunicationStore.StorePDData();
                data.pvCid = evst.optString("web_cid");
                if (TextUtils.isEmpty(data.pvCid)) {
                    data.pvCid = evst.optString("val_cid");
                }
                data.pvReqId = evst.optString("req_id");
                data.pvCategory = pvCategory;
                // msid is available here because commitEvs runs doAssemble, which puts msid into
                // the environment, before sendWebEventPD.
                data.pvMsid = environment.get("msid");
                JSONObject json = evst.optJSONObject("val_lab");
                if (json != null) {
                    if (json.has("custom")) {
                        data.pvCustom = json.optJSONObject("custom");
                    }
                }
                WebNativeCommunicationStore.setStorePDData(data);
            }
            if (evst.has("needCachePD")) {
                evst.remove("needCachePD");
            }
        } else if (nt == 1 && nm.equals(EventName.PAGE_DISAPPEAR.toString())) {
            WebNativeCommunicationStore.StorePDData data = WebNativeCommunicationStore.getStorePDData();
            if (data != null) {
                // The synthesized PD bypasses doAssemble and goes straight to doReport, so it gets
                // only the fields set here, a fresh seq and the native event's environment.
                JSONObject e = new JSONObject();
                try {
                    e.put("nm", EventName.PAGE_DISAPPEAR);
                    e.put("val_cid", data.pvCid);
                    e.put("req_id", data.pvReqId);
                    JSONObject json = evst.optJSONObject("val_lab");
                    if (json == null) {
                        json = new JSONObject();
                    }
                    if (data.pvCustom != null) {
                        json.put("custom", data.pvCustom);
                    }
                    e.put("val_lab", json);
                    e.put("isauto", 10);
                    e.put("nt", 2);
                    e.put("tm", System.currentTimeMillis());
                    e.put("stm", SntpUtil.currentTimeMillis());
                    // This overwrites mSeq after the native PD already took its own seq in
                    // doAssemble, so getSeq then reports the synthesized event's number.
                    mSeq = ScidManager.getScid();
                    e.put("seq", mSeq);

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                doReport(data.pvCategory, EventLevel.URGENT, environment, e);
                WebNativeCommunicationStore.clearStorePDData();
            }
        }
    }

    /**
     * Overwrites any level the caller set: ORDER, PAY, START and QUIT become IMMEDIATE, REPORT
     * becomes ALL and every other name becomes URGENT. Example: an EventInfo with nm CLICK and
     * level IMMEDIATE ends as URGENT. info.nm must be non-null; the writeEvent overloads default
     * it to MGE before calling.
     */
    private void setEventPriority(EventInfo info) {
        if (info == null) {
            return;
        }
        switch (info.nm) {
        case ORDER:
        case PAY:
        case START:
        case QUIT:
            info.level = EventLevel.IMMEDIATE;
            break;
        case REPORT:
            info.level = EventLevel.ALL;
            break;
        default:
            info.level = EventLevel.URGENT;
            break;
        }
    }

    /**
     * Resolves the page an nt "1" event belongs to and fills its identity fields; events with
     * another or empty nt pass unchanged. Returns false only when match is set, the event is a
     * module event and no page can be found, in which case the event is parked in SearchHelper.
     * With match false, as in the after-pass, nothing is parked and no cid_quality bits are set.
     */
    private boolean setPageIdentify(EventLevel level, Map<String, String> environment, JSONObject pv, boolean match) {
        PageInfoManager pageInfoManager = PageInfoManager.getInstance();
        if (pv == null) {
            return true;
        }

        String evst_nt = pv.optString("nt");

        if (TextUtils.isEmpty(evst_nt)) {
            return true;
        }

        if (!evst_nt.equals("1")) {
            return true;
        }

        String pageInfoKey = pv.optString("page_info_key");
        String vid = pv.optString("val_cid");
        String nm = pv.optString("nm");

        PageInfo pageInfo = null;
        SearchIndexKey index = null;

        if (TextUtils.isEmpty(pageInfoKey)) {
            // Without a page key, a module event with a val_cid is looked up by a SearchIndexKey
            // built from the event; without a val_cid the lookup is skipped and the current page
            // is used below.
            if (!TextUtils.isEmpty(vid) && match && EventName.isModuleEvent(nm)) {
                index = new SearchIndexKey(pv);
                pageInfo = pageInfoManager.getPageInfo(mContext, index);
                if (pageInfo == null) {
                    SearchHelper.CacheItem item = new SearchHelper.CacheItem(level, pv, environment);
                    SearchHelper.getInstance().cacheEventInfo(mContext, item);
                    return false;
                }
            }
        } else {
            pageInfo = pageInfoManager.getPageInfo(pageInfoKey);
            // With a page key, an unknown page parks a module event; a non-module event falls
            // through to the current page.
            if (match && pageInfo == null && EventName.isModuleEvent(nm)) {// page不存在模块事件暂存
                SearchHelper.CacheItem item = new SearchHelper.CacheItem(level, pv, environment);
                SearchHelper.getInstance().cacheEventInfo(mContext, item);
                return false;
            }
        }

        try {
            if (pageInfo == null) {
                pageInfo = pageInfoManager.getCurrentPageInfo();
                if (EventName.isModuleEvent(nm) && match) {
                    // The bits are OR-ed onto any existing cid_quality. Example: an existing 0x10
                    // becomes 0x210; a key-found page on an event with cid_quality 0 yields 8, and
                    // an index match with matchResult 1 yields 0x10.
                    pv.put("cid_quality", pv.optInt("cid_quality", 0) | 0x200); //认为cid错误
                }
            } else if (EventName.isModuleEvent(nm) && match) {
                if (TextUtils.isEmpty(pageInfoKey)) {
                    if (index != null) {
                        if (index.matchResult == 1) {
                            pv.put("cid_quality", pv.optInt("cid_quality", 0) | 0x10);
                        } else {
                            pv.put("cid_quality", pv.optInt("cid_quality", 0) | 0x20);
                        }
                    }
                } else {
                    pv.put("cid_quality", pv.optInt("cid_quality", 0) | 8);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return setPageIdentifyByPageInfo(pageInfo, pv);
    }

    /**
     * Fills val_cid, val_ref, req_id and refer_req_id from the page only where the event's own
     * value is empty; when the page has none either, the key is removed. A literal "undefined" in
     * val_ref or refer_req_id is removed and not replaced. Always returns true, and does nothing
     * when either argument is null.
     */
    private boolean setPageIdentifyByPageInfo(PageInfo pageInfo, JSONObject pv) {
        if (pageInfo != null && pv != null) {
            String vid = pv.optString("val_cid");
            if (TextUtils.isEmpty(vid)) {
                try {
                    if (!TextUtils.isEmpty(pageInfo.getCid())) {
                        pv.put("val_cid", pageInfo.getCid());
                    } else {
                        pv.remove("val_cid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                vid = pv.optString("val_ref");
                if (TextUtils.isEmpty(vid)) {
                    if (!TextUtils.isEmpty(pageInfo.getRef())) {
                        pv.put("val_ref", pageInfo.getRef());
                    } else {
                        pv.remove("val_ref");
                    }
                } else if ("undefined".equals(vid)) {
                    pv.remove("val_ref");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(pv.optString("req_id"))) {
                try {
                    if (!TextUtils.isEmpty(pageInfo.getRequestId())) {
                        pv.put("req_id", pageInfo.getRequestId());
                    } else {
                        pv.remove("req_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                vid = pv.optString("refer_req_id");
                if (TextUtils.isEmpty(vid)) {
                    if (!TextUtils.isEmpty(pageInfo.getRequestRefId())) {
                        pv.put("refer_req_id", pageInfo.getRequestRefId());
                    } else {
                        pv.remove("refer_req_id");
                    }
                } else if ("undefined".equals(vid)) {
                    pv.remove("refer_req_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Decides quick reporting for one event. Web events (nt 2) use only their isQuickReport flag,
     * which is removed afterwards. Otherwise a missing config records cnfver "-1" and returns
     * false; with a config, cnfver is recorded and the name (case-insensitive) picks the rule.
     * Example: nm "mc" with val_bid "b1" is quick only if containsConfig accepts "b1" for the MC
     * list.
     */
    private boolean shouldQuickReport(JSONObject evs, Map<String, String> environment, String category) {
        if (evs.optInt("nt") == 2) {
            boolean wquickReport = evs.optBoolean("isQuickReport", false);
            if (evs.has("isQuickReport")) {
                evs.remove("isQuickReport");
            }
            return wquickReport;
        }
        String nm = evs.optString("nm");
        if (TextUtils.isEmpty(nm)) {
            return false;
        }
        ConfigInfo configInfo = QuickReportConfigManager.getInstance().getConfigInfo();
        if (configInfo == null) {
            environment.put("cnfver", "-1");
            return false;
        } else {
            environment.put("cnfver", String.valueOf(configInfo.getCnfver()));
        }
        if ("AS".equalsIgnoreCase(nm)) {
            return configInfo.getAS();
        } else if ("AQ".equalsIgnoreCase(nm)) {
            return configInfo.getAQ();
        } else if ("PV".equalsIgnoreCase(nm) || "PD".equalsIgnoreCase(nm)) {
            // PV and PD are matched on val_cid; the remaining names below need a non-empty
            // val_bid, and names not listed here return false.
            String val_cid = evs.optString("val_cid");
            return configInfo.containsConfig(configInfo.getPV(), val_cid);
        } else {
            String bid = evs.optString("val_bid");
            if (TextUtils.isEmpty(bid)) {
                return false;
            }
            if ("MC".equalsIgnoreCase(nm)) {
                return configInfo.containsConfig(configInfo.getMC(), bid);
            } else if ("ME".equalsIgnoreCase(nm)) {
                return configInfo.containsConfig(configInfo.getME(), bid);
            } else if ("BO".equalsIgnoreCase(nm)) {
                return configInfo.containsConfig(configInfo.getBO(), bid);
            } else if ("BP".equalsIgnoreCase(nm)) {
                return configInfo.containsConfig(configInfo.getBP(), bid);
            }
        }
        return false;

    }

    /**
     * Replaces the stored val_lab of the page registered under pageInfoKey with valLab; an unknown
     * page is left alone and exceptions are ignored.
     */
    private void synchroValLabToPageInfo(String pageInfoKey, Map<String, Object> valLab) {
        try {
            PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
            if (pageInfo != null) {
                pageInfo.clearValLab();
                pageInfo.addValLab(valLab);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Overload without sf; sf is always false here.
     */
    private void writeModelEvent(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, final EventName nm, EventLevel level, final boolean flag) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, nm, level, flag, false);
    }

    /**
     * 返回所有环境字段信息。
     * 
     * @return 环境字段键值对
     */
    public Map<String, String> getAllEnvironment() {
        // Builds a new map on every call: defaults first, channel overrides second, so a key in
        // both takes the channel value. Example: defaults {ch:"a", os:"x"} and channel {ch:"b"}
        // give ch "b". If neither defines ch, the download channel default fills it when
        // non-empty. A failure returns whatever was merged before it.
        Map<String, String> environment = new HashMap<String, String>();

        try {
            environment.putAll(mChannelManager.getDefaultEnvironment());
            environment.putAll(mEnvironment);

            if (!environment.containsKey("ch")) {
                String downloadChannelByDefault = mChannelManager.getDownloadChannelByDefault();
                if (!TextUtils.isEmpty(downloadChannelByDefault)) {
                    environment.put("ch", downloadChannelByDefault);
                }

            }
        } catch (Throwable e) {

        }
        return environment;
    }

    /**
     * 返回 Channel 名称。
     * 
     * @return Channel 名称
     */
    public String getChannelName() {
        return mChannelName;
    }

    /**
     * 根据 key 返回环境变量相应值。
     * 
     * @param key
     *            环境变量名称
     * @return 环境变量相应值
     */
    @Deprecated
    public String getEnvironment(String key) {
        // Returns "" for an empty key and null when the key is absent from both environments;
        // unlike getAllEnvironment, no ch backfill is applied.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        Map<String, String> environment = new TreeMap<String, String>();
        environment.putAll(mChannelManager.getDefaultEnvironment());
        environment.putAll(mEnvironment);
        return environment.get(key);
    }

    /**
     * 返回最近一次事件的序号。
     * 
     * @return 序号
     */
    public long getSeq() {
        // Reflects the most recent assignment in this channel, which may belong to a later event
        // than the one the caller wrote.
        return mSeq;
    }

    /**
     * 获取标签。
     * 
     * @param key
     *            标签名称
     * @return 标签键值对
     */
    public Map<String, Object> getTag(String key) {
        // Returns null for an empty key without consulting TagManager.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return TagManager.getInstance().getTag(key);
    }

    /**
     * 注册标签。
     * 
     * @param keys
     *            标签名称
     */
    public void registerTag(String... keys) {
        // Each given name is written to TagManager with a new empty map; an empty or null array
        // only logs.
        if (keys == null || keys.length == 0) {
            LogUtil.i("statistics", "Channel - registerTag: parameters can not be empty.");
            return;
        }
        for (String key : keys) {
            TagManager.getInstance().writeTag(key, new HashMap<String, Object>());
        }
    }

    /**
     * 移除标签。
     * 
     * @param key
     *            标签名称
     */
    public boolean removeTag(String key) {
        if (TextUtils.isEmpty(key)) {
            LogUtil.i("statistics", "Channel - removeTag: parameters property can not be empty.");
            return false;
        }
        return TagManager.getInstance().removeTag(key);
    }

    /**
     * Drains the whole queue with poll, so it is empty afterwards. Each item gets its page
     * identity with match false, so it is never parked again: items with a known page key use that
     * page and all others use the current page. checkcid controls whether CidQuality is updated
     * first; commitEvs passes false.
     */
    void reportCacheEventListAfterPv(Queue<SearchHelper.CacheItem> cacheQueue, JSONObject pv, boolean checkcid) {
        if (cacheQueue != null && cacheQueue.size() > 0) {
            while (true) {
                SearchHelper.CacheItem item = cacheQueue.poll();
                if (item == null) {
                    break;
                }
                if (checkcid) {
                    CidQuality.updateItemSearchResult(item, pv);
                }
                try {
                    setPageIdentify(item.eventLevel, item.environment, item.eventInfo, false);
                    doReport(null, item.eventLevel, item.environment, item.eventInfo);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 动态更新环境变量。
     * 
     * @param property
     *            环境变量名称
     * @param value
     *            环境变量名称相应值
     * @return 成功返回 true;失败返回 false。
     */
    public boolean updateEnvironment(String property, String value) {
        // Both the name and the value must be non-empty, so an existing key cannot be cleared
        // through this method; it only adds or overwrites.
        if (TextUtils.isEmpty(property)) {
            LogUtil.i("statistics", "Channel - updateEnvironment: parameters property can not be empty.");
            return false;
        }
        if (TextUtils.isEmpty(value)) {
            LogUtil.i("statistics", "Channel - updateEnvironment: parameters value can not be empty.");
            return false;
        }
        try {
            mEnvironment.put(property, value);
        } catch (Exception e) {
            LogUtil.e("statistics", "Channel - updateEnvironment:" + e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * 更新标签。
     * 
     * @param property
     *            标签名称
     * @param value
     *            标签相应值
     * @return 成功返回 true;失败返回 false。
     */
    public boolean updateTag(String property, Map<String, Object> value) {
        // A null map is rejected; any other map, empty included, is written through TagManager,
        // whose result is returned.
        if (TextUtils.isEmpty(property)) {
            LogUtil.i("statistics", "Channel - updateTag: parameters property can not be empty.");
            return false;
        }
        if (value == null) {
            LogUtil.i("statistics", "Channel - updateTag: parameters value can not be empty.");
            return false;
        }
        return TagManager.getInstance().writeTag(property, value);
    }

    /**
     * Central sink for EventInfo events, running on whatever thread calls it. It forces nt to 1
     * and stamps a tag snapshot, local time tm, SNTP time stm and whether SNTP is synchronized,
     * then converts to JSON and runs commitEvs with the event's own level. A null event or name is
     * logged and dropped.
     */
    public void write(String pageInfoKey, EventInfo eventInfo) {
        try {
            if (eventInfo == null || eventInfo.nm == null) {
                LogUtil.i("statistics", "Channel - write: eventInfo is null or eventInfo.nm is null .");
                return;
            }
            eventInfo.nt = 1;
            eventInfo.tag = getTags();
            eventInfo.tm = System.currentTimeMillis();
            eventInfo.stm = SntpUtil.currentTimeMillis();
            eventInfo.isStmSynced = SntpUtil.isTimeSynchronized();
            eventInfo.pageInfoKey = pageInfoKey;
            commitEvs(eventInfo.level, eventInfo.toJson());
        } catch (Exception e) {
            LogUtil.e("statistics", "Channel - write:" + e.getMessage(), e);
        }
    }

    /**
     * The map is created here so RecordPageDuration's in-place put is seen even though its return
     * value is ignored. The PD is sent with isauto 6 and no cid, on the caller's thread.
     */
    public void writeAutoPageDisappear(@NonNull String pageInfoKey, Map<String, Object> val_lab) {
        if (val_lab == null) {
            val_lab = new HashMap<>();
        }
        RecordPageDuration(pageInfoKey, val_lab);
        pageDisappear(pageInfoKey, null, val_lab, 6);

    }

    /**
     * 写入自动页面 PV 事件，不带 pageInfoKey 与 cid。
     *
     * @param val_lab
     *            事件属性
     */
    @Deprecated
    public void writeAutoPageView(Map<String, Object> val_lab) {
        // No page key is passed, so no stay time is recorded and no _phpage is written.
        pageView(null, null, val_lab, 6);
    }

    /**
     * 写入订单事件。
     * 
     * @param bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     */
    @Deprecated
    public void writeBizOrder(String bid, Map<String, Object> val_lab) {
        // With no page key and an empty cid, setPageIdentify can only fall back to the current
        // page for this event.
        writeModelEvent(null, bid, val_lab, "", EventName.ORDER, EventLevel.IMMEDIATE);
    }

    /**
     * 写入支付事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     */
    @Deprecated
    public void writeBizPay(String val_bid, Map<String, Object> val_lab) {
        writeModelEvent(null, val_bid, val_lab, "", EventName.PAY, EventLevel.IMMEDIATE);
    }

    /**
     * 写入自定义事件。
     * 
     * @param nm
     *            事件名称
     * @param bid
     *            val_bid
     * @param cid
     *            val_cid
     * @param val
     *            val_val
     * @param act
     *            val_act
     * @param lab
     *            val_lab 的 JSON 字符串
     */
    @Deprecated
    public void writeEvent(EventName nm, String bid, String cid, String val, String act, String lab) {
        writeEvent(nm, bid, cid, val, act, lab, false);
    }

    /**
     * 写入web传递过来的事件
     */
    public void writeEventThroughWeb(final JSONObject evst, final JSONObject webOptions) {

        // Accepts an event JSON from a web page and, on the commit queue, mutates it in place
        // before commitEvs at URGENT level. tm and stm are filled only when missing or not
        // positive; nt defaults to 2 and isauto to 7 when absent or empty. A CLICK's "_sf" true is
        // renamed to "sf" so doAssemble records it with SFromManager.
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                if (evst == null) {
                    return;
                }

                try {

                    Map<String, Object> tags = getTags();

                    if (tags != null && tags.size() > 0) {
                        evst.put("tag", JsonUtil.mapToJSONObject(tags));
                    }

                    long tm = evst.optLong("tm");
                    if (tm <= 0) {
                        evst.put("tm", System.currentTimeMillis());
                    }
                    tm = evst.optLong("stm");
                    if (tm <= 0) {
                        evst.put("stm", SntpUtil.currentTimeMillis());
                    }

                    Object isauto = evst.opt("isauto");

                    Object nt = evst.opt("nt");

                    if (nt == null || TextUtils.isEmpty(nt.toString())) {
                        evst.put("nt", 2);
                    } else {
                        evst.put("nt", nt);
                    }

                    if (isauto == null || TextUtils.isEmpty(isauto.toString())) {
                        evst.put("isauto", 7);
                    } else {
                        evst.put("isauto", isauto);
                    }

                    String name = evst.optString("nm");
                    if (EventName.CLICK.toString().equals(name)) {

                        boolean sf = evst.optBoolean("_sf");
                        if (sf) {
                            evst.remove("_sf");
                            evst.put("sf", sf);
                        }

                    }

                    // shouldCover, true by default, overwrites the three reference fields from the
                    // native side. When false they are filled only if all three are empty.
                    // Example: with only req_id supplied, val_ref and refer_req_id stay missing.
                    if (evst.optBoolean("shouldCover", true)) {
                        evst.put("val_ref", Statistics.getRefPageName(null));
                        evst.put("req_id", Statistics.getRequestId(null));
                        evst.put("refer_req_id", Statistics.getRefRequestId(null));
                    } else {//如果不覆盖的情况下并且没提供值，还是要去补上
                        if (isJsonEmpty(evst, "val_ref") && isJsonEmpty(evst, "req_id") && isJsonEmpty(evst, "refer_req_id")) {
                            evst.put("val_ref", Statistics.getRefPageName(null));
                            evst.put("req_id", Statistics.getRequestId(null));
                            evst.put("refer_req_id", Statistics.getRefRequestId(null));
                        }

                    }

                    if (evst.has("shouldCover")) {
                        evst.remove("shouldCover");
                    }

                    // shouldCoverCid also replaces val_cid with the native page name. For a PV it
                    // stores web_cid and web_req_id, which the next native PV picks up as
                    // web_refer fields in sendWebEventPD.
                    if (webOptions != null && webOptions.optBoolean("shouldCoverCid")) {
                        evst.put("val_cid", Statistics.getPageName(null));
                        evst.put("val_ref", Statistics.getRefPageName(null));
                        evst.put("req_id", Statistics.getRequestId(null));
                        evst.put("refer_req_id", Statistics.getRefRequestId(null));

                        if ("PV".equalsIgnoreCase(evst.optString("nm"))) {
                            WebNativeCommunicationStore.StoreData data = new WebNativeCommunicationStore.StoreData();
                            data.webCid = evst.optString("web_cid");
                            data.webReqId = evst.optString("web_req_id");
                            WebNativeCommunicationStore.setStoreData(data);
                        }

                    }

                    // These flags are read and then removed by shouldQuickReport and sendWebPD, so
                    // they never reach the stored event.
                    if (webOptions != null) {
                        //是否快速上报
                        evst.put("isQuickReport", webOptions.optBoolean("isQuickReport", false));
                        //缓存PD事件
                        evst.put("needCachePD", webOptions.optBoolean("needCachePD", false));
                    }
                    // The channel name replaces any category the web page supplied.
                    evst.put("category", mChannelName);
                    commitEvs(EventLevel.URGENT, evst);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public void writeModeViewMergable(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid) {
        // Uses MODEL_VIEW_LIST with URGENT level and no page val_lab.
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.MODEL_VIEW_LIST, EventLevel.URGENT);
    }

    /**
     * 写入模块点击事件。
     *
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     */
    @Deprecated
    public void writeModelClick(String val_bid, Map<String, Object> val_lab) {
        // With no page key and an empty cid, the page is resolved from the current page info in
        // setPageIdentify.
        writeModelEvent(null, val_bid, val_lab, "", EventName.CLICK, EventLevel.URGENT);
    }

    /**
     * 写入模块编辑事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     */
    @Deprecated
    public void writeModelEdit(String val_bid, Map<String, Object> val_lab) {
        writeModelEvent(null, val_bid, val_lab, "", EventName.EDIT, EventLevel.URGENT);
    }

    /**
     * 写入模块查看事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     */
    @Deprecated
    public void writeModelView(String val_bid, Map<String, Object> val_lab) {
        writeModelEvent(null, val_bid, val_lab, "", EventName.MODEL_VIEW, EventLevel.URGENT);
    }

    /**
     * 写入页面 PD 事件，不带 pageInfoKey 与 cid。
     * 
     * @param val_lab
     *            事件属性
     */
    @Deprecated
    public void writePageDisappear(Map<String, Object> val_lab) {
        writePageDisappear(null, null, val_lab);
    }

    /**
     * 写入页面追踪事件。
     * 
     * @param cid
     *            val_cid
     * @param val
     *            val_val
     */
    @Deprecated
    public void writePageTrack(String cid, String val) {
        writeEvent(EventName.MPT, null, cid, val, null, null);
    }

    /**
     * 写入页面 PV 事件，不带 pageInfoKey。
     * 
     * @param val_cid
     *            页面 cid
     * @param val_lab
     *            事件属性
     */
    @Deprecated
    public void writePageView(String val_cid, Map<String, Object> val_lab) {
        writePageView(null, val_cid, val_lab);
    }

    /**
     * 写入展现事件。
     * 
     * @param val_bid
     *            业务系统自定义属性。
     * @param val_lab
     *            事件属性。
     * @param element_id
     *            标记元素 ID。
     * @param index
     *            排序属性。
     */
    @Deprecated
    public void writeShow(String val_bid, Map<String, Object> val_lab, String element_id, String index) {
        // MGE with event_type "view" falls to the default branch of setEventPriority, so the event
        // is URGENT; write runs later on the commit queue.
        final EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.val_bid = val_bid;
        eventInfo.val_lab = val_lab;
        eventInfo.element_id = element_id;
        eventInfo.index = index;
        eventInfo.event_type = "view";

        setEventPriority(eventInfo);
        eventInfo.category = mChannelName;
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                Channel.this.write(null, eventInfo);
            }
        });
    }

    /**
     * 写入系统自检事件。
     * 
     * @param pageInfoKey
     *            页面描述键。
     * @param val_bid
     *            业务系统自定义属性。
     * @param val_lab
     *            事件属性。
     */
    public void writeSystemCheck(String pageInfoKey, String val_bid, Map<String, Object> val_lab) {
        // System check events use the SC name with an empty cid and URGENT level.
        writeModelEvent(pageInfoKey, val_bid, val_lab, "", EventName.SC, EventLevel.URGENT);
    }

    /**
     * Overload with flag and sf both false, used by most public module writers.
     */
    private void writeModelEvent(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, final EventName nm, EventLevel level) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, nm, level, false, false);
    }

    /**
     * 写入自动页面PV事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_lab
     *            事件属性
     */
    public void writeAutoPageView(@NonNull String pageInfoKey, Map<String, Object> val_lab) {
        // Records the start time on the caller's thread, adds _phpage and sends a PV with isauto
        // 6. Unlike writePageView, it registers no PageInfo and does not copy val_lab to a page.
        RecordPageViewTime(pageInfoKey);
        if (val_lab == null) {
            val_lab = new HashMap<>();
        }
        RecordPkgAndClassName(pageInfoKey, val_lab);
        pageView(pageInfoKey, null, val_lab, 6);
    }

    /**
     * 写入订单事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     */
    public void writeBizOrder(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab) {
        // ORDER is sent with IMMEDIATE level, which makes report request an immediate upload after
        // the cache write.
        writeModelEvent(pageInfoKey, val_bid, val_lab, "", EventName.ORDER, EventLevel.IMMEDIATE);
    }

    /**
     * 写入支付事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     */
    public void writeBizPay(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, "", EventName.PAY, EventLevel.IMMEDIATE);
    }

    /**
     * 写入自定义事件。
     * 
     * @param nm
     *            事件名称
     * @param bid
     *            val_bid
     * @param cid
     *            val_cid
     * @param val
     *            val_val
     * @param act
     *            val_act
     * @param lab
     *            val_lab 的 JSON 字符串
     * @param flag
     *            未使用
     */
    @Deprecated
    public void writeEvent(EventName nm, String bid, String cid, String val, String act, String lab, boolean flag) {

        // Builds the event JSON directly rather than through write, so nt is never set unless
        // given: setPageIdentify then returns at its empty-nt check, no page identity is filled
        // and no PV flush is triggered. Empty fields are omitted, val_lab is stored as a string
        // and isauto is 3.
        if (nm == null) {
            LogUtil.i("statistics", "Channel - writeEvent: event name can not be null.");
            return;
        }

        final EventName eventName = nm;
        final String bidF = bid;
        final String cidF = cid;
        final String valF = val;
        final String actF = act;
        final String labF = lab;
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("nm", eventName.toString());
                    if (!TextUtils.isEmpty(bidF)) {
                        jsonObject.put("val_bid", bidF);
                    }
                    if (!TextUtils.isEmpty(cidF)) {
                        jsonObject.put("val_cid", cidF);
                    }
                    if (!TextUtils.isEmpty(valF)) {
                        jsonObject.put("val_val", valF);
                    }
                    if (!TextUtils.isEmpty(actF)) {
                        jsonObject.put("val_act", actF);
                    }
                    if (!TextUtils.isEmpty(labF)) {
                        jsonObject.put("val_lab", labF);
                    }

                    Map<String, Object> tags = getTags();

                    if (tags != null && tags.size() > 0) {
                        jsonObject.put("tag", JsonUtil.mapToJSONObject(tags));
                    }

                    jsonObject.put("tm", System.currentTimeMillis());
                    jsonObject.put("isauto", 3);
                    jsonObject.put("category", mChannelName);
                    commitEvs(EventLevel.URGENT, jsonObject);
                } catch (Exception e) {
                    LogUtil.e("statistics", "Channel - writeEvent:" + e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 写入模块点击事件。
     *
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     */
    public void writeModelClick(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, "", EventName.CLICK, EventLevel.URGENT);
    }

    /**
     * 写入模块编辑事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     */
    public void writeModelEdit(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, "", EventName.EDIT, EventLevel.URGENT);
    }

    /**
     * 写入模块查看事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     */
    public void writeModelView(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, "", EventName.MODEL_VIEW, EventLevel.URGENT);
    }

    /**
     * 写入页面 PD 事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_lab
     *            事件属性
     */
    @Deprecated
    public void writePageDisappear(@NonNull String pageInfoKey, Map<String, Object> val_lab) {
        writePageDisappear(pageInfoKey, null, val_lab);
    }

    /**
     * 写入页面追踪事件。
     * 
     * @param val_val
     *            BusinessInfo 类型
     */
    @Deprecated
    public void writePageTrack(BusinessInfo val_val) {
        // Calls write directly on the caller's thread instead of posting to the commit queue, with
        // isAuto 1 and URGENT level.
        if (val_val == null) {
            LogUtil.i("statistics", "Channel - writePageTrack New: businessInfo is null.");
            return;
        }
        final EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MPT;
        eventInfo.val_val = val_val;
        eventInfo.isAuto = 1;
        eventInfo.level = EventLevel.URGENT;
        eventInfo.category = mChannelName;
        this.write(null, eventInfo);
    }

    /**
     * 写入页面PV事件，并记录页面信息。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_cid
     *            页面 cid
     * @param val_lab
     *            事件属性
     */
    public void writePageView(@NonNull String pageInfoKey, @NonNull String val_cid, Map<String, Object> val_lab) {
        // Everything runs on the commit queue in this order: start the stay clock, register the
        // key with its cid, replace the page's val_lab when labs is non-empty, add _phpage, then
        // send the PV with isauto 7. Registering first lets synchroValLabToPageInfo find the page.
        // A non-null caller map is itself given the _phpage entry.
        final String key = pageInfoKey;
        final String cid = val_cid;
        final Map<String, Object> labs = val_lab;

        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                Channel.this.RecordPageViewTime(key);
                PageInfoManager.getInstance().addPageInfo(key, cid);
                if (labs != null && labs.size() > 0) {
                    Channel.this.synchroValLabToPageInfo(key, labs);
                }

                Map<String, Object> val_lab = labs;
                if (val_lab == null) {
                    val_lab = new HashMap<>();
                }
                Channel.this.RecordPkgAndClassName(key, val_lab);
                Channel.this.pageView(key, cid, val_lab, 7);
            }
        });

    }

    /**
     * 写入系统自检事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    public void writeSystemCheck(String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid) {
        // Same as the three-argument form but keeps the caller's cid.
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.SC, EventLevel.URGENT);
    }

    /**
     * Builds the EventInfo immediately with isAuto 7, the caller's level and sf; setEventPriority
     * is not applied, so the level passed in is the one used. On the commit queue, page val_lab is
     * attached when flag is set and the event is then written. A null val_lab means no "page"
     * entry even with flag.
     */
    private void writeModelEvent(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, final EventName nm, EventLevel level, final boolean flag, boolean sf) {

        final EventInfo eventInfo = new EventInfo();

        eventInfo.nm = nm;
        eventInfo.val_bid = val_bid;
        eventInfo.val_cid = val_cid;
        eventInfo.val_lab = val_lab;
        eventInfo.isAuto = 7;
        eventInfo.level = level;
        eventInfo.sf = sf;
        eventInfo.category = mChannelName;
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                Channel.this.moduleEventWithPageInfo(pageInfoKey, eventInfo.val_lab, flag);
                Channel.this.write(pageInfoKey, eventInfo);
            }
        });
    }

    /**
     * 写入订单事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    @Deprecated
    public void writeBizOrder(String val_bid, Map<String, Object> val_lab, String val_cid) {
        writeModelEvent(null, val_bid, val_lab, val_cid, EventName.ORDER, EventLevel.IMMEDIATE);
    }

    /**
     * 写入支付事件，cid 传空字符串。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            未使用
     * @param flag
     *            是否附带页面的 val_lab
     */
    public void writeBizPay(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, boolean flag) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, "", EventName.PAY, EventLevel.IMMEDIATE, flag);
    }

    /**
     * 写入模块点击事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param index
     *            排序属性
     */
    @Deprecated
    public void writeModelClick(String val_bid, Map<String, Object> val_lab, int index) {
        // The index is written into the caller's map; a null map drops the index, unlike
        // writeModelView, which creates a map. Example: index 3 adds "index":"3".
        if (val_lab != null) {
            val_lab.put("index", String.valueOf(index));
        }
        writeModelEvent(null, val_bid, val_lab, "", EventName.CLICK, EventLevel.URGENT);
    }

    /**
     * 写入模块编辑事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    @Deprecated
    public void writeModelEdit(String val_bid, Map<String, Object> val_lab, String val_cid) {
        writeModelEvent(null, val_bid, val_lab, val_cid, EventName.EDIT, EventLevel.URGENT);
    }

    /**
     * 写入模块查看事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param index
     *            排序属性
     */
    @Deprecated
    public void writeModelView(String val_bid, Map<String, Object> val_lab, int index) {
        // convertToHashMapAndPut guarantees a map, so the index survives a null val_lab.
        writeModelEvent(null, val_bid, convertToHashMapAndPut(val_lab, "index", String.valueOf(index)), "", EventName.MODEL_VIEW, EventLevel.URGENT);
    }

    /**
     * 写入页面 PD 事件，附带页面停留时长。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_cid
     *            页面 cid
     * @param val_lab
     *            事件属性
     */
    public void writePageDisappear(@NonNull final String pageInfoKey, final String val_cid, final Map<String, Object> val_lab) {

        // The duration is computed on the commit queue; when labs is null and a start time exists,
        // RecordPageDuration returns a new map, and that returned map is what the PD carries with
        // isauto 7.
        final Map<String, Object> labs = val_lab;
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> pdval_lab = Channel.this.RecordPageDuration(pageInfoKey, labs);
                Channel.this.pageDisappear(pageInfoKey, val_cid, pdval_lab, 7);
            }
        });
    }

    /**
     * 写入订单事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    public void writeBizOrder(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.ORDER, EventLevel.IMMEDIATE);
    }

    /**
     * 写入支付事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    @Deprecated
    public void writeBizPay(String val_bid, Map<String, Object> val_lab, String val_cid) {
        writeModelEvent(null, val_bid, val_lab, val_cid, EventName.PAY, EventLevel.IMMEDIATE);
    }

    /**
     * 写入自定义事件。
     * 
     * @param eventInfo
     *            事件信息
     */
    @Deprecated
    public void writeEvent(EventInfo eventInfo) {
        // Mutates the caller's EventInfo: a null name becomes MGE, the level is replaced by
        // setEventPriority and category is forced to the channel name, before write runs on the
        // commit queue.
        if (eventInfo == null) {
            LogUtil.i("statistics", "Channel - writeEvent New: eventInfo is null.");
            return;
        }
        final EventInfo info = eventInfo;
        if (info.nm == null) {
            info.nm = EventName.MGE;
        }
        setEventPriority(info);
        info.category = mChannelName;
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                Channel.this.write(null, info);
            }
        });
    }

    /**
     * 写入模块编辑事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    public void writeModelEdit(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.EDIT, EventLevel.URGENT);
    }

    /**
     * 写入订单事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     * @param flag
     *            是否附带页面的 val_lab
     */
    public void writeBizOrder(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, boolean flag) {
        // flag lets the ORDER event carry the page's val_lab under "page".
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.ORDER, EventLevel.IMMEDIATE, flag);
    }

    /**
     * 写入支付事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    public void writeBizPay(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.PAY, EventLevel.IMMEDIATE);
    }

    /**
     * 写入模块点击事件。
     *
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param index
     *            排序属性
     */
    public void writeModelClick(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, int index) {
        // Same index rule as the unkeyed version: the caller's map gains the index, and a null map
        // loses it.
        if (val_lab != null) {
            val_lab.put("index", String.valueOf(index));
        }
        writeModelEvent(pageInfoKey, val_bid, val_lab, "", EventName.CLICK, EventLevel.URGENT);
    }

    /**
     * 写入模块编辑事件。
     *
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     * @param flag
     *            是否附带页面的 val_lab
     */
    public void writeModelEdit(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, boolean flag) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.EDIT, EventLevel.URGENT, flag);
    }

    /**
     * 写入模块查看事件。
     *
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param index
     *            排序属性
     */
    public void writeModelView(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, int index) {
        writeModelEvent(pageInfoKey, val_bid, convertToHashMapAndPut(val_lab, "index", String.valueOf(index)), "", EventName.MODEL_VIEW, EventLevel.URGENT);
    }

    /**
     * 获取当前的所有公共参数信息（不含 lat/lng）。
     * 
     * @return JSON 字符串形式的公参列表
     */
    @Deprecated
    public String getEnvironment() {
        // Returns the merged environment as a JSON string without lat and lng; the ch backfill
        // from getAllEnvironment is not applied here.
        Map<String, String> environment = new TreeMap<String, String>();
        environment.putAll(mChannelManager.getDefaultEnvironment());
        environment.putAll(mEnvironment);
        environment.remove("lat");
        environment.remove("lng");
        return JsonUtil.mapToJSONString(environment);
    }

    /**
     * 按指定级别写入自动页面 PV 事件，不带 pageInfoKey。
     *
     * @param val_lab
     *            事件属性
     * @param eventLevel
     *            事件级别
     */
    @Deprecated
    public void writeAutoPageView(Map<String, Object> val_lab, EventLevel eventLevel) {
        // The caller chooses the level here; no stay time or _phpage is recorded because no key is
        // given.
        pageViewWithLevel(null, null, val_lab, eventLevel, 6);
    }

    /**
     * 动态更新环境变量。
     * 
     * @param env
     *            环境变量名称及其相应值的 JSON 字符串
     * @return 成功返回 true;失败返回 false。
     */
    public boolean updateEnvironment(String env) {
        // Parses env as a JSON object and stores each pair through updateEnvironment(key, value).
        // Pairs rejected for an empty value are skipped while the method still returns true.
        // Example: {"a":"1","b":""} stores a, skips b and returns true; unparsable text returns
        // false and stores nothing.
        if (TextUtils.isEmpty(env)) {
            LogUtil.i("statistics", "Channel - updateEnvironment: parameters can not be empty");
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(env);
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                updateEnvironment(key, jsonObject.getString(key));
            }

        } catch (Exception e) {
            LogUtil.e("statistics", "Channel - updateEnvironment: parameters parse error.", e);
            return false;
        }
        return true;
    }

    /**
     * 按指定级别写入自动页面 PV 事件。
     *
     * @param pageInfoKey
     *            页面描述键
     * @param val_lab
     *            事件属性
     * @param eventLevel
     *            事件级别
     */
    public void writeAutoPageView(@NonNull String pageInfoKey, Map<String, Object> val_lab, EventLevel eventLevel) {
        // Unlike the two-argument keyed variant, no start time and no _phpage are recorded, so a
        // later PD for this key gets no duration from this call.
        pageViewWithLevel(pageInfoKey, null, val_lab, eventLevel, 6);
    }

    /**
     * 写入模块点击事件。
     *
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    @Deprecated
    public void writeModelClick(String val_bid, Map<String, Object> val_lab, String val_cid) {
        // Keeps the caller's cid, which setPageIdentify may use to look up the page by search
        // index.
        writeModelEvent(null, val_bid, val_lab, val_cid, EventName.CLICK, EventLevel.URGENT);
    }

    /**
     * 写入模块查看事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    @Deprecated
    public void writeModelView(String val_bid, Map<String, Object> val_lab, String val_cid) {
        writeModelEvent(null, val_bid, val_lab, val_cid, EventName.MODEL_VIEW, EventLevel.URGENT);
    }

    /**
     * 写入模块点击事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            对应模块的 bid
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    public void writeModelClick(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.CLICK, EventLevel.URGENT);
    }

    /**
     * 写入模块查看事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            对应模块的 bid
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     */
    public void writeModelView(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid) {
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.MODEL_VIEW, EventLevel.URGENT);
    }

    /**
     * 写入模块点击事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            对应模块的 bid
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     * @param flag
     *            是否附带页面的 val_lab
     */
    public void writeModelClick(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, boolean flag) {
        // Delegates with sf false, so no sfrom record is created.
        writeModelClick(pageInfoKey, val_bid, val_lab, val_cid, flag, false);
    }

    /**
     * 写入模块查看事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            对应模块的 bid
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     * @param flag
     *            是否附带页面的 val_lab
     */
    public void writeModelView(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, boolean flag) {
        // convertToHashMap guarantees a non-null map, so with flag set the page's val_lab can
        // always be attached.
        writeModelEvent(pageInfoKey, val_bid, convertToHashMap(val_lab), val_cid, EventName.MODEL_VIEW, EventLevel.URGENT, flag);
    }

    /**
     * 写入自定义事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param eventInfo
     *            事件信息
     */
    public void writeEvent(@NonNull String pageInfoKey, EventInfo eventInfo) {
        // Same as writeEvent(EventInfo) but carries the page key, letting setPageIdentify look the
        // page up by key.
        if (eventInfo == null) {
            LogUtil.i("statistics", "Channel - writeEvent New: eventInfo is null.");
            return;
        }
        final EventInfo info = eventInfo;
        final String key = pageInfoKey;
        if (info.nm == null) {
            info.nm = EventName.MGE;
        }
        setEventPriority(info);
        info.category = mChannelName;
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                Channel.this.write(key, info);
            }
        });
    }

    /**
     * 写入模块点击事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     * @param index
     *            排序属性
     */
    @Deprecated
    public void writeModelClick(String val_bid, Map<String, Object> val_lab, String val_cid, int index) {
        // The index goes into the caller's map and is dropped when the map is null.
        if (val_lab != null) {
            val_lab.put("index", String.valueOf(index));
        }
        writeModelEvent(null, val_bid, val_lab, val_cid, EventName.CLICK, EventLevel.URGENT);
    }

    /**
     * 写入模块查看事件。
     * 
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     * @param index
     *            排序属性
     */
    @Deprecated
    public void writeModelView(String val_bid, Map<String, Object> val_lab, String val_cid, int index) {
        // The index is kept even for a null val_lab because a new map is created.
        writeModelEvent(null, val_bid, convertToHashMapAndPut(val_lab, "index", String.valueOf(index)), val_cid, EventName.MODEL_VIEW, EventLevel.URGENT);
    }

    /**
     * 写入展现事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            业务系统自定义属性
     * @param val_lab
     *            事件属性
     * @param element_id
     *            标记元素 ID
     * @param index
     *            排序属性
     */
    public void writeShow(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String element_id, String index) {
        // Keyed form of writeShow; the level is set by setEventPriority and the key is passed on
        // to write.
        final EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.val_bid = val_bid;
        eventInfo.val_lab = val_lab;
        eventInfo.element_id = element_id;
        eventInfo.index = index;
        eventInfo.event_type = "view";

        setEventPriority(eventInfo);
        eventInfo.category = mChannelName;
        final String key = pageInfoKey;
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                Channel.this.write(key, eventInfo);
            }
        });
    }

    /**
     * 写入模块点击事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            对应模块的 bid
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     * @param index
     *            排序属性
     */
    public void writeModelClick(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, int index) {
        // The caller's map gains the index string; a null map drops it.
        if (val_lab != null) {
            val_lab.put("index", String.valueOf(index));
        }
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.CLICK, EventLevel.URGENT);
    }

    /**
     * 写入模块查看事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            对应模块的 bid
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     * @param index
     *            排序属性
     */
    public void writeModelView(String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, int index) {
        // A null val_lab is replaced by a new map holding only the index.
        writeModelEvent(pageInfoKey, val_bid, convertToHashMapAndPut(val_lab, "index", String.valueOf(index)), val_cid, EventName.MODEL_VIEW, EventLevel.URGENT);
    }

    /**
     * 写入模块点击事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     * @param val_bid
     *            对应模块的 bid
     * @param val_lab
     *            事件属性
     * @param val_cid
     *            页面 cid
     * @param flag
     *            是否附带页面的 val_lab
     * @param sf
     *            是否记录 sfrom 信息
     */
    public void writeModelClick(@NonNull String pageInfoKey, String val_bid, Map<String, Object> val_lab, String val_cid, boolean flag, boolean sf) {
        // sf true makes doAssemble record this click with SFromManager and then remove the flag
        // from the stored event.
        writeModelEvent(pageInfoKey, val_bid, val_lab, val_cid, EventName.CLICK, EventLevel.URGENT, flag, sf);
    }

    /**
     * 写入自定义事件。
     */
    @Deprecated
    public void writeEvent(EventName nm, BusinessInfo val_val, Map<String, Object> val_lab, String val_act, String element_id, String index, String val_bid, String event_type) {
        // The level comes from setEventPriority based on nm, and write runs later on the commit
        // queue with no page key.
        if (nm == null) {
            LogUtil.i("statistics", "Channel - writeEvent New: nm is null.");
            return;
        }
        final EventInfo eventInfo = new EventInfo();
        eventInfo.nm = nm;
        eventInfo.val_val = val_val;
        eventInfo.val_lab = val_lab;
        eventInfo.val_act = val_act;
        eventInfo.element_id = element_id;
        eventInfo.index = index;
        eventInfo.val_bid = val_bid;
        eventInfo.event_type = event_type;

        setEventPriority(eventInfo);
        eventInfo.category = mChannelName;
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                Channel.this.write(null, eventInfo);
            }
        });
    }

    /**
     * 写入自定义事件。
     * 
     * @param pageInfoKey
     *            页面描述键
     */
    public void writeEvent(@NonNull String pageInfoKey, EventName nm, BusinessInfo val_val, Map<String, Object> val_lab, String val_act, String element_id, String index, String val_bid, String event_type) {
        // Keyed form of the previous method; the key lets setPageIdentify find the page directly.
        if (nm == null) {
            LogUtil.i("statistics", "Channel - writeEvent New: nm is null.");
            return;
        }
        final EventInfo eventInfo = new EventInfo();
        eventInfo.nm = nm;
        eventInfo.val_val = val_val;
        eventInfo.val_lab = val_lab;
        eventInfo.val_act = val_act;
        eventInfo.element_id = element_id;
        eventInfo.index = index;
        eventInfo.val_bid = val_bid;
        eventInfo.event_type = event_type;

        setEventPriority(eventInfo);
        eventInfo.category = mChannelName;
        final String key = pageInfoKey;
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {
                Channel.this.write(key, eventInfo);
            }
        });
    }

    /**
     * 写入源自 JSON 字符串的事件。
     * 
     * @param evs
     *            JSON 字符串。
     */
    @Deprecated
    public void writeEvent(final String evs) {

        // Emptiness is checked on the commit queue. tm is always overwritten, isauto is 3, and
        // req_id and refer_req_id always come from Statistics with a null key, replacing any
        // supplied values. Invalid JSON is logged and dropped.
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {

                if (TextUtils.isEmpty(evs)) {
                    LogUtil.i("statistics", "Channel - writeEvent: evs isEmpty.");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(evs);
                    Map<String, Object> tags = getTags();

                    if (tags != null && tags.size() > 0) {
                        jsonObject.put("tag", JsonUtil.mapToJSONObject(tags));
                    }

                    jsonObject.put("tm", System.currentTimeMillis());
                    jsonObject.put("isauto", 3);
                    jsonObject.put("req_id", Statistics.getRequestId(null));// req_id
                    jsonObject.put("refer_req_id", Statistics.getRefRequestId(null));// refer_req_id
                    jsonObject.put("category", mChannelName);
                    commitEvs(EventLevel.URGENT, jsonObject);
                } catch (Exception e) {
                    LogUtil.e("statistics", "Channel - writeEvent:  convert json is error.", e);
                }
            }
        });
    }

    /**
     * 写入源自 JSON 字符串的事件。
     * 
     * @param pageInfoKey
     *            页面描述键。
     * @param evs
     *            JSON 字符串。
     */
    public void writeEvent(@NonNull final String pageInfoKey, final String evs) {

        // An empty string is rejected before queuing. val_cid and val_ref are filled from the
        // keyed page, or else the current page, only when missing; a null value from the page
        // removes the key, as JSONObject.put does with null. req_id and refer_req_id are always
        // replaced with the values for this key.
        if (TextUtils.isEmpty(evs)) {
            LogUtil.i("statistics", "Channel - writeEvent: evs isEmpty.");
            return;
        }
        StatisticsHandler.getInstance().commit(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject jsonObject = new JSONObject(evs);
                    Map<String, Object> tags = getTags();

                    if (tags != null && tags.size() > 0) {
                        jsonObject.put("tag", JsonUtil.mapToJSONObject(tags));
                    }

                    if (TextUtils.isEmpty(jsonObject.optString("val_cid"))) {
                        PageInfoManager pageInfoManager = PageInfoManager.getInstance();
                        PageInfo pageInfo = pageInfoManager.getPageInfo(pageInfoKey);
                        if (pageInfo == null) {
                            pageInfo = pageInfoManager.getCurrentPageInfo();
                        }
                        if (pageInfo != null) {
                            jsonObject.put("val_cid", pageInfo.getCid());
                        }
                    }
                    if (TextUtils.isEmpty(jsonObject.optString("val_ref"))) {
                        PageInfoManager pageInfoManager = PageInfoManager.getInstance();
                        PageInfo pageInfo = pageInfoManager.getPageInfo(pageInfoKey);
                        if (pageInfo == null) {
                            pageInfo = pageInfoManager.getCurrentPageInfo();
                        }
                        if (pageInfo != null) {
                            jsonObject.put("val_ref", pageInfo.getRef());
                        }
                    }

                    jsonObject.put("tm", System.currentTimeMillis());
                    jsonObject.put("isauto", 3);
                    jsonObject.put("req_id", Statistics.getRequestId(pageInfoKey));
                    jsonObject.put("refer_req_id", Statistics.getRefRequestId(pageInfoKey));
                    jsonObject.put("category", mChannelName);
                    commitEvs(EventLevel.URGENT, jsonObject);
                } catch (Exception e) {
                    LogUtil.e("statistics", "Channel - writeEvent:  convert json is error.", e);
                }
            }
        });
    }
}

// Stand-in for the statistics SDK's Statistics facade (not served): set-up, page flags and page identity around the tree's Channel; events stay in the local cache.
package com.meituan.android.common.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.pageinfo.PageInfo;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.quickreport.ColdLaunch;
import com.meituan.android.common.statistics.utils.LogUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Statistics {
    private static volatile boolean initialized;
    private static volatile ChannelManager channelManager = new ChannelManager(null, null);
    private static volatile String defaultChannelName = "default";
    private static volatile String uuid;
    private static volatile String unionId;
    private static final Set<String> autoPVDisabled = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private static final Set<String> autoPDDisabled = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private static final Set<String> pageIdentifyDisabled = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * A second call is ignored. Before it, channels drop what they are given (no cache to write to).
     */
    public static synchronized void initStatistics(Context context, IEnvironment environment) {
        if (initialized || context == null) {
            return;
        }
        channelManager = new ChannelManager(context, environment);
        if (!TextUtils.isEmpty(uuid)) {
            channelManager.getDefaultEnvironment().put("uuid", uuid);
        }
        initialized = true;
        ColdLaunch.getInstance().loadConfig(context.getApplicationContext(), environment);
        LogUtil.i("statistics", "Statistics - initialized, default channel " + defaultChannelName);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setUUID(String value) {
        uuid = value;
        if (!TextUtils.isEmpty(value)) {
            channelManager.getDefaultEnvironment().put("uuid", value);
        }
    }

    public static void setDefaultChannelName(String name) {
        if (!TextUtils.isEmpty(name)) {
            defaultChannelName = name;
        }
    }

    public static Channel getChannel() {
        return getChannel(defaultChannelName);
    }

    public static Channel getChannel(String name) {
        return channelManager.getChannel(TextUtils.isEmpty(name) ? defaultChannelName : name);
    }

    /**
     * The union id comes from the OneId service, which is not present; it stays null.
     */
    public static String getUnionId() {
        return unionId;
    }

    public static void disableAutoPV(String pageInfoKey) {
        if (!TextUtils.isEmpty(pageInfoKey)) {
            autoPVDisabled.add(pageInfoKey);
        }
    }

    public static void disableAutoPD(String pageInfoKey) {
        if (!TextUtils.isEmpty(pageInfoKey)) {
            autoPDDisabled.add(pageInfoKey);
        }
    }

    public static void disableAutoPVPD(String pageInfoKey) {
        disableAutoPV(pageInfoKey);
        disableAutoPD(pageInfoKey);
    }

    public static void disablePageIdentify(String pageInfoKey) {
        if (!TextUtils.isEmpty(pageInfoKey)) {
            pageIdentifyDisabled.add(pageInfoKey);
        }
    }

    static boolean isAutoPVDisabled(String pageInfoKey) {
        return autoPVDisabled.contains(pageInfoKey);
    }

    static boolean isAutoPDDisabled(String pageInfoKey) {
        return autoPDDisabled.contains(pageInfoKey);
    }

    static boolean isPageIdentifyDisabled(String pageInfoKey) {
        return pageIdentifyDisabled.contains(pageInfoKey);
    }

    public static void addPageInfo(String pageInfoKey, String cid) {
        PageInfoManager.getInstance().addPageInfo(pageInfoKey, cid);
    }

    /**
     * Screens name themselves before their first resume: the page record is made then, and its
     * automatic page view carries the name.
     */
    public static void resetPageName(String pageInfoKey, String pageName) {
        PageInfo info = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
        if (info != null) {
            info.setCid(pageName);
        } else {
            PageInfoManager.getInstance().addPageInfo(pageInfoKey, pageName);
        }
    }

    public static void setValLab(String pageInfoKey, Map<String, Object> valLab) {
        PageInfo info = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
        if (info != null && valLab != null) {
            info.addValLab(new HashMap<>(valLab));
        }
    }

    private static PageInfo pageOf(String pageInfoKey) {
        PageInfo info = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
        return info != null ? info : PageInfoManager.getInstance().getCurrentPageInfo();
    }

    public static String getPageName(String pageInfoKey) {
        PageInfo info = pageOf(pageInfoKey);
        return info == null ? null : info.getCid();
    }

    public static String getRefPageName(String pageInfoKey) {
        PageInfo info = pageOf(pageInfoKey);
        return info == null ? null : info.getRef();
    }

    public static String getRequestId(String pageInfoKey) {
        PageInfo info = pageOf(pageInfoKey);
        return info == null ? null : info.getRequestId();
    }

    public static String getRefRequestId(String pageInfoKey) {
        PageInfo info = pageOf(pageInfoKey);
        return info == null ? null : info.getRequestRefId();
    }
}

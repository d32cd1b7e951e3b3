// Stand-in for the statistics SDK's ChannelManager (not served): the channels by name, the default environment, the local event cache and a reporter that sends nothing.
package com.meituan.android.common.statistics.channel;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.cache.ICacheHandler;
import com.meituan.android.common.statistics.cache.LocalCacheHandler;
import com.meituan.android.common.statistics.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelManager {
    private final Context context;
    private final IEnvironment environment;
    private final Map<String, String> defaultEnvironment = new ConcurrentHashMap<>();
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private final ICacheHandler cacheHandler;
    private final Reporter reporter;

    public ChannelManager(Context context, IEnvironment environment) {
        this.context = context == null ? null : context.getApplicationContext();
        this.environment = environment;
        this.cacheHandler = this.context == null ? new NoCacheHandler() : new LocalCacheHandler(this.context);
        this.reporter = new Reporter(cacheHandler);
    }

    public synchronized Channel getChannel(String name) {
        Channel channel = channels.get(name);
        if (channel == null) {
            channel = new Channel(name, this, context);
            channels.put(name, channel);
        }
        return channel;
    }

    /**
     * The stored defaults, refreshed from the app's IEnvironment on every call (its getters follow login and
     * location); values put here by the Channel stay.
     */
    public Map<String, String> getDefaultEnvironment() {
        if (environment != null) {
            put("login_type", environment.getLoginType());
            put("mno", environment.getMno());
            put("imsi", environment.getImsi());
            put("pushid", environment.getPushId());
            put("ch", environment.getCh());
            put("lch", environment.getLch());
            put("subcid", environment.getSubcid());
            put("uid", environment.getUid());
            put("lat", environment.getLat());
            put("lng", environment.getLng());
            put("app", environment.getAppName());
            put("city_id", environment.getCityId());
        }
        return defaultEnvironment;
    }

    private void put(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            defaultEnvironment.put(key, value);
        }
    }

    public String getDownloadChannelByDefault() {
        return environment == null ? null : environment.getCh();
    }

    public ICacheHandler getCacheHandler() {
        return cacheHandler;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /**
     * Before Statistics is initialized there is no cache: events are dropped with a log line.
     */
    private static class NoCacheHandler implements ICacheHandler {
        @Override
        public void writeEvent(Event event) {
            LogUtil.i("statistics", "ChannelManager - not initialized, event dropped: " + event.evs);
        }

        @Override
        public List<Event> queryEvents(String category) {
            return new ArrayList<>();
        }
    }

    /**
     * The upload server can't be had: a report only logs how many events wait in the local cache.
     */
    public static class Reporter {
        private final ICacheHandler cache;

        Reporter(ICacheHandler cache) {
            this.cache = cache;
        }

        public void immediateReport(int level) {
            log("immediate", level);
        }

        public void normalReport(int level) {
            log("normal", level);
        }

        private void log(String kind, int level) {
            List<ICacheHandler.Event> events = cache.queryEvents(null);
            LogUtil.i("statistics", "Reporter - " + kind + " report (level " + level + "): "
                    + events.size() + " events kept locally, not sent");
        }
    }
}

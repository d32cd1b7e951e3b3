// Stand-in for the Metrics SDK's MetricsRemoteConfig (not served): the server-side switches; with no config server, the SDK's own defaults (page/custom/startup speed on, lag/ANR/big-image off, no limits).
package com.meituan.metrics.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MetricsRemoteConfig {
    public int dayLimit;
    public int dayLimitPerPage;
    public List<NormalRanges> normalRanges = new ArrayList<>();
    public long lagThreshold = 300;
    public int maxReportCallstackTimes = 3;
    public long bigImageThreshold;
    public boolean loadPage = true;
    public boolean loadCustom = true;
    public boolean appStartupTimer = true;
    public boolean lag;
    public boolean anr;
    public boolean bigImage;

    public boolean isLoadPageEnable() {
        return loadPage;
    }

    public boolean isLoadCustom() {
        return loadCustom;
    }

    public boolean isAppStartupTimerEnabled() {
        return appStartupTimer;
    }

    public boolean isLagEnable() {
        return lag;
    }

    public boolean isAnrEnable() {
        return anr;
    }

    public boolean isBigImageEnable() {
        return bigImage;
    }

    @Override
    public String toString() {
        return "MetricsRemoteConfig{loadPage=" + loadPage + ", loadCustom=" + loadCustom + ", appStartupTimer="
                + appStartupTimer + ", lag=" + lag + ", anr=" + anr + ", bigImage=" + bigImage + ", dayLimit="
                + dayLimit + ", dayLimitPerPage=" + dayLimitPerPage + "}";
    }

    /**
     * Normal value range per metric name: 0 inside the range, -1 below, 1 above (also for unknown names).
     */
    public static class NormalRanges {
        public Map<String, double[]> ranges;

        public int getRange(String name, double value) {
            double[] range = ranges == null ? null : ranges.get(name);
            if (range == null || range.length < 2) {
                return 1;
            }
            return value < range[0] ? -1 : value > range[1] ? 1 : 0;
        }
    }
}

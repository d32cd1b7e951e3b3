/*
 * Holds four timestamps for one page-level execution (start, end of execution, an "after" mark,
 * and end) and derives phase durations from them. toJson serialises those durations with Gson as a
 * three-field payload.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.protocol.utils.GsonProvider;

public class TimingStatistics {
    private String pageId;
    private String pageName;
    private String pageUrl;
    private long startTime;
    private long execEndTime;
    private long afterTime;
    private long endTime;

    public TimingStatistics(String pageId, String pageName, String pageUrl,
                            long startTime, long execEndTime, long afterTime, long endTime) {
        this.pageId = pageId;
        this.pageName = pageName;
        this.pageUrl = pageUrl;
        this.startTime = startTime;
        this.execEndTime = execEndTime;
        this.afterTime = afterTime;
        this.endTime = endTime;
    }

    /**
     * Each duration is the gap between two consecutive marks: during = execEndTime - startTime,
     * before = afterTime - execEndTime, after = endTime - afterTime. The three sum to
     * getTotalDuration. For example, marks 100, 140, 150 and 200 give during 40, before 10, after
     * 50 and total 100.
     */
    public long getAfterExecDuration() {
        return endTime - afterTime;
    }

    public long getDuringExecDuration() {
        return execEndTime - startTime;
    }

    public long getBeforeExecDuration() {
        return afterTime - execEndTime;
    }

    /**
     * @return 耗时的 JSON 串，无内容时返回空串
     */
    public String toJson() {
        // The longs are boxed into the payload unchecked, so out-of-order timestamps serialise as
        // negative durations.
        TimingPayload timing = new TimingPayload(getBeforeExecDuration(), getDuringExecDuration(), getAfterExecDuration());
        final String json = GsonProvider.getGson().toJson(timing);
        // If Gson writes an object with no fields, "{}" is mapped to "", as the method's comment
        // states. Any other output is returned unchanged.
        return TextUtils.equals(json, "{}") ? "" : json;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPageId() {
        return pageId;
    }

    public long getAfterTime() {
        return afterTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExecEndTime() {
        return execEndTime;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPageName() {
        return pageName;
    }

    public long getTotalDuration() {
        return endTime - startTime;
    }

    private class TimingPayload {

        @Expose
        @SerializedName("beforeExecTime")
        private Long beforeExecTime;

        @Expose
        @SerializedName("duringExecTime")
        private Long duringExecTime;

        @Expose
        @SerializedName("afterExecTime")
        private Long afterExecTime;

        TimingPayload(Long beforeExecTime, Long duringExecTime, Long afterExecTime) {
            this.beforeExecTime = beforeExecTime;
            this.duringExecTime = duringExecTime;
            this.afterExecTime = afterExecTime;
        }
    }
}

/*
 * Gson-mapped ad frequency settings: a global off switch, a daily first-time value and a list of
 * per-period values, each field bound to its JSON key by SerializedName.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdFreqSettingResponseData extends BaseBean {

    /**
     * Gson leaves this false, and dailyFirstTimeFreq 0, when the key is absent from the JSON.
     */
    @SerializedName("closeAll")
    private boolean closeAll;//是否关闭所有广告

    @SerializedName("dailyFirstTimeFreq")
    private int dailyFirstTimeFreq;//每日首次广告频率

    /**
     * Stays null, not empty, when the JSON has no hoursFreq key, so callers must check before
     * iterating.
     */
    @SerializedName("hoursFreq")
    private List<HourFreq> hoursFreq;//每个时间段频率的多少

    public int getDailyFirstTimeFreq() {
        return dailyFirstTimeFreq;
    }

    public List<HourFreq> getHoursFreq() {
        return hoursFreq;
    }

    public boolean isCloseAll() {
        return closeAll;
    }

    public void setCloseAll(boolean closeAll) {
        this.closeAll = closeAll;
    }

    public void setDailyFirstTimeFreq(int dailyFirstTimeFreq) {
        this.dailyFirstTimeFreq = dailyFirstTimeFreq;
    }

    public void setHoursFreq(List<HourFreq> hoursFreq) {
        this.hoursFreq = hoursFreq;
    }

    /**
     * One period entry; startTime is kept as the raw string from the JSON and is not parsed here.
     */
    public static class HourFreq {
        @SerializedName("freqValue")
        private int freqValue;
        @SerializedName("startTime")
        private String startTime;

        public int getFreqValue() {
            return freqValue;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setFreqValue(int freqValue) {
            this.freqValue = freqValue;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}

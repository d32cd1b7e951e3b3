/*
 * Mutable pair of a signal value and its millisecond timestamp, which GpsSignalJudge compares with
 * the current clock to expire samples from its 15-second window.
 */
package com.sankuai.meituan.location.collector.locator.gps.algo;

public class SignalSample {
    private double value;
    private long time;

    public SignalSample(double value, long time) {
        this.value = value;
        this.time = time;
    }

    public double getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

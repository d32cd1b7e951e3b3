/*
 * Turns a raw signal reading into a pass/fail verdict and a coarse level, using static state
 * shared by every caller. evaluate converts the reading through SignalCalculator, stores it for
 * getSnapshot, then picks a threshold: the lower stable one when the 15-second sample window
 * judges the signal stable, and the higher one otherwise. Because the window and hold state
 * persist, each result depends on earlier calls.
 */
package com.sankuai.meituan.location.collector.locator.gps.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GpsSignalJudge {
    public static final int STATE_PASS = 0;
    public static final int STATE_FAIL = 1;
    private static final double THRESHOLD_UNSTABLE = 0.5680536; //非稳定信号区阈值
    private static final double THRESHOLD_STABLE = 0.4; //稳定信号区阈值
    public static final int LEVEL_HIGH =163 ;
    public static final int LEVEL_MEDIUM = 162;
    public static final int LEVEL_LOW = 161;

    public static class SignalSnapshot {
        public long timeMillis;
        public double value;

        public SignalSnapshot(long timeMillis, double value) {
            this.timeMillis = timeMillis;
            this.value = value;
        }
    }

    private static List<SignalSample> samples;
    private static long lastHoldTime;
    private static final long WINDOW_MS = 15000L;
    private static final double SUM_THRESHOLD = 8.0d;
    private static int holdState;//0非稳定信号区 1稳定信号区
    private static double lastValue = -1.0d;
    private static long lastUpdateTime;



    public static int evaluate(double rawSignal, int locatingMode,
                               SignalSample bestSample) {
        double realValue = SignalCalculator.calculate(rawSignal,
                locatingMode);
        lastUpdateTime = System.currentTimeMillis();
        lastValue = realValue;
        // Example: a converted value of 0.5 passes in the stable zone (0.5 >= 0.4) but fails
        // outside it (0.5 < 0.5680536).
        double threshold = chooseThreshold(bestSample, realValue);
        return realValue >= threshold ? STATE_PASS : STATE_FAIL;
    }






    // 根据窗口内样本的均值判断是否处于稳定信号区
    private static boolean isStableSignal(SignalSample bestSample, double value) {
        long now = System.currentTimeMillis();
        if (samples == null) {
            samples = new ArrayList<SignalSample>();
        }
        // Expired samples are dropped from the front, and the loop stops at the first one still
        // inside the window, so the list must stay in time order.
        Iterator<SignalSample> iterator = samples.iterator();
        while (iterator.hasNext()) {
            SignalSample item = iterator.next();
            if (now - item.getTime() > WINDOW_MS) {
                iterator.remove();
            } else {
                break;
            }
        }
        // A best sample is counted only while it is fresh and the current value reaches the stable
        // threshold; the same object can be added again on later calls.
        if (bestSample != null && now - bestSample.getTime() <= WINDOW_MS
                && value >= THRESHOLD_STABLE) {
            samples.add(bestSample);
        }
        // Starting at -1 makes combined equal the window mean minus one, and an empty window
        // leaves it at -1; for example, values 10 and 8 give a mean of 9 and a combined value of
        // 8, which counts as stable.
        double combined = -1.0d;
        for (SignalSample sample : samples) {
            combined += sample.getValue() / samples.size();
        }
        if (combined >= 0.0d) {
            lastHoldTime = now;
            if (combined >= SUM_THRESHOLD) {
                holdState = 1;
                return true;
            } else {
                holdState = 0;
                return false;
            }
        } else {
            // When the mean is below one, an earlier stable state is kept if the last hold was
            // within 15 s, and refreshing lastHoldTime lets calls at least every 15 s keep it.
            if (holdState == 1 && now - lastHoldTime <= WINDOW_MS) {
                lastHoldTime = now;
                return true;
            }
            lastHoldTime = now;
            holdState = 0;
            return false;
        }
    }




    public static int levelOf(double rawSignal, int locatingMode) {
        double realValue = SignalCalculator.calculate(rawSignal,
                locatingMode);
        // Both bounds are exclusive: exactly 0.6 is medium and exactly 0.3 is low.
        if (realValue > 0.6d) {
            return LEVEL_HIGH;
        } else if (realValue > 0.3d) {
            return LEVEL_MEDIUM;
        } else {
            return LEVEL_LOW;
        }
    }


    public static SignalSnapshot getSnapshot() {
        return new SignalSnapshot(lastUpdateTime, lastValue);
    }

    private static double chooseThreshold(SignalSample bestSample, double value) {
        return isStableSignal(bestSample,value) ? THRESHOLD_STABLE : THRESHOLD_UNSTABLE;

    }
}

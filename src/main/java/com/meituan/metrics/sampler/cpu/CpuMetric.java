/*
 * Accumulates CPU usage readings for one page into a running mean and a peak, and writes both as
 * JSON metrics tagged with the page name. Readings arrive through addSample. getValue and
 * getAverage both return the mean, and fillJson emits the average and the max using the inherited
 * decimal format and timestamp.
 */
package com.meituan.metrics.sampler.cpu;

import com.meituan.metrics.sampler.BaseSampler;
import com.meituan.metrics.util.MetricUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CpuMetric extends BaseSampler {
    private double averageCpu;
    private double maxCpu;
    private final String pageName;
    private int sampleCount;

    CpuMetric(String pageName) {
        this.pageName = pageName;
    }

    void addSample(double cpu) {
        // This is an incremental mean, so no running sum is kept. For example, after 10 and 20 the
        // mean is 15 with count 2, and adding 30 gives (15*2+30)/3 = 20. It must run before
        // sampleCount is incremented.
        averageCpu = (averageCpu * sampleCount + cpu) / (sampleCount + 1);
        // maxCpu starts at 0, so a reading must be positive to raise it.
        if (maxCpu < cpu) {
            maxCpu = cpu;
        }
        sampleCount++;
    }

    @Override
    public double getValue() {
        return averageCpu;
    }

    @Override
    public String getDescription() {
        return pageName;
    }

    public double getAverage() {
        return averageCpu;
    }

    public double getMaxCpu() {
        return maxCpu;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        JSONArray tags = new JSONArray();
        JSONObject tag2 = new JSONObject();
        tag2.put("pageName", pageName);
        // Both entries share the same tag object and timestamp and differ only in name and value.
        tags.put(MetricUtils.buildMetric("mobile.cpu.avg", DECIMAL_FORMAT.format(averageCpu), tag2, timestamp));
        tags.put(MetricUtils.buildMetric("mobile.cpu.max", DECIMAL_FORMAT.format(maxCpu), tag2, timestamp));
        json.put("metrics", tags);
    }

    @Override
    public String getName() {
        return "mobile.cpu.avg";
    }
}

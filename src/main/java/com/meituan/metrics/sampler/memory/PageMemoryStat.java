/*
 * Holds a running average and maximum of the memory samples for one page. It writes both into JSON
 * as two metrics tagged with the page name, using the inherited number format and timestamp.
 */
package com.meituan.metrics.sampler.memory;

import com.meituan.metrics.sampler.BaseSampler;
import com.meituan.metrics.util.MetricBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageMemoryStat extends BaseSampler {

    private final String pageName;
    private double avgMemory;
    private double maxMemory;
    private int sampleCount;

    PageMemoryStat(String pageName) {
        this.pageName = pageName;
    }

    void addSample(long pss) {
        // Incremental mean: with an average of 100 over 2 samples, adding 130 gives (200 + 130) /
        // 3 = 110. No sample list is stored.
        avgMemory = (avgMemory * sampleCount + pss) * 1.0D / (sampleCount + 1);
        // maxMemory starts at 0, so the first positive sample always becomes the maximum.
        if (maxMemory < pss) {
            maxMemory = pss;
        }
        sampleCount++;
    }

    @Override
    public String getName() {
        return "mobile.memory.avg";
    }

    @Override
    public double getValue() {
        return avgMemory;
    }

    @Override
    public String getDescription() {
        return pageName;
    }

    public double getAvgMemory() {
        return avgMemory;
    }

    public double getMaxMemory() {
        return maxMemory;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        JSONArray metrics = new JSONArray();
        JSONObject tag = new JSONObject();
        tag.put("pageName", pageName);
        metrics.put(MetricBuilder.build("mobile.memory.avg", DECIMAL_FORMAT.format(avgMemory), tag, timestamp));
        metrics.put(MetricBuilder.build("mobile.memory.max", DECIMAL_FORMAT.format(maxMemory), tag, timestamp));
        json.put("metrics", metrics);
    }
}

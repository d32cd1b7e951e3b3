// Stand-in for the Metrics SDK's SpeedMeterEvent (not served): one measured span of a speed meter (total or a mark).
package com.meituan.metrics.speedmeter;

import com.meituan.metrics.model.MetricModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedMeterEvent extends MetricModel {
    private final String node;
    private final long duration;
    private final int meterType;
    private final String taskId;

    public SpeedMeterEvent(String node, long duration, int meterType, String taskId) {
        this.node = node;
        this.duration = duration;
        this.meterType = meterType;
        this.taskId = taskId;
    }

    public String getNode() {
        return node;
    }

    public int getMeterType() {
        return meterType;
    }

    @Override
    public String getName() {
        return meterType == 1 ? "mobile.startup" : meterType == 2 ? "mobile.page.load" : "mobile.custom.speed";
    }

    @Override
    public String getType() {
        return node;
    }

    @Override
    public double getValue() {
        return duration;
    }

    @Override
    public String getDescription() {
        return taskId == null ? "default" : taskId;
    }

    @Override
    protected void fillJson(JSONObject json) throws JSONException {
        json.put("name", getName());
        json.put("node", node);
        json.put("value", duration);
        json.put("page", getDescription());
        json.put("ts", timestamp);
    }
}

/*
 * Base for a metric: subclasses supply name, type, value, description and their JSON fields, while
 * the base stamps the creation time and wraps JSON building; toJson and toString both run fillJson
 * into a fresh JSONObject.
 */
package com.meituan.metrics.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * metric 模型
 */

public abstract class MetricModel {
    public long timestamp;

    public MetricModel() {
        // Wall-clock milliseconds at construction, not at reporting time.
        timestamp = System.currentTimeMillis();
    }

    /**
     * metric 名字
     */
    public abstract String getName();

    /**
     * metric 类型
     */
    public abstract String getType();

    /**
     * metric 数值
     */
    public abstract double getValue();

    /**
     * metric 描述
     */
    public abstract String getDescription();

    /**
     * 是否需要上报，默认上报
     */
    public boolean isReportable() {
        return true;
    }

    /**
     * Metric to Json方法
     */
    public final JSONObject toJson() {

        JSONObject json = new JSONObject();
        try {
            // If fillJson throws, the exception is printed and the fields written before it stay
            // in the returned object.
            fillJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    protected abstract void fillJson(JSONObject json) throws JSONException;

    @Override
    public String toString() {
        return toJson().toString();
    }
}

/*
 * Base type for samplers that are metric models; getType and getName both return "default" unless
 * a subclass overrides them.
 */
package com.meituan.metrics.sampler;

import com.meituan.metrics.model.MetricModel;

import java.text.DecimalFormat;

/**
 * Sampler 的基类, 类型和名称默认为 "default"
 */
public abstract class BaseSampler extends MetricModel {
    /**
     * Formats at most two decimal places and drops trailing zeros.
     */
    protected static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##");

    @Override
    public String getType() {
        return "default";
    }

    @Override
    public String getName() {
        return "default";
    }

}

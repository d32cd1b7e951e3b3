/*
 * Gson-mapped holder for a device's product name and model, serialized under the keys name and
 * model.
 */
package com.sankuai.titans.jsbridges.base.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameModelBean {
    /**
     * name字段值，即终端手机的产品名称
     */
    @Expose
    @SerializedName(value = "name")
    public String name;

    /**
     * 手机型号
     */
    @Expose
    @SerializedName(value = "model")
    public String model;
}

/*
 * Wraps one upload string in a four-field JSON body (code, key, message, type). The caller builds
 * the model with the message and then calls getJson, whose integer argument picks which fixed key
 * constant goes into the key field.
 */
package com.meituan.android.common.locate.log.model;

import com.meituan.android.common.locate.util.LogUtils;

import org.json.JSONObject;

/**
 * jsonStr:
 * {
 * code:"1q2w3e4r"
 * key:"mobikedata"
 * message:"msdfsfsdfsdf"
 * type:"Android"
 * }
 */
public class LogServerUploadBodyModel {
    /**
     * Stored as given. putOpt skips null values, so a null message leaves the message field out of
     * the body.
     */
    private String message;
    private static final String CODE = "1q2w3e4r";
    private static final String KEY2BLE = "mobikedata";
    private static final String KEY = "LogDroidSDK";

    public LogServerUploadBodyModel(String uploadContentStr) {
        this.message = uploadContentStr;
    }

    /**
     * Type 1 uses KEY2BLE, and types 0 and 2 share KEY. Any other type, or any exception while
     * building, returns null, so callers must handle a null body.
     */
    public String getJson(int type) {
        JSONObject json = new JSONObject();
        switch (type){
            case 1:
                try {
                    json.putOpt("code", CODE);
                    json.putOpt("key", KEY2BLE);
                    json.putOpt("message", message);
                    json.putOpt("type", "Android");
                    // The full body is written to the debug log before it is returned.
                    LogUtils.d("bles holder : " +json.toString());
                    return json.toString();
                } catch (Throwable e) {
                    LogUtils.log(LogServerUploadBodyModel.class,e);
                }
                return null;
            case 0:
            case 2:
                try {
                    json.putOpt("code", CODE);
                    json.putOpt("key", KEY);
                    json.putOpt("message", message);
                    json.putOpt("type", "Android");
                    LogUtils.d("locate holder : " +json.toString());
                    return json.toString();
                } catch (Throwable e) {
                    LogUtils.log(LogServerUploadBodyModel.class,e);
                }
                return null;
            default:
                return null;
        }
    }
}

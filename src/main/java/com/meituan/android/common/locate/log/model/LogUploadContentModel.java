/*
 * Builds the JSON body for one log upload. Each instance holds its own timestamp and content,
 * while the device and app fields live in static state shared across the process. init(Context)
 * fills those static fields, and getJson merges both kinds into one string. Any field still null
 * at that point is dropped by putOpt rather than written as null, so bodies built before init
 * simply carry fewer keys.
 */
package com.meituan.android.common.locate.log.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.MTDateUtils;
import com.meituan.android.common.unionid.oneid.util.AppUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * jsonStr:
 * 上传日志实际内容bean
 * {
 * time:2018-06-21 13:30:00
 * phone_model:huawei rongyao 9plus
 * system_version:7.0
 * UserID:xxxxxx(userNum)
 * UUID:xxxxxx
 * sdk_version:v1.0
 * logger_version:v1.1
 * IMEI:xxxxx
 * content:"%^&(Uysyjytlrtfs)"  (日志Str)
 * isDebug:true or false
 * packageInfo:com.example.app:v1.0 (包名及版本号)
 * }
 */
public class LogUploadContentModel {
    /**
     * The static fields below are shared by every instance. Whichever of them is null when getJson
     * runs is left out of the output.
     */
    private static String UserID;
    private static String UUID;
    private static String sdk_version;
    private static String phone_model;
    private static String system_version;
    private static String IMEI;
    private static String logger_version;
    private static boolean isDebug;
    private static String packageInfo;
    /**
     * Defaults to true until init asks ProcessInfoProvider, so bodies serialized before init
     * report the main process.
     */
    private static boolean isMainProcess = true;

    public static final String LOGER_FORMAT_VERSION = "1.6";

    private String time;
    private String UploadFileInfo;

    public LogUploadContentModel(String uploadFileInfo) {
        // The time is captured when the model is created, not when getJson later runs.
        this.time = MTDateUtils.mYearMonthDayHMS.format(new Date());
        this.UploadFileInfo = uploadFileInfo;
    }

    /**
     * Returns "packageName:versionName", for example "com.example.app:v1.0" as in the class
     * comment. On any failure it returns null, which getJson then omits.
     */
    private static String getPackageInfo(Context context){
        String packageInfo="";
        String packageName=context.getApplicationContext().getPackageName();
        PackageManager packageManager=context.getPackageManager();
        try {
            String versionName=packageManager.getPackageInfo(context.getPackageName(),0).versionName;
            packageInfo=packageName+":"+versionName;
        }catch (Throwable e){
            LogUtils.log(LogUploadContentModel.class,e);
            return null;
        }
        return packageInfo;
    }
    @SuppressLint("MissingPermission")
    public static void init(Context context){
        phone_model = Build.MODEL;
        system_version = Build.VERSION.RELEASE;
        isDebug = LocationUtils.isBuildConfigDebug(context);
        logger_version = LOGER_FORMAT_VERSION;

        // The device id is only read on API 28 (P) or lower. On newer releases IMEI keeps its
        // previous value, which getJson does not emit there anyway.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
            try {
                IMEI = AppUtil.getDeviceId(context);
            }catch (Throwable e){
                // A failing device-id read leaves IMEI unchanged but lets the rest of init
                // continue.
                LogUtils.log(e);
            }
        } else {
            LogUtils.d("LogUploadContentModel can't get IMEI on Android Q");
        }

        packageInfo = getPackageInfo(context);

        isMainProcess = ProcessInfoProvider.getInstance(context).isInMainProcess();
    }

    /**
     * Returns null only if a JSONException is thrown. The keys match the class comment, plus
     * isMainProc.
     */
    public String getJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("time", time);
            json.putOpt("phone_model", phone_model);
            json.putOpt("system_version", system_version);
            json.putOpt("UserID", UserID);
            json.putOpt("UUID", UUID);
            json.putOpt("sdk_version", sdk_version);
            json.putOpt("logger_version", logger_version);
            json.putOpt("content", UploadFileInfo);
            json.putOpt("isDebug",isDebug);
            json.putOpt("packageInfo",packageInfo);
            json.putOpt("isMainProc", isMainProcess);
            // Uses the same API-level test as init, so IMEI is never added on Android Q or later.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                json.putOpt("IMEI",IMEI);
            return json.toString();
        } catch (JSONException e) {
            LogUtils.log(LogUploadContentModel.class,e);
        }
        return null;
    }
}

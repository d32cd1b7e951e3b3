/*
 * Snapshot of diagnostic context for one log entry, gathered when the object is constructed. Field
 * initializers run first, which fixes the creation time and the calling thread's stack trace. The
 * constructor then fills in app, process, network, local identifier, permission and device values
 * from the given Context through AppUtil and ContextCompat. The message, session, tags, error
 * fields and uuidValue are left for the caller to assign after construction.
 */
package com.meituan.uuid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.content.ContextCompat;

import com.meituan.android.common.unionid.oneid.util.AppUtil;

import java.text.MessageFormat;

class LogRecord {
    /**
     * Default name; the constructor never changes it, so any other value must be set by the
     * caller.
     */
    public String logFileName = "uuid_log";
    
    // 创建日志的时间
    public long createTime = System.currentTimeMillis();
    
    // 日志信息
    public String message = "";
    
    // 堆栈信息，在字段初始化时采集
    public String stackTrace = captureStackTrace();
    
    /**
     * Not assigned by the constructor and stays null until the caller sets it.
     */
    public String sessionId;
    public String appName;
    public String appVersion;
    public String packageName;
    public int pid;
    public int uid;
    public int tid;
    public String threadName;
    
    // 网络是否可用
    public boolean networkAvailable;
    
    /**
     * errorCode starts at 0 and errorMessage at null; the constructor sets neither.
     */
    public int errorCode;
    public String errorMessage;
    
    public String sdkVersion;
    
    public String[] tags;
    
    /**
     * 本地uuid
     */
    public String localUuid;
    
    /**
     * 本地id
     */
    public String localId;
    
    /**
     * 权限
     */
    // 写存储权限
    public boolean canWriteExternalStorage;
    
    // 读存储权限
    public boolean canReadExternalStorage;
    // 查看WiFi状态权限
    public boolean hasWifiStatePermission;
    
    // 查看蓝牙权限
    public boolean hasBluetoothPermission;
    
    // 电话状态读取权限
    public boolean hasPhoneStatePermission;
    
    // 网络状态获取权限
    public boolean hasNetworkStatePermission;
    
    /**
     * 设备信息
     */
    public String platform;
    public String brand;
    public String osName;
    public String osVersion;
    public String imei1;
    public String serialNumber;
    /**
     * Unlike the other device fields, this one is not filled by the constructor.
     */
    public String uuidValue;

    /**
     * Every AppUtil call and permission check runs synchronously on the constructing thread, so
     * the cost of building a record falls on the caller.
     */
    public LogRecord(Context context) {
        
        this.appName = AppUtil.getApp(context);
        this.appVersion = AppUtil.getVersion(context);
        this.packageName = AppUtil.getPackageName(context);

        this.sdkVersion = AppUtil.getSdkVersion(context);

        // These ids describe the process and thread that created the record, not the ones that
        // later write it.
        this.pid = Process.myPid();
        this.uid = Process.myUid();
        this.tid = Process.myTid();

        // Captured at construction, so a record handed to another thread still names its creator.
        this.threadName = Thread.currentThread().getName();

        this.networkAvailable = AppUtil.getNetWorkAvailable(context);

        this.localUuid = AppUtil.getLocalUUID(context);
        this.localId = AppUtil.getLocalId(context);
        
        /**
         * 权限
         */ 
        // 写存储权限
        canWriteExternalStorage = ContextCompat.checkSelfPermission(context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED;
        // 读存储权限
        canReadExternalStorage =
            ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        // 查看WiFi状态权限
        hasWifiStatePermission =
            ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_WIFI_STATE)
                == PackageManager.PERMISSION_GRANTED;
        // 查看蓝牙权限
        hasBluetoothPermission =
            ContextCompat.checkSelfPermission(context,
                Manifest.permission.BLUETOOTH)
                == PackageManager.PERMISSION_GRANTED;
        // 电话状态读取权限
        hasPhoneStatePermission =
            ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
        // 网络状态获取权限
        hasNetworkStatePermission =
            ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
        
        /**
         * 设备信息
         */
        platform = "android";
        brand = AppUtil.getBrand(context);
        osName = AppUtil.getOSName(context);
        osVersion = AppUtil.getOSVersion(context);
        imei1 = AppUtil.getIMEI1(context);
        serialNumber = AppUtil.getSerialNumber(context);
    }
    
    public String captureStackTrace() {
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        StringBuilder frameBuilder = new StringBuilder();
        for (StackTraceElement frame : frames) {
            // The separator goes only before the second and later frames, so there is no leading
            // separator, and an empty frame array yields "".
            if (frameBuilder.length() > 0) {
                frameBuilder.append(" <- ");
                frameBuilder.append(System.getProperty("line.separator"));
            }

            frameBuilder.append(
                MessageFormat.format("{0}.{1}() {2}",
                    frame.getClassName(),
                    frame.getMethodName(),
                    frame.getLineNumber()));
        }
        return frameBuilder.toString();
    }
}

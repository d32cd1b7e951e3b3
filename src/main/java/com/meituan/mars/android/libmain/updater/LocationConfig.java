/*
 * Holds the locating service's tunable settings as one Serializable value object, read and written
 * through accessors that are mostly package-private, with a few public. The constructor gives
 * every field a default, so an instance is usable before any setter runs. Most setters store their
 * argument as is. setDbCacheDurationLimit and setNaviByMobileDataVolumn instead scale their
 * argument, so their getters return a different unit from the one the setters accept.
 */
package com.meituan.mars.android.libmain.updater;

import java.io.Serializable;

/**
 * 定位服务配置信息
 */
class LocationConfig implements Serializable {

    //是否开启上报位置信息
    private boolean enableReport;
    //是否开启GPS定位
    private int gpsMode;
    //每两次定位的时间间隔(毫秒)
    private long interval;
    //UPDATE TIME
    private long updateTime;
    //UPDATE URL
    private String repoUrl;
    //日志上传次数限制
    private int alogUploadLimit;
    //上传crash日限制
    private int crashDailyUploadLimit;
    //最后更新定位服务Jar包的时间
    private long lastUpdateJar;
    //清除megrez_server jar包标记
    private boolean clearCollectorJar;
    //开启megrez模块 用于定位权重分配
    private boolean enableMegrezSensorModule;
    //fp单次扫描wifi时长
    private long locateWifiScanInterval;
    //megrez单次wifi扫描时长
    private long collectWifiScanDurationTime;
    //megrez惯性传感器单次采集时长
    private long collectInertDurationTime;
    //megrez惯性传感器采集间隔
    private long collectInertIntervalTime;
    //megrez扫wifi间隔
    private long collectWifiScanInterval;
    //日志开关
    private boolean enableAlogWrite;
    //上传日志开关
    private boolean enableAlogUpload;
    //FP单次获取GPS时间上限
    private long gpsFixFirtWaitNormal;
    //FP稳定get到gps的时间上限
    private long gpsFixFirstWaitInstant;
    //megrez是否开启子进程
    private boolean enableSubprocessMegrez;
    //最多采集的app数目
    private int maxAppsColl;
    //触发前台采集的app数目
    private int fsAppsMin;
    //megrez单次扫描wifi的次数
    private int multiWifiScanTimes;
    //导航中是否允许采集传感器开关
    private boolean isPermitNaviReportSensor;
    //navi模块数据缓存时长
    private long dbCacheDurationLimit;
    //通过MOBILE DATA做在线导航 可以使用的流量最大值
    private long naviByMobileDataVolumn;
    // 上传定位结果时，打开蓝牙信息扫描的开关的开关
    private boolean allowOpenBLEScan;

    /**
     * Defaults are reporting on, gpsMode 1, maxAppsColl 500, fsAppsMin 20, alogUploadLimit 50,
     * multiWifiScanTimes 1 and navi sensor reporting permitted. Every other numeric field except
     * interval and dbCacheDurationLimit starts at 0, each other flag starts false, and repoUrl
     * starts null.
     */
    LocationConfig() {
        this.enableReport = true;
        this.gpsMode = 1;
        // 10 * 60 * 1000 = 600,000, which is ten minutes in milliseconds. The product fits in an
        // int before it is widened to long.
        this.interval = 10 * 60 * 1000;
        this.updateTime = 0;
        this.repoUrl = null;
        this.lastUpdateJar = 0;
        this.clearCollectorJar = false;
        this.locateWifiScanInterval = 0;
        this.collectWifiScanDurationTime = 0;
        this.collectInertDurationTime = 0;
        this.collectInertIntervalTime = 0;
        this.collectWifiScanInterval = 0;
        this.crashDailyUploadLimit = 0;
        this.enableMegrezSensorModule = false;
        this.enableAlogWrite = false;
        this.enableAlogUpload = false;
        this.enableSubprocessMegrez = false;
        this.maxAppsColl = 500;
        this.fsAppsMin = 20;
        this.gpsFixFirtWaitNormal = 0;
        this.gpsFixFirstWaitInstant = 0;
        this.alogUploadLimit = 50;
        this.multiWifiScanTimes = 1;
        this.isPermitNaviReportSensor = true;
        // Already in milliseconds: 1000 * 60 * 60 * 12 = 43,200,000, which is 12 hours. The 1000L
        // literal keeps the arithmetic in long.
        this.dbCacheDurationLimit = 1000L * 60 * 60 * 12;
        // 2 * 1024 * 1024 = 2,097,152, the same scale setNaviByMobileDataVolumn produces for an
        // argument of 2.
        this.naviByMobileDataVolumn = 2 * 1024 * 1024;
        this.allowOpenBLEScan = false;
    }

    public boolean getAllowOpenBLEScan() {
        return allowOpenBLEScan;
    }

    int getAlogUploadLimit() {
        return alogUploadLimit;
    }

    long getCollectInertDurationTime() {
        return collectInertDurationTime;
    }

    long getCollectInertIntervalTime() {
        return collectInertIntervalTime;
    }

    long getCollectWifiScanDurationTime() {
        return collectWifiScanDurationTime;
    }

    long getCollectWifiScanInterval() {
        return collectWifiScanInterval;
    }

    int getCrashDailyUploadLimit() {
        return crashDailyUploadLimit;
    }

    /**
     * Returns milliseconds, not the hour count that was passed to the setter.
     */
    public long getDbCacheDurationLimit() {
        return dbCacheDurationLimit;
    }

    int getFsAppsMin() {
        return fsAppsMin;
    }

    /**
     * Starts at 1. Any other value is whatever the setter received, with no range check here.
     */
    int getGpsMode() {
        return gpsMode;
    }

    long getInterval() {
        return interval;
    }

    long getLastUpdateJar() {
        return lastUpdateJar;
    }

    long getLocateWifiScanInterval() {
        return locateWifiScanInterval;
    }

    int getMaxAppsColl() {
        return maxAppsColl;
    }

    int getMultiWifiScanTimes() {
        return multiWifiScanTimes;
    }

    /**
     * Returns the scaled value, which is the setter argument times 1,048,576.
     */
    public long getNaviByMobileDataVolumn() {
        return naviByMobileDataVolumn;
    }

    String getRepoUrl() {
        return repoUrl;
    }

    long getUpdateTime() {
        return updateTime;
    }

    boolean isClearCollectorJar() {
        return clearCollectorJar;
    }

    boolean isEnableAlogUpload() {
        return enableAlogUpload;
    }

    boolean isEnableAlogWrite() {
        return enableAlogWrite;
    }

    boolean isEnableMegrezSensorModule() {
        return enableMegrezSensorModule;
    }

    /**
     * Reads the flag written by setNaviReportSensorEnable; the getter name and the setter name
     * differ.
     */
    public boolean isEnableNaviReportSensor() { return isPermitNaviReportSensor; }

    boolean isEnableReport() {
        return enableReport;
    }

    boolean isEnableSubprocessMegrez() {
        return enableSubprocessMegrez;
    }

    public void setAllowOpenBLEScan(boolean allowOpenBLEScan) {
        this.allowOpenBLEScan = allowOpenBLEScan;
    }

    void setAlogUploadLimit(int alogUploadLimit) {
        this.alogUploadLimit = alogUploadLimit;
    }

    void setClearCollectorJar(boolean clearCollectorJar) {
        this.clearCollectorJar = clearCollectorJar;
    }

    void setCollectInertDurationTime(long collectInertDurationTime) {
        this.collectInertDurationTime = collectInertDurationTime;
    }

    void setCollectInertIntervalTime(long collectInertIntervalTime) {
        this.collectInertIntervalTime = collectInertIntervalTime;
    }

    void setCollectWifiScanDurationTime(long collectWifiScanDurationTime) {
        this.collectWifiScanDurationTime = collectWifiScanDurationTime;
    }

    void setCollectWifiScanInterval(long collectWifiScanInterval) {
        this.collectWifiScanInterval = collectWifiScanInterval;
    }

    void setCrashDailyUploadLimit(int crashDailyUploadLimit) {
        this.crashDailyUploadLimit = crashDailyUploadLimit;
    }

    public void setDbCacheDurationLimit(long dbCacheDurationLimit) {
        // The argument is in hours and is stored as milliseconds: 6 becomes 6 * 3,600,000 =
        // 21,600,000. Passing the getter's result back in would scale it a second time.
        this.dbCacheDurationLimit = dbCacheDurationLimit * 60 * 60 * 1000;
    }

    void setEnableAlogUpload(boolean enableAlogUpload) {
        this.enableAlogUpload = enableAlogUpload;
    }

    void setEnableAlogWrite(boolean enableAlogWrite) {
        this.enableAlogWrite = enableAlogWrite;
    }

    void setEnableMegrezSensorModule(boolean enableMegrezSensorModule) {
        this.enableMegrezSensorModule = enableMegrezSensorModule;
    }

    void setEnableReport(boolean enableReport) {
        this.enableReport = enableReport;
    }

    void setEnableSubprocessMegrez(boolean enableSubprocessMegrez) {
        this.enableSubprocessMegrez = enableSubprocessMegrez;
    }

    void setFsAppsMin(int fsAppsMin) { this.fsAppsMin = fsAppsMin; }

    void setGpsMode(int gpsMode) {
        this.gpsMode = gpsMode;
    }

    void setInterval(long interval) {
        this.interval = interval;
    }

    void setLastUpdateJar(long lts) {
        this.lastUpdateJar = lts;
    }

    void setLocateWifiScanInterval(long locateWifiScanInterval) {
        this.locateWifiScanInterval = locateWifiScanInterval;
    }

    /**
     * Writes maxAppsColl, which getMaxAppsColl reads back despite the different spelling of the
     * name.
     */
    void setMaxAppColl(int maxAppsColl) {
        this.maxAppsColl = maxAppsColl;
    }

    void setMultiWifiScanTimes(int multiWifiScanTimes) {
        this.multiWifiScanTimes = multiWifiScanTimes;
    }

    public void setNaviByMobileDataVolumn(long naviByMobileDataVolumn) {
        // The argument is multiplied by 1024 * 1024 in long arithmetic, so 5 becomes 5,242,880. As
        // with setDbCacheDurationLimit, the getter returns the scaled value.
        this.naviByMobileDataVolumn = naviByMobileDataVolumn * 1024 * 1024;
    }

    public void setNaviReportSensorEnable(boolean isEnalbe) {
        this.isPermitNaviReportSensor = isEnalbe;
    }

    void setRepoUrl(String url) {
        this.repoUrl = url;
    }

    void setUpdateTime(long time) {
        this.updateTime = time;
    }
}

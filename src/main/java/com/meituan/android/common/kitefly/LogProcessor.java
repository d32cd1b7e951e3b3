/*
 * Forms the base link of a processor chain: process hands each log or list to mNext, returns false
 * when the chain ends, and stores any throwable as a local crash log. Static state is shared
 * across instances: one shared executor, an in-memory queue logArray that is flushed to the cacher
 * database under arrayLock, and a flag that makes the first instance upload cached logs and store
 * common info. reportCachedLog uploads cached logs in groups. The time of the last full upload is
 * kept in a file under a cross-process lock, so rounds started by clearDB are at least REQUEST_GAP
 * seconds apart. Activity-stop and ANR callbacks flush the queue, and a stop that leaves no
 * started activity also starts an upload.
 */
package com.meituan.android.common.kitefly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meituan.android.common.kitefly.utils.CommonInfoUtils;
import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.android.common.kitefly.utils.ProcessLock;
import com.meituan.android.common.kitefly.utils.RobustApkHashUtils;
import com.sankuai.android.jarvis.PickerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LogProcessor {

    /**
     * Next processor in the chain; subclasses set it, and process returns false while it is null.
     */
    LogProcessor mNext;
    final Context mContext;
    protected final LogCacher mCacher;
    private final LogUploader mUploader;
    /**
     * Every background job in this class (database clear, common-info report, queue flush) is
     * queued here, and each of them is skipped if this is null.
     */
    static ExecutorService mExecutorService = PickerFactory.newExecutor("Babel-LogProcessor");
    /**
     * In seconds; clearDBInner multiplies it by 1000 and compares it with the milliseconds since
     * the stored request time.
     */
    static int REQUEST_GAP = 5; //默认两次数据库操作至少间隔5秒
    static int REQUEST_THRESHOLD = 20;
    static int BATCH_THRESHOLD = 200;
    /**
     * When true, and only on Wi-Fi, each upload also caches a ratio log built from the upload
     * result.
     */
    static boolean CALCULATE_INDEX = false; //是否计算指标
    /**
     * Set by the first constructor after it queues the initial upload and common-info report, so
     * later instances skip both.
     */
    private static volatile boolean isFirst = false; //本次启动是否首次产生数据库操作
    private static boolean isApplicationRegister = false; //是否绑定上下文
    /**
     * Holds the time of the last upload round as one long written with ObjectOutputStream; a
     * missing or unreadable file reads as -1.
     */
    private final File mRequestTimeFile; //上次请求数据库时间
    private static final Object cacheLock = new Object();
    static final Object arrayLock = new Object(); //缓存数组的线程控制锁

    /**
     * 缓存队列数组
     */
    static List<Log> logArray = new CopyOnWriteArrayList<>();

    /**
     * Guards registerAnrListener so the listener is installed only once per process.
     */
    private static boolean isNeedSetAnrListener = false;

    LogProcessor(Context c, LogCacher cache, LogUploader uploader){
        mContext = c;
        mCacher = cache;
        mUploader = uploader;
        mRequestTimeFile = new File(mContext.getCacheDir() + "/kitefly", "last_notrealtime_request_time");
        if(!isFirst){
            clearDB();
            //上报通用数据
            reportCommonInfo(c);
            isFirst = true;
        }

    }

    /**
     * 记录上一次访问非实时存储队列的时间
     */
    private void cacheRequestTime(long requestTime){
        // Replaces the file while holding the ProcessLock; if any step fails the partial file is
        // deleted, so the next read gives -1 and the next gap check passes.
        File file = mRequestTimeFile;
        ProcessLock lock = null;
        FileOutputStream fos = null;
        try {
            lock = ProcessLock.lock(mContext);
            if(file.exists()){
                file.delete();
            }

            file.getParentFile().mkdirs();
            file.createNewFile();
            fos = new FileOutputStream(file);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeLong(requestTime);
            oos.flush();
            oos.close();
        } catch (Throwable e){
            try {
                if(file != null && file.exists())
                    file.delete();
            }catch (Exception e2){
            }
        } finally {
            if(fos != null){
                try {
                    fos.close();
                }catch (Throwable e2){}
            }
            if(lock != null){
                try {
                    lock.close();
                }catch (Throwable e2){}
            }
        }
    }

    private void clearDB() {
        if(mExecutorService == null){
            return;
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                clearDBInner();
            }
        });
    }

    private void clearDBInner(){
        ProcessLock lock = null;
        try{
            // Uploads only when at least REQUEST_GAP seconds have passed since the stored time;
            // with the default of 5, a stored 1,000,000 ms and a current 1,004,000 ms give 4000 <
            // 5000, so nothing happens, while a stored -1 always passes. Errors are swallowed.
            lock = ProcessLock.lock(mContext);
            long lastTime = obtainRequestTime();
            long current = System.currentTimeMillis();

            if (current - lastTime >= REQUEST_GAP * 1000) {
                Logw.i("FLY_DEBUG", "clearDBInner~");
                if(reportCachedLog()){
                    cacheRequestTime(current);
                }
            }
        } catch (Throwable t) {
            //允许失败
        } finally {
            try {
                if(lock != null){
                    lock.close();
                }
            }catch (Throwable t){}
        }
    }

    /**
     * 估算缓存的日志的时间
     */
    private long computeMaxCreatedTime(String logResult) {
        // Collects every "ts" value written as a quoted digit string in the payload and returns
        // their average, not their maximum. divide with rounding mode 0 (ROUND_UP) at scale 0
        // rounds away from zero, so 10 and 13 give 23 / 2 = 11.5, returned as 12. With no match,
        // or on any failure such as a number too long for a Long, the current time in seconds is
        // returned.
        try {
            List<Long> list = new ArrayList<>();
            Pattern p = Pattern.compile("\"ts\":(\\s)*\"(\\d+)\"");
            Matcher m = p.matcher(logResult);
            while (m.find()) {
                list.add(Long.valueOf(m.group(2).trim()));
            }
            if (list.size() == 0) {
                return System.currentTimeMillis() / 1000L;
            }

            long total = 0;
            for (long i : list) {
                total += i;
            }
            //最后采用平均值的策略
            return (new BigDecimal(total)).divide(new BigDecimal(list.size()), 0).longValue();
        } catch (Throwable t) {
            return System.currentTimeMillis() / 1000L;
        }
    }

    /**
     * Reads under the same ProcessLock as the writer and returns -1 when the file is absent or
     * cannot be read.
     */
    private long obtainRequestTime(){
        File file = null;
        ProcessLock lock = null;
        FileInputStream fis = null;
        try {
            lock = ProcessLock.lock(mContext);
            file = mRequestTimeFile;
            if (file.exists()) {
                fis = new FileInputStream(file);
                ObjectInputStream oos = new ObjectInputStream(fis);
                long time = oos.readLong();
                oos.close();
                return time;
            }
            return -1L;
        } catch (Throwable e){
            return -1L;
        } finally {
            if(fis != null){
                try {
                    fis.close();
                }catch (Throwable e){}
            }
            if(lock != null){
                try {
                    lock.close();
                }catch (Throwable e){}
            }

        }

    }
    /**
     * 监听所有activity的生命周期，并在activity进入后台后释放数据
     *
     * @param application
     */
    private void registerApplicationCallbackInner(Application application){
        if(application == null){
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Number of activities started but not yet stopped; zero or less after a stop is
            // treated as the app being in the background.
            private AtomicInteger count = new AtomicInteger(0);
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                try {
                    if (activity != null) {
                        count.incrementAndGet();
                    }
                } catch (Throwable t) {
                    //don't deal with
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                try {
                    if (activity != null) {
                        count.decrementAndGet();
                    }

                    // Every stop flushes the queue to the database first, and the upload of cached
                    // logs is queued as well only when no started activity remains.
                    insertExistLog();

                    if (count.get() <= 0) {
                        clearDB();
                    }
                } catch (Throwable t) {
                    //don't deal with
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
    /**
     * 上报常用信息
     *
     * @param context
     */
    private void reportCommonInfo(final Context context) {
        if(mExecutorService == null){
            return;
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                uploadCommonInfo(context);
            }
        });
    }

    /**
     * Runs only when CommonInfoUtils.init reports success; the common_info log, with status 1 and
     * the APK hash as optional data, is stored in the database rather than sent directly.
     */
    private void uploadCommonInfo(Context context) {
        String apkShas = null;
        if(CommonInfoUtils.init(context)){
            HashMap<String, Object> optional = new HashMap<>();
            apkShas = RobustApkHashUtils.readRobustApkHash(context);
            optional.put("apkhash", apkShas);
            justcachingInDB(new Log.Builder("").tag("common_info").status(1).optional(optional).ts(System.currentTimeMillis()).build());
        }
    }

    /**
     * 当即写入日志到缓存数据库
     * @return  是否写入缓存成功
     */
    boolean insertBatchDBInner(){
        // Callers run this inside arrayLock. The queue is cleared only when insertLogs reports
        // success, so a failed insert leaves the logs queued for the next flush; an empty queue
        // returns false without touching the database.
        if(logArray == null || mCacher == null){
            return false;
        }
        if(logArray.size() == 0){
            return false;
        }
        boolean result;
        result = mCacher.insertLogs(logArray);
        if(result){
            logArray.clear();
        }
        return result;
    }

    /**
     *  在页面停止时触发，立即写入缓存数据库
     */
    void insertExistLog(){
        if(mExecutorService == null){
            return;
        }
        mExecutorService.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (arrayLock){
                    insertBatchDBInner();
                }
            }
        });
    }

    /**
     * 写入单条日志到缓存数据库
     *
     * @param log
     * @return  是否存储成功
     */
    boolean justcachingInDB(Log log){
        if(log == null){
            return false;
        }
        boolean result;
        result = mCacher.inserLog(log);
        return result;
    }

    boolean process(Log log){
        try {
            // The base class keeps nothing itself, so when no next processor exists the log is
            // dropped with false.
            if(mNext == null){
                Logw.i("FLY_DEBUG", "BaseProcessor end request~");
                return false;
            }
            return mNext.process(log);
        } catch (Throwable t) {
            reportSelf(t);
            return false;
        }
    }

    void registerAnrListener(){
        /**
         * 发生ANR时立即将缓存数组写入数据库
         */
        if(!isNeedSetAnrListener){
            // On ANR the queue is written to the database at once, inside the callback and under
            // arrayLock.
            AnrWatcher.getInstance().setOnAnrTriggeredListener(new AnrWatcher.OnAnrTriggeredListener() {
                @Override
                public void onAnrTriggered() {
                    synchronized (arrayLock){
                        insertBatchDBInner();
                    }
                }
            });
            isNeedSetAnrListener =true;
        }
    }
    
    void registerApplicationCallback(Context context){
        // The flag is set only once a listener is really registered, so when the application
        // context is not an Application it stays unset and a later call can try again.
        if(!isApplicationRegister){
            if(context instanceof Application){
                registerApplicationCallbackInner((Application)context);
                isApplicationRegister = true;
            }else {
                Context cxt = context.getApplicationContext();
                if(cxt != null && cxt instanceof Application){
                    registerApplicationCallbackInner((Application)cxt);
                    isApplicationRegister = true;
                }
            }
        }
    }
    
    /**
     * 上报所有的缓存日志
     *
     * @return 是否上传成功
     */
    boolean reportCachedLog() {
        boolean result = true;
        // cacheLock keeps upload rounds in this process from overlapping; the query result is
        // copied so blacklisted groups can be dropped from the copy while the original is
        // iterated.
        synchronized (cacheLock){
            try {
                //直接查一坨出来
                Map<String, List<LogEntity>> entities = mCacher.queryLogs();
                //待上报的日志列表
                Map<String, List<LogEntity>> entities2Clear =  new HashMap<>(entities);
                //剔除并删除黑名单中的日志
                for (Map.Entry<String, List<LogEntity>> entry : entities.entrySet()) {
                    if(entry == null || entry.getValue() == null || entry.getValue().size() <= 0 ){
                        continue;
                    }

                    // A group is judged by the type of its first entry: if that type is
                    // blacklisted, every row in the group is deleted and none of it is uploaded.
                    LogEntity firstLog = entry.getValue().get(0);
                    if (firstLog != null && LogUtils.isInblackList(firstLog._type)) {
                        entities2Clear.remove(entry.getKey());
                        for (LogEntity cache : entry.getValue()) {
                            mCacher.deleteUploadedLog(String.valueOf(cache._id));
                        }
                    }
                }
                // Each key of cachedReports is a ready payload string, and its value is the list
                // of rows that payload covers.
                Map<String, List<LogEntity>> cachedReports = LogConvertor.populateCacheLog(mContext, entities2Clear);
                //逐组上报，成功后删除对应的缓存
                for (Map.Entry<String, List<LogEntity>> cached : cachedReports.entrySet()) {
                    boolean successReport = reportInputLog(cached.getKey());
                    // result becomes false once any group fails, but later groups are still tried,
                    // and rows are deleted only for groups whose upload succeeded.
                    result &= successReport;
                    if (successReport) {
                        for (LogEntity cache : cached.getValue()) {
                            mCacher.deleteUploadedLog(String.valueOf(cache._id));
                        }
                    }
                }
            } catch (Exception e) {
                Logw.e("FLY_DEBUG", "LogProcessor reportCachedLog", e);
                reportSelf(e);
                result = false;
            }
            // An empty database leaves result true, so the time is recorded in that case too.
            if (result) {
                /**
                 * 当所有日志都上传成功时，才记录时间,此处的时间就是假设为上传时间
                 */
                cacheRequestTime(System.currentTimeMillis());
            }
        }
        
        return result;
    }

    boolean reportInputLog(String logResultString) {
        Logw.i("FLY_DEBUG", "reportInputLog content:" + logResultString);
        // Loss statistics are updated before the request and recalculated after a non-null result;
        // a null uploader result counts as a failure and skips the second step.
        LostRatioStatistics.reportLogic(mContext, logResultString);
        UploaderResult uploaderResult = mUploader.triggerNetOpt(logResultString);
        if(uploaderResult == null){
            return false;
        }
        Logw.i("FLY_DEBUG", "reportInputLog result:" + uploaderResult.isResult);
        LostRatioStatistics.calculateRatio(mContext);
        if(CommonUtils.isWifiConnected(mContext) && CALCULATE_INDEX){
            // Here computeMaxCreatedTime supplies the average timestamp found in the payload.
            long createdTime = computeMaxCreatedTime(logResultString);
            Logw.i("FLY_DEBUG", "reportInputLog createdTime:" + createdTime);
            justcachingInDB(LogUtils.reportLocalRatio(uploaderResult.isResult, uploaderResult.traffic, createdTime));
        }
        return uploaderResult.isResult;
    }
    
    /**
     * 上传一条正常的日志，失败时写入缓存
     *
     * @param log
     * @return 是否上传成功
     */
    boolean reportQuickly(Log log){
        // Blacklisted tags are rejected without being cached. A failed upload caches the log for a
        // later reportCachedLog round, but if formatting or the upload throws, the log is neither
        // sent nor cached and false is returned.
        if(log == null){
            return false;
        }
        if(LogUtils.isInblackList(log.tag)){
            return false;
        }
        boolean result = false;
        try {
            result = reportInputLog(LogConvertor.populateLog(mContext, log));
            if(!result){
                justcachingInDB(log);//需要缓存
            }
        }catch (Throwable t){
            Logw.e("FLY_DEBUG", "LogProcessor reportQuickly", t);
            reportSelf(t);
        }
        return result;
    }

    /**
     * Turns the throwable into a local crash log in the database; any error while doing so is
     * swallowed, so recording an error never throws back to the caller.
     */
    void reportSelf(Throwable e){
        try {
            if(e != null){
                justcachingInDB(LogUtils.reportLocalCrash(e));
            }
        }catch (Throwable t){
        }
    }
    /**
     * Same delegation as the single-log process, for a batch of logs.
     */
    boolean process(List<Log> logs){
        try {
            if(mNext == null){
                Logw.i("FLY_DEBUG", "BaseProcessor end request~");
                return false;
            }
            return mNext.process(logs);
        } catch (Throwable t) {
            reportSelf(t);
            return false;
        }
    }

}

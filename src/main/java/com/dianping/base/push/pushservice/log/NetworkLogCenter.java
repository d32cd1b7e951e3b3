/*
 * Turns log messages and upload requests into tasks on one shared queue, which a single background
 * writer thread handles one at a time. Lines are stamped with the time and appended to a per-day
 * file named by that day's start in milliseconds. writeLog, sendLog and enqueueSendRecord each run
 * init lazily, which needs LogSettings.init to have supplied a Context. On a day change the writer
 * compresses older raw files and deletes expired ones. Send tasks check the allowed networks,
 * compress the file and hand an UploadTask to an executor, and deferred or failed uploads are
 * stored and re-queued at the next init.
 */
package com.dianping.base.push.pushservice.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.base.push.pushservice.PushSdkInfo;
import com.dianping.base.push.pushservice.SingleProcessPushStore;
import com.dianping.base.push.pushservice.util.PushExecutors;
import com.dianping.logreportswitcher.e;
import com.meituan.android.cipstorage.q;
import com.meituan.android.cipstorage.u;
import com.sankuai.android.jarvis.Jarvis;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Key;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 网络日志中心，用于写日志和上传日志至服务器
 * 
 */
public class NetworkLogCenter {
    private static String logTag = "PushLogCenter";

    /**
     * Built once by getInstance; volatile so the double-checked locking there sees a fully
     * constructed object.
     */
    private static volatile NetworkLogCenter instance = null;

    // 文件信息
    private static final long maxLogFileSize = 5 * 1024 * 1024; // 日志文件大小上限为5M
    /**
     * Byte counts, like maxLogFileSize; lines are not written while the data partition has 50 MB
     * or less free.
     */
    private static final long minFreeSpace = 50 * 1024 * 1024; // 最小剩余磁盘空间50M
    private static final String gzipSuffix = ".gzip";

    // 默认大小
    private static final int bufferSize = 1024;

    // 日志上报地址
    private static final String reportUrl = "https://push-log.example/sdklog/sdklogrpt";
    private static final String reportUrlBackup = "https://push-log-beta.example/sdklog/sdklogrpt";
    /**
     * Chosen over reportUrl when PushSdkInfo.isOverseas reports true for the context.
     */
    private static final String reportUrlAlt = "https://push-log-beta.example/sdklog/sdklogrpt";

    /**
     * Caps only write tasks: writeLog drops a message when 50 tasks are already queued, while send
     * tasks are added regardless of size.
     */
    private static final int maxQueueSize = 50;

    // 日志的有效期为一周
    // 7天 * 24小时 * 60分钟 * 60秒 * 1000
    private static final long logRetentionMillis = 7 * 24 * 60 * 60 * 1000;

    private static final String logDirName = "pushlog";
    /**
     * Key under which a single deferred SendRecord is stored as JSON; a newer save replaces the
     * older one.
     */
    private static final String sendActionKey = "sendAction";
    /**
     * SimpleDateFormat is not thread-safe, so every use of this and dateTimeFormat is wrapped in a
     * synchronized block on the formatter itself.
     */
    private SimpleDateFormat dateFormat; // 日志按天写文件，用于存放日期和文件的对应关系
    private SimpleDateFormat dateTimeFormat; // 每次写日志时使用当前时间作为其前缀
    /**
     * Filled by callers on any thread and drained by the writer thread; the concurrent queue lets
     * producers add without taking the writer's lock.
     */
    private ConcurrentLinkedQueue<LogTask> pendingTasks = new ConcurrentLinkedQueue<NetworkLogCenter.LogTask>();

    /**
     * Absolute log directory; while it is empty, nothing is queued and the writer drops any task
     * it polls.
     */
    private String logDir;

    /**
     * Set only when init gets through without an exception; init returns early when it is set and
     * logDir is non-empty.
     */
    private boolean initialized;
    /**
     * Because upload increments retryCount before each attempt, this allows up to four attempts in
     * total.
     */
    private static final int maxRetries = 3;

    private String deviceModel;
    private String osVersion;
    private int appVersionCode;
    private Context context;
    private NetworkStateMonitor networkMonitor;
    /**
     * Writer whose thread drains pendingTasks; replaced by a new writer when that thread hits an
     * exception.
     */
    private LogWriter logWriter;

    // use singleton
    private NetworkLogCenter() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        logWriter = null;
    }

    /**
     * getAvailableSpace returns 0 on error, so a failed check counts as no space and the line is
     * skipped.
     */
    private boolean hasFreeSpace() {
        return getAvailableSpace() > minFreeSpace;
    }

    /**
     * True only when LogSettings has a context, external storage is mounted and more than 50 MB is
     * free on it; any exception gives false.
     */
    private boolean isExternalStorageAvailable() {
        boolean result = false;
        Context settingContext = LogSettings.getContext();
        if (settingContext == null) {
            return false;
        }
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File sdDir = Environment.getExternalStorageDirectory();
                if (sdDir != null) {
                    StatFs sf = new StatFs(sdDir.getPath());
                    long blockSize = sf.getBlockSize();
                    long availCount = sf.getAvailableBlocks();
                    if (availCount * blockSize > minFreeSpace)
                        result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The name is taken relative to logDir, so this is false before init has set the directory.
     */
    private boolean isLogFileExists(String filePath) {
        if (!TextUtils.isEmpty(logDir)) {
            File file = new File(logDir + File.separator + filePath);
            return file.exists() && file.isFile();
        }
        else {
            return false;
        }
    }

    /**
     * 创建线程去写日志工作
     * 
     * @param writer 该线程所属的写日志对象
     * @return 创建的线程
     */
    private Thread createWriteThread(final LogWriter writer) {
        // The loop holds writer.lock for each task, so dispatch and the file writes, compression
        // and cleanup it triggers run strictly one at a time.
        return Jarvis.newThread("dppush", new Runnable() {
            @Override
            public void run() {
                while (writer.running) {
                    LogTask task = null;
                    synchronized (writer.lock) {
                        try {
                            task = pendingTasks.poll();
                            // A task polled while logDir is empty is discarded, not put back.
                            if (task != null && !TextUtils.isEmpty(logDir)) {
                                writer.sending = true;
                                writer.dispatch(task);
                            }
                            else {
                                // Marking the writer idle before waiting lets notifyIfIdle wake
                                // it; the emptiness re-check avoids sleeping when a task arrived
                                // after the poll.
                                writer.sending = false;
                                if (pendingTasks.isEmpty()) {
                                    writer.lock.wait();
                                }
                            }
                        }
                        catch (Exception e) {
                            // Any exception closes this writer's file, starts a replacement writer
                            // with its own thread and ends this loop, so later tasks are handled
                            // by the new thread.
                            e.printStackTrace();
                            if (writer.fileWriter != null) {
                                try {
                                    writer.fileWriter.close();
                                }
                                catch (IOException closeError) {
                                    closeError.printStackTrace();
                                }
                                writer.fileWriter = null;
                            }
                            // 用新的写日志对象接替，并结束当前线程
                            logWriter = new LogWriter();
                            logWriter.start();
                            writer.running = false;
                            writer.sending = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Double-checked locking: the unlocked read is cheap once built, and the inner check stops two
     * threads from each creating an instance.
     */
    public static NetworkLogCenter getInstance() {
        // 双重检查单例
        if (instance == null) {
            synchronized (NetworkLogCenter.class) {
                if (instance == null) {
                    instance = new NetworkLogCenter();
                }
            }
        }
        return instance;
    }

    /**
     * 检查发送日志的记录，如果存在就上次未完成，则重新发起
     *
     */
    private void restoreSendRecord() {
        // Reads the stored record, re-queues it through enqueueSendRecord and only then removes
        // the key; if parsing throws, the key stays for the next init.
        try {
            String jsonstr = SingleProcessPushStore.getInstance(context).getString(sendActionKey, null);
            if (TextUtils.isEmpty(jsonstr)) {
                return;
            }
            else {
                JSONObject json = new JSONObject(jsonstr);
                SendRecord record = new SendRecord();
                record.date = json.optString("date");
                record.sendDate = json.optString("sendDate");
                record.unionId = json.optString("unionId");
                record.uploadNetwork = json.optString("uploadNetwork");
                enqueueSendRecord(record);
                SingleProcessPushStore.getInstance(context).remove(sendActionKey);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String getLogTag(){
        return logTag;
    }

    /**
     * Needs LogSettings.init to have supplied a Context; without one it returns leaving
     * initialized false, so the next writeLog or sendLog tries again. Callers hold the class lock
     * while calling it.
     */
    private void init() {
        if (context == null) {
            context = LogSettings.getContext();
        }
        if (context == null) {
            return;
        }
        if (initialized && !TextUtils.isEmpty(logDir)) {
            return;
        }
        try {
            // An exception anywhere below is printed and leaves initialized false, so the whole
            // sequence is retried on the next call.
            networkMonitor = new NetworkStateMonitor(context);

            initDeviceInfo(context);

            if (TextUtils.isEmpty(logDir)) {
                // The resolved path becomes logDir, and the directory is created when it does not
                // exist yet.
                logDir = q.b(context, context.getPackageName() + "_dppushfilechannel", logDirName,
                        u.f).getAbsolutePath();
                if (!TextUtils.isEmpty(logDir)) {
                    File logDirFile = new File(logDir);
                    if (!logDirFile.exists() && !logDirFile.isDirectory()) {
                        logDirFile.mkdirs();
                    }
                }
            }
            // Only the first successful pass starts a writer thread; later passes keep the
            // existing one.
            if (logWriter == null) {
                logWriter = new LogWriter();
                logWriter.start();
            }
            initialized = true;

            // initialized is already true here, so enqueueSendRecord does not re-enter init while
            // re-queuing a stored record.
            restoreSendRecord();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON header that opens each new day file; on a JSON error it returns an empty
     * string and the header is then an empty line.
     */
    private String buildDeviceInfoJson(String pushToken) {
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("model", deviceModel);
            obj.put("os", osVersion);
            obj.put("version", appVersionCode);
            obj.put("PushToken", pushToken);
            obj.put("PhoneType", "1");
            obj.put("SdkVersion", PushSdkInfo.sdkVersion);
            obj.put("AppName", context.getPackageName());
            json = obj.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取当前时间写日志时的前缀
     * 
     * @return
     */
    private String getCurrentDateTime() {
        // Yields the yyyy-MM-dd HH:mm:ss.SSS prefix that formatLogLine joins to the message with a
        // tab.
        String currentDateTime = "";
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (dateTimeFormat) {
            currentDateTime = dateTimeFormat.format(new Date(currentTimeMillis));
        }
        return currentDateTime;
    }

    /**
     * 写文件日志
     * 
     * @param msg 要写到文件里的日志
     */
    public void writeLog(String msg) {
        if (!e.h().b("push")) {
            return;
        }
        // When logging is disabled the whole queue is cleared, send tasks included, not just this
        // message.
        if (!LogSettings.isEnabled()) {
            if (!pendingTasks.isEmpty()) {
                pendingTasks.clear();
            }
            return;
        }
        // The unlocked check keeps the usual path lock-free; init re-checks its own state under
        // the class lock.
        if (!initialized) {
            synchronized (NetworkLogCenter.class) {
                init();
            }
        }
        if (!TextUtils.isEmpty(logDir)) {
            LogTask task = new LogTask();
            task.action = Action.WRITE;
            WriteRecord record = new WriteRecord();
            record.content = formatLogLine(msg);
            task.writeRecord = record;
            // At 50 queued tasks the message is dropped without notice.
            if (pendingTasks.size() < maxQueueSize) {
                pendingTasks.add(task);
                // logWriter is null if init failed before creating it; the task then stays queued
                // until a writer exists.
                if (logWriter != null) {
                    logWriter.notifyIfIdle();
                }
            }
        }

    }

    /**
     * Captures the model, SDK level and app version code written into each new file's header.
     */
    private void initDeviceInfo(Context context) {
        deviceModel = android.os.Build.MODEL;
        osVersion = String.valueOf(Build.VERSION.SDK_INT);
        appVersionCode = LogFileUtils.getAppVersionCode(context);
    }

    /**
     * 发起日志上传
     * 
     * @param uploadDate 需要上传的日志日期，格式：yyyy-MM-dd
     * @param pushToken
     */
    public void sendLog(String uploadDate, String pushToken, String uploadNetwork) {
        if (!LogSettings.isEnabled()) {
            if (!pendingTasks.isEmpty()) {
                pendingTasks.clear();
            }
            return;
        }
        if (!initialized) {
            synchronized (NetworkLogCenter.class) {
                init();
            }
        }
        // The pushToken argument is replaced by the provider's token, so an upload is queued only
        // when LogSettings has a provider returning a non-empty token.
        pushToken = LogSettings.getPushToken();

        if (!TextUtils.isEmpty(logDir) && !TextUtils.isEmpty(pushToken)) {
            // Maps the day string to the same start-of-day millis that names log files, so day T
            // selects file T and T.gzip; a string that fails to parse gives 0 and nothing is
            // queued.
            long millis = parseDateToMillis(uploadDate);
            if (millis > 0) {
                LogTask task = new LogTask();
                SendRecord record = new SendRecord();
                record.unionId = pushToken;
                record.date = millis + "";
                record.sendDate = uploadDate;
                record.uploadNetwork = uploadNetwork;
                task.action = Action.SEND;
                task.sendRecord = record;
                pendingTasks.add(task);
                if (logWriter != null) {
                    logWriter.notifyIfIdle();
                }
            }
        }
    }

    /**
     * Free bytes on the data partition, available blocks times block size; 0 on any exception.
     */
    public static long getAvailableSpace() {
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 由于使用网络传输，因此存在网络状态变化的可能，如果上传时出现网络状态变化，则保持现场，放入下一次上传 <br/>
     * 
     * 
     * @param task
     */
    private void saveSendRecord(SendRecord task) {
        // Only complete records are stored, replacing any earlier one; restoreSendRecord re-queues
        // it at the next init.
        if (task == null || !task.isComplete()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("date", task.date);
            json.put("unionId", task.unionId);
            json.put("sendDate", task.sendDate);
            json.put("uploadNetwork", task.uploadNetwork);
            SingleProcessPushStore.getInstance(context).putString(sendActionKey, json.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String formatLogLine(String msg) {
        return getCurrentDateTime() + "\t" + msg;
    }

    private void enqueueSendRecord(SendRecord record) {
        if (!LogSettings.isEnabled()) {
            if (!pendingTasks.isEmpty()) {
                pendingTasks.clear();
            }
            return;
        }
        if (!initialized) {
            synchronized (NetworkLogCenter.class) {
                init();
            }
        }
        // Incomplete or null records are ignored, so a corrupt stored record is dropped once
        // restored.
        if (!TextUtils.isEmpty(logDir) && record != null && record.isComplete()) {
            LogTask task = new LogTask();
            task.action = Action.SEND;
            task.sendRecord = record;
            pendingTasks.add(task);
            if (logWriter != null) {
                logWriter.notifyIfIdle();
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd day as midnight in the default time zone; returns 0 on a ParseException,
     * which sendLog treats as invalid.
     */
    public long parseDateToMillis(String date) {
        long millis = 0;
        try {
            synchronized (dateFormat) {
                millis = dateFormat.parse(date).getTime();
            }
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    private void compressLogFile(String fileName, boolean removeSource) {
        // If a .gzip copy already exists and removeSource is set, the raw file is deleted without
        // compressing again; otherwise the raw file is deleted only when compression succeeds and
        // removeSource is set.
        if (!TextUtils.isEmpty(logDir) && !TextUtils.isEmpty(fileName)) {
            String sourcePath = logDir + File.separator + fileName;
            File sourceFile = new File(sourcePath);

            if (!sourceFile.exists() || !sourceFile.isFile()) {
                return;
            }

            String gzipFileName = logDir + File.separator + fileName + gzipSuffix;

            if (isLogFileExists(fileName + gzipSuffix) && removeSource) {
                sourceFile.delete();
                return;
            }

            if ((LogFileUtils.compressFile(sourcePath, gzipFileName) && removeSource)) {
                sourceFile.delete();
            }
        }
    }

    /**
     * Formats now as a day string and parses it back, dropping the time of day; the result names
     * today's file, and is 0 if parsing fails.
     */
    public long getTodayStartMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        long todayDate = 0;
        synchronized (dateFormat) {
            String todayStr = dateFormat.format(new Date(currentTimeMillis));
            try {
                todayDate = dateFormat.parse(todayStr).getTime();
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return todayDate;
    }

    private void sendLogToNet(SendRecord task) {
        Log.d(logTag, "doSendLog2Net");
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        if (task == null || !task.isComplete()) {
            return;
        }

        // record.date holds start-of-day millis, so this path points at the compressed file for
        // that day.
        String gzipPath = logDir + File.separator + task.date + gzipSuffix;
        // uploadNetwork is a comma-separated list of allowed network types matched ignoring case;
        // for example, with list wifi,4g and current type WIFI the upload proceeds, while with no
        // match the record is saved for the next init.
        String[] uploadNetwrokArray = task.uploadNetwork.split(",");
        if (uploadNetwrokArray.length > 0) {
            String currentNetwork = networkMonitor.getNetworkType();
            boolean networkContains = false;
            for (String network : uploadNetwrokArray) {
                if (currentNetwork.equalsIgnoreCase(network)) {
                    networkContains = true;
                    break;
                }
            }
            if (networkContains) {
                File file = new File(gzipPath);

                // removeSource false keeps the raw file, so today's later lines still go to it.
                if (isLogFileExists(task.date)) {
                    // 如果待上传文件没有压缩，则现在压缩(用于解决新插入的上传日志任务)
                    compressLogFile(task.date, false);
                }

                // The upload runs on a shared executor rather than the writer thread, so network
                // I/O does not hold up the queue; with no .gzip nothing is sent or saved.
                if (file.exists() && file.isFile()) {
                    Executor executor = PushExecutors.getExecutor();
                    UploadTask uploadTask = new UploadTask(task);
                    executor.execute(uploadTask);
                }
            }
            else {
                // 当前网络状态不允许上传
                saveSendRecord(task);
            }
        }

    }

    private enum Action {
        WRITE, SEND
    }

    /**
     * Owns one worker thread and its open FileWriter; lock guards the wait and each dispatch, and
     * sending tells producers whether a wake-up is needed.
     */
    private class LogWriter {
        private Object lock = new Object();

        private boolean running = true;

        /**
         * Read by producers outside the lock in notifyIfIdle, hence volatile.
         */
        private volatile boolean sending;

        private Thread thread;

        private FileWriter fileWriter;

        /**
         * Start-of-day millis of the file now written; starts at 0, so the first write always runs
         * the cleanup pass.
         */
        private long currentFileDate;

        LogWriter() {
            thread = createWriteThread(this);
        }

        /**
         * Clears running, then wakes the thread so it leaves its loop instead of waiting forever.
         */
        private void stop() {
            running = false;
            synchronized (lock) {
                lock.notify();
            }
        }

        /**
         * Skips the notify while a task is being handled, since the loop polls again before it
         * waits.
         */
        private void notifyIfIdle() {
            if (!isSending()) {
                synchronized (lock) {
                    lock.notify();
                }
            }
        }

        private boolean isSending() {
            return sending;
        }

        void start() {
            if (thread != null) {
                thread.start();
            }
        }

        private void dispatch(LogTask task) {
            if (TextUtils.isEmpty(logDir)) {
                return;
            }
            // Tasks with no action, an empty message or an incomplete SendRecord are dropped here.
            if (!task.isValid()) {
                return;
            }

            if (task.action == Action.WRITE) {
                WriteRecord writeRecord = task.writeRecord;
                writeLine(writeRecord.content);
            } else if (task.action == Action.SEND) {
                SendRecord sendRecord = task.sendRecord;
                sendLogToNet(sendRecord);
            }
        }

        private void writeLine(String msg) {
            Log.d(getLogTag(), "doWriteLog2File");

            boolean needWriteLogHeader = false;

            // On the first write of a new day, each file named N or N.gzip with N at or before
            // today's start minus 604,800,000 ms is deleted, and every other raw file not named
            // for today is compressed with its raw copy removed.
            if (currentFileDate < getTodayStartMillis()) {
                long deleteTime = getTodayStartMillis() - logRetentionMillis;
                // 遍历获取文件列表并压缩原始日志和删除过期文件
                File logDirFile = new File(logDir);
                if (logDirFile.isDirectory()) {
                    String[] fileArray = logDirFile.list();
                    if (fileArray != null) {
                        for (String fileName : fileArray) {
                            try {
                                // 日志文件名为long类型数值（压缩后的文件带.gzip后缀）
                                if (!TextUtils.isEmpty(fileName)) {
                                    // A raw name such as T splits to one part, a compressed T.gzip
                                    // to two, which is how raw files are told apart below.
                                    String[] fileNameArray = fileName.split("\\.");
                                    if (fileNameArray != null) {
                                        // A name that is not a number throws here and is skipped
                                        // by the catch, so stray files never stop the pass.
                                        long fileNameLong = new Long(fileNameArray[0]);
                                        if (fileNameLong <= deleteTime) {
                                            File file = new File(logDir + File.separator + fileName);
                                            file.delete();
                                        }
                                        else {
                                            // 如果是原始日志文件且不是今天的就压缩
                                            if (fileNameArray.length == 1 && fileNameLong != getTodayStartMillis()) {
                                                compressLogFile(fileName, true);
                                            }
                                        }
                                    }
                                }
                            }
                            catch (Exception e) {
                                // ignore all exceptions to ensure log system
                                // working normally.
                            }
                        }
                    }
                }

                // Moving currentFileDate and dropping the old FileWriter makes the code below open
                // today's file.
                currentFileDate = getTodayStartMillis();
                try {
                    // 主动释放旧FileWriter
                    if (fileWriter != null) {
                        fileWriter.close();
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                fileWriter = null;
            }

            try {
                // 写当天日志
                File file = new File(logDir + File.separator + currentFileDate);
                // A newly created file gets the device header, and any older FileWriter is closed
                // because it points at another file.
                if (!file.exists() && !file.isFile()) {
                    file.createNewFile();
                    needWriteLogHeader = true;
                    if (fileWriter != null) {
                        fileWriter.close();
                    }
                    fileWriter = null;
                }

                if (fileWriter == null)
                    fileWriter = new FileWriter(file, true);

                // The header goes only into a file that is new and still empty.
                if (needWriteLogHeader && file.length() == 0) {
                    String deviceInfo = buildDeviceInfoJson(LogSettings.getPushToken());
                    fileWriter.write(deviceInfo + "\n");
                }

                if (file.exists() && file.isFile()) {
                    // Past 5 MB a day's file takes no more lines until the next day; the header
                    // above is written before this check.
                    if (file.length() > maxLogFileSize) {
                        return;
                    }
                }
                if (!hasFreeSpace()) {
                    return;
                }

                if (fileWriter != null) {
                    fileWriter.write(msg + "\n");
                    // Flushing after each line keeps the file complete on disk for compression and
                    // upload.
                    fileWriter.flush();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private class LogTask {
        private Action action;
        private WriteRecord writeRecord;
        private SendRecord sendRecord;

        /**
         * Requires an action plus a matching record that is non-empty or complete; the record for
         * the other action may be null.
         */
        private boolean isValid() {
            if (action == null) {
                return false;
            }
            if (action == Action.SEND && (sendRecord == null || !sendRecord.isComplete())) {
                return false;
            }
            else if (action == Action.WRITE && (writeRecord == null || !writeRecord.isContentValid())) {
                return false;
            }
            return true;
        }
    }

    /**
     * Posts a day's .gzip file as the raw body of one HTTP request; when every attempt fails, run
     * saves the record for the next init.
     */
    private class UploadTask implements Runnable {

        private SendRecord sendRecord;
        private int retryCount = 0;
        private String filePath;
        private final byte[] buffer = new byte[bufferSize];

        public UploadTask(SendRecord task) {
            // sendRecord stays null when logDir is empty, so run returns without uploading.
            if (!TextUtils.isEmpty(logDir)) {
                this.sendRecord = task;
            }
            filePath = new String(logDir + File.separator + task.date + gzipSuffix);
        }

        private Key createKey(byte[] encodeRules) throws Exception {
            SecretKeySpec key = new SecretKeySpec(encodeRules, "AES");
            return key;
        }

        @Override
        public void run() {
            if (sendRecord == null || TextUtils.isEmpty("" + sendRecord.date) || TextUtils.isEmpty(logDir)) {
                return;
            }
            File file = new File(filePath);
            // If the compressed file has gone missing, nothing is sent and the record is not
            // saved.
            if (file.exists() && file.isFile()) {
                boolean success = upload();
                if (!success) {
                    saveSendRecord(sendRecord);
                }
            }
        }

        /**
         * 上传日志到服务器，失败时进行重试
         * 
         * @return 本次上传是否成功
         */
        private boolean upload() {
            // Each call increments retryCount first; an exception or a 200 reply whose status is
            // not success recurses, so retryCount 1, 2 and 3 retry and 4 stops. Any other response
            // code returns false with no retry.
            boolean success = false;
            HttpURLConnection conn = null;
            OutputStream reqStream = null;
            InputStream resStream = null;
            FileInputStream fis = null;
            try {
                retryCount++;

                URL url = new URL(PushSdkInfo.isOverseas(context) ? reportUrlAlt : reportUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.addRequestProperty("Content-Type", "binary/octet-stream");
                conn.addRequestProperty("PushToken", sendRecord.unionId);
                conn.addRequestProperty("logdate", sendRecord.sendDate);
                conn.addRequestProperty("PhoneType", "1");
                conn.addRequestProperty("SdkVersion", PushSdkInfo.sdkVersion);
                conn.addRequestProperty("AppName", context.getPackageName());
                conn.addRequestProperty("networkType", networkMonitor.getNetworkType());
                // Chunked streaming with length 0 uses the default chunk size and avoids buffering
                // the whole file in memory.
                conn.setChunkedStreamingMode(0);
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");

                reqStream = conn.getOutputStream();
                fis = new FileInputStream(filePath);
                int length = -1;
                while ((length = fis.read(buffer)) != -1) {
                    reqStream.write(buffer, 0, length);
                }
                // Read errors go to the catch and retry; finally closes the stream again, which
                // does no harm.
                fis.close();
                reqStream.flush();
                int response = conn.getResponseCode();
                if (response == 200) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    resStream = conn.getInputStream();
                    while ((length = resStream.read(buffer)) != -1) {
                        bos.write(buffer, 0, length);
                    }
                    String result = new String(bos.toByteArray());
                    JSONObject obj = new JSONObject(result);
                    if ("success".equals(obj.optString("status"))) {
                        success = true;
                    }
                    else if (retryCount <= maxRetries) {
                        success = upload();
                    }
                }

                Log.d(getLogTag(), "upload log : response code :" + response);
            }
            catch (Exception e) {
                success = false;
                if (retryCount <= maxRetries) {
                    success = upload();
                }
            }
            finally {
                // Resources are closed after any nested retry has returned, so each call releases
                // only its own.
                if (fis != null) {
                    try {
                        fis.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reqStream != null) {
                    try {
                        reqStream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (resStream != null) {
                    try {
                        resStream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return success;
        }

    }

    /**
     * 保存处理写日志的条目
     * 
     *
     */
    private class WriteRecord {
        private String content;

        private boolean isContentValid() {
            return !TextUtils.isEmpty(content);
        }
    }

    /**
     * 保存日志上传条目
     * 
     * 
     */
    private class SendRecord {
        /** 需要上传的日志日期*/
        private String date;
        /** 发送日志时填入的具体日期*/
        private String sendDate;
        /** 设备id，用于区分设备*/
        private String unionId;
        /** 上传的网络环境*/
        private String uploadNetwork;

        /**
         * Requires date, sendDate and unionId; uploadNetwork may be empty, and then no network
         * type matches it.
         */
        public boolean isComplete() {
            return !TextUtils.isEmpty(date) && !TextUtils.isEmpty(sendDate) && !TextUtils.isEmpty(unionId);
        }
    }
}

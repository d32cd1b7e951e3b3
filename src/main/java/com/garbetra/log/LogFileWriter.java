/*
 * Appends timestamped log lines to numbered files in an external-storage directory. The disk is
 * only touched on a dedicated HandlerThread; callers merely format a line and queue a message. A
 * lazily created singleton holds all state. init stores the directory, prefix, position, and file
 * count, then queues a scan that resumes at the most recently modified file's index. log queues
 * write messages, and the thread handles them in order. When a file grows past MAX_FILE_SIZE,
 * writing moves on to the next index, wrapping modulo the file count. The file after the current
 * one is deleted on each write. Once 50 messages are pending, new ones are dropped. release stops
 * the thread.
 */
package com.garbetra.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

//在后台线程把运行日志写入文件，按文件大小轮换
public class LogFileWriter {
    /**
     * While false, exceptions thrown while handling a message are swallowed in dispatchMessage
     * instead of crashing the writer thread.
     */
    private static final boolean DEBUG_ENABLED = false;
    private static final int DEFAULT_MAX_FILES = 30;
    /**
     * 5,242,880 bytes; a file is rotated only after a write leaves it larger than this.
     */
    private static final int MAX_FILE_SIZE = 5 * 1024 * 1024;
    /**
     * Upper bound on queued messages, checked in sendMessageAtTime.
     */
    private static final int MAX_PENDING_MESSAGES = 50;
    private static final String RUNTIME_LOG_DIR = "RuntimeLog";
    private static final String LOG_FILE_NAME = "log.txt";
    private static final String SEPARATOR = "_";
    private static final String TAG = "LogMonitor";
    private static final int MSG_INIT = 0x01;
    private static final int MSG_WRITE = 0x02;
    private static LogFileWriter instance;
    private int maxFileCount = DEFAULT_MAX_FILES;
    /**
     * Resolved lazily and cached once non-empty. An empty value means no usable directory yet.
     */
    private String logDir;
    private Context context;
    private String baseDirName;
    private String logPrefix;
    private String logPosition;
    /**
     * Index of the file currently written, kept between 0 and maxFileCount - 1. It is only changed
     * on the writer thread.
     */
    private AtomicInteger fileIndex;
    /**
     * Incremented when a message is accepted and decremented when it is handled. This is what
     * bounds the queue.
     */
    private AtomicInteger pendingCount;
    private WriterHandler writerHandler;

    private SimpleDateFormat dateFormat;

    /**
     * Returns an empty string when no base directory is configured or external storage is
     * unusable. A base of "app" yields the external root followed by /app/RuntimeLog.
     */
    private String resolveLogDir() {
        if (TextUtils.isEmpty(baseDirName)) {
            return "";
        }
        String pathPrefix = StorageUtils.getExternalFilePath(context, baseDirName);
        if (TextUtils.isEmpty(pathPrefix)) {
            return "";
        }
        return pathPrefix + "/" + RUNTIME_LOG_DIR;
    }

    private LogFileWriter() {
        logDir = "";
        baseDirName = "";
        logPrefix = "";
        logPosition = "pos";
        // The thread starts here so logging works before init. Such early writes find no directory
        // and are dropped.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        Looper loop = handlerThread.getLooper();
        this.writerHandler = new WriterHandler(loop);
        fileIndex = new AtomicInteger();
        pendingCount = new AtomicInteger();
        // Timestamps always use a fixed GMT+08:00 offset, whatever the device time zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    }

    private static LogFileWriter getInstance() {
        if (instance == null) {
            synchronized (LogFileWriter.class) {
                if (instance == null) {
                    instance = new LogFileWriter();
                }
            }
        }
        return instance;
    }

    private void configure(Context context, @NonNull String baseDirName, @NonNull String logPrefix, @NonNull String logPosition, int defMaxFiles) {
        // An empty base directory makes the whole call a no-op and keeps the earlier settings.
        if (TextUtils.isEmpty(baseDirName)) {
            return;
        }
        this.context = context;
        this.baseDirName = baseDirName;
        this.logPrefix = logPrefix;
        this.logPosition = logPosition;
        // A zero or negative count falls back to DEFAULT_MAX_FILES, which is 30.
        maxFileCount = defMaxFiles <= 0 ? DEFAULT_MAX_FILES : defMaxFiles;
        Message msg = writerHandler.obtainMessage();
        msg.what = MSG_INIT;
        // The directory scan runs on the writer thread, after any messages already queued.
        writerHandler.sendMessage(msg);
    }

    private void shutdown() {
        // Drops every queued message, so lines not yet written are lost. The looper then quits and
        // ends the thread.
        writerHandler.removeCallbacksAndMessages(null);
        writerHandler.getLooper().quit();
    }

    public static void init(Context context, @NonNull String baseDirName, @NonNull String logPrefix, @NonNull String logPosition, int defMaxFiles) {
        getInstance().configure(context, baseDirName, logPrefix, logPosition, defMaxFiles);
    }

    /**
     * Synchronized because SimpleDateFormat is not safe for concurrent use.
     */
    private synchronized void writeLine(String objTag, String content) {
        Message msg = writerHandler.obtainMessage();
        String timeStr = dateFormat.format(new Date());
        // Builds a line of the form "time | tag : content", ending with a newline.
        msg.obj = new StringBuilder().append(timeStr).append(" | ").append(objTag).append(" : ").append(content).append("\n");
        msg.what = MSG_WRITE;
        // Passes through the sendMessageAtTime override, so the line is silently dropped when the
        // queue is full.
        writerHandler.sendMessage(msg);
    }

    public static void log(String objTag, String content) {
        getInstance().writeLine(objTag, content);
    }

    public static void release() {
        getInstance().shutdown();
    }



    private final class WriterHandler extends Handler {

        WriterHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            if (pendingCount.get() >= MAX_PENDING_MESSAGES) {
                return false;
            }
            pendingCount.incrementAndGet();
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            if (DEBUG_ENABLED) {
                super.dispatchMessage(msg);
            } else {
                try {
                    super.dispatchMessage(msg);
                } catch (Exception ignore) {
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Decremented first, so the count still drops when handling fails or returns early.
            pendingCount.decrementAndGet();
            switch (msg.what) {
                case MSG_INIT: {
                    if (TextUtils.isEmpty(logDir)) {
                        logDir = resolveLogDir();
                    }
                    if (TextUtils.isEmpty(logDir)) {
                        return;
                    }
                    File logDirFile = new File(logDir);
                    if (!logDirFile.exists() && !logDirFile.mkdirs()) {
                        return;
                    }
                    long lastModifyTime = 0;
                    int lastModifyIndex = 0;
                    //过滤一下是不符合标准的命名
                    if (logDirFile.listFiles() != null && logDirFile.listFiles().length != 0) {
                        File[] files = logDirFile.listFiles();
                        for (int i = files.length - 1; i >= 0; i--) {
                            File file = files[i];
                            try {
                                Integer.valueOf(file.getName().split(SEPARATOR)[0]);
                                lastModifyTime = Math.max(file.lastModified(), lastModifyTime);
                            } catch (Exception e) {
                                file.delete();
                            }
                        }
                    }
                    //获取上次更新的进行填写
                    if (logDirFile.listFiles() != null && logDirFile.listFiles().length != 0) {
                        for (File file : logDirFile.listFiles()) {
                            if (file.lastModified() == lastModifyTime) {
                                try {
                                    lastModifyIndex = Integer.valueOf(file.getName().split(SEPARATOR)[0]);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    // Writing resumes in that file, or in index 0 when no numbered file exists.
                    fileIndex.set(lastModifyIndex);
                }
                break;
                case MSG_WRITE: {
                    StringBuilder content = (StringBuilder) msg.obj;
                    try {
                        // On an IOException the line is lost and processing continues with the
                        // next message.
                        writeToFile(content.toString());
                    } catch (IOException e) {

                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    private void writeToFile(String content) throws IOException {
        // Resolved again here, so writes still work when storage becomes available after init, or
        // when init never ran its scan.
        if (TextUtils.isEmpty(logDir)) {
            logDir = resolveLogDir();
        }
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        File logPathFile = new File(logDir);
        if (!logPathFile.exists() && !logPathFile.mkdirs()) {
            return;
        }
        File logFile = new File(logDir, buildFileName(fileIndex.get()));
        if (!logFile.exists() && !logFile.createNewFile()) {
            return;
        }
        Sink sink = null;
        try {
            // An appending sink keeps earlier content when writing resumes into an existing file.
            sink = Okio.appendingSink(logFile);
            BufferedSink bufferedSink = Okio.buffer(sink);
            bufferedSink.writeUtf8(content);
            bufferedSink.close();
        } catch (IOException e) {
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException e) {

                }
            }
        }

        // Clears the next slot in the ring. With 30 files, writing to index 29 deletes file 0, so
        // the file that rotation moves to next starts empty.
        File preFile = new File(logDir, buildFileName((fileIndex.get() + 1) % maxFileCount));
        if (preFile.exists()){
            preFile.delete();
        }
        // The line that pushes a file past the limit stays in it. Index 29 becomes 30 and is
        // wrapped to 0.
        if (logFile.length() > MAX_FILE_SIZE) {
            fileIndex.incrementAndGet();
            if (fileIndex.get() == maxFileCount) {
                fileIndex.set(0);
            }
        }
    }

    /**
     * With index 3, prefix "app", and position "pos", this gives "3_app_pos_log.txt". The init
     * scan reads the index back with split("_")[0].
     */
    private String buildFileName(long fileIndex) {
        return new StringBuilder().append(fileIndex).append(SEPARATOR)
                .append(logPrefix).append(SEPARATOR).append(logPosition).append(SEPARATOR).append(LOG_FILE_NAME).toString();
    }
}

/*
 * Appends JSON log records to size-capped text files in a private directory, one object per line
 * followed by a comma, and copies each record to NetworkLogger. Every record method builds the
 * object, mirrors it and hands the line to writeLine, which appends on a thread pool and rotates
 * to a new timestamp-named file once the running count reaches the configured part size. Rotation
 * and open() prune the directory to the newest partCount files by modification time. uploadLogs
 * joins all files oldest first into one JSON array, posts it and rotates on success. open() must
 * run before writes, since until then the writer is null and each line is dropped with a logged
 * error.
 */
package com.dianping.codelog.Appender;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.codelog.Utils.LogConfig;
import com.dianping.codelog.Utils.LogFileReader;
import com.dianping.codelog.Utils.LogJsonUtil;
import com.dianping.codelog.Utils.LogUtil2;
import com.dianping.codelog.Utils.ResultCallback;
import com.dianping.codelog.LogContextHolder;
import com.dianping.networklog.NetworkLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * This class is an appender to file.
 * It use the local file to save logs.
 * You can read the local logs,clean the logs or upload the newest files.
 */
public final class FileLogAppender implements ImageItemProcessor {
    /**
     * the path for save file
     */
    private static final String LIB_NAME = "codelog";

    /**
     * the suffix of all logs
     */
    private static final String FILE_SUFFIX = ".txt";

    /**
     * the default buffer size for create buffered writer
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Resolved once at class load; with no context the parent is null, so the path becomes a
     * relative "codelog_dir", as the single-argument File constructor would give.
     */
    private static final File logDir = new File(LogContextHolder.getContext() == null ? null : LogContextHolder.getContext().getFilesDir(), LIB_NAME + "_dir");

    /**
     * Pause that createNewLogFile takes before pruning; open() prunes with no pause.
     */
    private static final long CLEANUP_DELAY_MS = 800;
    /**
     * Append-mode writer on currentFileName, replaced on each rotation; null until open() or a
     * rotation succeeds.
     */
    private BufferedWriter writer = null;
    private String currentFileName;

    /**
     * the counter for save log to the file.To check the size of a file.
     */
    private AtomicLong writtenBytes;
    /**
     * Runs the append tasks queued by writeLine; up to five run at once, so the counter is an
     * AtomicLong and rotation re-checks it under the instance lock.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    private String logTag = FileLogAppender.class.getSimpleName();
    /**
     * Both limits are read once from LogConfig at class initialisation. The counter adds the char
     * length of each line, not encoded bytes, and leaves out the newline. maxFileIndex is the last
     * index cleanOldFiles keeps, e.g. a part count of 3 keeps indices 0 to 2.
     */
    private static final long maxFileSize = LogConfig.getInstance().getPartSize();
    private static final int maxFileIndex = LogConfig.getInstance().getPartCount() -1;

    /**
     * a static internal class as the container of FileLogAppender
     */
    private static final class InstanceHolder {
        /**
         * The JVM initialises the holder once and thread-safely on first access, so getInstance
         * needs no lock and every call yields this same object.
         */
        static final FileLogAppender INSTANCE = new FileLogAppender();
    }
    
    
    private static FileLogAppender sInstance;

    /**
     * Singleton method for the class
     *
     * @return the instance
     */
    public static FileLogAppender getInstance() {
        if (sInstance == null) {
            sInstance = InstanceHolder.INSTANCE;
        }
        return sInstance;
    }

    /**
     * Newest file by last-modified time, or null when the directory holds no regular, non-hidden
     * file.
     */
    private File getLatestFile() {
        List<File> files = listLogFiles(true);
        if (files == null || files.isEmpty()){
            return null;
        }
        return files.get(0);
    }

    /**
     * The field still points at the closed writer afterwards, so a new one must be assigned before
     * the next write.
     */
    private void closeWriter() {
        if (writer != null) {
            try {
                writer.flush();
                writer.close();
            } catch (IOException e) {
                LogUtil2.printError(logTag, "write interupt " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * The name is the current millisecond time. The instance lock is held for the whole step,
     * including the 800 ms sleep in cleanOldFiles, so writeLine and uploadLogs callers wait until
     * it ends. As cleanOldFiles returns true in every case, the result depends only on
     * createWriter. If that fails, the old writer is already closed and the counter is not reset,
     * so each later over-limit write tries rotation again.
     */
    private synchronized boolean createNewLogFile() {
        boolean createFlag = true;                                          //创建新文件
        String currentFile = System.currentTimeMillis() + FILE_SUFFIX;
        closeWriter();
        writer = createWriter(currentFile);
        if(writer == null){
            createFlag = false;
            LogUtil2.printError(logTag, "new log file fail.");
        }else{
            if(cleanOldFiles(CLEANUP_DELAY_MS)){
                writtenBytes.set(0);
                currentFileName = currentFile;
            }else{
                createFlag = false;
                LogUtil2.printError(logTag, "delete log file: " + currentFileName + " fail.");
            }
        }
        return createFlag;
    }

    /**
     * the open method,invoked at launching time
     */
    @Override
    public void open() {
        // Counting starts at zero even when appending to an existing file.
        writtenBytes.set(0);
        File latestFile = getLatestFile();
        // Reuses the newest existing file so a restart keeps appending to it; a fresh timestamp
        // name is used only when none exist.
        currentFileName = latestFile == null? System.currentTimeMillis() + FILE_SUFFIX: latestFile.getName();
        LogUtil2.printInfo(logTag, "currentFileName:" + currentFileName);
        writer = createWriter(currentFileName);
        // Pruning on open runs with no delay and only when logging is enabled.
        if (LogConfig.isLogEnabled()){
            cleanOldFiles(0);
        }
    }

    private FileLogAppender() {
        if (logDir == null) {
            Log.e(logTag, "LOG_DIR_PATH is not init.");
            return;
        }
        // The mkdirs result is only logged; if the directory is absent, createWriter later fails
        // and returns null.
        if (logDir.exists() == false) {
            boolean success = logDir.mkdirs();
            Log.e(logTag, logDir + (success ? "create success." : "create fail."));
        }
        deleteLegacyDir();
        // open() and writeLine both rely on this counter.
        writtenBytes = new AtomicLong();
    }

    /**
     * Deletes the regular files in the novalogbase directory under filesDir, then the directory
     * itself; a subdirectory left inside makes that final delete return false. Returns true when
     * there is no context or nothing to list.
     */
    private boolean deleteLegacyDir() {
        Context context = LogContextHolder.getContext();
        if(context == null) return true;
        try{
            File legacyDir = new File(context.getFilesDir(), "novalogbase");
            File[] files = legacyDir.listFiles();
            if(files == null) return true;
            for(File legacyFile: files){
                if(legacyFile.isFile()){
                    legacyFile.delete();
                }
            }
            return legacyDir.delete();
        }catch (Exception e){
            e.printStackTrace();
        }

        return true;
    }


    /**
     * the method to write the log to the file
     *
     * @param dpid the dpid
     * @param tag  the tag
     * @param msg  the msg
     * @param syncPost  post immediately
     */
    public void recordLog(final String dpid, final String tag, final String msg, boolean syncPost) {
        // syncPost only goes into the JSON object; nothing is posted here. The trailing comma lets
        // buildUploadPayload join lines into an array, and a null object gives an empty line that
        // writeLine skips.
        JSONObject obj = LogJsonUtil.buildLogObject(
                dpid,
                System.currentTimeMillis(),
                tag,
                LogJsonUtil.escape(msg),
                syncPost);
        final String line = obj == null ? "" : obj.toString() + ",";
        saveToNetworkLog(obj);
        writeLine(line);
    }

    /**
     * the getter method to get all the files' handle
     *
     * @return the list for all handles
     */
    public List<File> listLogFiles(boolean reorder) {
        // Sorted ascending by modification time. With reorder true the list is newest first, as
        // pruning and getLatestFile need; with false it is oldest first, the upload order. An
        // unlistable directory yields an empty list, never null.
        List<File> logFiles = new ArrayList<>();
        final File[] files = (logDir == null ? null : logDir.listFiles());
        if (files == null) {
            return logFiles;
        }
        Arrays.sort(files, new LastModifiedComparator());
        if(reorder){
            for (int i=files.length-1; i>=0; i--){
                File logFile = files[i];
                if(!isLogFile(logFile)) continue;
                logFiles.add(logFile);
            }
        }else{
            for (File logFile: files) {
                if(!isLogFile(logFile)) continue;
                logFiles.add(logFile);
            }
        }
        return logFiles;
    }

    /**
     * the method to write the log and post it
     *
     * @param dpid the dpid
     * @param tag  the tag
     * @param msg  the msg
     */
    @Override
    public void recordAndPost(String dpid, String tag, String msg) {
        // Same as record plus an immediate single-object post. The first postLog argument is true
        // when dpid equals the configured error level, ignoring case. The line is written whether
        // or not the post succeeds.
        JSONObject obj = LogJsonUtil.buildLogObject(
                dpid,
                System.currentTimeMillis(),
                tag,
                LogJsonUtil.escape(msg));

        String line = obj == null ? "" : obj.toString() + ",";
        saveToNetworkLog(obj);
        writeLine(line);
        LogJsonUtil.postLog(LogConfig.getErrorLevel().equalsIgnoreCase(dpid),
            obj,
            new ResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail() {
                    LogUtil2.printError(logTag, "post log fail xxx.");
                }
            });
    }

    /**
     * the method to upload the log synchronized
     */
    public synchronized void uploadLogs() {
        // On success this only rotates to a new file; the uploaded files are not deleted here, so
        // later uploads send them again until cleanOldFiles drops them beyond the part count. An
        // empty payload is still passed to postLog.
        String jsonArray = buildUploadPayload();
        LogJsonUtil.postLog(jsonArray,
            new ResultCallback() {
                @Override
                public void onSuccess() {
                    LogUtil2.printError(logTag, "post log success.");
                    createNewLogFile();
                }

                @Override
                public void onFail() {
                    LogUtil2.printError(logTag, "post log fail.");
                }
        });
    }

    /**
     * isFile already excludes directories; hidden files are skipped.
     */
    private boolean isLogFile(File logFile) {
        return logFile != null && logFile.isFile() && !logFile.isHidden() && !logFile.isDirectory();
    }

    /**
     * The lock covers only the queuing; the task runs on the pool. The length is added before the
     * check, so the line that crosses the limit triggers rotation. With maxFileSize 1000 and 980
     * counted, a 30-char line makes 1010; createNewLogFile resets the count to 0, and the line is
     * queued again, counted as 30 and written to the new file.
     */
    private synchronized void writeLine(final String line) {
        if(TextUtils.isEmpty(line)) return;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                writtenBytes.addAndGet(line.length());
                if (writtenBytes.get() < maxFileSize) {
                    try {
                        writer.write(line + "\n");
                        writer.flush();
                    } catch (IOException | NullPointerException e) {
                        LogUtil2.printError(logTag, "write interupt " + e);
                        e.printStackTrace();
                    }

                } else {
                    boolean reset;
                    synchronized (FileLogAppender.this) {
                        // Re-checked under the instance lock, so when several tasks cross the
                        // limit together only the first rotates; the rest see the reset count and
                        // queue their line again.
                        reset = writtenBytes.get() < maxFileSize || createNewLogFile();
                    }
                    if (reset) {
                        writeLine(line);
                    } else {
                        LogUtil2.printError(logTag, "reset fail...");
                    }
                }

            }
        });
    }

    /**
     * the method to write the log
     *
     * @param dpid     the dpid
     * @param tag      the tag
     * @param msg      the msg
     */
    @Override
    public void record(String dpid, String tag, String msg) {
        // Builds the record, mirrors it to the network log and queues the line, with no post.
        JSONObject obj = LogJsonUtil.buildLogObject(
                dpid,
                System.currentTimeMillis(),
                tag,
                LogJsonUtil.escape(msg));
        String line = obj == null ? "" : obj.toString() + ",";
        saveToNetworkLog(obj);
        writeLine(line);
    }

    /**
     * Joins a file's lines with no separator, so comma-terminated objects join as "{..},{..},". A
     * missing file, a directory or a read error yields whatever was read so far, usually an empty
     * string.
     */
    private String readFile(File f) {
        if (f == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        FileInputStream inputStream = null;
        BufferedReader reader = null;
        try {
            if (!f.exists() || f.isDirectory()) {
                throw new FileNotFoundException();
            }
            inputStream = new FileInputStream(f);
            reader = new BufferedReader(new InputStreamReader(
                    inputStream, "UTF-8"));
            String line = reader.readLine();
            while (line != null) {
                sb.append(line);
                line = reader.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the stream; the second close covers the case where
            // the reader was never built.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Combines recordLog's syncPost flag with recordAndPost's immediate post; a failed post is
     * only logged.
     */
    public void recordLogAndPost(String dpid, String tag, String msg, boolean syncPost) {
        JSONObject obj = LogJsonUtil.buildLogObject(
            dpid,
            System.currentTimeMillis(),
            tag,
            LogJsonUtil.escape(msg),
            syncPost);
        String line = obj == null ? "" : obj.toString() + ",";
        saveToNetworkLog(obj);
        writeLine(line);
        LogJsonUtil.postLog(LogConfig.getErrorLevel().equalsIgnoreCase(dpid), obj, new ResultCallback() {
            @Override
            public void onSuccess() {}

            @Override
            public void onFail() {
                LogUtil2.printError(FileLogAppender.this.logTag, "post log fail xxx.");
            }
        });
    }

    /**
     * Wraps the whole record as a string under "log" and copies its level, time and category. If
     * any of those keys is missing, getString throws and the record is not mirrored, though the
     * file write still goes ahead.
     */
    private void saveToNetworkLog(final JSONObject jsonObject){
        if (jsonObject == null) return;
        String logStr = jsonObject.toString();
        JSONObject networkLog = new JSONObject();
        try {
            networkLog.put("log", logStr);
            networkLog.put("level", jsonObject.getString("level"));
            networkLog.put("timestamp", jsonObject.getString("time"));
            networkLog.put("category", jsonObject.getString("category"));
            NetworkLogger.write(networkLog.toString(), 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Flushes first so buffered lines reach disk before reading. For example, files holding "{a},"
     * and "{b}," read oldest first give "{a},{b},", which becomes "[{a},{b}]". Text not ending in
     * a comma is returned without brackets; empty text gives an empty string.
     */
    public String buildUploadPayload() {
        if(writer!=null){
            try {
                writer.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final List<File> files = listLogFiles(false);
        StringBuilder elements = new StringBuilder();
        for (File f : files) {
            elements.append(readFile(f));
        }
        String jsonArray = elements.toString().trim();
        if (jsonArray.length() == 0) {
            return "";
        }
        if (",".equalsIgnoreCase(jsonArray.substring(jsonArray.length() - 1, jsonArray.length()))) {
            jsonArray = jsonArray.substring(0, jsonArray.length() - 1);
            jsonArray = "[" + jsonArray + "]";
        }
        return jsonArray;
    }

    /**
     * Reads the newest file first and stops adding once count lines are collected. index keeps
     * rising, so each remaining file is still opened and left after its first line. A count of
     * zero or less returns an empty list.
     */
    public synchronized List<String> getRecentLogs(int count) {
        List<String> lines = new ArrayList<>();
        int index = 0;
        final List<File> files = listLogFiles(true);
        for (File logFile : files) {
            if(!isLogFile(logFile)){
                continue;
            }
            LogFileReader reader = null;
            try {
                reader = new LogFileReader(logFile, Charset.defaultCharset());
                while (true){
                    String line = reader.readLine();
                    if(line == null){
                        break;
                    }else{
                        if(index++<count){
                            lines.add(line);
                        }else{
                            break;
                        }

                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if(reader!=null){
                    try {
                        reader.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

            }
        }

        return lines;
    }


    /**
     * Sleeps delayTime ms, then keeps indices 0 to maxFileIndex of the newest-first list and
     * deletes the rest; with a part count of 3 and five files, the two oldest go. A failed delete
     * is only logged, and the method returns true in every case.
     */
    public boolean cleanOldFiles(long delayTime) {
        SystemClock.sleep(delayTime);
        List<File> files = listLogFiles(true);
        if (files == null || files.isEmpty()){
            return true;
        }

        for (int i=0; i < files.size(); i++){
            if(i > maxFileIndex){
                File f = files.get(i);
                if (f == null) {
                    continue;
                }
                boolean deleteSuccess = f.delete();
                LogUtil2.printError(logTag, "delete " + f.getName() + " " + deleteSuccess);
            }
        }
        return true;
    }

    /**
     * Opens the file in append mode as UTF-8 with a 1024-char buffer; returns null if it cannot be
     * created or opened, e.g. when the directory is missing.
     */
    private BufferedWriter createWriter(String fileName) {
        BufferedWriter writer = null;
        try {
            File newFile = new File(logDir, fileName);
            if(!newFile.exists()) newFile.createNewFile();
            if (newFile.exists()) {
                FileOutputStream fos = new FileOutputStream(newFile, true);
                writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"), BUFFER_SIZE);
                LogUtil2.printError(logTag, "create new file or get latest file: " + fileName);
            }else{
                LogUtil2.printError(logTag, "file doesn't exists: " + fileName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return writer;
    }

    /**
     * Orders files by lastModified, oldest first. The long difference is mapped to -1, 0 or 1
     * instead of cast to int, which could overflow.
     */
    static class LastModifiedComparator implements Comparator<File> {

        @Override
        public int compare(File lhs, File rhs) {
            long c = lhs.lastModified() - rhs.lastModified();
            return c > 0 ? 1 : (c == 0 ? 0 : -1);
        }
    }
}

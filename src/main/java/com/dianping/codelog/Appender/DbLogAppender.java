package com.dianping.codelog.Appender;

import com.dianping.codelog.LogContextHolder;
import com.dianping.codelog.Utils.LogConfig;
import com.dianping.codelog.Utils.LogDatabaseHelper;
import com.dianping.codelog.Utils.LogJsonUtil;
import com.dianping.codelog.Utils.LogUtil2;
import com.dianping.codelog.Utils.ResultCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * This class is an appender to database.
 * It use the SQLite database to save logs.
 * You can use upload or add to the database.When needed,it will clean the database.
 */
public class DbLogAppender implements ImageItemProcessor{
    private static DbLogAppender sInstance;

    /**
     * inner class container
     */
    private static final class InstanceHolder {
        static final DbLogAppender INSTANCE = new DbLogAppender();
    }

    /**
     * get singleton instance
     *
     * @return DbLogAppender
     */
    public static DbLogAppender getInstance() {
        // The holder class guarantees a single construction; sInstance only caches it.
        if (sInstance == null) {
            sInstance = InstanceHolder.INSTANCE;
        }
        return sInstance;
    }

    private LogDatabaseHelper dbHelper;
    private DbLogAppender() {
        // This single-thread executor is used only by uploadDbLogs, so uploads run one at a time.
        executor = Executors.newSingleThreadExecutor();
        dbHelper = new LogDatabaseHelper(LogContextHolder.getContext());
    }

    /**
     * the method to save a record to a database.
     *
     * @param dpId  dpid
     * @param tag   tag
     * @param msg   msg
     */
    @Override
    public void record(String dpId, String tag, String msg) {
        msg = LogJsonUtil.escape(msg);
        long time = System.currentTimeMillis();
        // The insert runs on the caller's thread.
        dbHelper.insertLog(dpId, time, tag, msg);
    }

    @Override
    public void open() {

    }

    /**
     * the method to upload synchronized
     */
    public synchronized void uploadDbLogs() {
        // The rows read for the post are cleared only after it succeeds; after a failure they stay
        // for the next upload, and rows recorded meanwhile stay in any case.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final long maxId = dbHelper.queryMaxId();
                LogJsonUtil.postLog(buildJsonArray(),
                new ResultCallback() {

                    @Override
                    public void onSuccess() {
                        dbHelper.clearLogs(maxId);
                    }

                    @Override
                    public void onFail() {
                        LogUtil2.printError("DBHelper","upload log fail.");
                    }
                });
            }
        });
    }


    @Override
    public void recordAndPost(String dpId, String tag, String msg) {
        msg = LogJsonUtil.escape(msg);
        long time = System.currentTimeMillis();
        JSONObject obj = LogJsonUtil.buildLogObject(
            dpId,
            time,
            tag,
            msg);
        // The post has no callback, and the row is stored whether or not it succeeds, so it is
        // also sent again in the next batch upload.
        LogJsonUtil.postLog(LogConfig.getErrorLevel().equalsIgnoreCase(dpId), obj, null);
        dbHelper.insertLog(dpId, time, tag, msg);
    }

    /**
     * Joins the rows with commas, leaving none after the last. For example, two rows give
     * "[{..},{..}]" and an empty table gives "[]".
     */
    private String buildJsonArray() {
        ArrayList<JSONObject> logList = dbHelper.queryLogs();
        String jsonArray = "";
        for (int i = 0; i < logList.size(); i++) {
            JSONObject temObj = logList.get(i);
            if (i == (logList.size() - 1)) {
                jsonArray += temObj == null ? "" : temObj.toString();
            } else {
                jsonArray += (temObj == null ? "" : temObj.toString() + ",");
            }
        }
        return "[" + jsonArray + "]";
    }

    private ExecutorService executor;
}

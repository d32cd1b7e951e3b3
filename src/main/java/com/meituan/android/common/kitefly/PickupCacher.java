/*
 * Takes snapshots of the per-day log files kept under the app cache's kitefly_pickup folder and
 * uploads them. Each flush path builds a file name from a yyyy_MM_dd date plus "v2.txt", copies
 * that file to a "_tobe.txt" sibling with copyToFileOrThrow, and passes the copy with a
 * FlushConfig to uploadFile, which loads the uploader by reflection. On a successful upload,
 * CustomerPickupUploadCallback turns the returned URL into a Log on LogProcessor's executor and
 * deletes the copy once LogProcessor accepts it. Failed uploads are cached as crash logs. deploy
 * is separate: it copies limits from a JSON config into static fields of LogProcessor and
 * LostRatioStatistics.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.fileuploader.PickupUploadCallback;
import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.Logw;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class PickupCacher {

    /**
     * Folder name appended to getCacheDir(); every file this class reads or writes lives directly
     * under it.
     */
    private static final String PARENT_DIR = "/kitefly_pickup";

    private final Context mContext;
    private final LogProcessor mLogProcessor;

    PickupCacher(Context context, LogProcessor logProcessor) {
        mContext = context;
        mLogProcessor = logProcessor;
    }

    /**
     * Copies src over dst. Any IOException from opening, reading or writing reaches the caller,
     * and every caller here catches it in its own try. An existing dst is deleted first, so a
     * stale snapshot is replaced rather than appended to.
     */
    private void copyToFileOrThrow(File src, File dst) throws IOException {
        if (dst.exists()) {
            dst.delete();
        }
        FileOutputStream out = new FileOutputStream(dst);
        try {
            byte[] buffer = new byte[4096];
            int bytesRead;
            InputStream in = new FileInputStream(src);
            try {
                // read returns -1 at end of stream, which ends the loop. With the 4096-byte
                // buffer, a 10000-byte file takes three chunks: 4096, 4096 and 1808.
                while ((bytesRead = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                in.close();
            }
        } finally {
            // Runs even when opening or reading src fails, so the output stream is still closed. A
            // failed fsync is ignored so that close is still reached.
            out.flush();
            try {
                out.getFD().sync();
            } catch (IOException ignored) {
            }
            out.close();
        }
    }

    /**
     * Uploads today's "yyyy_MM_ddv2.txt" snapshot under uploader id 902, with no Wi-Fi check. The
     * file is always chosen by the current date; relativeDays only shifts the Calendar stored in
     * config.dates.
     */
    private void flushInner(int relativeDays) {
        try {
            File pickupRoot = new File(mContext.getCacheDir() + PARENT_DIR);
            if (!pickupRoot.exists()) {
                return;
            }

            // Uses the same pattern and locale as the other flush paths, so every path builds the
            // same file name for the same day.
            String currentCalenderStr = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(new Date());
            Logw.i("FLY_DEBUG", "current time " + currentCalenderStr);
            File file = new File(pickupRoot, currentCalenderStr + "v2.txt");
            if (!file.exists()) {
                return;
            }

            // The upload works on this copy, and the success callback deletes the copy, which
            // leaves the dated file itself in place.
            File preReportFile = new File(pickupRoot, currentCalenderStr + "v2" + "_tobe.txt");
            copyToFileOrThrow(file, preReportFile);

            FlushConfig config = new FlushConfig();
            config.net = 1;
            config.id = 902;
            Calendar currentCalender = Calendar.getInstance(Locale.CHINA);
            currentCalender.add(Calendar.DATE, relativeDays);
            config.dates.add(currentCalender);
            uploadFile(preReportFile, config);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Looks up PickupUploader and PickupUploadCallback by name, calls the static init(), then the
     * static fileUpload(File, callback). If a class or method cannot be found, the exception is
     * printed, nothing is uploaded, and the "_tobe" copy stays on disk.
     */
    private void uploadFile(File srcFile, FlushConfig flushConfig) {
        try {
            Class<?> utilClass = Class.forName("com.meituan.android.common.fileuploader.PickupUploader");

            Method initMethod = utilClass.getMethod("init");
            initMethod.invoke(null);

            Class<?> callBackClass = Class.forName("com.meituan.android.common.fileuploader.PickupUploadCallback");
            Method validateMethod = utilClass.getMethod("fileUpload", File.class, callBackClass);
            validateMethod.invoke(null, srcFile, new CustomerPickupUploadCallback(srcFile, mLogProcessor, flushConfig));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Receives the upload result for one snapshot file together with the FlushConfig it was sent
     * with.
     */
    private static class CustomerPickupUploadCallback implements PickupUploadCallback {

        private final File mFile;
        private final FlushConfig mConfig;
        private final LogProcessor mLogProcessor;

        CustomerPickupUploadCallback(File file, LogProcessor logProcessor, FlushConfig flushConfig) {
            mFile = file;
            mLogProcessor = logProcessor;
            mConfig = flushConfig;
        }

        /**
         * Runs on LogProcessor's shared executor rather than on the uploader's callback thread. An
         * empty URL does nothing and keeps the file. The log body is the URL, and id and net
         * travel in the optional map. The copy is deleted only when process returns true, so a
         * rejected log leaves the file on disk.
         */
        private void reportFileUrl(final File srcFile, final String url) {
            LogProcessor.mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(url)) {
                        Map<String, Object> extra = new HashMap<>();
                        extra.put("babelUploaderId", mConfig.id);
                        extra.put("net", mConfig.net);
                        Log remoteLog = new Log.Builder(url)
                                .status(0)
                                .tag("babelUploader")
                                .optional(extra)
                                .build();

                        if (mLogProcessor.process(remoteLog)) {
                            srcFile.delete();
                        }
                    }
                }
            });
        }

        @Override
        public void onFailed(Throwable throwable) {
            // Stores the upload failure as a local crash log through justcachingInDB rather than
            // sending it through process.
            mLogProcessor.justcachingInDB(LogUtils.reportLocalCrash(throwable));
        }

        @Override
        public void onSuccess(URL url) {
            try {
                // An error thrown here, such as the executor refusing the task, is cached the same
                // way as in onFailed.
                reportFileUrl(mFile, url.toString());
            } catch (Throwable throwable) {
                mLogProcessor.justcachingInDB(LogUtils.reportLocalCrash(throwable));
            }
        }
    }

    /**
     * Upload settings. net 0 makes flush(String) require Wi-Fi, pickup gates flush(String) only,
     * and id is reported as babelUploaderId.
     */
    private static class FlushConfig {
        int net;
        boolean pickup;
        int id;
        List<Calendar> dates = new ArrayList<>();
    }

    /**
     * Holds the values deploy reads before they are copied into static fields.
     */
    private static class KiteflyConfig {
        int threshold;
        int gap;
        boolean calculate_index; // 是否计算指标
        boolean calculate_loss; // 是否计算样本丢失率
    }

    /**
     * Reads the "direct" object. Missing keys give 0 or false from optInt and optBoolean, and
     * those defaults are still written to the statics. If "direct" itself is absent, the first
     * optInt call throws, the catch prints it, and no static changes.
     */
    void deploy(String config) {
        try {
            if (TextUtils.isEmpty(config)) return;
            JSONObject object = new JSONObject(config);
            JSONObject direct = object.optJSONObject("direct");
            KiteflyConfig kiteflyConfig = new KiteflyConfig();
            kiteflyConfig.threshold = direct.optInt("report_threshold");
            LogProcessor.REQUEST_THRESHOLD = kiteflyConfig.threshold;
            kiteflyConfig.gap = direct.optInt("report_gap");
            LogProcessor.REQUEST_GAP = kiteflyConfig.gap;
            kiteflyConfig.calculate_index = direct.optBoolean("calculate_index");
            LogProcessor.CALCULATE_INDEX = kiteflyConfig.calculate_index;
            kiteflyConfig.calculate_loss = direct.optBoolean("calculate_loss");
            LostRatioStatistics.ISNEED = kiteflyConfig.calculate_loss;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Uploads every file in the folder under id 900, skipping files already named "_tobe.txt",
     * which are copies themselves.
     */
    void flush() {
        try {
            File pickupRoot = new File(mContext.getCacheDir() + PARENT_DIR);
            if (!pickupRoot.exists()) {
                return;
            }

            File[] subFiles = pickupRoot.listFiles();
            if (subFiles == null) {
                return;
            }

            for (File file : subFiles) {
                String fileName = file.getName();
                // Snapshots left by an earlier flush are skipped, so copies are never copied
                // again.
                if (fileName.endsWith("_tobe.txt")) {
                    continue;
                }
                // "abcv2.txt" becomes "abcv2_tobe.txt". A name without ".txt" makes substring
                // throw, and the outer catch then ends the loop for all remaining files.
                String finalName = fileName.substring(0, fileName.indexOf(".txt"));
                File preReportFile = new File(pickupRoot, finalName + "_tobe" + ".txt");
                copyToFileOrThrow(file, preReportFile);

                FlushConfig config = new FlushConfig();
                config.net = 1;
                config.id = 900;

                // Each file gets its own FlushConfig, and no Wi-Fi check is made on this path.
                uploadFile(preReportFile, config);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    void flushToday() {
        flushInner(0);
    }

    /**
     * 解析 "pick" 配置（pickup、id、net、dates），上报对应日期的日志文件
     */
    void flush(String jsonObject) {
        // Declared outside the first try so the second block sees whatever the parse managed to
        // fill in.
        FlushConfig flushConfig = null;
        try {
            if (TextUtils.isEmpty(jsonObject)) {
                return;
            }

            JSONObject jsonObject1 = new JSONObject(jsonObject);
            JSONObject deploy = jsonObject1.optJSONObject("pick");
            flushConfig = new FlushConfig();
            flushConfig.net = deploy.optInt("net");
            flushConfig.id = deploy.optInt("id");
            flushConfig.pickup = deploy.optBoolean("pickup");
            flushConfig.dates.clear();

            // A date string that fails to parse throws, which keeps the dates parsed before it and
            // skips the rest.
            JSONArray dateArray = deploy.optJSONArray("dates");
            if (dateArray != null) {
                for (int i = 0, len = dateArray.length(); i < len; ++i) {
                    String dateStr = dateArray.getString(i);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    calendar.setTime(simpleDateFormat.parse(dateStr));
                    flushConfig.dates.add(calendar);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            // Only this path checks pickup; a config without "pickup" reads as false and uploads
            // nothing.
            if (!flushConfig.pickup) {
                return;
            }

            // net 0 means Wi-Fi only; any other value uploads on any network.
            if (flushConfig.net == 0 && !CommonUtils.isWifiConnected(mContext)) {
                return;
            }

            if (flushConfig.dates.size() != 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
                for (Calendar calendar : flushConfig.dates) {
                    String dateStr;
                    Date date = calendar.getTime();
                    if (date == null) {
                        dateStr = simpleDateFormat.format(new Date());
                    } else {
                        dateStr = simpleDateFormat.format(calendar.getTime());
                    }
                    File currentDateFile = new File(mContext.getCacheDir() + PARENT_DIR, dateStr + "v2" + ".txt");
                    // A missing file returns from the whole method, so later dates are not
                    // uploaded either. For example, with dates A, B and C where B's file is
                    // missing, only A is uploaded.
                    if (!currentDateFile.exists()) {
                        return;
                    }

                    File preReportFile = new File(mContext.getCacheDir() + PARENT_DIR, dateStr + "v2" + "_tobe.txt");
                    copyToFileOrThrow(currentDateFile, preReportFile);
                    // Every date shares this one FlushConfig, so each upload reports the same id
                    // and net.
                    uploadFile(preReportFile, flushConfig);
                }
            } else {
                // With no dates given, this branch does the same as flushToday but keeps the
                // parsed id and net.
                File pickupRoot = new File(mContext.getCacheDir() + PARENT_DIR);
                if (!pickupRoot.exists()) {
                    return;
                }
                // 无日期的情况，上报当天的日志
                String currentDate = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(new Date());
                Logw.i("FLY_DEBUG", "current time " + currentDate);
                File file = new File(pickupRoot, currentDate + "v2" + ".txt");
                if (!file.exists()) {
                    return;
                }

                File preReportFile = new File(pickupRoot, currentDate + "v2" + "_tobe.txt");
                copyToFileOrThrow(file, preReportFile);
                uploadFile(preReportFile, flushConfig);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

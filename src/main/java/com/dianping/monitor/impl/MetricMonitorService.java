/*
 * Collects metric tags and float value lists in two instance maps and posts them as JSON to a
 * report endpoint on a shared background executor. Each report method sets a category and device
 * tags, fills the single "value" entry, then calls sendReport. sendReport checks the required
 * fields, builds the query string and serializes the maps on the calling thread before queuing the
 * HTTP POST. Tags and values are never cleared, so entries from earlier puts or reports are
 * carried into every later payload. No locking guards the two HashMaps.
 */
package com.dianping.monitor.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.dianping.monitor.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetricMonitorService implements MetricMonitor {
    private static final String TAG = "MetricMonitorService";

    private static final String betaBaseUrl = "http://broker-beta.example/broker-service";
    private static final String baseUrl = "http://metrics.example/broker-service";
    private static final String metricUrl = baseUrl + "/api/metric";
    private static final int defaultVersion = 1;
    private static final int apiVersion = 1;

    /**
     * Static, so every instance shares it; because the queue is unbounded the pool never grows
     * past its one core thread, so reports go out one at a time in submission order.
     */
    private static Executor executor = new ThreadPoolExecutor(1, 2,
            30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    private String appId;
    private String unionId;
    private String platform;
    private String extra;

    /**
     * Static and filled by the first constructor that finds it empty, so all instances report the
     * same app version.
     */
    private static String appVersion;
    private String sysVersion;
    private String model;

    private Map<String, String> tags = new HashMap<>();
    private Map<String, List<Float>> values = new HashMap<>();

    /**
     * When false, nothing is logged, including send failures.
     */
    static boolean debug = BuildInfo.DEBUG;

    public MetricMonitorService(int appId, Context context) {
        this(appId, context, null);
    }
    
    public MetricMonitorService(int appId, Context context, String unionId) {
        // Stored as text, e.g. 42 becomes "42"; it feeds both the "appId" tag and the p query
        // parameter.
        this.appId = "" + appId;
        this.platform = "1";
        // A null unionId leaves the field null, which makes sendReport omit the unionId parameter.
        if (unionId != null) {
            this.unionId = unionId;
        }
        if (TextUtils.isEmpty(appVersion)){
            appVersion = DeviceInfo.getAppVersion(context) + "";
        }
        this.sysVersion = DeviceInfo.getSysVersion();
        this.model = DeviceInfo.getModel();

        tags.put("appId", this.appId);
        tags.put("platform", this.platform);
    }

    @Override
    public MetricMonitor putValues(String key, List<Float> value) {
        // Only the empty key is rejected; a null key or null list is stored as given, and a
        // repeated key replaces the earlier list.
        if (!"".equals(key)) {
            values.put(key, value);
        }
        return this;
    }

    @Override
    public MetricMonitor putTag(String key, String value) {
        if (!"".equals(key)) {
            tags.put(key, value);
        }
        return this;
    }

    @Override
    public MetricMonitor setExtra(String extra) {
        // Null or empty input is ignored, so once set the extra text cannot be cleared and goes
        // out with every later report.
        if (!TextUtils.isEmpty(extra)) {
            this.extra = extra;
        }
        return this;
    }

    private JSONObject tagsToJson(Map<String, String> tags) throws JSONException {
        if(tags != null && !tags.isEmpty()) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, String> tag : tags.entrySet()) {
                object.put(tag.getKey(), tag.getValue());
            }
            return object;
        }
        return null;
    }

    /**
     * An empty map yields null, and JSONObject.put with a null value drops the name, so a report
     * made before any values are set has no "kvs" field.
     */
    private JSONObject valuesToJson(Map<String, List<Float>> values) throws JSONException {
        if(values != null && !values.isEmpty()) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, List<Float>> value : values.entrySet()) {
                object.put(value.getKey(), listToJson(value.getValue()));
            }
            return object;
        }
        return null;
    }

    /**
     * Each Float is widened to double, so 1.1f is written as 1.100000023841858. NaN or infinite
     * values make JSONArray.put throw and are skipped, so [1.5, NaN, 2] leaves only 1.5 and 2. A
     * null element throws NullPointerException, which only buildPayload's catch handles, giving a
     * null payload.
     */
    private JSONArray listToJson(List<Float> list) {
        if (list != null && !list.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (Float value : list) {
                try {
                    jsonArray.put(value.floatValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return jsonArray;
        } else {
            return null;
        }
    }

    /**
     * Runs on the calling thread, so the payload reflects the tags and values at the call. Any
     * failure yields null.
     */
    private byte[] buildPayload() {
        byte[] reportData = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("kvs", valuesToJson(values));
            jsonObject.put("tags", tagsToJson(tags));
            // Seconds by integer division, e.g. 12345678 ms gives 12345.
            jsonObject.put("ts", (System.currentTimeMillis()/ 1000));
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra);
            }
            // getBytes uses the platform default charset.
            reportData = jsonObject.toString().getBytes();
        } catch (Exception e) {
            // 构建失败时返回 null
        }
        return reportData;
    }

    private void sendReport() {
        // When any required field is empty the report is dropped silently and nothing is queued.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appVersion)
                || TextUtils.isEmpty(platform)) {
            return;
        }

        String url = UrlProvider.getReportUrl();
        if (debug) {
            Log.d(TAG, "url URL : " + url);
        }

        StringBuilder sb;
        sb = new StringBuilder();

        // Produces e.g. <url>?p=42&v=1&unionId=abc; unionId is appended as given, without URL
        // encoding.
        sb.append(url);
        sb.append("?");
        sb.append("p=").append(appId);
        sb.append("&v=").append(apiVersion);

        if (unionId != null) {
            sb.append("&unionId=").append(unionId);
        }

        final String reportUrl = sb.toString();
        // Serialized here rather than inside the task, so the worker thread never reads the
        // unlocked maps.
        final byte[] reportData = buildPayload();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                boolean success = false;
                InputStream input = null;
                OutputStream outputStream = null;
                try {
                    conn = (HttpURLConnection) new URL(reportUrl).openConnection();
                    // Both timeouts are 15 000 ms.
                    conn.setReadTimeout(15 * 1000);
                    conn.setConnectTimeout(15 * 1000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");

                    // The body is written before getInputStream triggers the response; for status
                    // 400 and above getInputStream throws, so those go to the catch rather than
                    // the else branch.
                    outputStream = conn.getOutputStream();
                    outputStream.write(reportData);
                    input = conn.getInputStream();
                    int httpCode = conn.getResponseCode();
                    // Any 2xx counts, e.g. 204 / 100 = 2 succeeds while 304 / 100 = 3 fails.
                    success = httpCode / 100 == 2;

                    if (success) {
                        if (debug) {
                            Log.d(TAG, "Metric report send success");
                        }
                    } else{
                        if (debug) {
                            Log.e(TAG, "Failed to send Metric report");
                        }
                    }
                } catch (Exception e) {
                    if (debug) {
                        Log.e(TAG, "Failed to send Metric report");
                    }
                } finally {
                    // Streams and connection are released even after a failure; close errors are
                    // only printed.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    @Override
    public void reportMemory(String page, Float... value) {
        // Written directly rather than through putTag, overwriting the previous category.
        tags.put("category", "mem");
        // A null varargs array leaves the previous "value" list in place, so it is sent again.
        if (value != null) {
            List<Float> values = new LinkedList<>();
            for (Float entry : value) {
                values.add(entry);
            }
            this.putValues("value", values);
        }
        // A null page is stored as null, and the JSON step then drops the key.
        this.putTag("page", page);
        this.putTag("sysVersion", sysVersion);
        this.putTag("model", model);
        this.putTag("appVersion", appVersion);
        sendReport();
    }

    @Override
    public void reportFps(String page, Float... value) {
        // Same steps as reportMemory, with category "fps".
        tags.put("category", "fps");
        if (value != null) {
            List<Float> values = new LinkedList<>();
            for (Float entry : value) {
                values.add(entry);
            }
            this.putValues("value", values);
        }
        this.putTag("page", page);
        this.putTag("sysVersion", sysVersion);
        this.putTag("model", model);
        this.putTag("appVersion", appVersion);
        sendReport();
    }

    @Override
    public void reportVersion() {
        // Adds a "version" tag without touching category or values, so the payload also carries
        // whatever the last report or put left in both maps.
        tags.put("version", this.appVersion);
        sendReport();
    }

    @Override
    public void reportCpu(String page, Float... value) {
        // Same steps as reportMemory, with category "cpu".
        tags.put("category", "cpu");
        if (value != null) {
            List<Float> values = new LinkedList<>();
            for (Float entry : value) {
                values.add(entry);
            }
            this.putValues("value", values);
        }
        this.putTag("page", page);
        this.putTag("sysVersion", sysVersion);
        this.putTag("model", model);
        this.putTag("appVersion", appVersion);
        sendReport();
    }
}

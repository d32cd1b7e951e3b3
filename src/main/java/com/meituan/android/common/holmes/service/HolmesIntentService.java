/*
 * Handles intents one at a time on the IntentService worker thread. For intents marked as coming
 * from a URL, it parses a JSON string extra, takes its url field, appends the environment segment
 * and the device uuid as path segments, and enqueues a GET request to the result. Missing data, an
 * empty url or unparsable JSON is sent instead through reportError as text.
 */
package com.meituan.android.common.holmes.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.holmes.HolmesEnv;
import com.meituan.android.common.holmes.Reporter;
import com.meituan.uuid.UuidProvider;
import com.sankuai.common.utils.ServiceForegroundHelper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class HolmesIntentService extends IntentService {

    public static final String FROM_EXTRA = "from";
    public static final int FROM_URL = 1;

    private static String TAG = "HolmesIntentService";

    public HolmesIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceForegroundHelper.startForeground(this);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        // An intent without the extra reads -1 and, like any value other than FROM_URL, is
        // ignored.
        int from = intent.getIntExtra(FROM_EXTRA, -1);
        if (from == FROM_URL) {
            String data = intent.getStringExtra("data");
            if (data == null) {
                // With data null, reportError appends the null reference and reports the text
                // "null".
                reportError(data, null);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                String message = jsonObject.optString("url");
                if (!TextUtils.isEmpty(message)) {
                    // A base path /a becomes /a/<segment>/<uuid>, in that order; appendPath
                    // encodes each segment.
                    Uri uri = Uri.parse(message).buildUpon().appendPath(HolmesEnv.getUrlSegment())
                            .appendPath(UuidProvider.getInstance().getUuid(HolmesIntentService.this.getApplicationContext())).build();
                    postUrl(uri.toString());
                } else {
                    reportError(data, null);
                }
            } catch (JSONException e) {
                reportError(data, e);
            }
        }
    }

    private void postUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the call on OkHttp's own threads, so onHandleIntent returns before any
        // response and UrlRequestCallback receives it later.
        new OkHttpClient().newCall(request).enqueue(new UrlRequestCallback(this, url));
    }

    /**
     * The report text is the raw data, then "-" and the exception message when there is an
     * exception; for example data "x" with message "m" gives "x-m".
     */
    final void reportError(String data, Exception e) {
        StringBuilder endData = new StringBuilder();
        endData.append(data);
        if (e != null) {
            endData.append("-");
            endData.append(e.getMessage());
        }
        Reporter.reportText("-1", endData.toString());
    }

}

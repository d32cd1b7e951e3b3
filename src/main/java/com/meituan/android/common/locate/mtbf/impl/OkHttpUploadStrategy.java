/*
 * Uploads a crash payload as a gzipped-flagged octet-stream POST through OkHttp and wraps the
 * outcome in an OkHttpResponse. Success requires the HTTP call to succeed and the body text to
 * contain "success". Network or request-building errors are logged and reported as failure instead
 * of being thrown.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.NetworkStrategy;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 崩溃上报网络请求实现类
 *
 */
public class OkHttpUploadStrategy implements 
        NetworkStrategy<byte[], OkHttpUploadStrategy.OkHttpResponse> {
    private static final String TAG_RESPONSE = "success";
    private OkHttpClient mHttpClient;

    private String mUrl;

    /**
     * Result holder whose state defaults to false, so any path that never sets it reports failure;
     * getResp holds the raw body text when one was read.
     */
    public static class OkHttpResponse implements NetworkResponse {
        private String mRespStream;
        private boolean mState = false;

        private void setResp(String response) {
            mRespStream = response;
        }

        private void setState(boolean state) {
            mState = state;
        }

        public String getResp() {
            return mRespStream;
        }

        @Override
        public boolean success() {
            return mState;
        }
    }

    public OkHttpUploadStrategy(OkHttpClient client, String url) {
        mHttpClient = client;
        mUrl = url;
    }

    @Override
    public OkHttpResponse request(byte[] object) {
        OkHttpResponse okHttpResponse = new OkHttpResponse();
        Response response = null;
        try {
            // Builds the request, then lets LocationUtils add user information to the builder
            // before the call is executed synchronously on the calling thread.
            MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
            Request.Builder builder = new Request.Builder().url(mUrl)
                    .post(RequestBody.create(MEDIA_TYPE, object))
                    .addHeader("gzipped", "1");
            builder = LocationUtils.addUserInfoInRequestBuilder(builder);
            response = mHttpClient.newCall(builder.build()).execute();

        } catch (Throwable e) {
            LogUtils.log(e);
            okHttpResponse.setState(false);
            return okHttpResponse;
        }

        // A non-2xx response is closed here without reading its body, leaving the state false.
        if (null != response && response.isSuccessful()) {
            try {
                String string = response.body().string();
                okHttpResponse.setResp(string);
                // Marks success only when the body contains "success"; a 2xx response with any
                // other body stays a failure.
                if (null != string && string.contains(TAG_RESPONSE)) {
                    LogUtils.d("CrashReporter report success");
                    okHttpResponse.setState(true);
                }
            } catch (Throwable e) {
                LogUtils.log(e);
                okHttpResponse.setState(true);
            }

        } else if (null != response) {
            response.close();
        }
        return okHttpResponse;
    }
}

package cn.quavedex.dxs.knb;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.SslErrorHandler;

import com.sankuai.meituan.android.knb.listener.WebViewClientListener;

/**
 * 网页加载性能监听: 记录从创建到页面渲染完成的耗时与加载错误
 */
public class WebPerformanceClient implements WebViewClientListener {
    private static final String TAG = "PerformanceWebClient";

    private final long createdAt = SystemClock.elapsedRealtime();
    private long loadDuration = -1;

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        Log.w(TAG, "onReceivedError -> " + errorCode + " " + description + " url : " + failingUrl);
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        // 证书错误不放行
        Log.w(TAG, "onReceivedSslError -> " + error);
        if (handler != null) {
            handler.cancel();
        }
    }

    @Override
    public void onFavicon(String url, Bitmap icon) {
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // 不拦截, 由容器按白名单处理
        return false;
    }

    @Override
    public void onPageFinished(String url) {
        // 只记录第一次渲染完成的耗时
        if (loadDuration < 0) {
            loadDuration = SystemClock.elapsedRealtime() - createdAt;
            Log.i(TAG, "onPageFinished -> " + loadDuration + "ms url : " + url);
        }
    }
}

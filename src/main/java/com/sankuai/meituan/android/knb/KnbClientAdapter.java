/*
 * Relays each web view callback to the wrapped BaseWebFragment, to fields on that fragment, or to
 * static checks in KnbFacade. Several callbacks first call showHost when the fragment is a
 * KnbLifecyclePage. They then pass the event on to the fragment's pageStateListener, if one is
 * set. The fragment is fixed at construction and must not be null, since every call dereferences
 * it without a check.
 */
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.sankuai.meituan.android.knb.client.KnbWebViewCallback;

import java.util.Map;

/**
 * Adapter that forwards {@link KnbWebViewCallback} calls to the {@link BaseWebFragment}
 * held in {@link #page}.
 */
public final class KnbClientAdapter implements KnbWebViewCallback {
    /**
     * Every callback is routed to this fragment; only its listener fields are null-checked, never
     * the fragment itself.
     */
    private final BaseWebFragment page;

    public KnbClientAdapter(BaseWebFragment page) {
        this.page = page;
    }

    @Override
    public void handleUri(Uri uri) {
        page.onUriReceived(uri);
    }

    @Override
    public void postJs(String url) {
        // Order matters: the page hook runs first, then the host is shown on lifecycle pages, and
        // only then is the url reported as finished to the listener.
        page.onDeprecatedHook();
        callHostShow();
        if (page.pageStateListener != null) {
            page.pageStateListener.onPageFinished(url);
        }
    }

    @Override
    public WebView getWebView() {
        return page.webView;
    }

    @Override
    public boolean canHandleScheme(String url) {
        // Returns false for every url, so this adapter never claims a scheme itself.
        return false;
    }

    @Override
    public void callJsMethod(String method) {
        page.callJsMethod(method);
    }

    @Override
    public void setPageTitle(String title) {
        page.setTitle(title);
    }

    @Override
    public boolean isSchemeAllowed(String url) {
        // Only the scheme part is tested, e.g. "tel:123" is checked as "tel"; a string with no
        // scheme gives a null scheme to isWhiteScheme.
        return KnbFacade.isWhiteScheme(Uri.parse(url).getScheme());
    }

    @Override
    public Activity getActivity() {
        return page.getActivity();
    }

    @Override
    public void onUrlNavigated(String url) {
        page.onLoadStart(url);
    }

    @Override
    public void onUrlLoaded(String url) {
        page.onLoadFinish(url);
    }

    @Override
    public boolean isBlockedUrl(String url) {
        return KnbFacade.isAccessBlocked(url);
    }

    @Override
    public void onStatusChanged(int status) {
        // Pages that are not KnbLifecyclePage ignore status changes; for lifecycle pages View.GONE
        // calls onGone and any other value, such as View.VISIBLE, calls hideTitle.
        if (page instanceof KnbLifecyclePage) {
            if (View.GONE == status) {
                ((KnbLifecyclePage) page).onGone();
            } else {
                page.hideTitle();
            }
        }
    }

    @Override
    public void pushJs(String event) {
        // Without a titleListener the event is dropped.
        if (page.titleListener != null) {
            page.titleListener.onEvent(event);
        }
    }

    private void callHostHide() {
        if (page instanceof KnbLifecyclePage) {
            ((KnbLifecyclePage) page).hideHost();
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        // Plain loads pass canGoBack as true.
        loadUrlWithHeaders(url, headers, true);
    }

    @Override
    public void loadUrlWithHeaders(String url, Map<String, String> headers, boolean canGoBack) {
        page.loadUrlWithHeaders(url, headers, canGoBack);
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // False when no listener is set; otherwise the listener decides.
        return page.pageStateListener != null && page.pageStateListener.shouldOverrideUrl(url);
    }

    @Override
    public void onPageStarted(String url, Bitmap bitmap) {
        page.onDeprecatedHook();
        // showHost runs before hideHost, so on a lifecycle page the last host call made here is
        // hideHost.
        callHostShow();
        callHostHide();
        if (page.pageStateListener != null) {
            page.pageStateListener.onFavicon(url, bitmap);
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // The host is shown before the listener hears of the error.
        callHostShow();
        if (page.pageStateListener != null) {
            page.pageStateListener.onReceivedError(errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        callHostShow();
        if (page.pageStateListener != null) {
            page.pageStateListener.onReceivedSslError(handler, error);
        }
    }

    private void callHostShow() {
        if (page instanceof KnbLifecyclePage) {
            ((KnbLifecyclePage) page).showHost();
        }
    }

}

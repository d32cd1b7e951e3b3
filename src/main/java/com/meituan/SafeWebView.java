/*
 * Wraps the platform WebView so that every constructor runs one setup step. That step removes the
 * JavaScript bridges the platform itself adds on API 11 to 16 and turns off file access and
 * password saving. Calls to add a JavaScript interface are passed on only from API 17; on older
 * versions they are silently dropped.
 */
package com.meituan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 无js漏洞web view
 */
public class SafeWebView extends WebView {

    /**
     * Each constructor calls the matching WebView constructor and then initSettings, so the setup
     * holds whether the view is created in code or inflated from XML with attributes.
     */
    public SafeWebView(Context context) {
        super(context);
        initSettings();

    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();

    }

    @SuppressLint("NewApi")
    public SafeWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        initSettings();

    }

    /**
     * Run from every constructor so each instance drops the platform-added JS bridges and disables
     * file access and password saving before use.
     */
    private void initSettings() {
        removeSearchBoxBridge();
        getSettings().setAllowFileAccess(false);
        getSettings().setSavePassword(false);
    }

    @SuppressLint("NewApi")
    private void removeSearchBoxBridge() {
        // The platform adds searchBoxJavaBridge_, accessibility and accessibilityTraversal by itself
        // only on API 11 to 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object obj, String interfaceName) {
        // Below API 17 the call returns without error and registers nothing, so callers get no
        // bridge and no signal; from API 17 on it reaches WebView unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            super.addJavascriptInterface(obj, interfaceName);
    }

}

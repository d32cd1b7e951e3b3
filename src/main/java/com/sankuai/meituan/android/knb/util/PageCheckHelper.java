/*
 * Detects a page marker in a WebView. injectCheckScript runs a script only on hosts ending in one
 * of three suffixes, and the script logs a status to the console. verifyCheckResponse then accepts
 * that console line for a matching host.
 */
package com.sankuai.meituan.android.knb.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Locale;

public class PageCheckHelper {

    private static final String CHECK_NAME = "meituan_check";
    /**
     * These mirror the script's f values: -1 for no element named meituan_check, 0 for a meta tag,
     * 1 when an element with that id also exists, and 2 when that element has zero clientHeight.
     */
    private static final int STATUS_NOT_FOUND = -1;
    private static final int STATUS_META_FOUND = 0;
    private static final int STATUS_ELEMENT_FOUND = 1;
    private static final int STATUS_VISIBLE = 2;
    private static final String CHECK_SCRIPT =
            "function jsMeituanCheck(b){var f=-1;try{var a=document.getElementsByName(b);if(a&&a.length>0){var d" +
                    "=a[0];if(d.tagName.toLowerCase()===\"meta\"){f=0;var c=document.getElementById(b);if(c){f=1;if(c" +
                    ".clientHeight==0){f=2}}}}}catch(g){}console.log(b+\"://www.shop.example/\"+f)};";

    /**
     * Matches by case-insensitive suffix, so a bare 'shop.example' with no leading label fails.
     */
    private static boolean isTrustedDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        final String lowerCase = domain.toLowerCase(Locale.ROOT);
        return lowerCase.endsWith(".shop.example") || lowerCase.endsWith(".movies.example")
                || lowerCase.endsWith(".reviews.example");
    }

    // 注入javascript, 检查当前的url，输出特定的信息到控制台
    public static void injectCheckScript(WebView webView, String url) {
        String domain = Uri.parse(url).getHost();
        if (isTrustedDomain(domain)) {
            // The first call defines jsMeituanCheck and the second calls it, so they must run in
            // this order.
            webView.loadUrl("javascript:" + CHECK_SCRIPT);
            webView.loadUrl("javascript:jsMeituanCheck('meituan_check')");
        }
    }

    // 检查console.log()输出的值
    public static boolean verifyCheckResponse(final String url, final String consoleMessage) {
        try {
            final String domain = Uri.parse(url).getHost();
            if (isTrustedDomain(domain) && consoleMessage.contains(CHECK_NAME)) {
                // 路径末段须为数字状态码, 否则抛出异常
                Integer.valueOf(Uri.parse(consoleMessage).getLastPathSegment()).intValue();
                return true;
            }
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }

}

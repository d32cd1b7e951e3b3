/*
 * Signs outgoing HTTP requests. The request parts are wrapped in an anonymous CandyBaseMaterial,
 * and a CandyPreprocessor turns them into a possibly rewritten URI and a map of signature headers.
 * Those headers are then merged into the caller's reqHeaders. get, post and other differ only in
 * whether a body and an explicit method are passed. Timing and outcome are reported through
 * MTGlibInterface and MTGuardLog.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.dfingerprint.MTGlibInterface;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

import java.net.URI;
import java.util.Locale;
import java.util.Map;

public class AddSigUtils {
    /**
     * A process-wide flag, so the cost since MTGuard.sFirstLaunchTime is logged only on the first
     * signing after load.
     */
    private static boolean isFirst = true;

    private static URI addSigProcessor(
            final Context context,
            final URI uri,
            final boolean isPost,
            final byte[] postContent,
            final String ua,
            final String contentType,
            Map<String, String> reqHeaders,
            String httpMethod,
            Map<String, String> originalHeaders) {
        final long startCost = System.currentTimeMillis();
        // If MTGuard has not initialized, this reports code 9400 and returns the URI unchanged,
        // adding no headers.
        if (!MTGuard.initSuccess) {
            MTGlibInterface.raptorAPI("v5_addSigProcessor", 9400, 0, 0, 0);
            return uri;
        }
        CandyOriginalMaterial material = new CandyBaseMaterial() {
            @Override
            protected URI getFinalUri() {
                return uri;
            }

            @Override
            protected boolean isPost() {
                return isPost;
            }

            @Override
            public byte[] getPostContent() {
                return postContent;
            }

            @Override
            public String getUserAgent() {
                return ua;
            }

            @Override
            public String getContentType() {
                return contentType;
            }
        };
        // A null or empty method leaves CandyBaseMaterial to pick POST or GET from isPost.
        // Otherwise the method is upper-cased, so "put" becomes "PUT".
        if (!TextUtils.isEmpty(httpMethod)) {
            ((CandyBaseMaterial) material).setHttpMethod(httpMethod.toUpperCase(Locale.getDefault()));
        }
        CandyPreprocessor processor = new CandyPreprocessor(material);
        URI newUri = uri;
        // Failures are logged and swallowed. newUri then stays the original uri and is what this
        // method returns.
        try {
            newUri = processor.getRequestUri();
        } catch (Throwable t) {
            MTGuardLog.error(t);
        }
        ((CandyBaseMaterial) material).setHeaders(originalHeaders);
        Map<String, String> addSigResultHeaders = null;
        try {
            addSigResultHeaders = processor.getMtgSigHeaders();
        } catch (Throwable t) {
            MTGuardLog.error(t);
        }
        if (addSigResultHeaders != null) {
            // reqHeaders must be non-null here: putAll sits outside the try blocks, so a null map
            // throws to the caller. Signature values overwrite any headers with the same name.
            reqHeaders.putAll(addSigResultHeaders);
        } else {
            MTGlibInterface.raptorAPI("v5_addSigProcessor", 9401, 0, 0, 0);
        }
        long endTime = System.currentTimeMillis();
        if (isFirst) {
            isFirst = false;
            MTGuardLog.debug(MTGuardLog.TAG, "siua first cost:" + (endTime - MTGuard.sFirstLaunchTime));
        }
        long useTime = endTime - startCost;
        MTGuardLog.debug(MTGuardLog.TAG, "add sig cost:" + useTime);
        MTGlibInterface.raptorFakeAPI("v5_addSigProcessor", 200, useTime);
        return newUri;
    }

    public static URI get(Context context, URI uri, String ua, String contentType, Map<String, String> reqHeaders) {
        // With isPost false and no method, the material reports GET and no body.
        return addSigProcessor(context, uri, false, null, ua, contentType, reqHeaders, null, null);
    }

    public static URI post(Context context, URI uri, byte[] postContent, String ua, String contentType, Map<String, String> reqHeaders, Map<String, String> originalHeaders) {
        return addSigProcessor(context, uri, true, postContent, ua, contentType, reqHeaders, null, originalHeaders);
    }

    public static URI other(Context context, URI uri, byte[] postContent, String ua, String contentType, Map<String, String> reqHeaders, String httpMethod, Map<String, String> originalHeaders) {
        return addSigProcessor(context, uri, true, postContent, ua, contentType, reqHeaders, httpMethod, originalHeaders);
    }
}

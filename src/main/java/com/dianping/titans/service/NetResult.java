/*
 * Groups the data shapes exchanged with the offline-bundle service. OffBundleResult wraps a status
 * and a list of OffBundle entries, each describing a scope's bundle with an optional diff.
 * OffBundleResInfo describes one resource and can be turned into a CacheInfo or a ServiceConfig.
 * Fields are marked @Expose for Gson, and each toString prints JSON through CommonUtils2.
 */
package com.dianping.titans.service;

import com.google.gson.annotations.Expose;
import com.sankuai.meituan.android.knb.util.UriUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class NetResult {

    static class OffBundleResult {
        @Expose
        int status;
        @Expose
        List<OffBundle> result;

        @Override
        public String toString() {
            return CommonUtils2.toJson(this);
        }
    }

    static class OffBundle {
        @Expose
        String scope;
        @Expose
        int status;
        @Expose
        OffBundleDiff diff;
        @Expose
        String url;
        @Expose
        String group;
        @Expose
        String hash;
        @Expose
        long size;

        @Override
        public String toString() {
            return CommonUtils2.toJson(this);
        }
    }

    static class OffBundleDiff {
        @Expose
        String url;
        @Expose
        String hash;
        @Expose
        long size;

        @Override
        public String toString() {
            return CommonUtils2.toJson(this);
        }
    }

    static class OffBundleResInfo {
        @Expose
        String url;
        @Expose
        boolean noQuery;
        @Expose
        final Map<String, String> headers = new HashMap<>();
        @Expose
        String scope;
        @Expose
        String group;
        @Expose
        long stamp;

        /**
         * setHash is never called here, so the CacheInfo's hash comes only from the headers
         * through setHeaders, and stays empty if none of the hash headers is present.
         */
        CacheInfo asCacheInfo() {
            return new CacheInfo.Builder().setUrl(url, noQuery).setScope(scope).setGroup(group).setHeaders(headers).setStamp(stamp).build();
        }

        /**
         * file is the URL without its scheme, the same form match compares against. No pattern,
         * hash or maxAge is set, so the default maxAge of 30 days applies.
         */
        ServiceConfig asServiceConfig() {
            return new ServiceConfig.Builder()
                    .setFile(UriUtils.stripScheme(url))
                    .setNoQuery(noQuery)
                    .setHeaders(headers)
                    .build();
        }

        @Override
        public String toString() {
            return CommonUtils2.toJson(this);
        }
    }
}

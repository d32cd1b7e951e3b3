/*
 * Holds one network log record's credentials, payload, file location and upload progress, with
 * shallow copying, a readiness check and key selection.
 */
package com.dianping.networklog;

import android.text.TextUtils;

import java.io.File;
import java.util.List;

class NetworkLogRecord implements Cloneable {
    boolean encrypted;
    boolean compressed;
    String appKey;
    String secret;
    String salt;
    String deviceId;
    String appVersion;
    String platform;
    String token;
    String url;
    String header;
    String body;
    LogUserInfo userInfo;
    int priority;
    int startOffset;
    int endOffset;
    int sequence;
    long fileSize;
    String fileName;
    String filePath;
    boolean finished;
    boolean uploaded;
    boolean failed;
    int retryCount;
    List<LogFileSegment> segments;
    boolean useEncryption;

    NetworkLogRecord() {
    }

    /**
     * Object.clone is shallow, so a copy shares userInfo and the segments list with its original.
     */
    public NetworkLogRecord copy() {
        try {
            return (NetworkLogRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            // will not happen
            throw new AssertionError();
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Needs appKey and secret plus one identifier: deviceId empty but token set is valid, while
     * both empty is not.
     */
    boolean isValid() {
        return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(secret) && (!TextUtils.isEmpty(deviceId) || !TextUtils.isEmpty(token));
    }

    String getEncryptKey() {
        // The fixed key is used only when the global skip flag is on and useEncryption is false;
        // otherwise it is derived from appKey and salt.
        return GlideImageLoader.skipEncryption && !useEncryption ? "4" : CryptoKeys.derive(appKey, salt);
    }

    static class LogFileSegment {
        File file;
        int start;
        int end;
        String name;

        public LogFileSegment(File file, int start, int end, String name) {
            this.file = file;
            this.start = start;
            this.end = end;
            this.name = name;
        }
    }
}

/*
 * Holds one resource response in package-private fields that other code in the package fills, and
 * exposes them through read-only getters.
 */
package com.dianping.titans.service;

import java.io.InputStream;
import java.util.Map;

/**
 * 资源返回对象
 */
public class ResourceResponse {
    int status;
    /**
     * getStream returns this field, and getStatusCode returns status.
     */
    InputStream statusCode;
    String url;
    Map<String, String> headers;
    String name;
    String mimeType;
    String encoding;
    long contentLength;

    String checksum;

    /**
     * 返回资源实际状态，决定资源成功还是失败
     */
    public int getStatusCode() {
        return status;
    }

    /**
     * 获取资源类型
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * 获取输入流
     */
    public InputStream getStream() {
        return statusCode;
    }

    /**
     * 获取当前资源的url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取资源实际携带的header信息
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * 服务名称
     */
    public String getName() {
        return name;
    }

    /**
     * 资源编码
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * 资源大小
     */
    public long getContentLength() {
        return contentLength;
    }
}

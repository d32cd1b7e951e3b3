/*
 * Supplies request details to the signing code from two values a subclass provides: the request
 * URI and whether the request is a POST. It also holds a method and original headers, both set
 * from within the same package. Host, path, port and scheme are read from the URI on each call,
 * giving null (or -1 for the port) when the URI is null.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import java.net.URI;
import java.util.Map;

public abstract class CandyBaseMaterial implements CandyOriginalMaterial {

    protected abstract URI getFinalUri();

    protected abstract boolean isPost();

    private String httpMethod = null;

    private Map<String, String> headers = null;

    void setHttpMethod(String mtd){
        httpMethod = mtd;
    }

    @Override
    public String getHost() {
        URI uri = getFinalUri();
        if (uri == null) {
            return null;
        }
        return uri.getHost();
    }

    @Override
    public String getHttpMethod() {
        // The derived default is stored back, so later calls return the same value. For example,
        // with no method set and isPost true, the first call stores and returns "POST".
        if (httpMethod != null && httpMethod.length() > 0) {
            return httpMethod;
        }else{
            if (isPost()) {
                httpMethod = "POST";
            } else {
                httpMethod = "GET";
            }
            return httpMethod;
        }
    }

    @Override
    public Map<String, String> getOriginalHeaders() {
        return headers;
    }

    void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public URI getOriginalUri() {
        return getFinalUri();
    }

    @Override
    public String getPath() {
        URI uri = getFinalUri();
        if (uri == null) {
            return null;
        }
        // The raw path keeps percent-encoding, giving "/a%20b" rather than "/a b".
        return uri.getRawPath();
    }

    @Override
    public int getPort() {
        URI uri = getFinalUri();
        if (uri == null) {
            return -1;
        }
        return uri.getPort();
    }

    @Override
    public String getScheme() {
        URI uri = getFinalUri();
        if (uri == null) {
            return null;
        }
        return uri.getScheme();
    }

}

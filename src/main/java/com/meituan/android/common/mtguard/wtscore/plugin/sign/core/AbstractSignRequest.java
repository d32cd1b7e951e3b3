/*
 * Base for SignRequest implementations, where a subclass supplies the target URI through buildUri
 * and the verb choice through isPost. The host, scheme, port and raw path getters and getUri each
 * call buildUri afresh and read one part of it, giving null (or -1 for the port) when it returns
 * null. The verb string is worked out once and kept in method, and headers are returned as stored.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import java.net.URI;
import java.util.Map;

public abstract class AbstractSignRequest
  implements SignRequest
{
  String method=null;

  
  Map<String, String> headers=null;

  

    protected abstract URI buildUri();

    private void setMethod(final String method) {
        this.method = method;
    }

    private void setHeaders(final Map<String, String> headers) {
        this.headers = headers;
    }



    protected abstract boolean isPost();

    @Override
    public String getHost() {
        final URI httpUri = buildUri();
        if (httpUri == null) {
            return null;
        }
        return httpUri.getHost();
    }

    @Override
    public final String getScheme() {
        final URI httpUri = buildUri();
        if (httpUri == null) {
            return null;
        }
        return httpUri.getScheme();
    }

    @Override
    public final int getPort() {
        final URI httpUri = buildUri();
        if (httpUri == null) {
            // URI.getPort also returns -1 when the URI names no port, so callers cannot tell that
            // case from a missing URI.
            return -1;
        }
        return httpUri.getPort();
    }

    @Override
    public final String getRawPath() {
        final URI httpUri = buildUri();
        if (httpUri == null) {
            return null;
        }
        return httpUri.getRawPath();
    }

    @Override
    public final String getMethod() {
        if (method != null && method.length() > 0) {
            return method;
        }
        // The verb is cached, so a later change in what isPost returns is not seen unless method
        // is reset to null or empty.
        method = isPost() ? "POST" : "GET";
        return method;
    }

    @Override
    public final URI getUri() {
        return buildUri();
    }

    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }
}

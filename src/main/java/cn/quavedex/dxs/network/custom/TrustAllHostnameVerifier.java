/*
 * Passes every hostname check to HttpsURLConnection's default verifier, so a hostname passes only
 * when that platform verifier accepts it for the session.
 */
package cn.quavedex.dxs.network.custom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用默认主机名验证
 */
public class TrustAllHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

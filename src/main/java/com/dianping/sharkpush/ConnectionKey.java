/*
 * Describes a push connection by host, port and receive listener, with secure and keep-alive flags
 * carried alongside. Equality and hashing use only the listener's identity, the host and the port,
 * so two keys that differ only in their flags compare equal.
 */
package com.dianping.sharkpush;

public class ConnectionKey {

    public interface ReceiveListener {
        void onReceive(String businessId, byte[] data);
        void onError(String businessId, int code, String message);
    }

    private String host;
    private int port;
    private boolean secure;
    private boolean keepAlive;
    private ReceiveListener listener;

    /**
     * Defaults secure to false. Through the chained constructor, keepAlive becomes true.
     */
    public ConnectionKey(String host, int port, ReceiveListener listener) {
        this(host, port, false, listener);
    }

    public ReceiveListener getListener() {
        return listener;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public String getHost() {
        return host;
    }

    public boolean isSecure() {
        return secure;
    }

    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(Object o) {
        // The listener is compared by reference, not with equals. A key with a null host compares
        // unequal in every case.
        if (o == null || !(o instanceof ConnectionKey)) return false;
        ConnectionKey other = (ConnectionKey) o;
        return listener == other.getListener() && host != null
                && host.equals(other.host)
                && port == other.port;
    }

    @Override
    public int hashCode() {
        // identityHashCode matches the reference comparison of listeners in equals, which keeps
        // equal keys in the same hash bucket.
        int result = System.identityHashCode(listener);
        result = 31 * result + (host != null ? host.hashCode() : 0);
        result = 31 * result + port;
        return result;
    }

    public ConnectionKey(String host, int port, boolean secure, ReceiveListener listener) {
        this(host, port, secure, true, listener);
    }

    public ConnectionKey(String host, int port, boolean secure, boolean keepAlive, ReceiveListener listener) {
        this.host = host;
        this.port = port;
        this.listener = listener;
        this.secure = secure;
        this.keepAlive = keepAlive;
    }
}

/*
 * Defines what TunnelManager expects from one tunnel connection: binding a connected socket and a
 * handler, opening and handshaking, sending requests, objects or messages, flushing, heartbeats,
 * reporting activity and idle time, and closing.
 */
package com.dianping.nvnetwork.tunnel;

import android.os.Message;

import java.net.Socket;

public interface TunnelConnection {

    public static final int MODE_NORMAL = 1;
    public static final int MODE_SECURE = 2;

    void open() throws Exception;

    void send(Request2 req) throws Exception;

    void close();

    Socket getSocket();

    Object getSession();

    void flush() throws Exception;

    long getLastActiveTime();

    long getIdleTime();

    void heartbeat() throws Exception;

    int getState();

    void onConnected();

    void onHandshake();

    void setHandler(TunnelManager handler);

    void bind(Socket socket);

    void sendObject(Object object);

    void sendMessage(Message msg);

}

/*
 * Runs one long-lived tunnel connection over a socket: it writes framed protocol packets, reads
 * and decrypts incoming packets on a "tunnel_in" thread, and sends them by flag to the
 * TunnelManager callback. A heartbeat thread pings every 30 seconds and closes the connection when
 * a reply is overdue. The threads share the socket, its streams, the ping timestamps, errorCode
 * and the closed flag. Callers must call setTunnelManager and setSocket before startReceive or
 * startPing, because most methods use the callback and socket without null checks. close() tears
 * everything down once and then tells the manager.
 */
package com.dianping.nvnetwork.tunnel.impl;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.NetworkLog;
import com.dianping.nvnetwork.NetworkConfig;
import com.dianping.nvnetwork.NetworkEnv;
import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureCell;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureManager;
import com.dianping.nvnetwork.tunnel.Request2;
import com.dianping.nvnetwork.tunnel.Response2;
import com.dianping.nvnetwork.tunnel.TunnelManager;
import com.dianping.nvnetwork.tunnel.TunnelWhiteBlackList;
import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;
import com.dianping.nvnetwork.tunnel.tool.SecureTools;
import com.dianping.nvnetwork.util.NetworkLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 长连接对象，发送、接收和解析协议包
 */
public class TunnelConnection implements com.dianping.nvnetwork.tunnel.TunnelConnection, SocketSecureCell {

    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Receives every event, supplies the clock, config values and logging; set once through
     * setTunnelManager.
     */
    private TunnelManager callback;
    /**
     * Set by ping() just before writing. The heartbeat thread treats pingSendTime > pingReplyTime
     * as a ping still waiting for its reply.
     */
    private long pingSendTime;
    /**
     * Set when a flag-0 packet arrives.
     */
    private long pingReplyTime;
    /**
     * -1 means no error recorded yet. The receive paths store a specific code before failing, and
     * close() replaces a remaining -1 with -152 before reporting.
     */
    private int errorCode = -1;

    /**
     * Kept between pings so getPingDelay can use it as a floor while a newer ping is still
     * outstanding.
     */
    private long pingLatency;   //send ping -> receive ping
    /**
     * The exception that ended the receive loop.
     */
    private Exception lastException;
    private Object tag;
    private String extraInfo = "{}";
    /**
     * Set when startReceive launches the reader thread, so later calls return without starting a
     * second reader.
     */
    private boolean started = false;

    /**
     * A non-null value marks startPing as done. close() interrupts this thread to cut short its
     * 30-second sleep.
     */
    private Thread pingThread = null;

    /**
     * Volatile so the heartbeat loop sees a close made on another thread. It is only written
     * inside markClosed.
     */
    private volatile boolean closed = false;
    private final Object closeLock = new Object();

    /**
     * Writer-side protocol used by writeData. Its logging follows the callback's debug flag.
     */
    private SecureProtocol secureProtocol = new SecureProtocol() {
        @Override
        public boolean loggable() {
            return isLoggable();
        }

        @Override
        public void log(String message) {
            logWithAddress(message);
        }
    };
    /**
     * Per-connection encryption state. This connection registers as its handler in startPing and
     * unregisters in close.
     */
    private SocketSecureManager secureManager;

    public TunnelConnection() {
        secureManager = SocketSecureManager.newInstance();
        // The global sign setting is read once here, so later config changes do not affect this
        // connection.
        secureManager.enableSignB2key(NetworkConfig.getInstance().isSignB2keyEnabled());
    }

    /**
     * Requires the callback to be set.
     */
    private boolean isLoggable() {
        return callback.isDebug();
    }

    /**
     * Sends a distribution request whose payload is a JSON object with app id, app version, a
     * fixed p=1 and union id. A JSON error is only printed, while a failed write closes the
     * connection.
     */
    private void sendDistributionInfo() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("i", NetworkEnv.getAppId());
            jo.put("v", NetworkEnv.getAppVersion());
            jo.put("p", 1);
            jo.put("u", NetworkEnv.getUnionId());
            SecureProtocolData data = new SecureProtocolData();
            data.flag = SecureProtocol.DataPacketType.DISTRIBUTION_REQUEST.getType();
            data.securePayload = jo.toString();
            sendData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }

    /**
     * Ping timings use the manager's clock, so getPingDelay and the timeout check agree with it.
     */
    private long currentTime() {
        return callback.nowMillis();
    }

    /**
     * Always true, so startPing and sendRequest start encryption whenever it is not yet set up,
     * and requests and what=150 messages are marked secure.
     */
    public boolean isSecureEnabled() {
        return true;
    }

    /**
     * Runs at most once per connection because the closed flag is checked and set under a lock, even though the
     * receive thread, the ping thread and write failures may all call it. Streams and socket are
     * closed before the manager is told. onTunnelBroken comes first, then the what=2 message.
     */
    @Override
    public void close() {
        if (markClosed()) {

            // The interrupt wakes the sleeping heartbeat loop so it can see closed and stop.
            if (pingThread != null) {
                pingThread.interrupt();
            }
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Errors here are ignored so the manager is still notified below.
            try {
                secureManager.removeSocketSecureHandler(this);
                socket.close();
            } catch (Exception ex) {

            }
            // Keeps the first specific code recorded by the receive thread.
            if (errorCode == -1) {
                errorCode = -152;
            }
            callback.onTunnelBroken(this, errorCode);

            Message msg = new Message();
            msg.what = 2;
            callback.onTunnelMessage(this, msg);
        }
    }

    /**
     * Test-and-set under closeLock. Only the first caller gets true.
     */
    private boolean markClosed() {
        synchronized (closeLock) {
            if (closed) {
                return false;
            }
            closed = true;
            return true;
        }
    }

    @Override
    public InetAddress getSecureSocketAddress() {
        // Null until setSocket has given a socket.
        return socket != null ? socket.getLocalAddress() : null;
    }

    @Override
    public boolean isSocketConnected() {
        // Requires a socket to have been set.
        return socket.isConnected();
    }

    @Override
    public boolean writeSecure(SecureProtocolData content) {
        try {
            sendData(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            close();
            return false;
        }
    }

    @Override
    public void readSecure(SocketSecureCell cell) {

    }

    @Override
    public void notifyMessage(Message msg) {

    }

    @Override
    public String toString() {
        // The remote address is read once. While unconnected it is null and the socket's own text
        // is used. This string prefixes every logWithAddress line.
        SocketAddress addr = socket.getRemoteSocketAddress(); //cache
        return addr == null ? socket.toString() : addr.toString();
    }

    @Override
    public long getPingReplyTime() {
        return pingReplyTime;
    }

    /**
     * 启动线程，读取服务端数据
     */
    @Override
    public void startReceive() {
        // A second call is ignored.
        if (started)
            return;
        // Without a socket or callback no reader is started and started stays false, so a later
        // call can still start it.
        if (socket == null || callback == null) {
            return;
        }
        started = true;
        Thread thInData = new Thread("tunnel_in") {

            //线程循环处理输入
            @Override
            public void run() {
                try {
                    // Normally already filled in by setSocket; fetched here only if that failed.
                    if (inputStream == null)
                        inputStream = socket.getInputStream();
                    // Socket.isConnected stays true once connected, so the loop really ends on a
                    // null/-1 packet or an exception.
                    for (; socket.isConnected(); ) {
                        SecureProtocolData data = reader.read(inputStream);
                        // Ends the loop normally. The finally block still closes, reporting -152
                        // unless a code was set earlier.
                        if (data == null || data.flag == -1) {
                            return;
                        }

                        //解密
                        if (data.isSecure) {
                            // Only packets with a non-empty header payload are decrypted.
                            // data.array is replaced in place, and a decryption failure returns,
                            // which closes the connection.
                            boolean encrypt = !SecureTools.isEmpty(data.payload);
                            if (encrypt) {
                                try {
                                    decryptPayload(data);
                                } catch (Exception e) {
                                    NetworkLogger.log("fail to encrypt data by DES : " + e.getMessage());
                                    return;
                                }
                            }
                        }

                        // Key-exchange packets go to the secure manager, with encryptFlag copied
                        // from flag so the manager reads one field.
                        if (SecureProtocol.DataPacketType.isSecureProtocol(data.flag)) {
                            data.encryptFlag = data.flag;
                            secureManager.handlerSecureProtocol(TunnelConnection.this, data);
                            continue;
                        }
                        // Heartbeat reply. For example, a ping sent at 1000 ms and answered at
                        // 1120 ms gives pingLatency 120.
                        if (data.flag == 0) {
                            pingReplyTime = currentTime();
                            pingLatency = pingReplyTime - pingSendTime;
                            if (isLoggable()) {
                                logWithAddress("ping in " + pingLatency + "ms");
                            }
                            continue;

                        }
                        if (data.flag == 2) {
                            handleTunnelRegister(data);
                            continue;
                        }
                        // The error code is set before throwing. The catch below only overwrites
                        // it for IOException, so -160 reaches close().
                        if (data.flag == 3) {
                            errorCode = -160;
                            throw new Exception("tunnel server register fail");
                        }
                        // Same pattern as flag 3, reporting -167.
                        if (data.flag == 6) {
                            errorCode = -167;
                            throw new Exception("tunnel server has been full");
                        }
                        if (data.flag == 83) {
                            handleAddressList(data);
                            continue;
                        }
                        // A response with no body bytes is dropped.
                        if (data.flag == 103) {
                            if (data.array != null) {
                                handleHttpResponse(data);
                            }
                            continue;
                        }
                        if (data.flag == 69) {
                            handleSecureResponse(data);
                            continue;
                        }
                        if (data.flag == 151) {
                            handleRawMessage(data);
                            continue;
                        }
                        // When push is disabled these packets are read and discarded.
                        if (data.flag == 70) {
                            if (NetworkConfig.getInstance().isPushEnabled()) {
                                handlePushMessage(data);
                            }
                            continue;
                        }
                        // Unknown flags are logged and skipped; the loop continues.
                        if (isLoggable()) {
                            logWithAddress("unsupported tunnel type " + data);
                        }
                    }
                } catch (Exception e) {
                    String error = Log.getStackTraceString(e);
                    if (isLoggable()) {
                        logWithAddress("recv error :" + error);
                    }
                    NetworkLog.log("recv error :" + error);
                    lastException = e;
                    // An IOException overrides any earlier code with -156. Other exceptions keep
                    // the code set before the throw, or -1, which close() turns into -152.
                    if (e instanceof IOException) {
                        errorCode = -156;
                    }
                } finally {
                    close();
                }
            }

            // Separate from the writer-side secureProtocol and used only by this reader thread.
            private SecureProtocol reader = new SecureProtocol() {
                @Override
                public void log(String message) {
                    logWithAddress(message);
                }

                @Override
                public boolean loggable() {
                    return isLoggable();
                }
            };

            /**
             * 处理安全协议的响应，根据状态码通知请求结果
             * @param data
             */
            private void handleSecureResponse(SecureProtocolData data) {
                if (!SecureTools.isEmpty(data.payload)) {
                    SecureTools.ParseData rt = SecureTools.parseData(data.zip, data.array);
                    if (SecureTools.isEmpty(rt.secureLoad)) {
                        return;
                    }
                    Response2 resp = new Response2();
                    try {
                        JSONObject json = new JSONObject(rt.secureLoad);
                        if (!SecureTools.isEmpty(data.payload)) {
                            JSONObject payload = new JSONObject(data.payload);
                            if (payload.has("i")) {
                                resp.id = payload.getString("i");
                            }
                        }
                        // A status field is mapped to -140…-143 by comparing it with the
                        // DataPacketType response types. Any other status leaves the response code
                        // unset. The response is only delivered when the header carried an id, but
                        // the manager always sees the packet with encryptFlag set to the status.
                        if (json.has("s")) {
                            int status = json.getInt("s");
                            data.encryptFlag = status;
                            if (status == SecureProtocol.DataPacketType.KEY_EXPIRED_RESPONSE.getType()) {
                                resp.code = -140;
                            } else if (status == SecureProtocol.DataPacketType.TID_NOEXIST_RESPONSE.getType()) {
                                resp.code = -141;
                            } else if (status == SecureProtocol.DataPacketType.KEY_NOEXIST_RESPONSE.getType()) {
                                resp.code = -142;
                            } else if (status == SecureProtocol.DataPacketType.KEY_TIMEOUT_RESPONSE.getType()) {
                                resp.code = -143;
                            }
                            if (!TextUtils.isEmpty(resp.id)) {
                                callback.handleResponse(resp);
                            }
                            secureManager.handlerSecureProtocol(TunnelConnection.this, data);
                        } else {
                            // With no status the -144 response is delivered even without an id.
                            resp.code = -144;
                            callback.handleResponse(resp);
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            /**
             * 解密
             * @param data
             * @throws Exception
             */
            private void decryptPayload(SecureProtocolData data) throws Exception {
                JSONObject json = new JSONObject(data.payload);
                // Both "b" and "t" must be present and non-empty. If no key is found, data.array
                // is left as it is and the packet is dispatched undecrypted.
                if (json.has("b") && json.has("t")) {
                    String b2 = json.getString("b");
                    String token = json.getString("t");
                    if (!SecureTools.isEmpty(b2) && !SecureTools.isEmpty(token)) {
                        String b2key = secureManager.getB2keyByB2(token, b2);
                        if (!SecureTools.isEmpty(b2key)) {
                            data.array = secureManager.decryptData(data.array, b2key);
                            logWithAddress("decryptData" + ",b2key value : ");
                        }
                    }
                }
            }

            /**
             * 处理Socket建立成功后的地址
             * @param data
             */
            private void handleAddressList(SecureProtocolData data) {
                // Expects a JSON array of {"s": host, "p": port} objects. For example,
                // [{"s":"h1","p":443}] yields one InetSocketAddress for h1:443.
                if (SecureTools.isEmpty(data.array)) {
                    return;
                }
                SecureTools.ParseData rt = SecureTools.parseData(data.zip, data.array);
                if (SecureTools.isEmpty(rt.secureLoad)) {
                    return;
                }
                try {
                    JSONArray json = new JSONArray(rt.secureLoad);
                    SocketAddress[] addresses = new SocketAddress[json.length()];
                    for (int i = 0; i < addresses.length; i++) {
                        JSONObject ja = json.getJSONObject(i);
                        String h = ja.getString("s");
                        int p = ja.getInt("p");
                        // InetSocketAddress(String, int) tries to resolve the host name. A
                        // malformed entry throws, and because the catch is outside the loop, the
                        // whole list is dropped.
                        addresses[i] = new InetSocketAddress(h, p);
                    }

                    callback.onAddressesResolved(TunnelConnection.this, addresses);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            /**
             * 处理HttpResponse的返回
             * @param data
             */
            private void handleHttpResponse(SecureProtocolData data) {
                Response2 resp = new Response2();
                try {
                    // "i" and "c" are required: getString/getInt throw, and the response is then
                    // only printed and dropped. "h" is optional and "s" defaults to -1.
                    SecureTools.ParseData pd = SecureTools.parseData(data.zip, data.array);
                    JSONObject headers = new JSONObject(pd.secureLoad);
                    resp.id = headers.getString("i");
                    resp.code = headers.getInt("c");
                    resp.headers = headers.optJSONObject("h");
                    resp.body = pd.rsp;
                    data.encryptFlag = headers.optInt("s", -1);
                    // The caller gets the response before the secure manager reacts to a secure
                    // exception status.
                    callback.handleResponse(resp);
                    if (SecureProtocol.DataPacketType.isSecureException(data.encryptFlag)) {
                        secureManager.handlerSecureProtocol(TunnelConnection.this, data);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            /**
             * 处理Push消息
             * @param data
             */
            private void handlePushMessage(SecureProtocolData data) {
                //handle push data
                try {
                    // The header bytes are decoded with the platform default charset. The status
                    // defaults to 0 and the id to null, and both are passed to onRequestError.
                    JSONObject pushHeader = new JSONObject(new String(data.array));
                    int s = pushHeader.optInt("s", 0);
                    String id = pushHeader.optString("i", null);
                    callback.onRequestError(TunnelConnection.this, s, id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 处理收到的消息
             * @param data
             */
            private void handleRawMessage(SecureProtocolData data) {
                // Forwards the raw bytes as a what=4 message; packets with no bytes are dropped.
                if (data.array != null) {
                    Message message = new Message();
                    message.what = 4;
                    message.obj = data.array;
                    callback.onTunnelMessage(TunnelConnection.this, message);
                }
            }

            /**
             * 解析并校验服务器的返回信息：
             * 支持状态和黑白名单
             * @param data
             * @throws Exception
             */
            private void handleTunnelRegister(SecureProtocolData data) throws Exception {
                // An empty body or unparsable load is ignored and the connection stays open.
                if (SecureTools.isEmpty(data.array)) {
                    return;
                }
                SecureTools.ParseData rt = SecureTools.parseData(data.zip, data.array);
                if (SecureTools.isEmpty(rt.secureLoad)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(rt.secureLoad);
                    // A missing "t" reads as 0. The thrown Exception is not a JSONException, so it
                    // escapes to the run loop, which closes with -168.
                    int status = json.optInt("t");
                    if (status <= 0) {
                        errorCode = -168;
                        throw new Exception("tunnel does not support tunnel");
                    }
                    // Either list may be null here and is passed to TunnelWhiteBlackList as it is.
                    JSONArray wl = json.optJSONArray("wl");
                    JSONArray bl = json.optJSONArray("bl");
                    TunnelWhiteBlackList whiteBlackList = new TunnelWhiteBlackList(wl, bl);
                    if (isLoggable()) {
                        logWithAddress("tunnel reged, wl=" + wl + ", bl=" + bl);
                    }
                    callback.setListener(TunnelConnection.this, whiteBlackList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        thInData.start();
    }

    /**
     * 启动心跳线程，并发送分发信息
     */
    @Override
    public void startPing() {
        // The setup runs only on the first call, while the distribution info at the end is sent on
        // every call.
        if (pingThread == null) {
            //和socket绑定，添加加密处理
            secureManager.addSocketSecureHandler(this);
            Message msg = new Message();
            msg.what = 1;
            // The what=1 message tells the manager the connection is ready, before encryption
            // starts.
            callback.onTunnelMessage(this, msg);

            if (!secureManager.isEncrypted() && isSecureEnabled()) {
                secureManager.init();
            }
            pingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each round sleeps 30 s, then either checks the outstanding ping or sends a
                    // new one. For example, with a 10000 ms timeout and no reply to a ping sent at
                    // 0, the check at 30000 sees 30000 > 10000 and closes.
                    while (!closed) {
                        try {
                            Thread.sleep(30000);//30s
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (pingSendTime > pingReplyTime) { //对方未响应
                            // With a timeout of 0 or less an unanswered ping never closes the
                            // connection. The continue also means no new ping is sent while one is
                            // outstanding.
                            if (callback.getPingTimeout() > 0 && (currentTime() - pingSendTime) > callback.getPingTimeout()) {
                                String serverIp = "";
                                try {
                                    // Best effort: the monitor report gets an empty IP if it
                                    // cannot be read.
                                    serverIp = socket.getInetAddress().getHostAddress();
                                } catch (Exception e) {

                                }
                                NetworkLogger.log("Tunnel ping timeout~");
                                NetworkEnv.getMonitor().pv3(0L, "ping_timeout", 0, 1, -158, 0, 0, 0, serverIp);
                                close();
                            }
                            continue;
                        }
                        //发送ping到服务器
                        try {
                            NetworkLogger.log("Tunnel start ping~.");
                            // A failed ping closes the connection.
                            ping();
                        } catch (Exception e) {
                            e.printStackTrace();
                            close();
                        }
                    }
                }
            });
            pingThread.start();
        }
        sendDistributionInfo();
    }


    /**
     * 向服务端发送分发请求
     * @throws Exception
     */
    @Override
    public void sendDistributionRequest() throws Exception {
        // Builds a JSON-like text with unquoted keys: d is the tunnel key, t the server host (left
        // out when null), b is fixed at "1", and v the protocol version. For example, key "k",
        // null host and version "2" give {d:"k",b:"1",v:"2"}.
        String tunnelKey = callback.getTunnelKey();
        StringBuilder content = new StringBuilder();
        content.append("{d:\"");
        content.append(tunnelKey);
        content.append("\",");
        String typeList = callback.getServerHost();
        if (typeList != null) {
            content.append("t:\"");
            content.append(typeList);
            content.append("\",");
        }
        content.append("b:\"1\",");
        String version = callback.getProtocolVersion();
        content.append("v:\"").append(version).append("\"}");
        SecureProtocolData data = new SecureProtocolData();
        // Same body as register(); only the packet flag differs.
        data.flag = SecureProtocol.DataPacketType.DISTRIBUTION_REQUEST.getType();
        data.securePayload = content.toString();
        sendData(data);
    }

    /**
     * 长链接心跳
     * @throws Exception
     */
    @Override
    public void ping() throws Exception {
        // The send time is stamped before writing, so a reply that arrives quickly still compares
        // as newer.
        pingSendTime = currentTime();
        SecureProtocolData data = new SecureProtocolData();
        data.flag= SecureProtocol.DataPacketType.HEARTBEAT.getType();
        sendData(data);
    }

    /**
     * 构建请求数据包
     * @param request
     * @throws Exception
     */
    @Override
    public void sendRequest(Request2 request) throws Exception {
        // A secure-only request is cancelled rather than sent when the key exchange is not
        // finished.
        if (request.secureOnly && !secureManager.isEncrypted()) {
            callback.cancelRequest(request.id);
            return;
        }
        boolean encrypt = isSecureEnabled();
        if (!secureManager.isEncrypted() && encrypt) {
            secureManager.init();
        }
        JSONObject json = new JSONObject();
        json.put("m", request.method);
        JSONObject jh = request.headers;
        if (jh == null) {
            jh = new JSONObject();
        }
        json.put("h", jh);
        json.put("u", request.url);
        json.put("i", request.id);
        // Uses the request's own retry count if positive, otherwise the manager's default if
        // positive; otherwise "t" is left out.
        if (request.retryCount > 0) {
            json.put("t", request.retryCount);
        } else if (callback.getRetryCount() > 0) {
            json.put("t", callback.getRetryCount());
        }
        SecureProtocolData data = new SecureProtocolData();
        data.flag = SecureProtocol.DataPacketType.HTTP_REQUEST.getType();
        data.securePayload = json.toString();
        data.isSecure = encrypt;
        data.id = request.id;
        data.source = request.body;
        data.zip = request.zip;
        sendRequestData(data, request);
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    @Override
    public void setSocket(Socket socket) {
        // A null argument keeps the previous socket but fetches its streams again. A stream that
        // fails to open stays null and is fetched lazily later.
        if (socket != null)
            this.socket = socket;
        if (this.socket != null) {
            try {
                outputStream = this.socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream = this.socket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setTag(Object extra) {
        tag = extra;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTunnelManager(TunnelManager manager) {
        // A null manager is ignored, keeping any earlier one.
        if (manager == null) {
            return;
        }
        callback = manager;
    }

    @Override
    public long getPingSendTime() {
        return pingSendTime;
    }

    @Override
    public int getPingDelay() {
        // No ping sent yet is reported as the worst delay.
        if (pingSendTime == 0) {
            return Integer.MAX_VALUE;
        }
        long delta = pingReplyTime - pingSendTime;
        // A negative delta means the latest ping is unanswered. The elapsed time is used, but
        // never less than the last latency: with latency 80 ms, a ping sent 50 ms ago gives 80,
        // and one sent 500 ms ago gives 500.
        if (delta < 0) {
            delta = currentTime() - pingSendTime;
            delta = Math.min(Integer.MAX_VALUE, Math.max(pingLatency, delta));
        } else {
            delta = Math.min(Integer.MAX_VALUE, delta);
        }
        return (int) delta;
    }

    @Override
    public void sendMessage(Message msg) {
        if (msg == null)
            return;
        boolean result = true;
        // Only what=150 is sent, and msg.obj must be a byte[]; a failed cast is caught and nothing
        // is written. Other values are ignored.
        if (msg.what == 150) {
            SecureProtocolData data = new SecureProtocolData();
            try {
                byte[] bs = (byte[]) msg.obj;
                data.flag = 150;
                data.isSecure = isSecureEnabled();
                data.source = bs;
            } catch (Exception ex) {
                ex.printStackTrace();
                result = false;
            }

            if (result) {
                try {
                    // A write failure closes the connection.
                    sendData(data);
                } catch (IOException e) {
                    close();
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 向服务端注册
     * @throws Exception
     */
    @Override
    public void register() throws Exception {
        String tunnelKey = callback.getTunnelKey();
        StringBuilder content = new StringBuilder();
        content.append("{d:\"");
        content.append(tunnelKey);
        content.append("\",");
        String typeList = callback.getServerHost();
        if (typeList != null) {
            content.append("t:\"");
            content.append(typeList);
            content.append("\",");
        }
        content.append("b:\"1\",");
        String version = callback.getProtocolVersion();
        content.append("v:\"").append(version).append("\"}");
        SecureProtocolData data = new SecureProtocolData();
        // Same body as sendDistributionRequest, sent with the REGISTER flag.
        data.flag = SecureProtocol.DataPacketType.REGISTER.getType();
        data.securePayload = content.toString();
        sendData(data);
    }

    private void sendData(SecureProtocolData data) throws IOException {
        // Fills payload, array and the two lengths from securePayload and source, encrypting when
        // isSecure is set, before framing.
        SecureTools.createProtocolData(data);
        writeData(data.flag, data.payload, data.array, data.isSecure, data.totalLength, data.noSecureLength);
    }

    private void sendRequestData(SecureProtocolData data, Request2 request) throws IOException {
        SecureTools.createProtocolData(data);
        // If a secure-only request came out unencrypted, it is answered locally with -146 and
        // nothing is written.
        if (request.secureOnly && !data.isSecure) {
            Response2 response = new Response2();
            response.id = request.id;
            response.code = -146;
            callback.handleResponse(response);
        } else {
            writeData(data.flag, data.payload, data.array, data.isSecure, data.totalLength, data.noSecureLength);
        }
    }

    /**
     * Synchronized so frames from the heartbeat thread, callers and the secure manager do not
     * interleave on the stream.
     */
    private synchronized void writeData(int type, String payload, byte[] data, boolean isEncrypt, int packLength, int noEncryptLength) throws IOException {
        if (outputStream == null) {
            outputStream = socket.getOutputStream();
        }
        secureProtocol.write(outputStream, type, payload, data, isEncrypt, packLength, noEncryptLength);
    }

    private void logWithAddress(String info) {
        // Every line is prefixed with toString(), the remote address.
        callback.log(this + " " + info);
    }
}

/*
 * Keeps one active tunnel connection and routes requests through it. sendRequest stores a
 * RequestItem in requestMap and posts it. Its first run puts it on sendQueue and starts a single
 * SendThread, which sends it on the current tunnel and arms an ack timer, or opens a connection
 * when there is none. While a new TunnelConnectionImpl is still waiting for its secure handshake,
 * HTTPS items are held in encryptQueue instead. addConnection starts one connect thread per
 * address, and the first to finish becomes the tunnel in onTunnelConnected. Responses, timeouts,
 * cancels and broken tunnels end a request through removeRequestItem, and the fields tunnel,
 * encrypting, encryptTask and encryptQueue are changed under lock.
 */
package com.dianping.nvnetwork.tunnel;

import android.os.Message;
import android.text.TextUtils;

import com.dianping.networklog.NetworkLog;
import com.dianping.nvnetwork.NetworkConfig;
import com.dianping.nvnetwork.NetworkEnv;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureManager;
import com.dianping.nvnetwork.tunnel.impl.SecondaryTunnel;
import com.dianping.nvnetwork.tunnel.impl.TunnelConnectionImpl;
import com.dianping.nvnetwork.util.HttpsUtils;
import com.dianping.nvnetwork.util.MessageBus;
import com.dianping.nvnetwork.util.NetworkLogger;

import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;

/**
 * 连接管理器. 管理Tunnel连接的建立，保持和重连. 同时支持Tunnel和直连(Secondary)两种模式.
 */
public abstract class TunnelManager implements NetworkConfig.NetworkListener {

    public static final int STATUS_IDLE = 1;
    public static final int STATUS_CONNECTING = 2;
    public static final int STATUS_CONNECTED = 3;
    public static final int STATUS_CLOSED = 4;

    /**
     * Capacity of sendQueue; when 20 items are already waiting, add() throws and RequestItem.run
     * fails the new request with status -155.
     */
    static final int SEND_QUEUE_CAPACITY = 20;
    /**
     * Checked as size <= 10 before adding, so encryptQueue can hold up to 11 items: at size 10 the
     * check passes and the item becomes the eleventh.
     */
    static final int MAX_ENCRYPT_QUEUE_SIZE = 10;

    /**
     * Static, so it is shared by every TunnelManager instance. It counts ack timeouts in a row and
     * is reset on connect, on any onRequestError for a known request, and after a reset triggered
     * by the limit.
     */
    private static int ackTimeoutCount;

    /**
     * Value placed in arg1 to tag MessageBus messages that this manager posts, and some of those
     * it handles.
     */
    public static final int MSG_ARG_TAG = 13579;

    public static final int MSG_WHAT_RECONNECT = 20000;
    public static final int MSG_WHAT_DISCONNECT = 30000;
    public static final int MSG_WHAT_CONNECTED = 10000;
    public static final int MSG_WHAT_DISCONNECTED = -10000;
    public static final int MSG_WHAT_UNKNOWN = -20000;

    /**
     * One pending request. run() has two roles: the first call, posted with delay 0, queues the
     * item; a later call, posted after timeout ms, checks whether the request has expired.
     */
    protected class RequestItem implements Runnable {
        Request2 request;
        long startTime;
        long timeout;
        Response2 response;
        Runnable ackTimeoutTask;
        /**
         * Connection the item was sent on or parked for; onTunnelBroken, clearEncryptQueue and the
         * ack timeout compare it with other tunnels by identity.
         */
        TunnelConnection tunnel;

        /**
         * Creates the ack task lazily and keeps it, so removeRequestItem and onRequestError can
         * cancel the same Runnable instance that SendThread scheduled.
         */
        Runnable getAckTimeoutTask() {
            if (this.ackTimeoutTask == null) {
                this.ackTimeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        NetworkLogger.log("ack timeout" + ackTimeoutCount);
                        TunnelManager.ackTimeoutCount++;
                        // Example: with a limit of 3, the third timeout in a row resets the
                        // tunnel, but only if the item's tunnel is still the current one;
                        // otherwise the counter keeps growing.
                        if (ackTimeoutCount >= NetworkConfig.getInstance().getAckTimeoutLimit()) {
                            if (tunnel == getManager().tunnel) {
                                getManager().resetTunnel(tunnel);
                                if (tunnel != null && NetworkEnv.getMonitor() != null) {
                                    try {
                                        // getSocket() may throw or return null on a closed
                                        // connection; the catch keeps the monitor report from
                                        // stopping the timer task.
                                        String ip = tunnel.getSocket()
                                                .getInetAddress().getHostAddress();
                                        NetworkEnv
                                                .getMonitor()
                                                .pv3(0, "ack_timeout",
                                                        NetworkEnv.getMonitorConfig().getNetworkCode(), 1,
                                                        TunnelUtils.getIpCode(ip), 0, 0,
                                                        200, ip, 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The counter is cleared only after a reset, so the next
                                // connection starts counting from zero.
                                ackTimeoutCount = 0;
                            }
                        }
                    }
                };
            }
            return this.ackTimeoutTask;
        }

        @Override
        public void run() {
            // startTime == 0 marks the first run, the one posted by sendRequest.
            if (startTime == 0) {
                startTime = nowMillis();
                if (timeout > 0) {
                    // Reposts the same Runnable so that its second run acts as the request
                    // timeout.
                    postDelayed(this, timeout);
                }
                try {
                    // LinkedBlockingQueue.add throws IllegalStateException when full, which this
                    // catch turns into status -155.
                    sendQueue.add(this);
                } catch (Exception e) {
                    log("encrypt > sendqueue beyond limit");
                    Response2 res = new Response2();
                    res.id = request.id;
                    res.statusCode = -155;
                    response = res;
                    removeRequestItem(this);
                    return;
                }
                // sendThread is guarded by the manager's own monitor, not lock; SendThread clears
                // the field under that same monitor when it is interrupted, so a later run starts
                // a new thread.
                synchronized (TunnelManager.this) {
                    if (sendThread == null) {
                        sendThread = new SendThread();
                        sendThread.start();
                    }
                }
            } else if (timeout > 0 && response == null
                    && requestMap.get(request.id) == this) {
                // The +1 accepts a timer that fires one millisecond early: with timeout 1000 and
                // 999 ms elapsed, 999 + 1 >= 1000 and the request expires with status -151. This
                // branch runs only while there is no response and requestMap still maps the id to
                // this exact item.
                if ((nowMillis() - startTime + 1) >= timeout) {
                    response = new Response2();
                    response.id = request.id;
                    response.statusCode = -151;
                    removeRequestItem(this);
                }
            }
        }

        final TunnelManager getManager() {
            return TunnelManager.this;
        }
    }

    /**
     * Limits how long HTTPS items may wait in encryptQueue for the handshake of one particular
     * tunnel.
     */
    private class EncryptTimeoutTask implements Runnable {

        private TunnelConnection tunnel;

        public EncryptTimeoutTask(TunnelConnection tunnel) {
            this.tunnel = tunnel;
        }

        /**
         * Fails that tunnel's parked items with status -157 and clears encrypting. Setting tunnel
         * to null makes any later call a no-op, whether it comes from the timer or from
         * restartEncryptWait.
         */
        public void onTimeout() {
            synchronized (TunnelManager.this.lock) {
                log("encrypt > https encrypt timeout , clear item from queue");
                if (tunnel != null) {
                    clearEncryptQueue(tunnel);
                    encrypting = false;
                    tunnel = null;
                }
            }
        }

        @Override
        public void run() {
            onTimeout();
        }

    }

    /**
     * Called after each new connection. A previous task is cancelled and then run at once, so
     * items parked for the old tunnel fail now instead of lingering; a new wait is then armed only
     * if needsEncrypt() holds.
     */
    private void restartEncryptWait() {
        synchronized (lock) {
            int timeout;
            if (encryptTask != null) {
                cancelTask(encryptTask);
                encryptTask.onTimeout();
                encryptTask = null;
            }
            timeout = NetworkConfig.getInstance().getEncryptTimeout();
            if (needsEncrypt()) {
                encrypting = true;
                log("encrypt > start https encrypt wait");
                encryptTask = new EncryptTimeoutTask(tunnel);
                postDelayed(encryptTask, timeout);
            } else {
                encrypting = false;
            }
        }
    }

    /**
     * True only for a TunnelConnectionImpl with a positive encrypt timeout, a secure manager that
     * is not yet encrypted, and secure mode not disabled in config.
     */
    private boolean needsEncrypt() {
        NetworkConfig cfg = NetworkConfig.getInstance();
        return (cfg.getEncryptTimeout() > 0 && tunnel != null
                && tunnel instanceof TunnelConnectionImpl
                && !secureManager.isEncrypted() && !cfg.isSecureDisabled());
    }

    /**
     * The task closes whatever tunnel is current when it fires, after getConnectTimeout() ms
     * (15000 by default), not necessarily the one current now. It is kept in softCloseTask so
     * onEncryptChanged(false) can cancel it.
     */
    private void scheduleSoftClose() {
        softCloseTask = new Runnable() {
            @Override
            public void run() {
                synchronized (TunnelManager.this.lock) {
                    if (TunnelManager.this.tunnel != null) {
                        log("softclose : "
                                + tunnel.getClass().getSimpleName());
                        NetworkLog.log("softclose : " + tunnel.toString());
                        tunnel.close();
                        tunnel = null;
                    }
                }
            }
        };
        postDelayed(softCloseTask, getConnectTimeout());
    }

    /**
     * The only consumer of sendQueue; each loop handles one item.
     */
    private class SendThread extends Thread {

        public SendThread() {
            super("tunnel_send");
        }

        @Override
        public void run() {
            while (true) {
                RequestItem ri = null;
                try {
                    // take() blocks until an item arrives. An interrupt ends the thread, and the
                    // field is cleared only if it still points to this thread.
                    ri = sendQueue.take();
                } catch (InterruptedException e) {
                    synchronized (TunnelManager.this) {
                        if (sendThread == this) {
                            sendThread = null;
                        }
                    }
                    return;
                }

                // Uses the configured send wait time as the wait limit, or 1 ms when that value is
                // zero or negative.
                long resendInterval = (NetworkConfig.getInstance().getSendWaitTime()) > 0 ? NetworkConfig
                        .getInstance().getSendWaitTime() : 1;

                TunnelConnection target = null;
                boolean triedDirect = false;
                boolean sent = false;
                boolean waited = false;
                synchronized (lock) {
                    target = tunnel;
                    // With no tunnel, a connection round is started first, and the thread may then
                    // wait for it below.
                    if (target == null) {
                        connectTunnel();
                        // Waits only if the last check was more than 700 ms ago and connects are
                        // in flight. A burst of items arriving within 700 ms therefore does not
                        // wait again and fails at once with -150. lock.notify in
                        // onTunnelConnected, or from the last failed connect, ends the wait early.
                        if ((lastSendCheckTime + 700) < nowMillis()) {
                            if (connectingCount.get() > 0) {
                                try {
                                    lock.wait(resendInterval);
                                } catch (InterruptedException e) {
                                }
                                waited = true;
                            }
                        }
                    }
                    // 更新send时间的检测时间点
                    lastSendCheckTime = nowMillis();
                }
                // HTTPS items that arrive while the handshake is pending are parked.
                // onEncryptSuccess puts them back on sendQueue, or clearEncryptQueue fails them on
                // timeout or when the tunnel breaks.
                synchronized (lock) {
                    // 加进https队列不走直连
                    if (tunnel != null
                            && tunnel instanceof TunnelConnectionImpl
                            && HttpsUtils.isHttps(ri.request.url) && encrypting
                            && !secureManager.isEncrypted()) {
                        if (encryptQueue.size() <= MAX_ENCRYPT_QUEUE_SIZE) {
                            ri.tunnel = tunnel;
                            encryptQueue.add(ri);
                            log("encrypt > add https to queue url : "
                                    + ri.request.url);
                        } else {
                            Response2 res = new Response2();
                            res.id = ri.request.id;
                            res.statusCode = -155;
                            ri.response = res;
                            removeRequestItem(ri);
                        }
                        // The item is parked or already failed, so the send below is skipped.
                        continue;
                    }

                }

                // Send and error handling hold lock, so another thread cannot replace or close the
                // tunnel between the null check and send().
                synchronized (lock) {
                    if (tunnel != null) {
                        try {
                            tunnel.send(ri.request);
                            sent = true;
                            ri.tunnel = tunnel;
                            // The ack timer is armed for each send and cancelled by onRequestError
                            // or removeRequestItem.
                            postDelayed(ri.getAckTimeoutTask(), NetworkConfig
                                    .getInstance().getAckTimeout());
                        } catch (Exception e) {
                            triedDirect = true;
                            if (isDebug()) {
                                log("send error in " + tunnel + " "
                                        + e.getClass() + " " + e.getMessage());
                            }
                            // A failed send drops the tunnel and starts a new connection round;
                            // this request is not retried and fails below.
                            tunnel.close();
                            tunnel = null;
                            connectTunnel();
                        }
                    }
                    if (!sent) {
                        Response2 res = new Response2();
                        res.id = ri.request.id;
                        // -154 after a send exception, -157 when no tunnel was available after
                        // waiting, otherwise -150. onResponse completes the request only if its id
                        // is still in requestMap.
                        res.statusCode = triedDirect ? -154 : (waited ? -157 : -150);
                        onResponse(res);
                    }
                }
            }
        }
    }

    /**
     * Set by setListener, which ignores its tunnel argument; listenerTime records when it was set.
     */
    TunnelWhiteBlackList listener;
    long listenerTime;
    /**
     * Written under lock but also read without it, for example in connectTunnel,
     * switchTunnelIfNeeded and onTunnelMessage; volatile makes those reads see the latest value.
     */
    private volatile TunnelConnection tunnel;
    private Thread sendThread;
    private long lastSendCheckTime;

    /**
     * Start of the current connection round, used to compute the connect time passed to
     * onConnectTimed.
     */
    private long connectStartTime;
    private Runnable softCloseTask;
    /**
     * True while HTTPS items must wait for the secure handshake instead of being sent.
     */
    private boolean encrypting;
    private EncryptTimeoutTask encryptTask;

    /**
     * Maps request id to its live item. Paths compare with == against the mapped value to tell
     * whether an item is still the live entry or has already been completed or replaced.
     */
    final ConcurrentHashMap<String, RequestItem> requestMap = new ConcurrentHashMap<String, RequestItem>();
    /**
     * Number of connect threads still running; addConnection starts a round only when it is zero
     * and there is no tunnel.
     */
    private final AtomicInteger connectingCount = new AtomicInteger(0);

    /**
     * Guards the tunnel swap, the encryption state and encryptQueue, and serves as the wait/notify
     * monitor between SendThread and the connect paths.
     */
    private final Object lock = new Object();
    protected final BlockingQueue<RequestItem> sendQueue = new LinkedBlockingQueue<RequestItem>(
            SEND_QUEUE_CAPACITY);

    /**
     * A synchronized list, but iteration over it happens while holding lock.
     */
    protected final List<RequestItem> encryptQueue = Collections
            .synchronizedList(new LinkedList<RequestItem>());
    private boolean encryptEnabled = true;
    /**
     * Last push connection state announced by onTunnelMessage.
     */
    private int pushStatus = MSG_WHAT_DISCONNECTED;
    protected SocketSecureManager secureManager;

    /**
     * Registers for NetworkConfig callbacks such as onEncryptChanged, creates the secure manager,
     * and subscribes to MessageBus messages.
     */
    public TunnelManager() {
        NetworkConfig.getInstance().addListener(this);
        secureManager = SocketSecureManager.newInstance();
        MessageBus.getInstance()
                .toObservable(Message.class)
                .n()
                .a(rx.schedulers.Schedulers.io())
                .b(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        // Tagged reconnect requests only open a connection when none exists,
                        // because reconnect goes through connectTunnel.
                        if (message.arg1 == MSG_ARG_TAG
                                && message.what == MSG_WHAT_RECONNECT) {
                            reconnect();
                        } else if (message.arg1 == MSG_ARG_TAG
                                && message.what == 150) {
                            // A tagged message with what 150 is passed on only to a
                            // TunnelConnectionImpl; other tunnel types ignore it.
                            if (tunnel != null
                                    && tunnel instanceof TunnelConnectionImpl) {
                                tunnel.sendMessage(message);
                            }
                        } else if (message.what == MSG_WHAT_DISCONNECT) {
                            // A disconnect message is handled whatever its arg1: the tunnel is
                            // closed at once, not softly, and a new round starts.
                            NetworkLogger.error(">>>> notify disconnect.");
                            synchronized (lock) {
                                if (tunnel != null) {
                                    tunnel.close();
                                    tunnel = null;
                                }
                            }
                            reconnect();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * 创建一个Tunnel.
     */
    public TunnelConnection createTunnel() {
        // Reads the config on every call: when encryption is enabled it returns a
        // TunnelConnectionImpl that checks the secure switch on each query, otherwise a
        // SecondaryTunnel.
        encryptEnabled = NetworkConfig.getInstance().isEncryptEnabled();
        if (encryptEnabled) {
            return new TunnelConnectionImpl() {
                @Override
                public boolean isSecureEnabled() {
                    return !NetworkConfig.getInstance().isSecureDisabled();
                }
            };
        } else {
            return new SecondaryTunnel();
        }
    }

    protected abstract boolean hasAddresses();

    protected int getMaxRetry() {
        return 2;
    }

    protected int getMaxAckRetry() {
        return 5;
    }

    /**
     * 切换加密通道类型
     */
    protected void switchTunnelIfNeeded() {
        // Soft-closes the current tunnel when its type no longer matches the encrypt setting; the
        // soft close also starts a replacement. With no tunnel, nothing happens.
        encryptEnabled = NetworkConfig.getInstance().isEncryptEnabled();

        boolean switchTunnel = false;

        if (tunnel != null) {
            if (tunnel instanceof TunnelConnectionImpl && !encryptEnabled) {
                switchTunnel = true;
            } else if (tunnel instanceof SecondaryTunnel && encryptEnabled) {
                switchTunnel = true;
            }
        }

        if (switchTunnel) {
            closeTunnel(true);
        }
    }

    /**
     * Runs once the secure session is ready. Parked items that are still live go back to
     * sendQueue, so SendThread sends them now that secureManager reports encrypted.
     */
    protected void onEncryptSuccess() {
        synchronized (lock) {
            log("encrypt > handlerEncryptSuccess start");

            if (encryptTask != null) {
                cancelTask(encryptTask);
            }

            if (tunnel != null && !encryptQueue.isEmpty()) {
                for (RequestItem item : encryptQueue) {
                    // Items cancelled or timed out meanwhile are no longer mapped to this instance
                    // and are skipped.
                    if (requestMap.get(item.request.id) == item) {
                        try {
                            sendQueue.add(item);
                            log("encrypt > https item add session queue , URL add  : "
                                    + item.request.url);
                        } catch (Exception e) {
                            // a full queue makes add() throw IllegalStateException
                            if (e instanceof IllegalStateException) {
                                log("encrypt > https add sendqueue failure , because limit ");
                            }
                            e.printStackTrace();
                        }
                    }
                }
                encryptQueue.clear();
            }
            // Cleared even when there was no tunnel or nothing was parked.
            encrypting = false;
        }
        log("encrypt > handlerEncryptSuccess end");
    }

    /**
     * Used both as the socket connect timeout and as the delay before a soft-closed tunnel is
     * closed.
     */
    public int getConnectTimeout() {
        return 15000;
    };

    public void reconnect() {
        connectTunnel();
    };

    /**
     * Based on nanoTime, so the values suit only for measuring intervals and do not follow
     * wall-clock changes.
     */
    public long nowMillis() {
        return System.nanoTime() / 1000000;
    }

    protected void onRequestSent(RequestItem item) {
    }

    protected void onConnectTimed(SocketAddress address, long timeMillis) {
    }

    protected void onTunnelClosed(TunnelConnection tunnel) {
    }

    public void setListener(TunnelConnection tunnel,
            TunnelWhiteBlackList listener) {
        this.listener = listener;
        listenerTime = nowMillis();
    }

    public int getPushStatus() {
        return pushStatus;
    }

    private void removeEncryptQueueItem(RequestItem item) {
        synchronized (lock) {
            encryptQueue.remove(item);
        }
    }

    /**
     * 添加连接
     * 
     * @param info
     */
    private void addConnection(final AddressCache.ConnectInfo info) {
        if (info == null) {
            return;
        }

        // No connection is made when tunnels are disabled in config, when the network type is
        // 10000, or when it is 10002 and the per-network switch disables tunnels.
        if (NetworkConfig.getInstance().isTunnelDisabled() || NetworkEnv.getNetworkType() == 10000
                || (NetworkEnv.getNetworkType() == 10002 && NetworkConfig
                        .getInstance().isTunnelDisabledForNetwork())) {
            return;
        }

        if (NetworkConfig.getInstance().isTunnelPaused()) {
            return;
        }

        synchronized (lock) {
            // Only one connection round runs at a time, and none while a tunnel exists.
            if (!(connectingCount.get() == 0 && tunnel == null)) {
                return;
            }

            List<SocketAddress> addresses = info.addresses;
            final ArrayList<SocketAddress> list = new ArrayList<SocketAddress>(
                    addresses);
            log("addConnection~~ :Start Time : " + System.currentTimeMillis());
            if (!hasAddresses() || list.isEmpty()) {
                return;
            }
            connectStartTime = nowMillis();
            for (final SocketAddress address : list) {
                // Counted before each thread starts. Example: with 3 addresses the count is 3; a
                // success is decremented in onTunnelConnected and each failure here, and
                // onConnectFailed runs only when the last attempt to finish fails and no tunnel
                // was set.
                connectingCount.getAndIncrement();

                Thread connectThread = new Thread("tunnel_connect") {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            NetworkLog.log("start connect to "
                                    + address.toString());
                            Socket socket = new Socket();
                            socket.connect(address, getConnectTimeout());
                            TunnelConnection con = createTunnel();
                            con.bind(socket);
                            con.setHandler(TunnelManager.this);
                            // Several threads may get here; onTunnelConnected keeps the first and
                            // closes the others.
                            onTunnelConnected(address, con);
                        } catch (Exception e) {

                            synchronized (lock) {
                                if (connectingCount.decrementAndGet() == 0) {
                                    if (tunnel == null) {
                                        onConnectTimed(address, -1);
                                        log("fail connect socket : "
                                                + address.toString());
                                        onConnectFailed(info);
                                    }
                                    // Wakes SendThread if it is waiting for this round to end.
                                    lock.notify();
                                }
                            }
                        }
                    }
                };
                connectThread.start();

            }
        }
    }

    /**
     * Acts only when reset-on-error is enabled and con is still the current tunnel. It marks the
     * peer IP as bad, restarts address selection at index 0, and soft-closes the tunnel, which
     * also reconnects. The extra reconnect returns early while that round's connects are still
     * running.
     */
    private void resetTunnel(TunnelConnection con) {
        if (NetworkConfig.getInstance().isResetOnErrorEnabled() && con == tunnel) {
            if (con != null) {
                try {
                    String address = con.getSocket().getInetAddress()
                            .getHostAddress();
                    if (!TextUtils.isEmpty(address)) {
                        AddressCache.getInstance(NetworkEnv.getContext()).markBadAddress(address);
                    }
                } catch (Exception e) {
                }
            }
            AddressCache.getInstance(NetworkEnv.getContext()).setCurrentIndex(0);
            closeTunnel(true);
            reconnect();
        }
    }

    public void onAddressesResolved(TunnelConnection con, SocketAddress[] addr) {
    }

    public abstract RequestItem createRequest(Request2 req, Object tag);

    public abstract void handleResponse(RequestItem requestItem);

    protected abstract void onConnectFailed(AddressCache.ConnectInfo info);

    /**
     * 建立连接
     */
    protected void connectTunnel() {
        // Only when there is no tunnel; addConnection returns when given null connect info.
        if (tunnel == null) {
            addConnection(createAddressList());
        }
    }

    protected abstract AddressCache.ConnectInfo createAddressList();

    /**
     * 保证Item在各个队列中的完整性，避免遗留.
     * 
     * @param item
     */
    private void removeRequestItem(RequestItem item) {
        // The entry is removed from the map first, so == checks elsewhere fail for this item. Then
        // it leaves both queues, its timeout and ack timers are cancelled, and handleResponse
        // receives it last.
        requestMap.remove(item.request.id);
        removeEncryptQueueItem(item);
        sendQueue.remove(item);
        cancelTask(item);
        Runnable ackTimeoutTask = item.ackTimeoutTask;
        if (ackTimeoutTask != null) {
            cancelTask(ackTimeoutTask);
        }
        handleResponse(item);
    }

    /**
     * 发送请求.
     * 
     * @param req
     * @param timeout
     *            超时时间.
     * @param tag
     *            附加参数
     */
    public void sendRequest(Request2 req, int timeout, Object tag) {
        // A generated id is used when none is given. Reusing an existing id replaces the mapped
        // item, and the older one then fails every == check.
        if (req.id == null) {
            req.id = TunnelUtils.generateId();
        }
        RequestItem item = createRequest(req, tag);
        item.timeout = timeout;
        synchronized (requestMap) {
            requestMap.put(req.id, item);
        }
        // Delay 0 runs the first-run branch of RequestItem.run on the subclass scheduler.
        postDelayed(item, 0);
    }

    /**
     * 取消掉发送中的请求.
     * 
     * @param reqId
     */
    public void cancelRequest(String reqId) {
        // Unknown ids are ignored; a known one is completed with status -146.
        RequestItem item = requestMap.get(reqId);
        if (item != null) {
            Response2 resp = new Response2();
            resp.id = reqId;
            resp.statusCode = -146;
            item.response = resp;
            removeRequestItem(item);
        }
    }

    /**
     * 将回包交给对应的请求并移除该请求.
     * 
     * @param res
     */
    public void onResponse(Response2 res) {
        // Responses for unknown or already completed ids are dropped.
        RequestItem item = requestMap.get(res.id);
        if (item != null) {
            item.response = res;
            removeRequestItem(item);
        }
    }

    /**
     * 关闭连接.
     * 
     * @param isSoftClose
     */
    public void closeTunnel(boolean isSoftClose) {
        synchronized (lock) {
            if (tunnel != null) {
                // Soft close detaches the tunnel at once and starts a replacement, but keeps the
                // old connection open for getConnectTimeout() ms before closing it.
                if (isSoftClose) {
                    final TunnelConnection oldTunnel = tunnel;
                    tunnel = null;
                    reconnect();

                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (oldTunnel != null) {
                                log("softclose : "
                                        + oldTunnel.getClass().getSimpleName());
                                NetworkLog
                                        .log("softclose : " + oldTunnel.toString());
                                oldTunnel.close();
                            }
                        }
                    }, getConnectTimeout());
                } else {
                    // Hard close shuts the connection immediately.
                    tunnel.close();
                    tunnel = null;
                }
            }
        }
    }

    /**
     * tunnel中断时的处理: 先处理encrypting逻辑，再处理request逻辑.
     * 
     * @param tunnel
     * @param pushMsg
     */
    public void onTunnelBroken(final TunnelConnection tunnel, int pushMsg) {
        // Works on a snapshot, because removeRequestItem changes requestMap while the loop runs.
        synchronized (lock) {
            // 这里复制一份requestItem列表
            ArrayList<RequestItem> pendingRequestList = new ArrayList<RequestItem>();
            for (Map.Entry<String, RequestItem> entry : requestMap.entrySet()) {
                pendingRequestList.add(entry.getValue());
            }

            log("encrypt > postBroke");

            // https requestItem 清空encrypt队列
            clearEncryptQueue(tunnel);

            // process request body
            for (RequestItem item : pendingRequestList) {
                if (item.tunnel != tunnel) {
                    continue;
                }
                if (item == requestMap.get(item.request.id)) {
                    // A response already set, such as a timeout, is kept; otherwise pushMsg
                    // becomes the status code.
                    if (item.response == null) {
                        Response2 res = new Response2();
                        res.id = item.request.id;
                        res.statusCode = pushMsg;
                        item.response = res;
                    }
                    removeRequestItem(item);
                }
            }

            // Encryption state is reset and the field cleared only if the broken connection is
            // still current; this method does not reconnect.
            if (tunnel == this.tunnel) {
                if (encryptTask != null) {
                    cancelTask(encryptTask);
                }
                encrypting = false;

                onTunnelClosed(tunnel);
                log("tunnel connect break");

                this.tunnel = null;
            }
        }
    }

    /**
     * Collects the tunnel's items first and removes them afterwards, so encryptQueue is not
     * changed while it is being iterated. Live items fail with -157.
     */
    private void clearEncryptQueue(final TunnelConnection tunnel) {
        synchronized (lock) {
            if (!encryptQueue.isEmpty()) {
                List<RequestItem> copyList = new LinkedList<RequestItem>();
                List<RequestItem> limitItems = new LinkedList<RequestItem>();
                for (RequestItem item : encryptQueue) {
                    if (item.tunnel == tunnel) {
                        limitItems.add(item);
                    }
                }

                for (RequestItem item : limitItems) {
                    log("encrypt > clear https Ca cheQueue");
                    copyList.add(item);
                    if (requestMap.get(item.request.id) == item) {
                        log("encrypt > encrypt timeout");
                        Response2 res = new Response2();
                        res.id = item.request.id;
                        res.statusCode = -157;
                        onResponse(res);
                    }
                }

                encryptQueue.removeAll(copyList);

            }
        }
    }

    /**
     * 处理请求错误. 包括发送中, 回包解析异常等
     * 
     * @param tunnel
     * @param pushMsg
     * @param reqId
     */
    public void onRequestError(TunnelConnection tunnel, int pushMsg,
            String reqId) {
        RequestItem item = null;
        // Any known request cancels its ack timer and resets the shared ack timeout counter, which
        // stops a pending reset.
        if (!TextUtils.isEmpty(reqId)) {
            item = requestMap.get(reqId);
            if (item != null) {
                Runnable tsk = item.ackTimeoutTask;
                if (tsk != null) {
                    cancelTask(tsk);
                }
                ackTimeoutCount = 0;
            }
        }

        // pushMsg 1 only reports the item through onRequestSent.
        if (pushMsg == 1) {
            if (item != null) {
                onRequestSent(item);
            }
        } else {
            if (pushMsg < 0) {
                // Example: pushMsg -101 gives errorId -291 for the monitor report.
                int errorId = pushMsg - 190;
                if (NetworkEnv.getMonitor() != null) {
                    String url = null;
                    if (item != null && item.request != null) {
                        url = item.request.url;
                    }
                    NetworkEnv.getMonitor().pv4(0, "tunnel_response_parse_failed", 1, 2,
                            errorId, 0, 0, 0, null, url, 1);
                }
                if (item != null) {
                    Response2 res = new Response2();
                    res.id = item.request.id;
                    // The request fails with -162 before deciding whether the tunnel itself should
                    // be reset.
                    res.statusCode = -162;
                    onResponse(res);
                    // For the current tunnel only: values from -100 down to -199 reset it, while
                    // values from -200 down to -299, or -1, mark the tunnel as failed in config.
                    if (tunnel == this.tunnel && pushMsg <= -100
                            && pushMsg > -200) {
                        resetTunnel(tunnel);
                        if (tunnel != null && NetworkEnv.getMonitor() != null) {
                            try {
                                String address = tunnel.getSocket()
                                        .getInetAddress().getHostAddress();
                                NetworkEnv
                                        .getMonitor()
                                        .pv3(0, "ack_unsent",
                                                NetworkEnv.getMonitorConfig().getNetworkCode(), 1,
                                                TunnelUtils.getIpCode(address), 0, 0,
                                                200, address, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (tunnel == this.tunnel
                            && ((pushMsg <= -200 && pushMsg > -300)
                            || pushMsg == -1)) {
                        NetworkConfig.getInstance().setTunnelFailed(true);
                    }
                }
            }
        }
    }

    /**
     * 连接成功时，会触发该回调.
     * 
     * @param address
     * @param con
     */
    protected void onTunnelConnected(SocketAddress address,
            final TunnelConnection con) {
        // The first connection to arrive while no tunnel exists wins.
        synchronized (lock) {
            if (tunnel == null) {
                long timeMillis = nowMillis() - connectStartTime;
                if (isDebug()) {
                    log(address + " connected in " + timeMillis + "ms");
                }

                log("encrypt > connected");
                ackTimeoutCount = 0;
                this.tunnel = con;
                this.tunnel.onConnected();

                // Set before onHandshake, so HTTPS items are parked from the start;
                // restartEncryptWait then recomputes the flag and arms the timeout.
                if (needsEncrypt()) {
                    encrypting = true;
                }
                this.tunnel.onHandshake();
                restartEncryptWait();

                log("Tunnel connected");
                // Wakes SendThread if it is waiting for a connection.
                lock.notify();

                onConnectTimed(address, timeMillis);
            } else if (tunnel != con) {
                // A late connection from the same round is closed.
                con.close();
            }
            // Decremented on every path, winner or loser, which matches the increment made in
            // addConnection.
            connectingCount.decrementAndGet();
        }
        NetworkLogger.log("handlerTunnelConnect end");
    }

    @Override
    public void onEncryptChanged(boolean encrypt) {
        // Enabling schedules a soft close after getConnectTimeout() ms; disabling cancels a
        // pending one and connects if there is no tunnel.
        if (encrypt) {
            scheduleSoftClose();
        } else {
            if (softCloseTask != null) {
                cancelTask(softCloseTask);
            }
            connectTunnel();
        }
    }

    /**
     * Unlike removeRequestItem, this does not call handleResponse, cancel the ack timer or touch
     * encryptQueue.
     */
    public void removeRequest(String reqId) {
        RequestItem item = requestMap.remove(reqId);
        if (item != null) {
            sendQueue.remove(item);
            cancelTask(item);
        }
    }

    public String getProtocolVersion() {
        return "7.2";
    }

    /**
     * Subclasses supply scheduling; timeouts, soft closes and request dispatch all depend on it.
     */
    public abstract void postDelayed(Runnable runnable, long delay);

    public abstract void cancelTask(Runnable runnable);

    public void log(String log) {
    }

    public boolean isDebug() {
        return false;
    }

    public String getServerHost() {
        return null;
    }

    public String getTunnelKey() {
        return "0";
    }

    public int getRetryCount() {
        return 0;
    }

    public int getSendTimeout() {
        return 30000;
    }

    /**
     * Turns tunnel messages into tagged MessageBus messages. what 1 is announced as connected only
     * while a tunnel exists, and what 2 as disconnected only while none exists. Any other case,
     * including what 4, is still posted, with what 0 or 151.
     */
    public void onTunnelMessage(TunnelConnection mTunnel, Message message) {
        if (mTunnel == null || !(mTunnel instanceof TunnelConnectionImpl)) {
            return;
        }

        Message msg = new Message();
        msg.arg1 = MSG_ARG_TAG;
        if (message.what == 1
                && tunnel != null) {
            msg.what = MSG_WHAT_CONNECTED;
            pushStatus = MSG_WHAT_CONNECTED;
            NetworkLogger.log("sharkpush", "tunnel->tunnel connected.");
        } else if (message.what == 2
                && tunnel == null) {
            msg.what = MSG_WHAT_DISCONNECTED;
            pushStatus = MSG_WHAT_DISCONNECTED;
            NetworkLogger.log("sharkpush", "tunnel->tunnel disconnected.");
        } else if (message.what == 4) {
            msg.what = 151;
            msg.obj = message.obj;
        }
        MessageBus.getInstance().post(msg);
    }
}

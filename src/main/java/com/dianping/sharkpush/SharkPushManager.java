/*
 * Keeps one current push tunnel in connectionRef and drives it from messages on the shared
 * MessageBus. Marked check-connect messages and reconnect messages start a connection, while
 * disconnect and close messages close the current tunnel. Marked messages whose what is 150 are
 * sent through the current tunnel. Connection attempts run through a TunnelConnector, which races
 * several addresses when the address cache reports mode 3, and racingRef blocks a second attempt
 * until the first completes or fails. Tunnels call back into onTunnelMessage and onTunnelClosed.
 * Probe results can switch the tunnel to a faster address, and network-config state changes
 * schedule or cancel a delayed soft close.
 */
package com.dianping.sharkpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dianping.nvnetwork.NetworkConfig;
import com.dianping.nvnetwork.NetworkEnv;
import com.dianping.nvnetwork.debug.NVDebugEventCode;
import com.dianping.nvnetwork.debug.NetworkDebugManager;
import com.dianping.nvnetwork.tunnel.AddressCache;
import com.dianping.nvnetwork.tunnel2.NVTunnel;
import com.dianping.nvnetwork.tunnel2.NVTunnelConnector;
import com.dianping.nvnetwork.tunnel2.TunnelEvent;
import com.dianping.nvnetwork.tunnel2.TunnelProbe;
import com.dianping.nvnetwork.util.LooperProvider;
import com.dianping.nvnetwork.util.MessageBus;
import com.dianping.nvnetwork.util.NetworkLogger;
import com.dianping.nvnetwork.util.NetworkUtils;

import java.net.SocketAddress;
import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SharkPushManager implements NetworkConfig.NetworkListener {

    private static final int MSG_STATUS_CHANGE = 10004;
    private static final int MSG_CLOSE_TUNNEL = 10005;
    private static final int MSG_RECONNECT = 10006;
    public static final int MSG_MARKER = 13579;//用来过滤事件
    public static final int MSG_CHECK_CONNECT = 20000;//检测长连接状态
    public static final int MSG_DISCONNECT = 30000;//主动断开长连接

    public static final int STATUS_CONNECTED = 10000;
    public static final int STATUS_DISCONNECTED = -10000;

    public static final int EVENT_CONNECTED = 1;
    public static final int EVENT_DISCONNECTED = 2;
    public static final int EVENT_DATA = 4;

    private Context context;
    /**
     * Holds the current tunnel. It is swapped with getAndSet so that the previous tunnel can be
     * closed after its replacement is installed.
     */
    private AtomicReference<SharkPushTunnel> connectionRef = new AtomicReference<>();
    /**
     * Non-null while a connector attempt is running, which makes connectIfNeeded a no-op during
     * that time.
     */
    private AtomicReference<TunnelConnector> racingRef = new AtomicReference<>();
    /**
     * Holds the single pending soft-close task, if there is one. Whoever removes it with
     * compareAndSet owns cancelling or running it.
     */
    private AtomicReference<Runnable> softCloseTaskRef = new AtomicReference<>();
    private AddressCache tunnelManager;
    /**
     * Delayed work runs on this handler's looper, including soft closes and the tunnels'
     * heartbeats and timeout checks routed through postDelayed and cancelTask.
     */
    private Handler handler = new Handler(LooperProvider.getLooper());
    private int currentStatus = STATUS_DISCONNECTED;

    public SharkPushManager(Context context) {
        this.context = context.getApplicationContext();
        tunnelManager = AddressCache.getInstance(this.context);
        NetworkConfig.getInstance().addListener(this);

        // Bus messages are handled on the io scheduler. Check-connect and type-150 messages must
        // carry MSG_MARKER in arg1, but the disconnect, status-change, close and reconnect
        // messages match on what alone.
        MessageBus.getInstance().toObservable(Message.class).a(Schedulers.io()).b(
                new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        if (message.arg1 == MSG_MARKER && message.what == MSG_CHECK_CONNECT) {
                            //开启长链接
                            connectIfNeeded();
                        } else if (message.arg1 == MSG_MARKER && message.what == 150) {
                            //接受业务消息
                            NVTunnel tunnel = connectionRef.get();
                            if (tunnel != null) {
                                ((SharkPushTunnel) tunnel).handleTunnelMessage(message);
                            }
                        } else if (message.what == MSG_DISCONNECT) {
                            //主动断开长链接
                            NetworkLogger.info(">>>> notify disconnect.");
                            NVTunnel tunnel = connectionRef.get();
                            if (tunnel != null) {
                                tunnel.close();
                            }
                            // connectIfNeeded returns early while connectionRef still holds a
                            // tunnel, so a reconnect happens here only if the close has already
                            // cleared it.
                            connectIfNeeded();
                        } else if (message.what == MSG_STATUS_CHANGE) {
                            //长链接状态改变
                            NVTunnel tunnel = connectionRef.get();
                            if (tunnel != null) {
                                NetworkDebugManager.sendEvent(NVDebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, tunnel.getStatusInfo());
                            } else {
                                NetworkDebugManager.sendEvent(NVDebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, null);
                            }
                        } else if (message.what == MSG_CLOSE_TUNNEL) {
                            //软断长链接
                            NVTunnel tunnel = connectionRef.get();
                            if (tunnel != null) {
                                tunnel.close();
                            }
                        } else if (message.what == MSG_RECONNECT) {
                            connectIfNeeded();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
        );

        // A TunnelEvent of type 1 carries a list of probe results. The list is evaluated 3 seconds
        // after the event arrives.
        MessageBus.getInstance().toObservable(TunnelEvent.class).n().a(Schedulers.computation()).g(
                new Action1<TunnelEvent>() {
                    @Override
                    public void call(TunnelEvent event) {
                        if(event.type == 1) {
                            final LinkedList<TunnelProbe.ProbeResult> list = (LinkedList<TunnelProbe.ProbeResult>) event.data;
                            rx.c.H().c(3, TimeUnit.SECONDS).g(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    evaluateTunnels(list);
                                }
                            });
                        }
                    }
                }
        );
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Schedules at most one soft close, and only while a tunnel exists. The delay comes from the
     * config's close delay.
     */
    private void scheduleSoftClose() {
        if (softCloseTaskRef.get() != null) {
            return;
        }
        if (connectionRef.get() != null) {
            Runnable softCloseTask = new Runnable() {
                @Override
                public void run() {
                    // The task closes the tunnel only if it is still the registered task. A task
                    // that onStateChanged removed, or that lost the race below, does nothing.
                    if (softCloseTaskRef.compareAndSet(this, null)) {
                        NetworkLogger.info("start soft close sharkpush connection.");
                        NVTunnel tunnel = connectionRef.get();
                        if (tunnel != null) {
                            tunnel.close();
                        }
                    }
                }
            };

            if (softCloseTaskRef.compareAndSet(null, softCloseTask)) {
                postDelayed(softCloseTask, getReconnectDelay());
            }
        }
    }

    public int getReconnectDelay() {
        return NetworkConfig.getInstance().getCloseDelay();
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Treats the first probe result as the candidate. The current tunnel's delay is taken from the
     * probe list when its address was probed, and from the tunnel itself otherwise. It switches
     * only when the candidate beats the current delay by more than the switch threshold: for
     * example, with a candidate of 80, a current delay of 200 and a threshold of 50, 80 < 150, so
     * it connects.
     */
    private void evaluateTunnels(LinkedList<TunnelProbe.ProbeResult> tunnelInfo) {
        //测试选择最优结点
        final NVTunnel currentTunnel = connectionRef.get();
        if(!tunnelInfo.isEmpty() && currentTunnel != null) {
            TunnelProbe.ProbeResult first = tunnelInfo.get(0);
            LinkedList<SocketAddress> addrs = new LinkedList<>();
            for(TunnelProbe.ProbeResult tunnel : tunnelInfo) {
                addrs.add(tunnel.address);
            }
            // Matching relies on SocketAddress.equals between the probed addresses and the
            // tunnel's address.
            int index = addrs.indexOf(currentTunnel.getAddress());
            int currentDelay;
            if(index != -1) {
                currentDelay = tunnelInfo.get(index).delay;
            } else {
                currentDelay = currentTunnel.getDelay();
            }

            if(first.delay < currentDelay - NetworkConfig.getInstance().getSwitchThreshold()) {
                connectTo(first.address);
            }
        }
    }

    /**
     * Opens a tunnel to one address with a 5-second timeout, without checking racingRef. On
     * success the new tunnel replaces the current one, which is then closed. On failure nothing
     * changes and the current tunnel stays.
     */
    public void connectTo(SocketAddress address) {
        if (address == null) {
            return;
        }
        SharkPushTunnel tunnel = new SharkPushTunnel(this, address);
        tunnel.connect(5000, new NVTunnel.ConnectCallback<SharkPushTunnel>() {
            @Override
            public void onSuccess(SharkPushTunnel tunnel, int code) {
                SharkPushTunnel oldTunnel = connectionRef.getAndSet(tunnel);
                if (oldTunnel != null) {
                    oldTunnel.close();
                }
                tunnel.onConnected();
                NetworkDebugManager.sendEvent(NVDebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, tunnel.getStatusInfo());
            }

            @Override
            public void onFailure(SharkPushTunnel tunnel, int code, Object error) {
            }
        });
    }

    public void connectIfNeeded() {
        int status = NetworkEnv.getNetworkType();
        if (NetworkConfig.getInstance().isTunnelDisabled() || status == 10000 || (status == 10002 && NetworkConfig.getInstance().isMobileDisabled())) {
            return;
        }
        if (!NetworkConfig.getInstance().isSharkPushEnabled()) {
            return;
        }
        // Enforces a single tunnel and a single attempt: it returns if a tunnel exists, if a
        // connector is running, or if there is no network.
        if (connectionRef.get() != null || racingRef.get() != null || !this.isNetworkAvailable()) {
            return;
        }
        AddressCache.ConnectInfo connectInfo = tunnelManager.getConnectInfo();
        TunnelConnector connector = null;
        if (connectInfo.mode == 3) {
            connector = new RacingTunnelConnector(connectInfo);
        } else {
            connector = new TunnelConnector(tunnelManager.getConnectInfo());
        }
        // If another caller registered a connector first, this connector is dropped without being
        // started.
        if (!racingRef.compareAndSet(null, connector)) {
            return;
        }

        connector.start(new NVTunnelConnector.ConnectorListener<SharkPushTunnel>() {
            @Override
            public void onTunnelConnected(SharkPushTunnel tunnel, int what) {
                // The old tunnel is swapped out before it is closed. Its disconnected event then
                // fails the identity check in onTunnelMessage, so the status is not reset.
                SharkPushTunnel oldTunnel = connectionRef.getAndSet(tunnel);
                if (oldTunnel != null) {
                    oldTunnel.close();
                }
                tunnel.onConnected();
                NetworkDebugManager.sendEvent(NVDebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, tunnel.getStatusInfo());
            }

            @Override
            public void onComplete(int what) {
                NetworkLogger.debug("shark push racing connect complete.");
                // Clearing racingRef on completion or failure lets the next connectIfNeeded start
                // a new attempt.
                racingRef.set(null);
            }

            @Override
            public void onFailed(Object e) {
                NetworkLogger.debug("shark push racing connect failed:" + e);
                racingRef.set(null);
            }
        });
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public void cancelTask(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * Clears the reference only if the closing tunnel is still current, so closing a replaced
     * tunnel never drops its successor.
     */
    void onTunnelClosed(SharkPushTunnel connection) {
        if (connectionRef.compareAndSet(connection, null)) {
            NetworkDebugManager.sendEvent(NVDebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, null);
        }
    }

    @Override
    public void onStateChanged(boolean enabled) {
        // Enabled schedules a soft close of the existing tunnel. Disabled cancels any pending soft
        // close and tries to connect.
        if (enabled) {
            scheduleSoftClose();
        } else {
            Runnable softCloseRunable = softCloseTaskRef.get();
            if (softCloseRunable != null && softCloseTaskRef.compareAndSet(softCloseRunable, null)) {
                cancelTask(softCloseRunable);
            }
            connectIfNeeded();
        }
    }

    public void onTunnelMessage(SharkPushTunnel tunnel, Message message) {
        // Events from any tunnel other than the current one are ignored.
        if (tunnel != connectionRef.get()) {
            return;
        }
        Message newMessage = new Message();
        newMessage.arg1 = MSG_MARKER;
        // Maps tunnel event 1 to STATUS_CONNECTED, event 2 to STATUS_DISCONNECTED, and event 4 to
        // what 151 with its payload. Any other event is posted with what left at 0.
        if (message.what == EVENT_CONNECTED) {
            newMessage.what = STATUS_CONNECTED;
            currentStatus = STATUS_CONNECTED;
            NetworkLogger.log("sharkpush", "tunnel->tunnel connected.");
        } else if (message.what == EVENT_DISCONNECTED) {
            newMessage.what = STATUS_DISCONNECTED;
            currentStatus = STATUS_DISCONNECTED;
            NetworkLogger.log("sharkpush", "tunnel->tunnel disconnected.");
        } else if (message.what == EVENT_DATA) {
            //push message
            newMessage.what = 151;
            newMessage.obj = message.obj;
        }
        MessageBus.getInstance().post(newMessage);
    }

    /**
     * Creates one tunnel per address up front. A background thread connects them while the active
     * count is at most maxCount, rechecking every second, and stops once maxCount tunnels are
     * connected or the queue is empty.
     */
    private class RacingTunnelConnector extends TunnelConnector {

        private final LinkedBlockingQueue<SharkPushTunnel> pendingTunnels = new LinkedBlockingQueue<>();

        public RacingTunnelConnector(AddressCache.ConnectInfo connectInfo) {
            super(connectInfo);
            for (SocketAddress address : connectInfo.addresses) {
                pendingTunnels.add(createTunnel(address));
            }
        }

        @Override
        public synchronized void start(NVTunnelConnector.ConnectorListener<SharkPushTunnel> lis) {
            if (isStarted()) {
                return;
            }
            // The racing thread is created only when no attempts are pending. setStarted(true) is
            // still set in both cases.
            if (getPendingCounter().get() == 0) {
                listener = lis;
                startTime = System.currentTimeMillis();
                Thread racingThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (getConnectedCount() != maxCount && !pendingTunnels.isEmpty()) {
                            while (getActiveCount() <= maxCount) {
                                NVTunnel tunnel = pendingTunnels.poll();
                                if (tunnel == null) {
                                    break;
                                }
                                NetworkLogger.debug("start connect to : " + tunnel.getAddress());
                                getPendingCounter().incrementAndGet();
                                tunnel.connect(getTimeout(), RacingTunnelConnector.this);
                                addTunnel(tunnel);
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                racingThread.start();
            }
            setStarted(true);
        }

        @Override
        public synchronized void onSuccess(SharkPushTunnel connection, int status) {
            super.onSuccess(connection, status);
            // Once maxCount tunnels have connected, clearing the queue lets the racing thread's
            // outer loop end.
            if (getConnectedCount() == maxCount) {
                //已经找到正常结点
                pendingTunnels.clear();
            }
        }
    }

    /**
     * Creates tunnels bound to this manager and uses a 5-second connect timeout.
     */
    private class TunnelConnector extends NVTunnelConnector<SharkPushTunnel> {
        public TunnelConnector(AddressCache.ConnectInfo connectInfo) {
            super(connectInfo);
        }

        @Override
        protected SharkPushTunnel createTunnel(SocketAddress address) {
            return new SharkPushTunnel(SharkPushManager.this, address);
        }

        @Override
        protected int getTimeout() {
            return 5000;
        }
    }
}

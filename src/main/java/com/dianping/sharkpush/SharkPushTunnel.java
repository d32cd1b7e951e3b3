/*
 * A tunnel that reports its lifecycle and push data to a SharkPushManager and keeps itself alive
 * with pings. On connect it posts a connected event and starts a 30-second heartbeat on the
 * manager's handler. On close it cancels the heartbeat, posts a disconnected event and asks the
 * manager to drop it. Incoming frames with flag 151 become data events, and outgoing type-150 bus
 * messages are wrapped and sent.
 */
package com.dianping.sharkpush;

import android.os.Message;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel2.NVTunnel;
import com.dianping.nvnetwork.util.NetworkLogger;

import java.io.IOException;
import java.net.SocketAddress;
import java.util.concurrent.atomic.AtomicReference;

public class SharkPushTunnel extends NVTunnel {

    private static final int HEARTBEAT_TIMEOUT = 1000 * 30;

    private SharkPushManager manager;
    private AtomicReference<Runnable> keepAliveTask = new AtomicReference<>();

    public SharkPushTunnel(SharkPushManager manager, SocketAddress address) {
        super(address);
        this.manager = manager;
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        Runnable task = keepAliveTask.get();
        if (task != null) {
            manager.cancelTask(task);
        }
        Message message = new Message();
        message.what = SharkPushManager.EVENT_DISCONNECTED;
        // The disconnected event is posted before onTunnelClosed clears connectionRef. The
        // manager's check that this tunnel is current can then still pass.
        manager.onTunnelMessage(this, message);
        manager.onTunnelClosed(this);
    }

    @Override
    public void onConnected() {
        super.onConnected();
        if(keepAliveTask.get() != null) {
            return;
        }
        Runnable keepAliveRunnable = new Runnable() {
            @Override
            public void run() {
                // The task reschedules itself first, so the heartbeat keeps running every 30
                // seconds even when the idle check returns early.
                manager.postDelayed(this, HEARTBEAT_TIMEOUT);
                try {
                    // A ping is sent only when checkIdle reports true. An IOException from the
                    // check, or any exception from the ping, closes the tunnel.
                    if(!checkIdle(HEARTBEAT_TIMEOUT)) {
                        return;
                    }
                } catch (IOException e) {
                    close();
                    return;
                }
                try {
                    sendPing();
                } catch (Exception e) {
                    close();
                }
            }
        };
        // Only the caller that installs the heartbeat posts the connected event and starts the
        // timer, so each tunnel gets one heartbeat and one connected event.
        if(keepAliveTask.compareAndSet(null,keepAliveRunnable)) {
            Message message = new Message();
            message.what = SharkPushManager.EVENT_CONNECTED;
            manager.onTunnelMessage(this, message);
            manager.postDelayed(keepAliveRunnable, HEARTBEAT_TIMEOUT);
        }
    }

    @Override
    protected void onDataReceived(SecureProtocolData secureProtocolData) throws Exception {
        super.onDataReceived(secureProtocolData);
        // Frames with any other flag are logged and dropped.
        if(secureProtocolData.flag == 151) {
            Message message = new Message();
            message.what = SharkPushManager.EVENT_DATA;
            message.obj = secureProtocolData.array;
            manager.onTunnelMessage(this, message);
        } else {
            NetworkLogger.debug("unsupported tunnel type " + secureProtocolData.flag);
        }
    }

    /**
     * The base class's timeout checks run on the manager's handler.
     */
    @Override
    protected void postDelayed(Runnable timeoutChecker, long time) {
        manager.postDelayed(timeoutChecker, time);
    }

    @Override
    protected void removeCallbacks(Runnable timeoutChecker) {
        manager.cancelTask(timeoutChecker);
    }

    public void handleTunnelMessage(Message message) {
        if (message != null && message.what == 150) {
            //发送业务消息
            boolean valid = true;
            SecureProtocolData data = new SecureProtocolData();
            try {
                byte[] request = (byte[]) message.obj;
                data.flag = 150;
                data.isSecure = isSecure();
                data.source = request;
            } catch (Exception e) {
                // A message whose obj is not a byte array throws on the cast, which marks the
                // message invalid so nothing is sent.
                valid = false;
                e.printStackTrace();
            }
            if(valid) {
                try {
                    send(data);
                } catch (IOException e) {
                    // A send failure closes the tunnel, which runs onClosed and its disconnected
                    // event.
                    close();
                    e.printStackTrace();
                }
            }
        }
    }
}

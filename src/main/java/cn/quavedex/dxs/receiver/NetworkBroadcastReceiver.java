/*
 * Registers one connectivity receiver per process and turns each CONNECTIVITY_ACTION broadcast
 * into a NetworkChangeEvent on the default EventBus.
 */
package cn.quavedex.dxs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.quavedex.dxs.eventbean.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    /**
     * Set only after registerReceiver returns, so a swallowed failure leaves it false and a later
     * register call tries again.
     */
    private static boolean registered;

    public static void register(Context context) {
        try {
            if (registered) {
                return;
            }
            NetworkBroadcastReceiver networkChangeReceiver = new NetworkBroadcastReceiver();
            context.registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Any other action is ignored and posts nothing.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            EventBus.getDefault().post(new NetworkChangeEvent());
        }
    }
}

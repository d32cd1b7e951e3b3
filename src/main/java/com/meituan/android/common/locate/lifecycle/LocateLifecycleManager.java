/*
 * Tracks whether the app is in the foreground or background, and starts or stops Bluetooth beacon
 * scanning and transmitting to match. registerCallback hooks two AppBus listeners that set a
 * shared static flag, which isBackground reads. In the main process, each listener then posts the
 * beacon work to FakeMainThread. registerCallback must be called before isBackground reflects any
 * transition; until then it reports false.
 */
package com.meituan.android.common.locate.lifecycle;

import com.meituan.android.common.locate.altbeacon.beacon.TransmitterManagerImp;
import com.meituan.android.common.locate.altbeacon.beacon.config.AltBeaconConfig;
import com.meituan.android.common.locate.altbeacon.beacon.util.AltBeaconConstant;
import com.meituan.android.common.locate.provider.BLEInfoProvider;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.metricx.helpers.AppBus;

public class LocateLifecycleManager {

    /**
     * Static and written only by the AppBus listeners, so every caller of isBackground sees the
     * last event received, or false if none has arrived.
     */
    private static boolean sBackground;

    public static LocateLifecycleManager getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isBackground() {
        return sBackground;
    }

    /**
     * Makes registerCallback idempotent: later calls return early, so each lifecycle event
     * triggers only one pair of handlers.
     */
    private boolean initialized = false;

    public void registerCallback() {
        if (initialized) {
            return;
        }
        initialized = true;
        AppBus.getInstance().register(new AppBus.OnForegroundListener() {
            @Override
            public void onForeground() {
                // The flag is updated before the context and process checks, so isBackground stays
                // accurate even in processes where the beacon work is skipped.
                sBackground = false;
                if (ContextProvider.getContext() == null) {
                    return;
                }
                if (!ProcessInfoProvider.getInstance(ContextProvider.getContext()).isInMainProcess()) {
                    return;
                }
                // The posted task runs later, so the context is checked again inside it.
                FakeMainThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ContextProvider.getContext() != null) {
                            LogUtils.d("Beacon applicationEnterForeground");
                            BLEInfoProvider.getInstance(ContextProvider.getContext()).start();
                            TransmitterManagerImp.getInstance().startTransmitter(AltBeaconConstant.ENTRANCE_ENTER_FORCE);
                        }
                    }
                });
            }
        });

        AppBus.getInstance().register(new AppBus.OnBackgroundListener() {
            @Override
            public void onBackground() {
                sBackground = true;
                if (ContextProvider.getContext() == null) {
                    return;
                }
                if (!ProcessInfoProvider.getInstance(ContextProvider.getContext()).isInMainProcess()) {
                    return;
                }
                FakeMainThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ContextProvider.getContext() != null) {
                            LogUtils.d("Beacon applicationEnterBackground");
                            BLEInfoProvider.getInstance(ContextProvider.getContext()).stop();
                        }
                        // 兜底所有后台发射源
                        if (!AltBeaconConfig.getInstance().isBackGroundTransmitter) {
                            // This stop sits outside the context check, so it still runs when the
                            // context has become null, unless background transmitting is enabled
                            // in config.
                            TransmitterManagerImp.getInstance().stopTransmitter(AltBeaconConstant.EXIT_ENTRANCE_BG);
                        }
                    }
                });
            }
        });
    }

    /**
     * JVM class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static class Holder {
        private static final LocateLifecycleManager INSTANCE = new LocateLifecycleManager();
    }

    private LocateLifecycleManager() {

    }
}

/*
 * Hands out privacy guards through one lazily built singleton that itself implements
 * PrivacyProvider. Every getter looks up SecondaryGuardRegistry.getGuardProvider() anew on each
 * call. When a provider is registered, the call and its arguments go to it unchanged; otherwise a
 * new default object from the def package is built and returned. Because the lookup is not stored,
 * a provider registered after getInstance still takes effect on later calls. Four getters first
 * test the SDK level and return null on older devices without consulting any provider.
 */
package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.def.DefaultBleScanCallbackGuard;
import com.meituan.android.privacy.interfaces.def.DefaultBleScannerGuard;
import com.meituan.android.privacy.interfaces.def.DefaultBluetoothAdapter;
import com.meituan.android.privacy.interfaces.def.BluetoothDefault;
import com.meituan.android.privacy.interfaces.def.DefaultBluetoothGuard;
import com.meituan.android.privacy.interfaces.def.BluetoothContextDefault;
import com.meituan.android.privacy.interfaces.def.CameraDefault;
import com.meituan.android.privacy.interfaces.def.CameraManagerDefault;
import com.meituan.android.privacy.interfaces.def.ClipboardSimpleDefault;
import com.meituan.android.privacy.interfaces.def.ClipboardDefault;
import com.meituan.android.privacy.interfaces.def.ContentResolverDefault;
import com.meituan.android.privacy.interfaces.def.LocationDelegate;
import com.meituan.android.privacy.interfaces.def.MediaRecorderDelegate;
import com.meituan.android.privacy.interfaces.def.DefaultMicrophoneRecord;
import com.meituan.android.privacy.interfaces.def.PackageManagerDelegate;
import com.meituan.android.privacy.interfaces.def.SensorDelegate;
import com.meituan.android.privacy.interfaces.def.SubscriptionDelegate;
import com.meituan.android.privacy.interfaces.def.TelecomDelegate;
import com.meituan.android.privacy.interfaces.def.DefaultTelephonyManager;
import com.meituan.android.privacy.interfaces.def.DefaultWifiManager;

/**
 * 优先使用已注册的提供者，否则返回默认实现
 */
public class PrivacyFactory implements PrivacyProvider {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object, which double-checked locking needs.
     */
    private static volatile PrivacyFactory instance = null;

    private PrivacyFactory() {
        initialize();
    }

    /**
     * The first null test skips the lock once the instance exists. The second, under the class
     * lock, stops two threads that both saw null from each building one.
     */
    public static PrivacyFactory getInstance() {
        if (instance == null) {
            synchronized (PrivacyFactory.class) {
                if (instance == null) {
                    instance = new PrivacyFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Called once from the constructor; its body is empty, so construction does no further work.
     */
    private void initialize() {
    }

    @Override
    @Nullable
    public MtWifiManager getWifiManager(Context context, String tag) {
        // Looked up on every call rather than cached, so the answer can change between calls.
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getWifiManager(context, tag);
        } else {
            // The default gets both context and tag; a new instance is built per call.
            return new DefaultWifiManager(context, tag);
        }
    }

    @Override
    @Nullable
    public MtBluetoothAdapter getBluetoothAdapter(String tag) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getBluetoothAdapter(tag);
        } else {
            // Only the tag reaches the default.
            return new DefaultBluetoothAdapter(tag);
        }
    }

    @Override
    public ClipboardGuard getAppInfo(Context context, String tag) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getAppInfo(context, tag);
        } else {
            // The default gets the context but not the tag.
            return new ClipboardSimpleDefault(context);
        }
    }

    @Override
    @Nullable
    public TelecomManagerGuard getBluetoothManager(Context context, String tag) {
        // Below API 21 this returns null even when a provider is registered, because the check
        // runs before the lookup. On API 21 and up, a provider's result is passed back as is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null;
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getBluetoothManager(context, tag);
        } else {
            return new TelecomDelegate(context, tag);
        }
    }

    @Override
    public CameraManagerGuard getCameraManager(Context context, String tag) {
        // Same API 21 gate as above, so callers must handle null on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null;
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getCameraManager(context, tag);
        } else {
            return new CameraManagerDefault(context, tag);
        }
    }

    @Override
    @Nullable
    public SubscriptionManagerGuard getSubscriptionManager(Context context, String tag) {
        // The gate here is API 22, one level above the others, so on API 21 this returns null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return null;
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getSubscriptionManager(context, tag);
        } else {
            return new SubscriptionDelegate(context, tag);
        }
    }

    @Override
    public SensorManagerGuard getActivityManager(Context context, String tag) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getActivityManager(context, tag);
        } else {
            // SensorDelegate is built from the context alone; the tag is not passed on.
            return new SensorDelegate(context);
        }
    }

    @Override
    public MtPackageManager getPackageManager(Context context, String tag) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getPackageManager(context, tag);
        } else {
            // The default is built from context and tag, new on each call.
            return new PackageManagerDelegate(context, tag);
        }
    }

    @Override
    @Nullable
    public LocationManagerGuard getMediaRecorder(Context context, String tag) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getMediaRecorder(context, tag);
        } else {
            // Context and tag both reach LocationDelegate.
            return new LocationDelegate(context, tag);
        }
    }

    @Override
    @Nullable
    public MtTelephonyManager getTelephonyManager(Context context, String tag) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getTelephonyManager(context, tag);
        } else {
            return new DefaultTelephonyManager(context, tag);
        }
    }

    /**
     * Only the default path opens the camera with open(cameraId). A provider receives
     * cameraId and decides for itself.
     */
    @Override
    public CameraGuard getLocationManager(String tag, int cameraId) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getLocationManager(tag, cameraId);
        } else {
            CameraGuard cameraInstance = new CameraDefault();
            // CameraDefault takes no constructor arguments, so the id reaches it only through this
            // call, and the tag is not passed on at all.
            cameraInstance.open(cameraId);
            return cameraInstance;
        }
    }

    @Override
    public BluetoothGuard getAudioManager() {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getAudioManager();
        } else {
            // With no parameters, neither path receives a context or tag.
            return new DefaultBluetoothGuard();
        }
    }

    /**
     * The default guard is returned with openDefault already called on it. A provider gets
     * only the tag.
     */
    @Override
    public CameraGuard getClipboardManager(String tag) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getClipboardManager(tag);
        } else {
            CameraGuard cameraInstance = new CameraDefault();
            // As with the id overload, the tag is not given to the default.
            cameraInstance.openDefault();
            return cameraInstance;
        }
    }

    @Override
    @Nullable
    public ContentResolverGuard getContactsManager(Context context, String tag) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getContactsManager(context, tag);
        } else {
            // Context and tag both reach the default.
            return new ContentResolverDefault(context, tag);
        }
    }

    @Override
    public MediaRecorderGuard getSettingsManager(String tag) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getSettingsManager(tag);
        } else {
            // MediaRecorderDelegate takes no arguments, so the tag is dropped on this path.
            return new MediaRecorderDelegate();
        }
    }

    /**
     * The caller's Camera is given to the default guard through setCamera before it is
     * returned.
     */
    @Override
    public CameraGuard getCameraManager(String tag, Camera camera) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getCameraManager(tag, camera);
        } else {
            CameraGuard cameraInstance = new CameraDefault();
            // The Camera is handed over as is, including null; the tag is not passed on.
            cameraInstance.setCamera(camera);
            return cameraInstance;
        }
    }

    @Override
    public ClipboardManagerGuard getSmsManager(Context context) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getSmsManager(context);
        } else {
            // Like getAccountManager, this takes a context with no tag, and both paths forward
            // just that context.
            return new ClipboardDefault(context);
        }
    }

    @Override
    @Nullable
    public BluetoothProfileGuard getStorageManager(Context context, String tag) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getStorageManager(context, tag);
        } else {
            // Context and tag both reach the default here.
            return new BluetoothContextDefault(context, tag);
        }
    }

    @Override
    public MicrophoneRecord getAudioRecord(String tag, int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getAudioRecord(tag, audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        } else {
            // The provider receives all six arguments; the default gets the five audio settings in
            // the same order, without the tag. For example, getAudioRecord("t", 1, 44100, 16, 2,
            // 4096) yields new DefaultMicrophoneRecord(1, 44100, 16, 2, 4096).
            return new DefaultMicrophoneRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        }
    }

    @Override
    public BluetoothDeviceGuard getAccountManager(Context context) {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getAccountManager(context);
        } else {
            // BluetoothDefault receives only the context.
            return new BluetoothDefault(context);
        }
    }

    @Override
    @Nullable
    public BleScanCallbackGuard getSensor(String tag) {
        // API 21 gate again: on older devices the result is null whether or not a provider exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null;
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getSensor(tag);
        } else {
            return new DefaultBleScanCallbackGuard(tag);
        }
    }

    @Override
    public BleScannerGuard getDeviceInfo() {
        PrivacyProvider provider = SecondaryGuardRegistry.getGuardProvider();
        if (provider != null) {
            return provider.getDeviceInfo();
        } else {
            // The default is built with no arguments, new on each call.
            return new DefaultBleScannerGuard();
        }
    }
}

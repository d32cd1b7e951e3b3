/*
 * Contract for a source of privacy guards. PrivacyFactory implements it, and when
 * SecondaryGuardRegistry returns an instance, the factory forwards each call to that instance with
 * the same arguments. An implementation registered there replaces every default the factory would
 * build, one method at a time as each is called. Methods marked Nullable may return null.
 */
package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.hardware.Camera;
import android.support.annotation.Nullable;

public interface PrivacyProvider {
    ClipboardManagerGuard getSmsManager(Context context);

    SensorManagerGuard getActivityManager(Context context, String tag);

    @Nullable
    LocationManagerGuard getMediaRecorder(Context context, String tag);

    /**
     * The three CameraGuard getters differ only by argument: an existing Camera, a camera id,
     * or a tag alone.
     */
    CameraGuard getCameraManager(String tag, Camera camera);

    CameraGuard getLocationManager(String tag, int cameraId);

    CameraGuard getClipboardManager(String tag);

    /**
     * Shares its name with the Camera overload above, but takes a Context and returns a
     * CameraManagerGuard instead of a CameraGuard.
     */
    CameraManagerGuard getCameraManager(Context context, String tag);

    @Nullable
    TelecomManagerGuard getBluetoothManager(Context context, String tag);

    MediaRecorderGuard getSettingsManager(String tag);

    /**
     * Takes no arguments, so an implementation gets no context or tag.
     */
    BluetoothGuard getAudioManager();

    ClipboardGuard getAppInfo(Context context, String tag);

    @Nullable
    BleScanCallbackGuard getSensor(String tag);

    BleScannerGuard getDeviceInfo();

    @Nullable
    ContentResolverGuard getContactsManager(Context context, String tag);

    @Nullable
    BluetoothProfileGuard getStorageManager(Context context, String tag);

    @Nullable
    MtWifiManager getWifiManager(Context context, String tag);

    BluetoothDeviceGuard getAccountManager(Context context);

    MtPackageManager getPackageManager(Context context, String tag);

    /**
     * The five int parameters follow the tag in the order PrivacyFactory passes them to
     * DefaultMicrophoneRecord.
     */
    MicrophoneRecord getAudioRecord(String tag, int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes);

    @Nullable
    MtBluetoothAdapter getBluetoothAdapter(String tag);

    @Nullable
    MtTelephonyManager getTelephonyManager(Context context, String tag);

    @Nullable
    SubscriptionManagerGuard getSubscriptionManager(Context context, String tag);
}

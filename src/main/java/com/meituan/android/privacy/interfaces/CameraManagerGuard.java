/*
 * Wraps camera2 CameraManager calls. Only the two open calls carry the "Camera" key: the Handler
 * form is marked for Lollipop and the Executor form for Android P. Torch control, camera listing
 * and characteristics, and callback registration carry no key and no API marker. Availability and
 * torch callbacks can each be registered in three forms: plain, with a nullable Handler, or on an
 * Executor.
 */
package com.meituan.android.privacy.interfaces;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import java.util.concurrent.Executor;

public interface CameraManagerGuard {
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @PrivacyPermission("Camera")
    void openCamera(@NonNull String cameraId, @NonNull CameraDevice.StateCallback callback, @Nullable Handler handler) throws CameraAccessException;

    void setTorchMode(@NonNull String cameraId, boolean enabled) throws CameraAccessException;

    void registerAvailabilityCallback(@NonNull CameraManager.AvailabilityCallback callback);

    /**
     * Marked nullable here while getCameraIdList is marked non-null; both, like setTorchMode and
     * the two open calls, declare CameraAccessException, whereas the registration methods declare
     * nothing.
     */
    @Nullable
    CameraCharacteristics getCameraCharacteristics(@NonNull String cameraId) throws CameraAccessException;

    @NonNull
    String[] getCameraIdList() throws CameraAccessException;

    void registerAvailabilityCallbackWithHandler(
            @NonNull CameraManager.AvailabilityCallback callback, @Nullable Handler handler);

    /**
     * Argument order differs from openCamera: the executor comes before the callback and there is
     * no Handler.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @PrivacyPermission("Camera")
    void openCameraWithExecutor(@NonNull String cameraId, @NonNull Executor executor,
                                @NonNull CameraDevice.StateCallback callback) throws CameraAccessException;

    void registerTorchCallback(@NonNull CameraManager.TorchCallback callback);

    void registerTorchCallbackWithHandler(
            @NonNull CameraManager.TorchCallback callback, @Nullable Handler handler);

    void registerTorchCallbackOnExecutor(@NonNull Executor executor,
                                         @NonNull CameraManager.TorchCallback callback);

    void registerAvailabilityCallbackOnExecutor(@NonNull Executor executor,
                                                @NonNull CameraManager.AvailabilityCallback callback);
}

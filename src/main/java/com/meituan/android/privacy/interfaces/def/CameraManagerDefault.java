/*
 * Exposes the camera2 CameraManager behind the CameraManagerGuard interface, with every call gated
 * by the API level at which the framework method exists. The constructor fetches the manager only
 * on Lollipop and later, through the inherited appContext. Each method re-checks the SDK level
 * before touching it, and returns an empty or null result or does nothing when the level is too
 * low or no manager is held.
 */
package com.meituan.android.privacy.interfaces.def;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.interfaces.CameraManagerGuard;

import java.util.concurrent.Executor;

public class CameraManagerDefault extends BaseDelegate implements CameraManagerGuard {
    private CameraManager cameraManager;

    public CameraManagerDefault(Context context, String requester) {
        super(context, requester);
        // Below Lollipop the camera2 classes are absent, so the manager is never fetched and stays
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (appContext != null) {
            try {
                cameraManager = (CameraManager) appContext.getSystemService(Context.CAMERA_SERVICE);
            } catch (Exception e) {}
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void openCamera(@NonNull String cameraId, @NonNull CameraDevice.StateCallback callback, @Nullable Handler handler) throws CameraAccessException {
        // On older releases this returns without invoking the callback, so a caller waiting on
        // onOpened or onError gets neither.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (cameraManager != null) cameraManager.openCamera(cameraId, callback, handler);
    }

    @Nullable
    @Override
    public CameraCharacteristics getCameraCharacteristics(@NonNull String cameraId) throws CameraAccessException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        // Returns null both below Lollipop and when no manager is held; a CameraAccessException
        // from the framework still reaches the caller.
        return cameraManager != null ? cameraManager.getCameraCharacteristics(cameraId) : null;
    }

    @NonNull
    @Override
    public String[] getCameraIdList() throws CameraAccessException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // A zero-length array rather than null keeps the @NonNull contract, so callers can
            // loop over the result directly.
            return new String[0];
        }
        return cameraManager != null ? cameraManager.getCameraIdList() : new String[0];
    }

    @SuppressLint("MissingPermission")
    @Override
    public void openCameraWithExecutor(@NonNull String cameraId, @NonNull Executor executor, @NonNull CameraDevice.StateCallback callback) throws CameraAccessException {
        // The executor overload of openCamera exists only from Android P, so this variant is
        // stricter than openCamera above: on API 21 to 27 it silently does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        if (cameraManager != null) cameraManager.openCamera(cameraId, executor, callback);
    }

    @Override
    public void registerAvailabilityCallbackWithHandler(@NonNull CameraManager.AvailabilityCallback callback, @Nullable Handler handler) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (cameraManager != null) cameraManager.registerAvailabilityCallback(callback,handler);
    }

    @Override
    public void registerAvailabilityCallbackOnExecutor(@NonNull Executor executor, @NonNull CameraManager.AvailabilityCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        if (cameraManager != null) cameraManager.registerAvailabilityCallback(executor,callback);
    }

    @Override
    public void registerAvailabilityCallback(@NonNull CameraManager.AvailabilityCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // A null handler makes the framework deliver callbacks on the calling thread's looper.
        if (cameraManager != null) cameraManager.registerAvailabilityCallback(callback, null);
    }

    @Override
    public void registerTorchCallbackWithHandler(@NonNull CameraManager.TorchCallback callback, @Nullable Handler handler) {
        // Torch APIs start at Marshmallow, so this method, registerTorchCallback and setTorchMode
        // gate on M, while the executor variant below needs P.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (cameraManager != null) cameraManager.registerTorchCallback(callback,handler);
    }

    @Override
    public void registerTorchCallbackOnExecutor(@NonNull Executor executor, @NonNull CameraManager.TorchCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        if (cameraManager != null) cameraManager.registerTorchCallback(executor,callback);
    }

    @Override
    public void registerTorchCallback(@NonNull CameraManager.TorchCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (cameraManager != null) cameraManager.registerTorchCallback(callback, null);
    }

    @Override
    public void setTorchMode(@NonNull String cameraId, boolean enabled) throws CameraAccessException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Does nothing below M or without a manager, so the torch state is left as it was and no
        // exception reports it.
        if (cameraManager != null) cameraManager.setTorchMode(cameraId, enabled);
    }
}

/*
 * Stands in for the camera2 CameraManager. The two openCamera variants run through a CallGuard
 * under the "Camera" permission name and the proxy's tag, while listing, characteristics,
 * availability and torch calls go straight to the manager. Each method first checks the API level
 * it needs and that a manager was obtained; otherwise it does nothing or returns null or an empty
 * array. A CameraAccessException raised inside a guarded task is carried out in a CallResult and
 * rethrown by the calling method.
 */
package com.meituan.android.privacy.proxy;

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
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.CameraManagerGuard;

import java.util.concurrent.Executor;

public class CameraManagerProxy implements CameraManagerGuard {

    private CameraManager cameraManager;
    private CallGuard guard;
    private String tag;

    public CameraManagerProxy(@NonNull Context context, @NonNull String tag) {
        // Below Lollipop the constructor returns before setting tag, guard or cameraManager, and
        // the SDK checks in every method keep those null fields from being used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        this.tag = tag;
        this.guard = new CallGuard();
        try {
            // A failed lookup is swallowed, leaving cameraManager null, which every method treats
            // as no camera service.
            this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override 
    public CameraCharacteristics getCameraCharacteristics(@NonNull String cameraId) throws CameraAccessException {
        // Returns null rather than throwing when the API level or the manager is missing, so
        // callers must handle a null result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && cameraManager != null) {
            return cameraManager.getCameraCharacteristics(cameraId);
        }
        return null;
    }

    @NonNull
    @Override 
    public String[] getCameraIdList() throws CameraAccessException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && cameraManager != null) {
            return cameraManager.getCameraIdList();
        }
        // An empty array, for example on a pre-Lollipop device, tells callers there is no camera
        // to open.
        return new String[0];
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void openCamera(@NonNull final String cameraId, @NonNull final CameraDevice.StateCallback callback, @Nullable final Handler handler)
            throws CameraAccessException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && cameraManager != null) {
            // The overridden call declares no checked exception, so a CameraAccessException from
            // openCamera is caught inside the task and returned as the CallResult's error instead
            // of escaping.
            CallResult result = guard.execute("cameramanager.oCamera_SSH", this.tag, new String[]{"Camera"}, new CallGuard.Task<CallResult>() {
                @Override
                public CallResult call() {
                    try {
                        cameraManager.openCamera(cameraId, callback, handler);
                        return new CallResult(null, null);
                    } catch (CameraAccessException e) {
                        return new CallResult(null, e); 
                    }
                }
            }, false);
            // A null result throws nothing; only a recorded error is rethrown. The cast holds
            // because the task stores only CameraAccessException as the error.
            if (result != null && result.error != null) {
                throw (CameraAccessException) result.error; 
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void openCameraWithExecutor(@NonNull final String cameraId, @NonNull final Executor executor, @NonNull final CameraDevice.StateCallback callback) throws CameraAccessException {
        // The executor overload of openCamera needs API 28 (P) rather than Lollipop. Apart from
        // that and its own guard key, it mirrors openCamera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && cameraManager != null) {
            CallResult result = guard.execute("cameramanager.oCamera_SES", this.tag, new String[]{"Camera"}, new CallGuard.Task<CallResult>() {
                @Override
                public CallResult call() {
                    try {
                        cameraManager.openCamera(cameraId, executor, callback);
                        return new CallResult(null, null);
                    } catch (CameraAccessException e) {
                        return new CallResult(null, e);
                    }
                }
            }, false);
            if (result != null && result.error != null) {
                throw (CameraAccessException) result.error;
            }
        }
    }

    @Override
    public void registerAvailabilityCallbackWithHandler(@NonNull final CameraManager.AvailabilityCallback callback, @Nullable final Handler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && cameraManager != null) {
            // Availability callbacks are registered directly with the manager, without the guard.
            cameraManager.registerAvailabilityCallback(callback, handler);
        }
    }

    @Override
    public void registerAvailabilityCallbackOnExecutor(@NonNull final Executor executor, @NonNull final CameraManager.AvailabilityCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && cameraManager != null) {
            cameraManager.registerAvailabilityCallback(executor, callback);
        }
    }

    @Override
    public void unregisterAvailabilityCallback(@NonNull CameraManager.AvailabilityCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && cameraManager != null) {
            cameraManager.unregisterAvailabilityCallback(callback);
        }
    }

    @Override
    public void registerTorchCallbackWithHandler(@NonNull CameraManager.TorchCallback callback, @Nullable Handler handler) {
        // Torch calls that take a handler, unregistering and setTorchMode need API 23 (M); on
        // older devices they are silently ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cameraManager != null) {
            cameraManager.registerTorchCallback(callback, handler);
        }
    }

    @Override
    public void registerTorchCallbackOnExecutor(@NonNull Executor executor, @NonNull CameraManager.TorchCallback callback) {
        // The executor form of torch registration needs API 28 (P), unlike the handler form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && cameraManager != null) {
            cameraManager.registerTorchCallback(executor, callback);
        }
    }

    @Override
    public void unregisterTorchCallback(@NonNull CameraManager.TorchCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cameraManager != null) {
            cameraManager.unregisterTorchCallback(callback);
        }
    }

    @Override
    public void setTorchMode(@NonNull String cameraId, boolean enabled) throws CameraAccessException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cameraManager != null) {
            // setTorchMode can still throw CameraAccessException from the manager; it is not
            // caught here.
            cameraManager.setTorchMode(cameraId, enabled);
        }
    }
}

/*
 * Wraps a legacy android.hardware.Camera. Opening or adopting a camera requires PermissionChecker2
 * to approve the "Camera" permission for the proxy's tag, and taking a picture runs through a
 * CallGuard. open, openDefault and setCamera are the only ways to set the camera field; until one
 * of them succeeds, every other method is a no-op or returns null or false. Callers therefore open
 * first, then configure parameters, preview and callbacks, and only then take pictures.
 */
package com.meituan.android.privacy.proxy;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.meituan.android.privacy.interfaces.CameraGuard;

import java.io.IOException;

public class CameraProxy implements CameraGuard {

    /**
     * Null until open, openDefault or setCamera passes the permission check; each forwarding
     * method tests it first.
     */
    private Camera camera;
    private CallGuard guard;
    private String cameraTag;

    public CameraProxy(String cameraTag) {
        this.cameraTag = cameraTag;
        this.guard = new CallGuard();
    }

    /**
     * Returns null when permission is denied. With zero cameras on the device it throws
     * IllegalArgumentException before Camera.open is tried.
     */
    private Camera openCameraById(int cameraId) {

        if (!PermissionChecker2.checkPermission("Camera", cameraTag)) {
            return null;
        }
        if (Camera.getNumberOfCameras() == 0) {
            throw new IllegalArgumentException("DefCamera: No camera found");
        }
        return Camera.open(cameraId);
    }

    /**
     * Picks the first back-facing camera. For example, with two cameras where index 0 faces front
     * and index 1 faces back, the loop breaks at i = 1 and opens camera 1.
     */
    private Camera openDefaultCamera() {
        if (!PermissionChecker2.checkPermission("Camera", cameraTag)) {
            return null;
        }
        int cameraNum = Camera.getNumberOfCameras();
        if (cameraNum == 0) {
            throw new IllegalArgumentException("DefCamera: No camera found");
        }
        int i = 0;
        // The loop ends with i equal to cameraNum only when no camera faces back.
        for (; i < cameraNum; ++i) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        // 若不存在后置摄像头，则打开第一个摄像头
        return i < cameraNum ? Camera.open(i) : Camera.open(0);
    }

    @Override
    public void setOneShotPreviewCallback(Camera.PreviewCallback previewCallback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    @Override
    public void openDefault() {
        // If this check fails the existing camera field is left unchanged; if it passes,
        // openDefaultCamera checks again and may store null.
        if (PermissionChecker2.checkPermission("Camera", cameraTag)) {
            this.camera = openDefaultCamera();
        }
    }

    @Override
    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    @Override
    public void cancelAutoFocus() {
        if (camera != null) {
            camera.cancelAutoFocus();
        }
    }

    @Override
    public void stopFaceDetection() {
        if (camera != null) {
            camera.stopFaceDetection();
        }
    }

    @Override
    public Camera.Parameters getParameters() {
        // Returns null when no camera is open, so callers must check before reading parameters.
        return camera != null ? camera.getParameters() : null;
    }

    @Override
    public void lock() {
        if (camera != null) {
            camera.lock();
        }
    }

    @Override
    public void release() {
        if (camera != null) {
            camera.release();
        }
    }

    @Override
    public void unlock() {
        if (camera != null) {
            camera.unlock();
        }
    }

    @Override
    public void open(int cameraId) {
        // Same pattern as openDefault: a denied check keeps the previous camera, and a zero-camera
        // device makes openCameraById throw.
        if (PermissionChecker2.checkPermission("Camera", cameraTag)) {
            this.camera = openCameraById(cameraId);
        }
    }

    @Override
    public void setDisplayOrientation(int degrees) {
        if (camera != null) {
            camera.setDisplayOrientation(degrees);
        }
    }

    @Override
    public void setCamera(Camera camera) {
        // Adopts a Camera opened elsewhere, but only when the permission check passes; otherwise
        // the call is ignored and any earlier camera stays.
        if (PermissionChecker2.checkPermission("Camera", cameraTag)) {
            this.camera = camera;
        }
    }

    @Override
    public void startFaceDetection() {
        if (camera != null) {
            camera.startFaceDetection();
        }
    }

    @Override
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void setParameters(Camera.Parameters params) {
        if (camera != null) {
            camera.setParameters(params);
        }
    }

    @Override
    public void setPreviewCallback(Camera.PreviewCallback cb) {
        if (camera != null) {
            camera.setPreviewCallback(cb);
        }
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            camera.setPreviewDisplay(holder);
        }
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) throws IOException {
        if (camera != null) {
            camera.setPreviewTexture(surfaceTexture);
        }
    }

    @Override
    public void autoFocus(Camera.AutoFocusCallback cb) {
        if (camera != null) {
            camera.autoFocus(cb);
        }
    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallback) {
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(previewCallback);
        }
    }

    @Override
    public void addCallbackBuffer(byte[] bytes) {
        if (camera != null) {
            camera.addCallbackBuffer(bytes);
        }
    }

    @Override
    public boolean enableShutterSound(boolean enabled) {
        // Reports false when no camera is open.
        return camera != null ? camera.enableShutterSound(enabled) : false;
    }

    @Override
    public void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
                  final Camera.PictureCallback jpeg) {
        if (this.camera != null) {
            // Both takePicture overloads share the guard key "cmr.takePic", and the picture
            // callbacks can fire only if the guard runs the task.
            guard.execute("cmr.takePic", cameraTag, new String[]{"Camera"}, new CallGuard.Task<Void>() {
                @Override
                public Void call() {
                    camera.takePicture(shutter, raw, jpeg);
                    return null;
                }
            }, false);
        }
    }

    @Override
    public void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
                  final Camera.PictureCallback postview, final Camera.PictureCallback jpeg) {
        if (this.camera != null) {
            guard.execute("cmr.takePic", cameraTag, new String[]{"Camera"}, new CallGuard.Task<Void>() {
                @Override
                public Void call() {
                    camera.takePicture(shutter, raw, postview, jpeg);
                    return null;
                }
            }, false);
        }
    }

    @Override
    public void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
        if (camera != null) {
            camera.setFaceDetectionListener(listener);
        }
    }

    @Override
    public Camera getCamera() {
        // Returns the wrapped Camera, or null before a successful open.
        return camera;
    }

    @Override
    public void setErrorCallback(Camera.ErrorCallback callback) {
        if (camera != null) {
            camera.setErrorCallback(callback);
        }
    }

}

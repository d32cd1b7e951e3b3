/*
 * Wraps a single legacy android.hardware.Camera instance behind the CameraGuard interface. A
 * camera enters through open, openDefault or setCamera, and the forwarding methods then pass each
 * call straight to it, doing nothing or returning null or false while no camera is held. Calls
 * must still follow the framework's own order, such as opening before startPreview and releasing
 * last, since the wrapper adds no checks beyond the null test.
 */
package com.meituan.android.privacy.interfaces.def;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.meituan.android.privacy.interfaces.CameraGuard;

import java.io.IOException;

/**
 * @see com.meituan.android.privacy.interfaces.CameraGuard
 */
public class CameraDefault implements CameraGuard {

    /**
     * Null until a camera is opened by one of the open helpers or injected through
     * setCamera. While it is null, the forwarding methods do nothing or return null or
     * false. Reassigning it does not release a camera already held.
     */
    private Camera camera;

    /**
     * Checks only that the device has at least one camera; cameraId is not range-checked, so an id
     * at or above the count reaches Camera.open and its failure propagates to the caller.
     */
    private Camera openCameraById(int cameraId) throws IllegalArgumentException {
        int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount == 0) {
            throw new IllegalArgumentException("DefCamera: No camera found");
        }
        return Camera.open(cameraId);
    }

    /**
     * Picks the first back-facing camera, falling back to id 0 when none faces back.
     */
    private Camera openBackOrDefaultCamera() throws IllegalArgumentException {
        int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount == 0) {
            throw new IllegalArgumentException("DefCamera: No camera found");
        }
        // getNumberOfCameras返回值large than 0
        int cameraId = 0;
        // The loop leaves cameraId equal to cameraCount when no back camera exists. Example: with
        // two front cameras the loop ends at 2, the test below fails and camera 0 is opened; with
        // a back camera at id 1 it breaks at 1 and opens camera 1.
        for (; cameraId < cameraCount; cameraId++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        if (cameraId < cameraCount) {
            return Camera.open(cameraId);
        }
        return Camera.open(0);
    }

    @Override
    public void open(int cameraId) throws IllegalArgumentException {
        // If openCameraById throws, the assignment never happens and the previous camera stays in
        // the field.
        this.camera = openCameraById(cameraId);
    }

    @Override
    public void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
        if (camera != null) camera.setOneShotPreviewCallback(cb);
    }

    @Override
    public void openDefault() throws IllegalArgumentException {
        this.camera = openBackOrDefaultCamera();
    }

    @Override
    public void startPreview() {
        if (camera != null) camera.startPreview();
    }

    @Override
    public void cancelAutoFocus() {
        if (camera != null) camera.cancelAutoFocus();
    }

    @Override
    public void stopFaceDetection() {
        if (camera != null) camera.stopFaceDetection();
    }

    @Override
    public Camera.Parameters getParameters() {
        if (camera != null) return camera.getParameters();
        // Null here means no camera is held, not empty parameters.
        return null;
    }

    @Override
    public void lock() {
        if (camera != null) camera.lock();
    }

    @Override
    public void release() {
        // The field keeps the released instance, so later calls still reach it.
        // setCamera(null) turns them back into no-ops.
        if (camera != null) camera.release();
    }

    @Override
    public void unlock() {
        if (camera != null) camera.unlock();
    }

    @Override
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void setParameters(Camera.Parameters params) {
        if (camera != null) camera.setParameters(params);
    }

    @Override
    public void setDisplayOrientation(int degrees) {
        if (camera != null) camera.setDisplayOrientation(degrees);
    }

    @Override
    public void stopPreview() {
        if (camera != null) camera.stopPreview();
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        // The IOException from the framework is rethrown to the caller; with no camera the method
        // returns without touching the holder.
        if (camera != null) camera.setPreviewDisplay(holder);
    }

    @Override
    public void startFaceDetection() {
        if (camera != null) camera.startFaceDetection();
    }

    @Override
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) camera.setPreviewCallback(callback);
    }

    @Override
    public void setPreviewTexture(SurfaceTexture texture) throws IOException {
        if (camera != null) camera.setPreviewTexture(texture);
    }

    @Override
    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (camera != null) camera.autoFocus(callback);
    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        if (camera != null) camera.setPreviewCallbackWithBuffer(callback);
    }

    @Override
    public void addCallbackBuffer(byte[] buffer) {
        if (camera != null) camera.addCallbackBuffer(buffer);
    }

    @Override
    public boolean enableShutterSound(boolean enabled) {
        if (camera != null) return camera.enableShutterSound(enabled);
        // False also covers the no-camera case, so callers cannot tell it apart from a refused
        // request.
        return false;
    }

    @Override
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Both takePicture overloads hand their callbacks straight through; with no camera none of
        // them is ever invoked.
        if (camera != null) camera.takePicture(shutter, raw, jpeg);
    }

    @Override
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postView, Camera.PictureCallback jpeg) {
        if (camera != null) camera.takePicture(shutter, raw, postView, jpeg);
    }

    @Override
    public void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
        if (camera != null) camera.setFaceDetectionListener(listener);
    }

    @Override
    public Camera getCamera() {
        // Exposes the raw instance, which may be null or already released; calls made on it bypass
        // this wrapper's null checks.
        return camera;
    }

    @Override
    public void setErrorCallback(Camera.ErrorCallback callback) {
        if (camera != null) camera.setErrorCallback(callback);
    }
}

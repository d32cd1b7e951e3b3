/*
 * Mirrors the legacy Camera API method by method, with one "Camera" key on the whole interface
 * instead of on each member. Besides open(int) and openDefault, it both accepts and returns a
 * platform Camera through setCamera and getCamera. The remaining calls cover parameters, preview
 * and its callbacks, focus, face detection, picture taking, shutter sound, display orientation,
 * and lock, unlock and release.
 */
package com.meituan.android.privacy.interfaces;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

@PrivacyPermission("Camera")
public interface CameraGuard {

    Camera.Parameters getParameters();

    void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallback);

    /**
     * setPreviewTexture and setPreviewDisplay are the only members that declare IOException.
     */
    void setPreviewTexture(SurfaceTexture surfaceTexture)  throws IOException ;

    /**
     * Takes one PictureCallback more than the other takePicture.
     */
    void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback pictureCallback, Camera.PictureCallback pictureCallback2, Camera.PictureCallback pictureCallback3);

    void setErrorCallback(Camera.ErrorCallback errorCallback);

    void openDefault();

    void cancelAutoFocus();

    void setOneShotPreviewCallback(Camera.PreviewCallback previewCallback);

    void release();

    void setCamera(Camera camera);

    boolean enableShutterSound(boolean enabled);

    void open(int cameraId);

    void setPreviewDisplay(SurfaceHolder surfaceHolder) throws IOException;

    void setDisplayOrientation(int degrees);

    void lock();

    void startPreview();

    void setParameters(Camera.Parameters parameters);

    void setFaceDetectionListener(Camera.FaceDetectionListener listener);

    /**
     * In the platform Camera API these buffers are consumed by the callback set through
     * setPreviewCallbackWithBuffer.
     */
    void addCallbackBuffer(byte[] buffer);

    void stopPreview();

    void autoFocus(Camera.AutoFocusCallback autoFocusCallback);

    void unlock();

    void setPreviewCallback(Camera.PreviewCallback previewCallback);

    void startFaceDetection();

    void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback pictureCallback, Camera.PictureCallback pictureCallback2);

    Camera getCamera();

    void stopFaceDetection();
}

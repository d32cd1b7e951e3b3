/*
 * Wraps an Android MediaRecorder behind the MediaRecorderGuard interface, tying it to a microphone
 * permission for a named scene. The constructor creates the real recorder only when the permission
 * check passes. Otherwise every method does nothing and getMaxAmplitude returns 0. Configuration
 * setters forward directly to the recorder. The lifecycle calls prepare, start, stop, pause and
 * resume are instead wrapped in tasks passed to CallGuard.invoke, together with an "md." key, the
 * scene and the "Microphone" permission. After release the recorder reference is dropped, so the
 * proxy then acts exactly as it does when permission was denied.
 */
package com.meituan.android.privacy.proxy;

import android.media.AudioRouting;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.Surface;

import com.meituan.android.privacy.interfaces.CameraGuard;
import com.meituan.android.privacy.interfaces.MediaRecorderGuard;

import java.io.IOException;

public class MediaRecorderProxy implements MediaRecorderGuard {
    /**
     * Null when the permission check failed at construction or after release. Every method tests
     * it first, so a null recorder turns each call into a silent no-op rather than an exception.
     */
    private MediaRecorder recorder = null;
    /**
     * One guard per proxy, used only for the five lifecycle calls, never for the setters.
     */
    private CallGuard guard;
    /**
     * Fixed at construction and reused both for the permission check and for every guarded
     * lifecycle call.
     */
    private String scene;

    /**
     * Permission is checked only here, once. A grant that arrives later does not create a recorder
     * for this instance, so a new proxy is needed.
     */
    public MediaRecorderProxy(String scene) {
        guard = new CallGuard();
        this.scene = scene;
        // The recorder only exists when the microphone is allowed for this scene
        if (PermissionChecker2.isAllowed("Microphone", scene)) {
            recorder = new MediaRecorder();
        }
    }

    @Override
    public void setVideoEncodingBitRate(int bitRate) {
        // This setter, like the other configuration methods, forwards straight to the recorder
        // without the guard. MediaRecorder's own state rules and exceptions therefore apply
        // unchanged.
        if (recorder != null) {
            recorder.setVideoEncodingBitRate(bitRate);
        }
    }

    @Override
    public void setVideoEncoder(int encoder) throws IllegalStateException {
        if (recorder != null) {
            recorder.setVideoEncoder(encoder);
        }
    }

    @Override
    public void setAudioSource(int source) throws IllegalStateException {
        if (recorder != null) {
            recorder.setAudioSource(source);
        }
    }

    @Override
    public void setAudioSamplingRate(int rate) {
        if (recorder != null) {
            recorder.setAudioSamplingRate(rate);
        }
    }

    @Override
    public void setOrientationHint(int degrees) {
        if (recorder != null) {
            recorder.setOrientationHint(degrees);
        }
    }

    @Override
    public void setAudioEncodingBitRate(int bitRate) {
        if (recorder != null) {
            recorder.setAudioEncodingBitRate(bitRate);
        }
    }

    @Override
    public void setVideoSource(int source) throws IllegalStateException {
        if (recorder != null) {
            recorder.setVideoSource(source);
        }
    }

    @Override
    public void setAudioChannels(int channels) {
        if (recorder != null) {
            recorder.setAudioChannels(channels);
        }
    }

    @Override
    public void setAudioEncoder(int encoder) throws IllegalStateException {
        if (recorder != null) {
            recorder.setAudioEncoder(encoder);
        }
    }

    @Override
    public void setVideoFrameRate(int rate) throws IllegalStateException {
        if (recorder != null) {
            recorder.setVideoFrameRate(rate);
        }
    }

    @Override
    public void setOutputFormat(int format) throws IllegalStateException {
        if (recorder != null) {
            recorder.setOutputFormat(format);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void pause() throws IllegalStateException {
        if (recorder != null) {
            // The recorder call sits inside a task, so it happens only when CallGuard.invoke runs
            // that task. The "md.pause" key is what sets this call apart from the other guarded
            // ones.
            guard.invoke("md.pause", scene,
                    new String[]{"Microphone"},
                    new CallGuard.Task<Void>() {
                        @Override
                        public Void call() {
                            recorder.pause();
                            return null;
                        }
                    }, false);
        }
    }

    @Override
    public void prepare() throws IllegalStateException, IOException {
        if (recorder != null) {
            // Task.call cannot throw the checked IOException, so a one-element array carries it
            // out of the anonymous class. If the task never runs, the slot stays null and prepare
            // returns normally.
            final IOException[] error = new IOException[1];
            guard.invoke("md.prepare", scene,
                    new String[]{"Microphone"},
                    new CallGuard.Task<Void>() {
                        @Override
                        public Void call() {
                            try {
                                recorder.prepare();
                            } catch (IOException e) {
                                error[0] = e;
                            }
                            return null;
                        }
                    }, false);
            // Rethrowing after invoke returns gives callers the same IOException that a direct
            // MediaRecorder.prepare would have thrown.
            if (error[0] != null) {
                throw error[0];
            }
        }
    }

    @Override
    public void release() {
        if (recorder != null) {
            // The native recorder is freed before the reference is cleared. A second release, or
            // any later call, then finds null and does nothing instead of touching a released
            // MediaRecorder.
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void reset() {
        if (recorder != null) {
            // Unlike release, reset keeps the recorder, so the proxy can be configured again.
            recorder.reset();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void resume() throws IllegalStateException {
        if (recorder != null) {
            guard.invoke("md.resume", scene,
                    new String[]{"Microphone"},
                    new CallGuard.Task<Void>() {
                        @Override
                        public Void call() {
                            recorder.resume();
                            return null;
                        }
                    }, false);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (recorder != null) {
            // The same guarded pattern as pause, under the key "md.start". When no recorder
            // exists, start does nothing and no recording begins.
            guard.invoke("md.start", scene,
                    new String[]{"Microphone"},
                    new CallGuard.Task<Void>() {
                        @Override
                        public Void call() {
                            recorder.start();
                            return null;
                        }
                    }, false);
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if (recorder != null) {
            // Stop is guarded as well, so a stop call also goes through CallGuard.invoke with its
            // own key.
            guard.invoke("md.stop", scene,
                    new String[]{"Microphone"},
                    new CallGuard.Task<Void>() {
                        @Override
                        public Void call() {
                            recorder.stop();
                            return null;
                        }
                    }, false);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener, Handler handler) {
        if (recorder != null) {
            // Without a recorder the listener is dropped silently and will never be notified, even
            // if the proxy is used again.
            recorder.addOnRoutingChangedListener(listener, handler);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setVideoEncodingProfileLevel(int profile, int level) {
        if (recorder != null) {
            recorder.setVideoEncodingProfileLevel(profile, level);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener) {
        if (recorder != null) {
            recorder.removeOnRoutingChangedListener(listener);
        }
    }

    @Override
    public void setOutputFile(String path) throws IllegalStateException {
        if (recorder != null) {
            // The output path is accepted only when a recorder exists. Otherwise nothing records
            // where the file would go.
            recorder.setOutputFile(path);
        }
    }

    @Override
    public void setPreviewDisplay(Surface surface) {
        if (recorder != null) {
            recorder.setPreviewDisplay(surface);
        }
    }

    @Override
    public void setOnErrorListener(MediaRecorder.OnErrorListener listener) {
        if (recorder != null) {
            recorder.setOnErrorListener(listener);
        }
    }

    @Override
    public void setOnInfoListener(MediaRecorder.OnInfoListener listener) {
        if (recorder != null) {
            recorder.setOnInfoListener(listener);
        }
    }

    @Override
    public void setVideoSize(int width, int height) throws IllegalStateException {
        if (recorder != null) {
            recorder.setVideoSize(width, height);
        }
    }

    @Override
    public void setCamera(CameraGuard camera) {
        if (recorder != null) {
            // The guard is unwrapped through getCamera before being handed on. A null camera
            // argument throws NullPointerException here whenever a recorder exists.
            recorder.setCamera(camera.getCamera());
        }
    }

    @Override
    public void setMaxDuration(int millis) throws IllegalArgumentException {
        if (recorder != null) {
            recorder.setMaxDuration(millis);
        }
    }

    @Override
    public void setMaxFileSize(long max_filesize_bytes) throws IllegalArgumentException {
        if (recorder != null) {
            // The byte limit passes through unchanged, so MediaRecorder's own argument checks
            // decide what happens with values such as zero or negatives.
            recorder.setMaxFileSize(max_filesize_bytes);
        }
    }

    @Override
    public void setLocation(float latitude, float longitude) {
        if (recorder != null) {
            recorder.setLocation(latitude, longitude);
        }
    }

    @Override
    public void setProfile(CamcorderProfile profile) {
        if (recorder != null) {
            recorder.setProfile(profile);
        }
    }

    @Override
    public void setCaptureRate(double fps) {
        if (recorder != null) {
            recorder.setCaptureRate(fps);
        }
    }

    @Override
    public int getMaxAmplitude() throws IllegalStateException {
        // With no recorder the method returns 0, which callers cannot tell apart from a silent
        // input.
        if (recorder != null) {
            return recorder.getMaxAmplitude();
        } else {
            return 0;
        }
    }
}

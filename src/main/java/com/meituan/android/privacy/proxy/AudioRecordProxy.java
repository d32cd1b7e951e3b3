/*
 * Wraps an AudioRecord behind the MicrophoneRecord interface so that microphone access depends on
 * a per-caller "Microphone" check. The constructor runs PermissionChecker2 once and builds the
 * underlying recorder only if that check passes; otherwise every method falls back to a neutral
 * value (0, null or no action). Starting, stopping and every read are handed to a CallGuard as
 * tasks, tagged with an action key, the caller and the "Microphone" permission. Getters, release
 * and listener registration go straight to the recorder.
 */
package com.meituan.android.privacy.proxy;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaSyncEvent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.MicrophoneRecord;

import java.nio.ByteBuffer;

public class AudioRecordProxy implements MicrophoneRecord {

    /**
     * Stays null for the proxy's whole life when the constructor's check fails, because nothing
     * else assigns it; every method tests it first.
     */
    private AudioRecord recorder = null;

    /**
     * One CallGuard per proxy, shared by all guarded calls, so start, stop and reads for this
     * caller go through the same instance.
     */
    private CallGuard executor;

    /**
     * Identifies the requester both for the constructor's permission check and for every guarded
     * call.
     */
    private String caller;

    public AudioRecordProxy(@NonNull final String caller, int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        this.caller = caller;
        this.executor = new CallGuard();
        // The recorder is only created when the caller may use the microphone
        if (PermissionChecker2.check("Microphone", caller)) {
            recorder = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        }
    }

    @Override
    public int getChannelCount() {
        // Reports 0 channels when no recorder exists, rather than throwing.
        return null == recorder ? 0 : recorder.getChannelCount();
    }


    @Override
    public void startRecording() throws IllegalStateException {
        if(null != recorder){
            // The start runs only as a CallGuard task under the key "ad.startRecording"; whether
            // it actually executes is decided inside CallGuard.
            executor.execute("ad.startRecording", caller, new String[]{"Microphone"}, new CallGuard.Task<Void>() {
                @Override
                public Void call() {
                    recorder.startRecording();
                    return null;
                }
            }, false);
        }

    }

    @Override
    public int getRecordingState() {
        return null == recorder ? 0 : recorder.getRecordingState();
    }

    @Override
    public int getAudioSessionId() {
        return null == recorder ? 0 : recorder.getAudioSessionId();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public AudioFormat getFormat() {
        // Unlike the int getters, this returns null without a recorder, so callers must handle a
        // null format.
        return null == recorder ? null : recorder.getFormat();
    }


    @Override
    public int getBufferSizeInFrames() {
        // AudioRecord.getBufferSizeInFrames exists only from API 23 (M), so older devices get 0
        // even with a recorder; for example, on API 21 this returns 0 without touching the
        // recorder.
        return null == recorder || Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? 0 : recorder.getBufferSizeInFrames();
    }

    @Override
    public int getState() {
        // 0 matches AudioRecord.STATE_UNINITIALIZED, so callers that check for STATE_INITIALIZED
        // see a missing recorder as uninitialized.
        return null == recorder ? 0 : recorder.getState();
    }

    @Override
    public int read(final byte[] audioData, final int offset, final int size) {
        if(null != recorder ) {
            Integer result = executor.execute("ad.read", caller, new String[]{"Microphone"}, new CallGuard.Task<Integer>() {
                @Override
                public Integer call() {
                    return recorder.read(audioData, offset, size);
                }
            }, false);
            // A null task result becomes 0, meaning "nothing read"; negative error codes from
            // AudioRecord.read pass through unchanged.
            return result != null ? result : 0;
        }
        return 0;
    }

    @Override
    public void release() {
        if(null != recorder){
            // Release is not routed through CallGuard, so it always reaches an existing recorder.
            recorder.release();
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if(null != recorder){
            // Stopping is guarded under its own key, "ad.stop", separate from the start and read
            // keys.
            executor.execute("ad.stop", caller, new String[]{"Microphone"}, new CallGuard.Task<Void>() {
                @Override
                public Void call() {
                    recorder.stop();
                    return null;
                }
            }, false);
        }

    }

    @Override
    public void setSyncEvent(final MediaSyncEvent syncEvent) {
        if(null != recorder){
            // This starts recording, triggered by the given sync event, and reuses the
            // "ad.startRecording" key, so CallGuard treats it the same as a plain start.
            executor.execute("ad.startRecording", caller, new String[]{"Microphone"}, new CallGuard.Task<Void>() {
                @Override
                public Void call() {
                    recorder.startRecording(syncEvent);
                    return null;
                }
            }, false);
        }
    }

    @Override
    public int getSampleRate() {
        return  null == recorder ? 0 : recorder.getSampleRate();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public int readBuffer(@NonNull final byte[] audioData, final int offset, final int size, final int readMode) {
        if(null != recorder ) {
            // Every read overload shares the "ad.read" key, so all buffer types and read modes
            // count as the same guarded action.
            Integer result = executor.execute("ad.read", caller, new String[]{"Microphone"}, new CallGuard.Task<Integer>() {
                @Override
                public Integer call() {
                    // The readMode is passed through unchanged, for example
                    // AudioRecord.READ_BLOCKING or READ_NON_BLOCKING.
                    return recorder.read(audioData, offset, size, readMode);
                }
            }, false);
            return result != null ? result : 0;
        }
        return 0;
    }

    @Override
    public int readBuffer(@NonNull final short[] audioData, final int offset, final int size) {
        if(null != recorder ) {
            Integer result = executor.execute("ad.read", caller, new String[]{"Microphone"}, new CallGuard.Task<Integer>() {
                @Override
                public Integer call() {
                    return recorder.read(audioData, offset, size);
                }
            }, false);
            return result != null ? result : 0;
        }
        return 0;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public int readBuffer(@NonNull final short[] audioData, final int offset, final int size, final int readMode) {
        if(null != recorder ) {
            Integer result = executor.execute("ad.read", caller, new String[]{"Microphone"}, new CallGuard.Task<Integer>() {
                @Override
                public Integer call() {
                    return recorder.read(audioData, offset, size,readMode);
                }
            }, false);
            return result != null ? result : 0;
        }
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public int readBuffer(@NonNull final float[] audioData, final int offset, final int size, final int readMode) {
        if(null != recorder ) {
            Integer result = executor.execute("ad.read", caller, new String[]{"Microphone"}, new CallGuard.Task<Integer>() {
                @Override
                public Integer call() {
                    return recorder.read(audioData, offset, size,readMode);
                }
            }, false);
            return result != null ? result : 0;
        }
        return 0;
    }


    @Override
    public int readBuffer(@NonNull final ByteBuffer audioBuffer, final int sizeInBytes) {
        if(null != recorder ) {
            Integer result = executor.execute("ad.read", caller, new String[]{"Microphone"}, new CallGuard.Task<Integer>() {
                @Override
                public Integer call() {
                    // The ByteBuffer variant returns a byte count, or a negative error, from
                    // AudioRecord.read.
                    return recorder.read(audioBuffer, sizeInBytes);
                }
            }, false);
            return result != null ? result : 0;
        }
        return 0;
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public int readBuffer(@NonNull final ByteBuffer audioBuffer, final int sizeInBytes, final int readMode) {
        if(null != recorder ) {
            Integer result = executor.execute("ad.read", caller, new String[]{"Microphone"}, new CallGuard.Task<Integer>() {
                @Override
                public Integer call() {
                    return recorder.read(audioBuffer, sizeInBytes, readMode);
                }
            }, false);
            return result != null ? result : 0;
        }
        return 0;
    }


    @Override
    public void setPositionListener(AudioRecord.OnRecordPositionUpdateListener listener) {
        if(null != recorder){
            // Listener registration skips CallGuard; without a recorder the listener is silently
            // dropped and will never fire.
            recorder.setRecordPositionUpdateListener(listener);
        }
    }

    @Override
    public void setPositionListener(AudioRecord.OnRecordPositionUpdateListener listener, Handler handler) {
        if(null != recorder){
            // The Handler overload delivers position callbacks on the given handler's looper.
            recorder.setRecordPositionUpdateListener(listener,handler);
        }
    }
}

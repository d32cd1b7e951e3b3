/*
 * Recording interface for the Microphone privacy category, implemented by whatever
 * PrivacyFactory.getAudioRecord hands back: either a registered provider's object or a
 * DefaultMicrophoneRecord. Its methods take the same parameter shapes as android.media.AudioRecord
 * for reading, listening, starting, stopping and querying state.
 */
package com.meituan.android.privacy.interfaces;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaSyncEvent;
import android.os.Handler;
import android.support.annotation.NonNull;

import java.nio.ByteBuffer;

@PrivacyCategory("Microphone")
public interface MicrophoneRecord {
    /**
     * Reads come in ByteBuffer, byte, float and short forms. read with a byte array is a
     * separately named method beside the byte readBuffer overload, which adds readMode.
     */
    int readBuffer(@NonNull ByteBuffer audioBuffer, int sizeInBytes);

    int readBuffer(@NonNull ByteBuffer audioBuffer, int sizeInBytes, int readMode);

    int readBuffer(@NonNull byte[] audioData, int offsetInBytes, int sizeInBytes, int readMode);

    int readBuffer(@NonNull float[] audioData, int offsetInFloats, int sizeInFloats, int readMode);

    int readBuffer(@NonNull short[] audioData, int offsetInShorts, int sizeInShorts);

    int readBuffer(@NonNull short[] audioData, int offsetInShorts, int sizeInShorts, int readMode);

    int read(byte[] audioData, int offsetInBytes, int sizeInBytes);

    void setPositionListener(AudioRecord.OnRecordPositionUpdateListener listener);

    void setPositionListener(AudioRecord.OnRecordPositionUpdateListener listener, Handler handler);

    void setSyncEvent(MediaSyncEvent syncEvent);

    int getChannelCount();

    void startRecording() throws IllegalStateException;

    int getRecordingState();

    int getAudioSessionId();

    AudioFormat getFormat();

    int getBufferSizeInFrames();

    int getSampleRate();

    int getState();

    void release();

    void stop() throws IllegalStateException;
}

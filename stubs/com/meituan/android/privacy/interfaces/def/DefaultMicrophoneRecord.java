// Stand-in for the privacy SDK's DefaultMicrophoneRecord (missing from the tree): PrivacyFactory's pass-through MicrophoneRecord over an AudioRecord built from the caller's parameters.
package com.meituan.android.privacy.interfaces.def;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaSyncEvent;
import android.os.Build;
import android.os.Handler;

import com.meituan.android.privacy.interfaces.MicrophoneRecord;

import java.nio.ByteBuffer;

@SuppressLint("MissingPermission")
public class DefaultMicrophoneRecord implements MicrophoneRecord {
    private final AudioRecord record;

    public DefaultMicrophoneRecord(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        record = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
    }

    @Override
    public int readBuffer(ByteBuffer audioBuffer, int sizeInBytes) {
        return record.read(audioBuffer, sizeInBytes);
    }

    @Override
    public int readBuffer(ByteBuffer audioBuffer, int sizeInBytes, int readMode) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? record.read(audioBuffer, sizeInBytes, readMode) : record.read(audioBuffer, sizeInBytes);
    }

    @Override
    public int readBuffer(byte[] audioData, int offsetInBytes, int sizeInBytes, int readMode) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? record.read(audioData, offsetInBytes, sizeInBytes, readMode) : record.read(audioData, offsetInBytes, sizeInBytes);
    }

    @Override
    public int readBuffer(float[] audioData, int offsetInFloats, int sizeInFloats, int readMode) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? record.read(audioData, offsetInFloats, sizeInFloats, readMode) : AudioRecord.ERROR_INVALID_OPERATION;
    }

    @Override
    public int readBuffer(short[] audioData, int offsetInShorts, int sizeInShorts) {
        return record.read(audioData, offsetInShorts, sizeInShorts);
    }

    @Override
    public int readBuffer(short[] audioData, int offsetInShorts, int sizeInShorts, int readMode) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? record.read(audioData, offsetInShorts, sizeInShorts, readMode) : record.read(audioData, offsetInShorts, sizeInShorts);
    }

    @Override
    public int read(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        return record.read(audioData, offsetInBytes, sizeInBytes);
    }

    @Override
    public void setPositionListener(AudioRecord.OnRecordPositionUpdateListener listener) {
        record.setRecordPositionUpdateListener(listener);
    }

    @Override
    public void setPositionListener(AudioRecord.OnRecordPositionUpdateListener listener, Handler handler) {
        record.setRecordPositionUpdateListener(listener, handler);
    }

    @Override
    public void setSyncEvent(MediaSyncEvent syncEvent) {
        record.startRecording(syncEvent);
    }

    @Override
    public int getChannelCount() {
        return record.getChannelCount();
    }

    @Override
    public void startRecording() throws IllegalStateException {
        record.startRecording();
    }

    @Override
    public int getRecordingState() {
        return record.getRecordingState();
    }

    @Override
    public int getAudioSessionId() {
        return record.getAudioSessionId();
    }

    @Override
    public AudioFormat getFormat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? record.getFormat() : null;
    }

    @Override
    public int getBufferSizeInFrames() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? record.getBufferSizeInFrames() : 0;
    }

    @Override
    public int getSampleRate() {
        return record.getSampleRate();
    }

    @Override
    public int getState() {
        return record.getState();
    }

    @Override
    public void release() {
        record.release();
    }

    @Override
    public void stop() throws IllegalStateException {
        record.stop();
    }
}

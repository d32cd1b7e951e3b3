/*
 * Mirrors MediaRecorder setters, lifecycle calls and listeners under one type-level "Microphone"
 * key, plus setCameraGuard, which takes a CameraGuard rather than a platform Camera. Many members
 * declare unchecked IllegalStateException, which the platform recorder throws for calls made in
 * the wrong state. The platform order is sources and output format first, then encoders, sizes and
 * output file, then prepare and start, optionally pause and resume, then stop, and finally reset
 * or release.
 */
package com.meituan.android.privacy.interfaces;

import android.media.AudioRouting;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;

@PrivacyPermission("Microphone")
public interface MediaRecorderGuard {

  /**
   * setAudioSource and setMaxFileSize are the two members that declare IllegalArgumentException.
   */
  void setAudioSource(int audioSource) throws IllegalArgumentException;

  void setOutputFormat(int outputFormat);

  void setProfile(CamcorderProfile profile);

  void setVideoFrameRate(int videoFrameRate) throws IllegalStateException;

  void reset();

  void addRoutingListenerWithHandler(AudioRouting.OnRoutingChangedListener listener, Handler handler);

  void addRoutingListener(AudioRouting.OnRoutingChangedListener listener);

  void resume() throws IllegalStateException;

  void setVolumeLevels(float leftVolume, float rightVolume);

  void setErrorListener(MediaRecorder.OnErrorListener listener);

  void setVideoEncoder(int videoEncoder) throws IllegalStateException;

  void setCaptureRate(double fps);

  void setCameraGuard(CameraGuard cameraGuard);

  void setInfoListener(MediaRecorder.OnInfoListener listener);

  void setAudioEncodingBitRate(int bitRate) throws IllegalStateException;

  void setMaxDuration(int maxDurationMs);

  void start() throws IllegalStateException;

  void setDataSourceType(int type) throws IllegalStateException;

  /**
   * The only member that also declares IOException.
   */
  void prepare() throws IllegalStateException, IOException;

  void setOrientationHint(int degrees);

  void setPreviewSurface(Surface sf);

  void setAudioChannelsCount(int audioChannelCount);

  void setVideoSource(int videoSource);

  void setCameraId(int cameraId) throws IllegalStateException;

  void setVideoSizeDimensions(int width, int height) throws IllegalStateException;

  int getMaxAmplitude() throws IllegalStateException;

  /**
   * Sets channel count and sampling rate together, beside the separate setAudioChannelsCount.
   */
  void setAudioChannelsAndRate(int audioChannelCount, int samplingRate);

  void setOutputFilePath(String path) throws IllegalStateException;

  void stop() throws IllegalStateException;

  void setMaxFileSize(long maxFileSizeBytes) throws IllegalArgumentException;

  void setAudioEncoder(int audioEncoder) throws IllegalStateException;

  void release();

  void pause() throws IllegalStateException;
}

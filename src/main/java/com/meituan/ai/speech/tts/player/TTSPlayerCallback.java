/*
 * Receives a play session's lifecycle events from TTSPlayer; failures carry a numeric code and
 * message.
 */
package com.meituan.ai.speech.tts.player;

import android.support.annotation.Keep;

@Keep
public interface TTSPlayerCallback {
    void onReady();

    void onStart();

    void onBuffer();

    void onEnd();

    void onFailed(int errorCode, String exceptionStr);
}

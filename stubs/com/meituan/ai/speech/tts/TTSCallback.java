// Stand-in for the TTS SDK's TTSCallback (missing from the tree): results of a synthesis-only request, chunk by chunk.
package com.meituan.ai.speech.tts;

public interface TTSCallback {
    /** data 的前 length 个字节是本次的语音数据；length 为负数表示结束 */
    void success(String segmentId, int length, byte[] data);

    void failed(String segmentId, int code, String message);
}

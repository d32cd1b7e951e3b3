/*
 * Receives each ready segment, or a failed segment's id, code and message.
 */
package com.meituan.ai.speech.tts.player;

public interface SegmentListener {
    void onSegmentReady(String segment);
    void onSegmentFailed(String segmentId, int code, String message);
}

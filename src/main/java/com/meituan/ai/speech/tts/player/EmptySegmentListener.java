/*
 * Offers an onSegmentReady that ignores every segment it receives.
 */
package com.meituan.ai.speech.tts.player;

public class EmptySegmentListener {
    public void onSegmentReady(String segment) {}
}

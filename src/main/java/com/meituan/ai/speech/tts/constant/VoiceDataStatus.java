/*
 * Negative read results, kept apart from the nonnegative byte counts a read returns.
 */
package com.meituan.ai.speech.tts.constant;

public class VoiceDataStatus {
    //返回值  传输中
    public static final int BUFFERING = -1;
    //传输完成
    public static final int COMPLETE = -2;
    //读取失败
    public static final int READ_ERROR = -3;
}

package com.meituan.ai.speech.tts.constant;

/**
 * 播放模式
 */
public class PlayModes {
    //播放过程出现失败立即停止更换播放新的内容
    public static final int MODE_ONE = 1;

    //播放过程出现失败跳过继续吧后续的内容播完
    public static final int MODE_TWO = 2;
}

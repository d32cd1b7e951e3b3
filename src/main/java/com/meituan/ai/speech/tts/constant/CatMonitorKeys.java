/*
 * String keys for monitoring uploads; TTSPlayer uses the client-id and network-type tag keys and
 * the buffer-count and first-play-time indicator names.
 */
package com.meituan.ai.speech.tts.constant;

public class CatMonitorKeys {
    //租户Id Key
    public static final String SECRET_KEY = "secretKey";

    //首次播放耗时（毫秒）
    public static final String PLAY_TIME="tts-play_time";

    //网络类型
    public static final String NET_TYPE = "net_type";

    //buffer重试次数
    public static final String BUFFER_COUNT="tts-buffer_count";

    //播放速率
    public static final String TTS_SPEED ="tts-speed";

    //播放音量
    public static final String TTS_VOLUME ="tts-volume";

    //pcm播放大小
    public static final String TTS_PCM_SIZE ="tts-pcm_size";

}

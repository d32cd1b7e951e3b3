/*
 * Public values a caller may choose for synthesis: a voice name, output audio formats and input
 * text formats; @Keep stops code shrinking from removing or renaming the class.
 */
package com.meituan.ai.speech.tts.constant;

import android.support.annotation.Keep;

/**
 * 这些参数可以按需设置
 */
@Keep
public class TTSSettings {
    /**
     * 当前的发音人
     */
    public static final String VOICE_NAME_XIAO_MEI="xiaomei";


    /**
     * 输出的音频格式
     */
    public static final String OUTPUT_AUDIO_FORMAT_PCM="pcm";
    public static final String OUTPUT_AUDIO_FORMAT_WAV="wav";
    public static final String OUTPUT_AUDIO_FORMAT_MP3="mp3";

    /**
     * 待合成文本的格式
     */
    public static final String TEXT_FORMAT_TEXT="text";
    public static final String TEXT_FORMAT_XML="xml";

}

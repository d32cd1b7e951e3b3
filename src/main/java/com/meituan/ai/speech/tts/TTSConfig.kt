/*
 * Holds the settings for one synthesis: voice, speed, volume, sample rate, bit width, fixed text
 * and audio formats, and stream and auto-stop flags, with toString giving a log summary. Only
 * speed and volume check their input; the other fields take any value.
 */
package com.meituan.ai.speech.tts

import android.support.annotation.Keep
import com.meituan.ai.speech.tts.constant.TTSSettings

/**
 * 合成配置信息
 */
@Keep
class TTSConfig {
    var voiceName: String = TTSSettings.VOICE_NAME_XIAO_MEI

    /**
     * 语速
     */
    var speed = 50
        set(speed) {
            // Zero passes; a negative value such as -1 throws before the field is written, so the
            // old value stays.
            if (speed < 0) {
                throw RuntimeException("语速必须大于0")
            }
            field = speed
        }

    /**
     * 音量
     */
    var volume = 15
        set(volume) {
            if (volume < 0) {
                throw RuntimeException("音量必须大于0")
            }
            field = volume
        }
    var sampleRate = 16000
    var bits = 16
    val textFormat: String = TTSSettings.TEXT_FORMAT_TEXT
    val outputAudioFormat: String = TTSSettings.OUTPUT_AUDIO_FORMAT_PCM

    /**
     * true : 流式合成、false 整段合成
     */
    var isStream = true

    /**
     * default is false
     */
    var noAutoStop = false

    /**
     * The summary leaves out isStream and noAutoStop.
     */
    override fun toString(): String {
        return """
            -----------配置信息-------------------
            发音人=$voiceName
            语速=$speed
            音量=$volume
            采样率=$sampleRate
            位宽=$bits
            合成数据格式=$textFormat
            合成语音格式=$outputAudioFormat
            -----------END-------------------
        """.trimIndent()
    }
}

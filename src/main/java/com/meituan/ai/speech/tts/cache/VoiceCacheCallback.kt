/*
 * Notifies a listener when a task's voice data has been fully cached, or when caching fails with a
 * code and optional message.
 */
package com.meituan.ai.speech.tts.cache

import com.meituan.ai.speech.tts.TTSTask

interface VoiceCacheCallback {
    /**
     * 缓存合成语音数据完成
     */
    fun onCacheCompleted(task: TTSTask)

    /**
     * 缓存合成语音数据出错
     */
    fun onCacheFailed(task: TTSTask, code: Int, message: String?)
}

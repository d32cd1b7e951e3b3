/*
 * A cache that takes text-to-speech tasks for fetching and is released through destroy.
 */
package com.meituan.ai.speech.tts.cache

import com.meituan.ai.speech.tts.TTSTask

interface VoiceCache {
    fun submitTask(task: TTSTask)
    fun destroy()
}

/*
 * Coordinates play and synthesis caching: callers register a callback, submit play or synthesis
 * tasks, then copy a segment's bytes into their own buffer, getting an Int back.
 */
package com.meituan.ai.speech.tts.cache

import com.meituan.ai.speech.tts.TTSTask
import com.meituan.ai.speech.tts.data.RequestData

interface VoiceCacheManager {
    val isPlayTaskPerforming: Boolean
    fun registerCallback(callback: VoiceCacheCallback)
    fun submitTask(task: TTSTask)
    fun clear()
    fun getRequests(segmentId: String): Array<List<RequestData>?>?
    fun getPlayData(segmentId: String, data: ByteArray): Int
    fun submitSynthesisTask(task: TTSTask)
    fun release()
    fun getSynthesisData(segmentId: String, data: ByteArray): Int
}

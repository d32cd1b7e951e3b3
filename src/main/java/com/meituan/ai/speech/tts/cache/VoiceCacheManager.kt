package com.meituan.ai.speech.tts.cache

import com.meituan.ai.speech.tts.TTSTask
import com.meituan.ai.speech.tts.data.RequestData

interface VoiceCacheManager {
    val isAvailable: Boolean
    fun registerCallback(callback: VoiceCacheCallback)
    fun submitTask(task: TTSTask)
    fun clear()
    /**
     * The result can be null, so callers must check for null before indexing the array.
     */
    fun getRequests(segmentId: String): Array<List<RequestData>?>?
    fun saveSegmentData(segmentId: String, data: ByteArray): Int
    fun removeTask(task: TTSTask)
    fun release()
    fun saveSegment(segmentId: String, data: ByteArray): Int
}

/*
 * Routes cache calls to one of two implementations. A single VoiceCache serves synthesis tasks and
 * is created on first use and then reused. A PlayVoiceCache serves play tasks and is replaced on
 * each play submission. The registered listener is copied into a cache only when that cache is
 * created, so registerCallback must come before submitting. release ends the synthesis cache and
 * clear ends the play cache, and reads return -2 while the matching cache is absent.
 */
package com.meituan.ai.speech.tts.cache.impl

import com.meituan.ai.speech.tts.TTSTask
import com.meituan.ai.speech.tts.cache.VoiceCacheCallback
import com.meituan.ai.speech.tts.cache.VoiceCacheManager
import com.meituan.ai.speech.tts.data.RequestData

/**
 * 描述:根据不同策略分发到不同的实现
 */
class VoiceCacheRouter : VoiceCacheManager {

    //timeline
    private var voiceCache: VoiceCache? = null

    //queue
    private var playCache: PlayVoiceCache? = null

    private var listener: VoiceCacheCallback? = null
    override fun submitTask(task: TTSTask) {
        // Every play task gets a fresh PlayVoiceCache, and the reference to the previous one is
        // overwritten.
        playCache = PlayVoiceCache()
        playCache!!.callback = listener
        playCache!!.translateToVoices(task)
    }

    override fun submitSynthesisTask(task: TTSTask) {
        if (voiceCache == null) {
            voiceCache = VoiceCache()
            voiceCache!!.callback = listener
        }

        voiceCache!!.translateToVoices(task)
    }

    override fun release() {
        voiceCache?.destroy()
        voiceCache = null
    }

    override fun registerCallback(callback: VoiceCacheCallback) {
        listener = callback
    }

    override fun getSynthesisData(segmentId: String, data: ByteArray): Int {
        if (voiceCache != null) {
            return voiceCache!!.getVoiceData(segmentId, data);
        }
        return -2;
    }

    override fun getPlayData(segmentId: String, data: ByteArray): Int {
        if (playCache != null) {
            return playCache!!.getVoiceData(segmentId, data);
        }
        return -2;
    }

    override fun clear() {
        playCache?.destroy()
        playCache = null
    }

    override val isPlayTaskPerforming: Boolean
        get() {
            return if (playCache != null) {
                // Reads the flag while holding the play cache's own lock.
                synchronized(playCache!!) { playCache!!.hasTaskPerforming() }
            } else false
        }

    override fun getRequests(segmentId: String): Array<List<RequestData>?>? {
        // Returns null when no play cache exists.
        return playCache?.getRequestState(segmentId)
    }
}

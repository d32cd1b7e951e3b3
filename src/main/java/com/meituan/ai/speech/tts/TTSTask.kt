/*
 * Describes one synthesis job: the split text segments, its config and the identifiers used in
 * logs. requestDatas is a lazy array with one null slot per segment, sized from texts.size on
 * first read, so texts must be set before that.
 */
package com.meituan.ai.speech.tts

import com.meituan.ai.speech.tts.data.RequestData
import com.meituan.ai.speech.tts.text.TextSegment

/**
 * 合成任务
 */
class TTSTask {
    /**
     * 合成下的每段文本
     */
    lateinit var texts: List<TextSegment>

    /**
     * 缓冲最小阈值
     */
    var minCacheSize = -1

    /**
     * 任务类型 播放任务/普通任务
     */
    var type = -1
    var isStream = true
    lateinit var config: TTSConfig

    /**
     * 每段文本对应的请求数据
     */
    val requestDatas: Array<List<RequestData>?> by lazy { arrayOfNulls<List<RequestData>>(texts.size) }
    lateinit var segmentId: String
    var catId = -1
    /**
     * Reading any lateinit field here that has not been set throws; a type other than 1 prints as
     * a playback task.
     */
    override fun toString(): String {
        return """
            --------合成任务------------------
            段落ID=$segmentId
            切分后文本数量=${texts.size}
            缓冲最小阈值=$minCacheSize
            任务类型=${if (type == 1) "普通任务" else "播放任务"}
            配置=$config
            Client_id=$clientId
            Cat_id=$catId
            UUID=$uuid
            -----------------END-------------
        """.trimIndent()
    }

    lateinit var clientId: String
    lateinit var uuid: String
}

/*
 * Holds one segment's synthesis request: its text, config, client id, callback and cancel flag,
 * plus per-packet timing records filled in while the audio streams.
 */
package com.meituan.ai.speech.tts.data

import com.meituan.ai.speech.tts.TTSConfig
import com.meituan.ai.speech.tts.text.TextSegment

class DataFetcherTask {
    lateinit var segmentId: String
    lateinit var text: TextSegment
    lateinit var config: TTSConfig
    lateinit var cacheCallback: CacheCallback
    lateinit var clientId: String
    /**
     * Set by destroy(); the read loop checks it between chunks.
     */
    var isCancelled = false
    var requestDataList : MutableList<RequestData> = arrayListOf()
    // 随请求发送的uuid
    lateinit var uuid : String
}

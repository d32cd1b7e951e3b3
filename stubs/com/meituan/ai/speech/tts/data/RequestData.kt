// Stand-in for the TTS SDK's RequestData (missing from the tree): timing and size of one voice request or received packet.
package com.meituan.ai.speech.tts.data

class RequestData {
    /** 请求发出的时间（毫秒） */
    var requestTime: Long = -1L
    /** 收到数据的耗时（毫秒） */
    var responseTime: Long = -1L
    /** 收到的数据长度（字节） */
    var dataLength: Int = 0
}

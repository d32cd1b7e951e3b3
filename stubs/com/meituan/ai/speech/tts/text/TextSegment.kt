// Stand-in for the TTS SDK's TextSegment (missing from the tree): one piece of the text sent for synthesis.
package com.meituan.ai.speech.tts.text

class TextSegment(
    /** 所属合成段落 */
    val segmentId: String,
    /** 在段落中的位置 */
    val index: Int,
    val text: String
) {
    val textId: String = "${segmentId}_$index"
    /** 随请求发送的会话 id */
    val sessionId: String = textId
}

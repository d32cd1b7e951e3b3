/*
 * Describes one cached segment: its ids, text, position (index starts at -1) and status, plus a
 * synchronized byte list that fills before ready is set.
 */
package com.meituan.ai.speech.tts.cache

import com.meituan.ai.speech.tts.text.TextSegment
import java.util.Collections

class CacheSegment {
    lateinit var segmentId: String
    lateinit var textId: String
    lateinit var text: TextSegment
    var index: Int = -1
    var status: Int = 0
    // 缓存数据
    var data: MutableList<Byte> = Collections.synchronizedList(mutableListOf())
    // 缓存是否可用
    var ready: Boolean = false
}

/*
 * Buffers synthesized audio for each segment id as an ordered list of pieces, one per text, and
 * hands the bytes to a reader strictly in piece order. translateToVoices builds the entry and runs
 * the task on a thread pool. appendCache and completeCache then deliver bytes or a finished mark
 * for one piece index. Each of them calls updateDotDataAndStatus to move ready bytes into
 * outputVoiceData, then checkNoticePlay to fire onCacheCompleted once enough unread bytes exist.
 * getVoiceData copies bytes out from playPosition, falls back to buffering when it catches up
 * early, and removes the entry after the last byte is read. Work on one entry is synchronized on
 * its VoiceCacheDot, but the cache map itself is a plain HashMap.
 */
package com.meituan.ai.speech.tts.cache.impl

import com.meituan.ai.speech.tts.TTSTask
import com.meituan.ai.speech.tts.cache.CacheSegment
import com.meituan.ai.speech.tts.data.RequestData
import com.meituan.ai.speech.tts.log.SPLog
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * 语音播放缓存实现（基于时序分片）
 */
class VoiceCache : BaseVoiceCache() {
    val TAG = "VoiceCache"
    /**
     * Five worker threads run every submitted task; destroy shuts the pool down, so no task can be
     * submitted afterwards.
     */
    private val thread: ExecutorService = Executors.newFixedThreadPool(5)

    /*
     * 节点状态: 10 等待接收, 11 收到部分数据, 12 接收完成, 13 已填充到输出
     * 缓存状态: 1 初始, 2 开始, 3 缓冲中, 4 缓冲完成, 5 输出中, 6 完成
     */
    class VoiceCacheDot {
        lateinit var task: TTSTask
        var bufferReady = false
        var fullDataReceived = false
        // Lookups use the index argument of appendCache and completeCache as the list position, so
        // pieces must be added in that order.
        val cacheDots = LinkedList<CacheSegment>()
        var status = 1
        // Never trimmed: playPosition counts the bytes already read, so unread bytes are always
        // size minus playPosition.
        val outputVoiceData = ArrayList<Byte>()
        var playPosition = AtomicInteger(0)
    }

    /**
     * Keyed by segmentId; submitting another task with the same id replaces the earlier entry.
     */
    private val cache = HashMap<String, VoiceCacheDot>()

    /*数据提取*/
    private fun fetchVoiceDataFromDot(segmentId: String, index: Int) {
        val dot = cache[segmentId]
        if (dot != null) {
            // The whole piece is appended and then emptied, and status 13 makes later scans skip
            // it.
            dot.outputVoiceData.addAll(dot.cacheDots[index].data)
            dot.cacheDots[index].data.clear()
            dot.cacheDots[index].status = 13
        }
    }

    /**
     * 从头扫描获取完成的数据，并递交到播放阵地
     */
    /**
     * @param segmentId The segment id.
     * @param currentIndex The dot current index order.
     */
    private fun updateDotDataAndStatus(segmentId: String, currentIndex: Int) {
        if (cache[segmentId] == null) {
            return
        }
        val voiceCacheDot = cache[segmentId] ?: return
        // appendCache and completeCache already hold this same lock, and Kotlin's synchronized is
        // reentrant, so this does not block.
        synchronized(voiceCacheDot) {
            run {
                // The scan starts at piece 0 and stops at the first piece still receiving or
                // waiting, so bytes never overtake an earlier piece. Example: with pieces at 13,
                // 12 and 11, piece 1 is copied and marked 13, then piece 2 is handled by the
                // streaming branch.
                for (i in 0 until voiceCacheDot.cacheDots.size) {
                    /*播放中 有持续结束 重新获取了新数据  要看新数据时候已经填入*/
                    if (voiceCacheDot.cacheDots[i].status == 13) {
                        continue
                    }
                    /*节点数据已经接收完成但没有填充阵地 直接填充*/if (voiceCacheDot.cacheDots[i].status == 12) {
                        // A finished piece is copied only when its predecessor is already in
                        // output; otherwise it stays at 12 until a later scan.
                        val bLastCompleted =
                            i == 0 || i > 0 && voiceCacheDot.cacheDots[i - 1].status == 13
                        if (bLastCompleted) {
                            fetchVoiceDataFromDot(segmentId, i)
                        }
                    } else if (voiceCacheDot.cacheDots[i].status == 11) {
                        /*接收阶段*/
                        if (voiceCacheDot.bufferReady) {
                            /*已经缓冲好了 直接提供数据*/
                            voiceCacheDot.outputVoiceData.addAll(voiceCacheDot.cacheDots[i].data)
                            // The piece stays at 11, so later chunks for it go straight to output
                            // as they arrive.
                            voiceCacheDot.cacheDots[i].data.clear()
                            break
                        } else {
                            /* 预缓冲 达到最小缓存要求后 取消阻塞*/
                            if (voiceCacheDot.cacheDots[i].data.size + (voiceCacheDot.outputVoiceData.size
                                    - voiceCacheDot.playPosition.get()) >= voiceCacheDot.task.minCacheSize
                            ) {
                                // Example: minCacheSize 3200, unread output 1000 and piece 2500
                                // give 3500, so streaming starts. Below the threshold the bytes
                                // stay in the piece and accumulate.
                                voiceCacheDot.bufferReady = true
                                /*先发送缓存*/
                                voiceCacheDot.outputVoiceData.addAll(voiceCacheDot.cacheDots[i].data)
                                voiceCacheDot.cacheDots[i].data.clear()
                            }
                        }
                        // Whether or not the threshold was met, later pieces must wait behind this
                        // one.
                        break
                    } else if (voiceCacheDot.cacheDots[i].status == 10) {
                        /*开始等待数据接收阶段*/
                        break
                    }
                }

                // 最后一个节点并且完成阶段
                if (voiceCacheDot.cacheDots[voiceCacheDot.cacheDots.size - 1].status == 13) {
                    // Set once the last segment has reached output, whichever index this call is
                    // for.
                    voiceCacheDot.fullDataReceived = true
                }
            }
        }
    }

    override val tag: String get() = TAG

    override fun submitTask(runnable: Runnable) {
        thread.submit(runnable)
    }

    /**
     * The map is cleared without locking, so concurrent callbacks may simply find no entry and do
     * nothing.
     */
    override fun destroy() {
        thread.shutdown()
        cache.clear()
        destroyFetchers()
    }

    override fun completeCache(segmentId: String, textId: String, index: Int, requests: MutableList<RequestData>) {
        if (SPLog.isDebug()) {
            SPLog.d(
                TAG, """[completeCache]
            获取数据完成
            segmentId:${segmentId}
            textId:${textId}
            index:$index
        """.trimIndent()
            )
        }
        // Unknown segments and out-of-range indexes are ignored silently.
        val voiceCacheDot = cache[segmentId]
        if (voiceCacheDot != null) {
            synchronized(voiceCacheDot) {
                if (index < voiceCacheDot.cacheDots.size) {
                    val fragment = voiceCacheDot.cacheDots[index]
                    // 获取完成，标记进去。
                    fragment.status = 12
                    // 尝试写如数据
                    updateDotDataAndStatus(segmentId, index)
                    // 检查是否要通知播放
                    checkNoticePlay(segmentId, index)
                }
            }
        }
    }

    /**
     * Pieces start at 10 and the entry at 2. The entry is stored before the task is submitted, so
     * callbacks from the running task can find it.
     */
    override fun translateToVoices(task: TTSTask) {
        val cacheDot = VoiceCacheDot()
        cacheDot.task = task
        for (i in task.texts.indices) {
            val dot = CacheSegment()
            dot.segmentId = task.segmentId
            dot.textId = task.texts[i].textId
            dot.index = task.texts[i].index
            dot.text = task.texts[i]
            dot.status = 10
            cacheDot.cacheDots.add(dot)
        }
        cacheDot.status = 2
        cache[task.segmentId] = cacheDot
        submitTask(task)
    }

    /**
     * Returns a byte count copied into data. It returns -1 when all current bytes are read but
     * more are expected, -3 when the entry's task has another id, and -2 when there is no entry.
     * It also returns -2 after the final read, and while the entry is not yet in state 4 or 5.
     */
    override fun getVoiceData(segmentId: String, data: ByteArray): Int {
        var ret = -2
        if (cache[segmentId] == null) {
            return -2
        }
        val cacheDot = cache[segmentId]
        if (cacheDot != null) {
            if (cacheDot.task.segmentId != segmentId) {
                return -3
            }
            synchronized(cacheDot) {
            val tmpLeft = cacheDot.outputVoiceData.size - cacheDot.playPosition.get()
            if (tmpLeft <= 0) {
                if (tmpLeft != 0) {
                    // A negative remainder means playPosition went past the end of
                    // outputVoiceData.
                    throw RuntimeException("位置计算错误")
                }
                if (cacheDot.fullDataReceived) {
                    //获取了所有数据
                    cacheDot.status = 6
                    // Once the entry is removed, this call and every later one return -2.
                    cache.remove(segmentId)
                } else {
                    //当前缓存区的数据播放完毕  需要继续阻塞
                    cacheDot.status = 3
                    // Clearing bufferReady makes updateDotDataAndStatus pre-buffer up to
                    // minCacheSize again before it streams more bytes.
                    cacheDot.bufferReady = false
                    ret = -1
                }
                return ret
            }
            if (cacheDot.status == 4) {
                // The first read after onCacheCompleted moves the entry into output.
                cacheDot.status = 5
            }
            if (cacheDot.status == 5) {
                // Example: 5000 unread bytes and a 2048-byte buffer copy 2048 bytes and advance
                // playPosition by 2048.
                val dataLen = min(tmpLeft, data.size)
                for (i in 0 until dataLen) {
                    data[i] = cacheDot.outputVoiceData[cacheDot.playPosition.get() + i]
                }
                cacheDot.playPosition.set(cacheDot.playPosition.get() + dataLen)
                ret = dataLen
            }
            }
        }
        return ret
    }

    override fun appendCache(segmentId: String, textId: String, index: Int, data: ByteArray) {
        if (SPLog.isDebug()) {
            SPLog.d(
                TAG, """[appendCache]
            获取数据
            segmentId:${segmentId}
            textId:${textId}
            index:$index
            data_size:${data.size}
        """.trimIndent()
            )
        }
        val voiceCacheDot = cache[segmentId]
        if (voiceCacheDot != null) {
            synchronized(voiceCacheDot) {
                if (index < voiceCacheDot.cacheDots.size) {
                    val fragment = voiceCacheDot.cacheDots[index]
                    // 收到数据，标记进去。
                    fragment.data.addAll(data.toList())
                    // Every chunk sets 11, even for a piece marked earlier.
                    fragment.status = 11
                    // 尝试写如数据
                    updateDotDataAndStatus(segmentId, index)
                    // 检查是否要通知播放
                    checkNoticePlay(segmentId, index)
                }
            }
        }
    }

    private fun checkNoticePlay(segmentId: String, index: Int) {
        val voiceCacheDot = cache[segmentId]
        if (voiceCacheDot != null) {
            if (SPLog.isDebug()) {
                SPLog.d(
                    TAG, """
            检查是否要通知播放器获取数据
            cache_status=${if (voiceCacheDot.status == 2) "START" else if (voiceCacheDot.status == 3) "BUFFERING" else ""}
            is_last_index=${index == voiceCacheDot.cacheDots.size - 1}
            is_get_full_data=${voiceCacheDot.fullDataReceived}
            is_more_than_min_cache=${
                        voiceCacheDot.outputVoiceData.size -
                                voiceCacheDot.playPosition.get() >= voiceCacheDot.task.minCacheSize
                    }
            """.trimIndent()
                )
            }
            // Moving to 4 means onCacheCompleted fires once per buffering round, until
            // getVoiceData sets 3 again.
            if (voiceCacheDot.status == 3 || voiceCacheDot.status == 2) {
                // Notification fires when the last segment is fully in output,
                // or when unread bytes reach minCacheSize.
                if (voiceCacheDot.fullDataReceived || voiceCacheDot.outputVoiceData.size
                    - voiceCacheDot.playPosition.get() >= voiceCacheDot.task.minCacheSize
                ) {
                    voiceCacheDot.status = 4
                    callback?.onCacheCompleted(voiceCacheDot.task)
                }
            }
        }
    }

    override fun failed(segmentId: String, errCode: Int, message: String?) {
        val voiceCacheDot = cache[segmentId]
        if (voiceCacheDot != null) {
            // Only reports the error; the entry stays in the cache.
            callback?.onCacheFailed(voiceCacheDot.task, errCode, message)
        }
    }

}

/*
 * Buffers synthesized voice for one TTS task and hands it to a player in text order.
 * translateToVoices creates one CacheSegment per text with status 10 and runs the task on a
 * single-thread executor. Fetchers then report bytes through appendCache (status 11) and the end
 * of a segment through completeCache (status 12). Both call updateDotDataAndStatus, which moves
 * segment bytes into outputVoiceData in order, and then checkNoticePlay, which tells the callback
 * that playback may start. The player pulls bytes with getVoiceData, and destroy sets cacheStatus
 * to 7, which makes most methods return early.
 */
package com.meituan.ai.speech.tts.cache.impl

import android.util.Log
import com.meituan.ai.speech.base.log.CatMonitor
import com.meituan.ai.speech.tts.TTSManager
import com.meituan.ai.speech.tts.TTSTask
import com.meituan.ai.speech.tts.cache.CacheSegment
import com.meituan.ai.speech.tts.constant.CatMonitorKeys
import com.meituan.ai.speech.tts.data.RequestData
import com.meituan.ai.speech.tts.log.SPLog
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * 在线请求缓存类
 */
class PlayVoiceCache : BaseVoiceCache() {

    private val TAG = "PlayVoiceCache"

    /**
     * 当前合成状态
     * 1空闲 2缓存中 3缓冲数据已取完 4可以播放 5输出中 6完成 7已销毁
     */
    private var cacheStatus = 1

    /**
     * 记录各个文本片段合成的状态
     * 10未获取 11已获取部分数据 12获取完成 13已移入输出数据
     */
    private var cache: MutableList<CacheSegment> = Collections.synchronizedList<CacheSegment>(LinkedList())

    /**
     * 按顺序拼接好的可输出语音数据
     */
    private var outputVoiceData = ArrayList<Byte>()
    /**
     * Index of the first byte in outputVoiceData that has not yet been copied out. The unread
     * amount is the list size minus this index. Only destroy resets it, so it only ever grows
     * during a task.
     */
    private var outputVoiceCacheReadPosition = AtomicInteger(0)

    /**
     * 单线程启动
     */
    private var threadPool = Executors.newSingleThreadExecutor()

    /**
     * 分段保存输出的pcm数据的目录，是否保存由[TTSManager.isSavePcmFile]控制
     */
    private val playTTSDir by lazy {
        // Lazy, so the directory is only created the first time getVoiceData saves a pcm chunk.
        File(TTSManager.getInstance().applicationContext.externalCacheDir, "play_tts_file").apply {
            if (!exists()) this.mkdirs()
        }
    }

    /**
     * 保存完整合成pcm数据的目录，是否保存由[TTSManager.isSavePcmFile]控制
     */
    private val playTTSCacheDir by lazy {
        File(TTSManager.getInstance().applicationContext.externalCacheDir, "play_tts_cache_file").apply {
            if (!exists()) this.mkdirs()
        }
    }

    /**
     * 判断当前是否完成
     */
    private fun checkComplete(): Boolean {
        val size = cache.size

        // Segments reach 13 only in order, so a last segment at 13 means every segment has been
        // moved into the output.
        return cache[size - 1].status == 13
    }

    /**
     * 上报Cat
     */
    private fun uploadCat() {
        // 如果被销毁了，则不上报
        if (cacheStatus == 7) return

        val task = currentTask

        if (task != null) {
            try {
                var pcmSize: Long = 0

                // Adds up dataLength over every stored RequestData list. Null entries are skipped,
                // so segments without a list from completeCache add nothing.
                for (list in task.requestDatas) {
                    if (list == null) continue

                    for (data in list) {
                        pcmSize += data.dataLength.toLong()
                    }
                }
                CatMonitor.uploadCustomIndicator(
                    TTSManager.getInstance().applicationContext,
                    mapOf(
                        CatMonitorKeys.TTS_SPEED to listOf(task.config!!.speed.toFloat()),
                        CatMonitorKeys.TTS_VOLUME to listOf(task.config!!.volume.toFloat()),
                        CatMonitorKeys.TTS_PCM_SIZE to listOf(pcmSize.toFloat())
                    ),
                    mapOf(CatMonitorKeys.SECRET_KEY to task.clientId)
                )
            } catch (e: Exception) {
                SPLog.e(
                    TAG, """
                    CAT数据上报异常
                    ${
                        StringBuilder().let {
                            it.append(e.toString() + "\n")
                            for (s in e.stackTrace) {
                                it.append(s.toString() + "\n")
                            }
                            it.toString()
                        }
                    }
                """.trimIndent()
                )
            }
        }
    }

    /**
     * 服务端返回的音频段数据，根据返回的音频数据进行缓存
     */
    override fun appendCache(segmentId: String, textId: String, index: Int, data: ByteArray) {
        if (SPLog.isDebug())
            SPLog.d(
                TAG, """[appendCache]
            获取数据
            segmentId:$segmentId
            textId:$textId
            index:$index
            data_size:${data.size}
        """.trimIndent()
            )

        try {
            val task = currentTask
            // Data is dropped if it belongs to another segmentId, if the cache was destroyed, or
            // if the index is outside the segment list.
            if (task?.segmentId == segmentId && cacheStatus != 7) {
                if (index < cache.size) {
                    val currentSegment = cache[index]
                    for (b in data)
                        currentSegment.data.add(b)
                    currentSegment.status = 11
                    // The new bytes may move straight to the output, and enough of them may
                    // trigger the play notice.
                    updateDotDataAndStatus(index)
                    checkNoticePlay(index)
                }
            }
        } catch (e: Exception) {
            val msg =
                StringBuilder().let {
                    it.append(e.toString() + "\n")
                    for (s in e.stackTrace) {
                        it.append(s.toString() + "\n")
                    }
                    it.toString()
                }
            SPLog.e(TAG, msg)
            // Any exception here is reported to the callback as code 100400.
            failed(segmentId, 100400, msg)
        }
    }

    /**
     * 按顺序把已获取的分段数据移入输出数据，
     * 最后一段移入完成时标记合成完毕并上报
     * @param index 本次更新的分段位置
     */
    private fun updateDotDataAndStatus(index: Int) {
        if (cacheStatus == 7) return

        val task = currentTask
        if (task != null) {
            try {
                val size = cache.size

                // Walks the segments in order. Example: statuses [13,12,12,10] move segment 1 to
                // 13, then segment 2, whose predecessor is now 13, and stop at segment 3. A
                // segment at 11 or 10 always stops the walk, so no later data can overtake it.
                for (i in 0 until size) {
                    if (cache[i].status == 13) {
                        continue
                    }
                    if (cache[i].status == 12) {
                        val previousMoved = i == 0 || i > 0 && cache[i - 1].status == 13
                        if (previousMoved) {
                            fetchAllVoiceDataFromDot(i)
                        }
                    }
                    else if (cache[i].status == 11) {
                        val segmentHasData = cache[i]

                        //不得控制数据的拼接要有序
                        if (isOutputVoiceCache) {
                            outputVoiceData.addAll(segmentHasData.data)
                            segmentHasData.data.clear()
                            break
                        }
                        //当数据积累了缓存个大小，可以清空缓存了
                        if (segmentHasData.data.size + (outputVoiceData.size - outputVoiceCacheReadPosition.get()) >=
                            task.minCacheSize
                        ) {
                            isOutputVoiceCache = true
                            outputVoiceData.addAll(segmentHasData.data)
                            segmentHasData.data.clear()
                        }
                        break
                    }

                    //如果遇到未拉取的数据则暂停动态更新
                    else if (cache[i].status == 10)
                        break
                }

                // Completion is set once the last segment has moved out, whichever index this call
                // is for. Because segments reach 13 in order, all earlier ones are 13 too.
                if (!isGetDataComplete && cache[cache.size - 1].status == 13) {
                    isGetDataComplete = true  // 合成完毕
                    // Runs once per task, because the flag is set just before.
                    uploadCat()
                }
            } catch (e: Exception) {
                val msg =
                    StringBuilder().let {
                        it.append(e.toString() + "\n")
                        for (s in e.stackTrace) {
                            it.append(s.toString() + "\n")
                        }
                        it.toString()
                    }
                SPLog.e(TAG, msg)
                failed(task.segmentId, 100400, msg)
            }
        }
    }

    /**
     * fetcher完成获取，该次拉取合成任务已经完成
     * 对应分段状态更新为获取完成(12)
     */
    override fun completeCache(segmentId: String, textId: String, index: Int, requestDatas: MutableList<RequestData>) {
        if (SPLog.isDebug())
            SPLog.d(
                TAG, """[completeCache]
            获取数据完成
            segmentId:$segmentId
            textId:$textId
            index:$index
        """.trimIndent()
            )

        try {
            val task = currentTask
            if (task != null && task.segmentId == segmentId) {
                if (cacheStatus == 7) return

                // The stored list feeds the pcm size reported by uploadCat and the result of
                // getRequestState.
                if (index < task.requestDatas.size) {
                    task.requestDatas[index] = requestDatas
                }

                if (index < cache.size) {
                    // Marking 12 lets updateDotDataAndStatus move the whole segment once every
                    // earlier segment is 13.
                    cache[index].status = 12
                    updateDotDataAndStatus(index)
                    checkNoticePlay(index)
                }
            }
        } catch (e: Exception) {
            val msg =
                StringBuilder().let {
                    it.append(e.toString() + "\n")
                    for (s in e.stackTrace) {
                        it.append(s.toString() + "\n")
                    }
                    it.toString()
                }
            SPLog.e(TAG, msg)
            failed(segmentId, 100400, msg)
        }
    }

    /**
     * Set once the last segment is in the output. It lets checkNoticePlay start playback whatever
     * the buffered size, and translateToVoices clears it for each new task.
     */
    private var isGetDataComplete = false

    //是否已开始向输出数据写入缓存
    private var isOutputVoiceCache = false

    /**
     * 当前的tts请求任务
     */
    private var currentTask: TTSTask? = null

    /**
     * 从句号位置提取一句完整的声音数据
     * @param index 起始位置索引
     */
    private fun fetchAllVoiceDataFromDot(index: Int) {
        try {
            if (cacheStatus == 7) return

            // The segment's list is emptied after the copy, so a segment at 13 holds no bytes. Its
            // data lives only in outputVoiceData.
            val dotData = cache[index].data

            outputVoiceData.addAll(dotData)
            dotData.clear()

            cache[index].status = 13
        } catch (e: Exception) {
            val msg =
                StringBuilder().let {
                    it.append(e.toString() + "\n")
                    for (s in e.stackTrace) {
                        it.append(s.toString() + "\n")
                    }
                    it.toString()
                }
            SPLog.e(TAG, msg)
            val task = currentTask
            if (task != null) {
                failed(task.segmentId, 100400, msg)
            }
        }
    }

    /**
     * 通知回调当前任务失败
     */
    override fun failed(segmentId: String, code: Int, message: String?) {
        val task = currentTask

        if (task != null) {
            // Reports the failure against the current task. Nothing is reported when there is no
            // task.
            callback?.onCacheFailed(task, code, message)
        }
    }

    /**
     * 检查是否可以立即播放，不足时等待即可
     * index为起始的需要更新数据段
     */
    private fun checkNoticePlay(index: Int) {
        if (cacheStatus == 7) return

        var start = false

        //当全部获取完成或缓冲数据达到最小缓存大小时可以立即播放
        if (cacheStatus == 3 || cacheStatus == 2)
            // The play callback fires only from 2 or 3. It fires either when all data is fetched,
            // or when unread output reaches minCacheSize. From 4 or 5 it does not repeat.
            if (isGetDataComplete) start = true
            else
                if (currentTask != null && outputVoiceData.size - outputVoiceCacheReadPosition.get() >= currentTask!!.minCacheSize)
                    start = true

        if (start) {
            // Status 4 stops repeat notices until getVoiceData drains the buffer and sets 3. The
            // first successful read changes 4 to 5.
            cacheStatus = 4
            currentTask?.let { callback?.onCacheCompleted(it) }
        }
    }


    override fun translateToVoices(task: TTSTask) {
        if (SPLog.isDebug())
            SPLog.d(TAG, "添加新的合成任务task=$task")

        // 补充cat设置
        try {
            // A failed CAT setup is only logged, and the task is still accepted.
            CatMonitor.init(TTSManager.getInstance().applicationContext, task.catId, task.uuid)
        } catch (e: Exception) {
            SPLog.e(TAG, """
                CAT初始化异常
                ${
                    StringBuilder().let {
                        it.append(e.toString() + "\n")
                        for (s in e.stackTrace) {
                            it.append(s.toString() + "\n")
                        }
                        it.toString()
                    }
                }
            """.trimIndent())
        }

        // A task is taken only when none is held and the cache is idle (1) or finished (6).
        // Otherwise the call does nothing apart from the CAT setup.
        if (currentTask == null)
            if (cacheStatus == 1 || cacheStatus == 6) {
                currentTask = task

                //提取分段文本进行缓存数据的分段存储
                for (i in 0 until currentTask!!.texts.size) {
                    // The list position of each segment matches the index that fetchers pass to
                    // appendCache and completeCache.
                    val segment = CacheSegment()

                    segment.segmentId = currentTask!!.segmentId
                    segment.textId = currentTask!!.texts[i].textId
                    segment.index = currentTask!!.texts[i].index
                    segment.text = currentTask!!.texts[i]

                    segment.status = 10
                    cache.add(segment)
                }

                // Tasks run one at a time on the executor. The status becomes 2 right after the
                // task is queued.
                submitTask(currentTask!!)
                cacheStatus = 2
                isGetDataComplete = false
            }
    }

    /**
     * 把可播放的语音数据拷贝到data中
     *
     * 返回非负数时表示本次拷贝的字节数
     * 返回-1表示需要等待缓冲
     * 返回-2表示没有任务、数据已全部输出或获取出错
     * 返回-3表示任务不匹配
     */
    override fun getVoiceData(segmentId: String, data: ByteArray): Int {
        val task = currentTask

        if (task == null) {
            SPLog.e(TAG, "当前任务为空，停止返回数据")
            return -2
        }
        if (task.segmentId != segmentId) {
            SPLog.e(TAG, "当前任务错误，停止返回数据")
            return -3
        }

        // The output size is read once, so the branch choice and the copy length use the same
        // figure.
        val voiceReadEnd = outputVoiceData.size
        val unreadVoiceSize = voiceReadEnd - outputVoiceCacheReadPosition.get()
        if (SPLog.isDebug()) {
            SPLog.d(
                TAG, """
                可播放语音数据大小=${outputVoiceData.size}
                可播放语音数据起始点=$outputVoiceCacheReadPosition
                可输出语音数据大小=$unreadVoiceSize
                当前任务自小缓冲=${task.minCacheSize}
            """.trimIndent()
            )
        }

        var checkState = -1
        try {
            // Example with a 4096-byte buffer: 5000 unread and not complete copies 4096; 3000
            // unread and complete copies 3000; 3000 unread and not complete returns -1 and sets
            // status 3; 0 unread and complete returns -2 and sets status 6.
            val checkComplete = checkComplete()
            if (!checkComplete && unreadVoiceSize >= data.size || checkComplete && (unreadVoiceSize > 0))
            {
                // 开始输出数据时切换为输出状态
                if (cacheStatus == 4) cacheStatus = 5
                // In status 2 or 3, before the play notice, nothing is copied and -1 is returned
                // even though data is available.
                if (cacheStatus == 5) {
                    var min = Math.min(unreadVoiceSize, data.size)
                    Log.e(TAG, "size=" + min)
                    for (i in 0 until min) {
                        // Trims the copy if the list is shorter than the snapshot promised, so the
                        // read position never passes its end.
                        if (outputVoiceCacheReadPosition.get() + i >= outputVoiceData.size) {
                            min = i
                            break
                        }
                        data[i] = outputVoiceData[outputVoiceCacheReadPosition.get() + i]
                    }

                    if (TTSManager.getInstance().isSavePcmFile) {
                        val pcmFile = File(playTTSDir, "$segmentId.pcm")
                        // Each chunk is appended, so the file holds everything output so far.
                        if (min < data.size) {
                            // Only the filled part of the buffer is saved, so leftover bytes from
                            // an earlier call are not written.
                            val realData = ByteArray(min)
                            System.arraycopy(data, 0, realData, 0, realData.size)
                            pcmFile.appendBytes(realData)
                        }
                        else pcmFile.appendBytes(data)
                    }

                    // The read position moves only after the copy and the optional save, by
                    // exactly the number of bytes returned.
                    outputVoiceCacheReadPosition.getAndAdd(min)
                    checkState = min
                    if (SPLog.isDebug()) {
                        SPLog.d(
                            TAG,
                            "输出语音数据size=$min"
                        )
                    }
                }
                return checkState
            }
            else if (!checkComplete && unreadVoiceSize < data.size) {
                SPLog.d(
                    TAG,
                    "语音缓冲中数据获取完"
                )
                // Status 3 lets checkNoticePlay fire again. Clearing isOutputVoiceCache holds back
                // in-progress data until minCacheSize builds up again.
                cacheStatus = 3
                isOutputVoiceCache = false
                return checkState
            }
            else {
                // The earlier branches leave only the case where everything is complete and
                // nothing is unread. Any other state, such as a negative unread count, throws here
                // and the catch below ends with status 6 and -2.
                if (!checkComplete || unreadVoiceSize != 0) {
                    throw RuntimeException("位置计算错误")
                }

                SPLog.d(TAG, "全部数据获取完成")

                if (TTSManager.getInstance().isSavePcmFile) {
                    val allPcm = File(playTTSCacheDir, "$segmentId.pcm")
                    // outputVoiceData is never trimmed during a task, so this writes every byte
                    // that was synthesized for it.
                    allPcm.writeBytes(outputVoiceData.toByteArray())
                }

                // Status 6 makes hasTaskPerforming false. It also lets translateToVoices accept
                // work again, but only if currentTask is null.
                cacheStatus = 6
                return -2
            }
        } catch (e: Exception) {
            val msg =
                StringBuilder().let {
                    it.append(e.toString() + "\n")
                    for (s in e.stackTrace) {
                        it.append(s.toString() + "\n")
                    }
                    it.toString()
                }
            SPLog.e(TAG, msg)
            cacheStatus = 6
        }

        return -2
    }

    /**
     * 在单线程池中执行任务
     * @param runnable 要执行的任务
     */
    override fun submitTask(runnable: Runnable) {
        // Every runnable runs on the same single thread, in the order it was submitted.
        threadPool.submit(runnable)
    }

    override val tag: String get() = TAG

    /**
     * 查看当前各个句号的拉取状态
     */
    fun getRequestState(segmentId: String): Array<List<RequestData>?>? {
        val task = currentTask
        return task?.requestDatas
    }

    /**
     * Also true after destroy, because status 7 counts as busy.
     */
    fun hasTaskPerforming(): Boolean = cacheStatus != 1 && cacheStatus != 6

    override fun destroy() {
        destroyFetchers()
        // shutdownNow interrupts the running fetch task, and the executor rejects any later
        // submit. Status 7 keeps translateToVoices from reaching submitTask again.
        threadPool.shutdownNow()

        currentTask = null
        cache.clear()
        outputVoiceData.clear()
        outputVoiceCacheReadPosition.set(0)

        isGetDataComplete = false
        // With status 7 appendCache, completeCache, the move and notice steps and uploadCat all
        // return early, and getVoiceData returns -2 because currentTask is null.
        cacheStatus = 7

        isOutputVoiceCache = false
    }
}

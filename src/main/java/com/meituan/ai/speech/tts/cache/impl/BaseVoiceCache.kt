/*
 * Turns each submitted task into one fetcher request per text, run on a thread the subclass
 * chooses. Fetched bytes, completion and errors are routed to abstract hooks keyed by segment id,
 * text id and index. Subclasses supply the dispatch thread, storage and reporting. Every
 * submission creates its own VoiceDataFetcher and adds it to a shared list, so destroyFetchers can
 * stop all fetchers created so far.
 */
package com.meituan.ai.speech.tts.cache.impl

import com.meituan.ai.speech.tts.TTSTask
import com.meituan.ai.speech.tts.cache.VoiceCache
import com.meituan.ai.speech.tts.cache.VoiceCacheCallback
import com.meituan.ai.speech.tts.data.CacheCallback
import com.meituan.ai.speech.tts.data.DataFetcherTask
import com.meituan.ai.speech.tts.data.RequestData
import com.meituan.ai.speech.tts.data.impl.VoiceDataFetcher
import com.meituan.ai.speech.tts.log.SPLog

abstract class BaseVoiceCache: VoiceCache {
    /**
     * The dispatch thread and destroyFetchers both use this list, so every access holds its
     * monitor; it is created on first use.
     */
    private val fetcherList: MutableList<VoiceDataFetcher> by lazy {
        mutableListOf<VoiceDataFetcher>()
    }
    /**
     * Nothing in this class reads this callback, so reporting to it is left to subclasses.
     */
    var callback: VoiceCacheCallback? = null

    /**
     * Prefix used for every log line written here.
     */
    abstract val tag: String

    /**
     * 提交缓存数据请求的任务分发线程
     */
    abstract fun submitTask(runnable: Runnable)

    /**
     * 分段数据缓存完成
     */
    abstract fun completeCache(segmentId: String, textId: String, index: Int, requestDatas: MutableList<RequestData>)

    /**
     * 分段数据缓存失败
     */
    abstract fun failed(segmentId: String, code: Int, message: String?)

    /**
     * 缓存数据
     */
    abstract fun appendCache(segmentId: String, textId: String, index: Int, data: ByteArray)

    abstract fun translateToVoices(task: TTSTask)

    abstract fun getVoiceData(segmentId: String, data: ByteArray): Int

    /**
     * Only wraps the work in a Runnable and hands it to the subclass's submitTask(Runnable), which
     * decides when and on which thread it runs.
     */
    override fun submitTask(task: TTSTask) {
        submitTask(Runnable {
            if (SPLog.isDebug()) {
                SPLog.d(tag, "缓存 线程 ${Thread.currentThread().name}")
            }
            val fetcher = VoiceDataFetcher()
            synchronized(fetcherList) {
            fetcherList.add(fetcher)
            // Each text becomes its own DataFetcherTask that shares the task's clientId,
            // segmentId, config and uuid; a task with three texts makes three requests on one
            // fetcher.
            task.texts.forEach { text ->
                val fetcherTask = DataFetcherTask().apply {
                    clientId = task.clientId
                    segmentId = task.segmentId
                    this.text = text
                    config = task.config
                    uuid = task.uuid
                    // The callbacks pass only identifiers onward, so the subclass finds the
                    // matching cache entry by segmentId, textId and index.
                    cacheCallback = object: CacheCallback {
                        override fun onData(fetcherTask: DataFetcherTask, data: ByteArray) {
                            if (SPLog.isDebug()) {
                                SPLog.d(tag, """获取合成数据成功
                            segmentId=${fetcherTask.segmentId}
                            index=${fetcherTask.text.index}
                            text=${fetcherTask.text.text}
                            data_size=${data.size}
                        """.trimIndent())
                            }
                            // Each delivered chunk is forwarded unchanged; gathering chunks into a
                            // segment is the subclass's job.
                            appendCache(fetcherTask.segmentId, fetcherTask.text.textId, fetcherTask.text.index, data)
                        }

                        override fun onError(fetcherTask: DataFetcherTask, code: Int, message: String?) {
                            SPLog.e(tag, """获取语音数据失败
                            segmentId=${fetcherTask.segmentId}
                            index=${fetcherTask.text.index}
                            text=${fetcherTask.text.text}
                            code=$code
                            message=$message
                        """.trimIndent())
                            // Only the segment id goes onward, without text id or index, so this
                            // call alone does not show which text failed.
                            failed(fetcherTask.segmentId, code, message)
                        }

                        override fun onComplete(fetcherTask: DataFetcherTask) {
                            if (SPLog.isDebug()) {
                                SPLog.d(tag, """获取合成数据完成
                            segmentId=${fetcherTask.segmentId}
                            index=${fetcherTask.text.index}
                            text=${fetcherTask.text.text}
                        """.trimIndent())
                            }
                            // Passes the fetcher's request records for this text along with the
                            // completion, keyed the same way as the data chunks.
                            completeCache(fetcherTask.segmentId, fetcherTask.text.textId, fetcherTask.text.index, fetcherTask.requestDataList)
                        }
                    }
                }
                fetcher.requestVoices(fetcherTask)
            }
            }
            // The fetcher is listed before any text is requested, and destroyFetchers waits until
            // every text has been requested.
        })
    }

    /**
     * Stops only the fetchers listed so far; a Runnable that runs afterwards still creates and
     * lists a new one.
     */
    fun destroyFetchers() {
        // Entries are removed from the list once destroyed.
        synchronized(fetcherList) {
            fetcherList.forEach { it.destroy() }
            fetcherList.clear()
        }
    }
}

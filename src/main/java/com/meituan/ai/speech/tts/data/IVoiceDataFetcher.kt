/*
 * Contract for starting a task's audio fetch and for cancelling it.
 */
package com.meituan.ai.speech.tts.data

interface IVoiceDataFetcher {

    /**
     * 请求语音合成数据
     */
    fun requestVoices(task: DataFetcherTask)

    /**
     * 中断数据请求
     */
    fun destroy()

}

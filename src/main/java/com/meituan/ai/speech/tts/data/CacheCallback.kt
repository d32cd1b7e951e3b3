/*
 * Receives a task's audio chunks, then either its completion or an error code.
 */
package com.meituan.ai.speech.tts.data

interface CacheCallback {

    fun onData(task:DataFetcherTask,data: ByteArray)

    fun onComplete(task:DataFetcherTask)

    fun onError(task: DataFetcherTask,errorCode: Int, errorMessage: String?)

}

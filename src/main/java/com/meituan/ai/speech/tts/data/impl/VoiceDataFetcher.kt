/*
 * Fetches streamed synthesized audio for a DataFetcherTask. requestVoices acts only on stream
 * configs: it reads the client's auth params and reuses the token at index 2 if there is one, or
 * else gets a token through AuthRequest and stores it with appendToken. It then calls
 * requestRealVoiceData, which sends the parameters with TTSRequest and reads the response body on
 * the TTSNetHelper executor in 4 KB chunks. Each chunk goes to cacheCallback.onData, and
 * per-packet timing is recorded in requestDataList. onComplete follows when the stream ends, fails
 * or is cancelled. Only the most recent task is kept, so destroy cancels just that one.
 */
package com.meituan.ai.speech.tts.data.impl

import com.meituan.ai.speech.base.net.data.BaseResult
import com.meituan.ai.speech.tts.TTSManager
import com.meituan.ai.speech.tts.constant.RequestParams
import com.meituan.ai.speech.tts.data.DataFetcherTask
import com.meituan.ai.speech.tts.data.IVoiceDataFetcher
import com.meituan.ai.speech.tts.data.RequestData
import com.meituan.ai.speech.tts.data.ResponseBodyCallback
import com.meituan.ai.speech.tts.log.SPLog
import com.meituan.ai.speech.tts.net.AuthRequest
import com.meituan.ai.speech.tts.net.TTSNetHelper
import com.meituan.ai.speech.tts.net.TTSRequest
import com.meituan.ai.speech.tts.net.data.AuthResult
import com.sankuai.meituan.retrofit2.Call
import com.sankuai.meituan.retrofit2.Callback
import com.sankuai.meituan.retrofit2.Response
import com.sankuai.meituan.retrofit2.ResponseBody
import java.io.File
import java.util.HashMap

class VoiceDataFetcher : IVoiceDataFetcher{

    private val TAG = "VoiceDataFetcher"

    /**
     * Most recent task given to requestVoices; earlier tasks are no longer reachable from
     * destroy().
     */
    private var task : DataFetcherTask?= null

    /**
     * Created on first use as a server_tts_file folder under the app's external cache dir, made if
     * absent; it is only read when PCM saving is on.
     */
    private val serverTTSDir by lazy {
        val manager = TTSManager.getInstance()
        val externalCacheDir: File? = manager.applicationContext.externalCacheDir
        val file =File(externalCacheDir, "server_tts_file")
        if (!file.exists()) {
            file.mkdirs()
        }
        file
    }

    /**
     * Only sets the cancel flag. A running read loop stops after its current chunk, and a response
     * that arrives later is closed unread.
     */
    override fun destroy() {
        task?.let {
            it.isCancelled = true
        }

    }

    /**
     * Configs that are not stream mode do nothing here, with no request and no callback.
     */
    override fun requestVoices(task: DataFetcherTask) {
        if (SPLog.isDebug()){
            SPLog.d(TAG,"请求语音合成数据task=$task")
        }
        this.task = task
        if (task.config.isStream) {
            //请求流式语音合成数据
            var authParams = TTSManager.getInstance().getAuthParams(task.clientId)
            // Missing auth params throw on the caller's thread instead of being reported through
            // onError.
            if (authParams == null) {
                throw RuntimeException("请使用Buidler.setAuthParams()方法设置鉴权参数")
            } else {
                //1. 获取tts_access_token
                var access_token: String? = authParams.getOrNull(2)
                if (access_token == null) {
                    var authRequest = AuthRequest()
                    authRequest.requestToken(TTSManager.getInstance().applicationContext,authParams[0],authParams[1],object : Callback<BaseResult<AuthResult?>?>{
                        override fun onFailure(call: Call<BaseResult<AuthResult?>?>?, e: Throwable?) {
                            SPLog.e(TAG,"授权失败"+e?.message)
                            // Every auth failure reports code 100000, with the exception message
                            // or a fallback text.
                            task.cacheCallback?.onError(task,100000,e?.message?:"获取token失败")
                        }

                        override fun onResponse(
                            call: Call<BaseResult<AuthResult?>?>?,
                            response: Response<BaseResult<AuthResult?>?>?
                        ) {
                            var authResult = response?.body()?.data
                            if (authResult != null) {
                                // A result that has data but no token is reported as an error; no
                                // retry is made.
                                if (authResult.access_token == null) {
                                    SPLog.e(TAG,"授权失败token=${authResult.access_token}")
                                    task.cacheCallback?.onError(task,100000,"获取Token为空")
                                } else {
                                    if (SPLog.isDebug()){
                                        SPLog.d(TAG,"授权成功")
                                    }
                                    // The token is stored for this client before the audio request
                                    // starts.
                                    TTSManager.getInstance().appendToken(task.clientId, authResult.access_token)
                                    //发送真正的请求
                                    requestRealVoiceData(authResult.access_token!!, task)

                                }
                            } else {
                                task.cacheCallback?.onError(task,100000,"获取token失败")
                            }
                        }

                    })

                } else {
                    requestRealVoiceData(access_token, task)
                }

            }
        }

    }


    /**
     * Builds the synthesis parameters from the task's text, config and uuid, sends them with
     * TTSRequest, and streams the response body back through the task's cacheCallback.
     */
    private fun requestRealVoiceData(token: String, task: DataFetcherTask) {
        task.let {
            var map = HashMap<String, String>()
            map[RequestParams.TOKEN] = token
            map[RequestParams.SESSION_ID] = it.text.sessionId
            map[RequestParams.VOICE_NAME] = it.config.voiceName
            map[RequestParams.SPEED] = it.config.speed.toString()
            map[RequestParams.VOLUME] = it.config.volume.toString()
            map[RequestParams.SAMPLE_RATE] = it.config.sampleRate.toString()
            map[RequestParams.TEXT] = it.text.text
            map[RequestParams.STREAM_CODEC] = it.config.outputAudioFormat
            map[RequestParams.UUID] = it.uuid
            var ttsRequest = TTSRequest()
            ttsRequest.request(map, task, object :ResponseBodyCallback{
                override fun onResponse(task:DataFetcherTask, body: ResponseBody) {
                    // If the executor is shut down or the task was cancelled before the response
                    // came, the body is closed and neither onComplete nor onError is called.
                    if (!TTSNetHelper.getExecutorService().isShutdown && !task.isCancelled) {
                        TTSNetHelper.getExecutorService().execute {
                            if (SPLog.isDebug()) {
                                SPLog.d(TAG, "onResponse 线程 ${Thread.currentThread().name}")
                            }
                            val source = body.source()
                            var sequence_index = 0
                            try {
                                // Reads up to 4 KB at a time. For timing, a read shorter than that
                                // is taken as the end of one audio packet.
                                val buffer = ByteArray(4 * 1024)
                                var content_length = 0
                                do {
                                    try {
                                        val len = source.read(buffer)

                                        SPLog.d(TAG, "content-length=$len")
                                        if (len > 0) content_length += len
                                        // On the first read, and only when the list holds exactly
                                        // one entry, that entry records the time to the first
                                        // bytes with dataLength 0, and a new entry starts timing
                                        // the next packet. If the list size is not one,
                                        // sequence_index stays 0 and no timing is recorded for the
                                        // whole stream.
                                        if (sequence_index == 0 && task.requestDataList.size == 1) {
                                            task.requestDataList[sequence_index].responseTime =
                                                System.currentTimeMillis() - task.requestDataList[sequence_index].requestTime
                                            // 音频内容
                                            task.requestDataList[sequence_index].dataLength = 0
                                            // 第一个包的话 需要额外加一个没拿到字段的写入
                                            task.requestDataList.add(
                                                RequestData().also {
                                                    it.requestTime = System.currentTimeMillis()
                                                },
                                            )
                                            // 自增 用于下一段音频包取数据
                                            sequence_index++
                                        } else if (sequence_index > 0 && len < 4 * 1024) {
                                            task.requestDataList[sequence_index].responseTime =
                                                System.currentTimeMillis() - task.requestDataList[sequence_index].requestTime
                                            task.requestDataList[sequence_index].dataLength =
                                                content_length
                                            task.requestDataList.add(
                                                RequestData().also {
                                                    it.requestTime = System.currentTimeMillis()
                                                },
                                            )
                                            sequence_index++
                                            content_length = 0
                                        }
                                        // Each chunk is copied to its exact length, so callbacks
                                        // never see leftover bytes from the reused buffer.
                                        if (len > 0) {
                                            val newBuffer = buffer.copyOfRange(0, len)
                                            // With PCM saving on, the chunk is also appended to
                                            // segmentId.pcm, so repeated runs of the same segment
                                            // id add to one file.
                                            if (TTSManager.getInstance().isSavePcmFile) {
                                                val pcm_file =
                                                    File(serverTTSDir, task.segmentId + ".pcm")
                                                pcm_file.appendBytes(newBuffer)
                                                task.cacheCallback.onData(task, newBuffer)
                                            } else {
                                                task.cacheCallback.onData(task, newBuffer)
                                            }
                                        }
                                        // A negative length means end of stream; zero-length reads
                                        // keep the loop going.
                                        if (len < 0) {
                                            break
                                        }
                                    } catch (ex: Throwable) {
                                        // Any read or callback exception ends the loop; onComplete
                                        // still runs, so these failures never reach onError.
                                        ex.printStackTrace()
                                        break
                                    }
                                } while (!task.isCancelled)
                            } finally {
                                // Cleanup runs on every exit: normal end, cancellation or
                                // exception.
                                try {
                                    source.close()
                                } catch (e: Throwable) {
                                }
                                body.close()
                                // Removes the last entry, which was opened for a packet that never
                                // arrived.
                                if (sequence_index > 0) {
                                    task.requestDataList.removeAt(task.requestDataList.size - 1)
                                }
                                // Called here on every exit of the read loop, cancellation
                                // included, so listeners must not assume the audio is whole.
                                task.cacheCallback.onComplete(task)
                                if (SPLog.isDebug()) {
                                    SPLog.d(TAG, "${Thread.currentThread().name} 请求完成")
                                }
                            }
                        }
                    } else {
                        body.close()
                    }
                }
            })

        }

    }
}

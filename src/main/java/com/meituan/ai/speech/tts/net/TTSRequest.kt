/*
 * Posts TTS form parameters to the streaming endpoint asynchronously, passes the outcome to the
 * task's callbacks and reports each attempt to CatMonitor. The current time is sent as the
 * request-time header, and both callbacks read it back from the sent request to record a
 * RequestData entry and compute latency. A transport failure or a non-200 status becomes a
 * cacheCallback error. A 200 response is handled by its Content-Type: audio bodies go to the
 * performer, JSON bodies are parsed as an error result, and anything else ends in error 100400.
 */
package com.meituan.ai.speech.tts.net

import com.google.gson.Gson
import com.meituan.ai.speech.base.log.CatMonitor
import com.meituan.ai.speech.base.net.data.BaseResult
import com.meituan.ai.speech.tts.constant.RequestParams
import com.meituan.ai.speech.tts.TTSManager
import com.meituan.ai.speech.tts.data.DataFetcherTask
import com.meituan.ai.speech.tts.data.ResponseBodyCallback
import com.meituan.ai.speech.tts.data.RequestData
import com.meituan.ai.speech.tts.log.SPLog
import com.sankuai.meituan.retrofit2.Call
import com.sankuai.meituan.retrofit2.Callback
import com.sankuai.meituan.retrofit2.Request
import com.sankuai.meituan.retrofit2.RequestBody
import com.sankuai.meituan.retrofit2.Response
import com.sankuai.meituan.retrofit2.ResponseBody

import java.util.HashMap

class TTSRequest {
    /**
     * Used both as the log tag and as the name reported to CatMonitor.
     */
    private val REQUEST_NAME = "tts-request"

    fun request(params: HashMap<String, String>, task: DataFetcherTask, performer: ResponseBodyCallback) {
        // Builds one key=value line per parameter only for the debug log; the map itself is what
        // gets sent.
        val requestBuilder = StringBuffer()
        for (key in params.keys) {
            requestBuilder.append("$key=${params[key]}\n")
        }
        if (SPLog.isDebug()) {
            SPLog.d(REQUEST_NAME, requestBuilder.toString())
        }
        // The second argument fills REQUEST_TIME_HEADER as TTSService declares, so either callback
        // can recover the send time from call.request().
        TTSNetHelper.getRetrofit().create(TTSService::class.java).getStreamVoiceData(params, System.currentTimeMillis()).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
                SPLog.e(REQUEST_NAME, "" + throwable?.message)
                // Every network-level failure maps to code 100200, reported to the task before any
                // metrics are gathered.
                task.cacheCallback.onError(task, 100200, throwable?.message)
                val endTime = System.currentTimeMillis()
                var request: Request? = call?.request()

                var requestBody: RequestBody?
                var length = -1
                var requestId: Long = -1
                val headers = HashMap<String, String>()
                if (request != null) {
                    requestBody = request.body()
                    if (requestBody != null) {
                        val contentLength = requestBody.contentLength()
                        // Stays -1 when the request has no body.
                        length = contentLength.toInt()
                    }
                    val requestTime: String? = request.header(RequestParams.REQUEST_TIME_HEADER)
                    if (requestTime != null) {
                        // The header carries a millisecond timestamp, so it serves both as the
                        // request id and as the start time for latency.
                        requestId = requestTime.toLong()
                        task.requestDataList.add(RequestData().apply { this.requestTime = requestId })
                    }
                    for (entry in request.headers()) {
                        headers[entry.name] = entry.value
                    }
                }
                // Example: a header of 1000 and an endTime of 1350 give 350 ms; with no header the
                // cost is reported as 0.
                val timeCost = if (requestId == -1L) 0 else (endTime - requestId).toInt()
                // Any exception from the metrics upload is caught and dropped, so it cannot escape
                // the callback.
                try {
                    // Failures report an empty response-header map because no response exists.
                    CatMonitor.uploadNetIndicator(100200,
                            REQUEST_NAME,
                            length,
                            0,
                            timeCost,
                            call?.request()?.url(),
                            headers, HashMap(), 100, null)
                } catch (e: Exception) {

                }
            }

            // Gathers the same request metadata as onFailure, then decides by status code and
            // Content-Type.
            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                val endTime = System.currentTimeMillis()
                val reqHeaders = HashMap<String, String>()
                var reqLength = -1
                val request = call?.request()
                var requestTime: String?
                var requestId: Long = -1
                if (request != null) {
                    val body: RequestBody? = request.body()
                    if (body != null) {
                        val contentLength = body.contentLength()
                        reqLength = contentLength.toInt()
                    }
                    requestTime = request.header(RequestParams.REQUEST_TIME_HEADER)
                    if (requestTime != null) {
                        requestId = requestTime.toLong()
                        task.requestDataList.add(RequestData().apply { this.requestTime = requestId })
                    }
                    for (entry in request.headers()) {
                        reqHeaders[entry.name] = entry.value
                    }
                }
                val timeCost = if (requestId == -1L) 0 else (endTime - requestId).toInt()
                // Response headers are copied up front so every CatMonitor report in this method
                // can include them.
                val respHeaders = HashMap<String, String>()
                if (response != null) {
                    for (entry in response.headers()) {
                        respHeaders[entry.name] = entry.value
                    }
                }
                // A null response is only logged; a non-200 response is also passed to onError
                // with its HTTP status and reported.
                if (response == null || response.code() != 200) {
                    SPLog.e(REQUEST_NAME, "" + response?.code() + "  message=" + response?.message())
                    if (response != null) {
                        task.cacheCallback.onError(task, response.code(), response.message())
                        try {
                            CatMonitor.uploadNetIndicator(response.code(),
                                    REQUEST_NAME, reqLength, 0, timeCost,
                                    call?.request()?.url(),
                                    reqHeaders, respHeaders, 100, null)
                        } catch (e: Exception) {

                        }
                    }
                } else {
                    // Set by the audio or JSON branch; if it stays false, the response falls
                    // through to the generic error below, for example when the body is null or
                    // Content-Type is absent.
                    var answered = false
                    val body = response.body()
                    if (body != null) {
                        val headers = response.headers()
                        if (headers != null) {
                            for (header in headers) {
                                // The header name must equal CONTENT_TYPE_HEADER exactly,
                                // including case.
                                if (header.name == RequestParams.CONTENT_TYPE_HEADER) {
                                    if (header.value.startsWith(RequestParams.AUDIO_MIME_PREFIX)) {
                                        SPLog.d(REQUEST_NAME, "")
                                        try {
                                            CatMonitor.uploadNetIndicator(1000,
                                                    REQUEST_NAME,
                                                    reqLength,
                                                    0,
                                                    timeCost,
                                                    call?.request()?.url(),
                                                    reqHeaders,
                                                    respHeaders, 100,
                                                    null)
                                        } catch (e: Exception) {

                                        }
                                        // The body is handed over open, and reading and closing it
                                        // is left to the performer; once answered is true, the
                                        // fallback close below is skipped.
                                        performer.onResponse(task, body)
                                        answered = true
                                        // Stops at the first audio Content-Type, so the body is
                                        // never delivered twice.
                                        break
                                    } else if (header.value.startsWith(RequestParams.JSON_MIME_TYPE)) {
                                        // Reads the whole body into a string, consuming the
                                        // stream.
                                        val json = body.string()
                                        SPLog.e(REQUEST_NAME, "" + json)
                                        val result = Gson().fromJson(json, BaseResult::class.java)
                                        if (result.code == 400008
                                                || result.code == 400007
                                                || result.code == 400006) {

                                            // For server codes 400006, 400007 and 400008, the auth
                                            // parameter list for this client loses its third
                                            // element when it has more than two; a list of three
                                            // entries becomes two.
                                            TTSManager.getInstance().getAuthParams(task.clientId)
                                                    .apply {
                                                        if (size > 2) {
                                                            removeAt(2)
                                                        }
                                                    }
                                        }
                                        // Reported with the code and message the server put in the
                                        // JSON body.
                                        task.cacheCallback.onError(task, result.code, result.msg)
                                        // No break follows, so any later header in the loop is
                                        // still examined.
                                        answered = true
                                        try {
                                            CatMonitor.uploadNetIndicator(result.code, REQUEST_NAME,
                                                    reqLength, 0, timeCost,
                                                    call?.request()?.url(),
                                                    reqHeaders, respHeaders, 100, null)
                                        } catch (e: Exception) {

                                        }
                                    }
                                }
                            }
                        }
                    }
                    // 没有应答体、或Content-Type既非音频也非JSON(或缺失)：关闭应答体，以服务端错误结束
                    if (!answered) {
                        // Closes the body only when it was not handed to the performer; a null
                        // body is skipped.
                        body?.close()
                        task.cacheCallback.onError(task, 100400, "应答的Content-Type既非音频也非JSON")
                    }
                }
            }
        })
    }
}

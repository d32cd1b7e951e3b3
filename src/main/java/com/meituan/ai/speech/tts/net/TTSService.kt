package com.meituan.ai.speech.tts.net

import android.support.annotation.Keep

import com.meituan.ai.speech.base.net.data.BaseResult
import com.meituan.ai.speech.tts.constant.RequestParams
import com.sankuai.meituan.retrofit2.Call
import com.sankuai.meituan.retrofit2.ResponseBody
import com.sankuai.meituan.retrofit2.http.FieldMap
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded
import com.sankuai.meituan.retrofit2.http.Header
import com.sankuai.meituan.retrofit2.http.POST
import com.sankuai.meituan.retrofit2.http.Streaming

/**
 * TTS相关http网络请求接口
 */
@Keep
interface TTSService {
    /**
     * 从服务器端获取全量数据
     *
     * @param map 参数map
     */
    @FormUrlEncoded
    @POST("/api/v1/tts")
    @Streaming
    @Keep
    fun getFullVoiceData(@FieldMap map: Map<String, String>): Call<BaseResult<ByteArray>>

    /**
     * 从服务器端获取分段数据
     *
     * @param map 参数map
     */
    @FormUrlEncoded
    @POST("/api/v1/ttss")
    @Streaming
    @Keep
    fun getStreamVoiceData(@FieldMap map: Map<String, String>, @Header(RequestParams.REQUEST_TIME_HEADER) time: Long): Call<ResponseBody>
}

/*
 * Hands the HTTP response body for a task to the code that reads it.
 */
package com.meituan.ai.speech.tts.data

import com.sankuai.meituan.retrofit2.ResponseBody

interface ResponseBodyCallback{
    fun onResponse(task:DataFetcherTask, body: ResponseBody)
}

// Stand-in for the TTS SDK's TTSNetHelper (missing from the tree): the speech servers can't be had here, so every service call is formed as the SDK would send it and then fails as unreachable.
package com.meituan.ai.speech.tts.net

import com.meituan.ai.speech.base.net.NetConstants
import com.sankuai.meituan.retrofit2.Call
import com.sankuai.meituan.retrofit2.Callback
import com.sankuai.meituan.retrofit2.Header
import com.sankuai.meituan.retrofit2.Request
import com.sankuai.meituan.retrofit2.http.POST
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TTSNetHelper {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun getExecutorService(): ExecutorService = executor

    @JvmStatic
    fun getRetrofit(): ServiceFactory = ServiceFactory

    /** 按服务接口生成调用：每个调用都带上请求地址和 @Header 参数，但没有服务器应答 */
    object ServiceFactory {
        @Suppress("UNCHECKED_CAST")
        fun <T> create(service: Class<T>): T {
            return Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
                val path = method.getAnnotation(POST::class.java)?.value ?: method.name
                val headers = ArrayList<Header>()
                method.parameterAnnotations.forEachIndexed { i, annotations ->
                    annotations.filterIsInstance<com.sankuai.meituan.retrofit2.http.Header>().forEach {
                        headers.add(Header(it.value, args!![i].toString()))
                    }
                }
                UnreachableCall<Any>(Request(NetConstants.BASE_URL.trimEnd('/') + path, headers, null))
            } as T
        }
    }

    class UnreachableCall<T>(private val request: Request) : Call<T> {
        override fun enqueue(callback: Callback<T>) {
            executor.execute {
                callback.onFailure(this, IOException("speech server not reachable here: " + request.url()))
            }
        }

        override fun request(): Request = request
    }
}

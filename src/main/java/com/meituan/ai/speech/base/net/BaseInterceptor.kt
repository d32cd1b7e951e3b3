/*
 * Adds common headers, query parameters and POST form fields to outgoing OkHttp requests.
 * Subclasses supply the four collections through the abstract factory methods, which run once
 * while the fields initialize. intercept reads those fields on each call: it appends headers, then
 * URL query parameters, then rebuilds a form or multipart POST body, and finally passes the
 * request down the chain.
 */
package com.meituan.ai.speech.base.net

import android.support.annotation.Keep
import android.text.TextUtils
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException

@Keep
abstract class BaseInterceptor : Interceptor {
    /**
     * Setting a field to null or an empty collection skips that kind of injection, and reassigning
     * a field changes what later requests receive.
     */
    var paramsMap = createParamsMap()
    var queryParamsMap = createQueryParamsMap()
    var headerParamsMap = createHeaderParamsMap()
    var headerLinesList = createHeaderLineList()

    /**
 * 设置POST请求的公共参数
 */
    @Keep
    abstract fun createParamsMap(): Map<String, String>?

    /**
 * 设置GET请求的公共参数
 */
    @Keep
    abstract fun createQueryParamsMap(): Map<String, String>?

    /**
 * 设置Header的单个参数
 */
    @Keep
    abstract fun createHeaderParamsMap(): Map<String, String>?

    /**
 * 设置Header的单行参数
 */
    @Keep
    abstract fun createHeaderLineList(): List<String>?

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()

        // 创建公共header参数
        val headerBuilder = request.headers().newBuilder()
        headerParamsMap?.apply {
            headerParamsMap?.keys?.forEach {
                headerBuilder.add(it, headerParamsMap?.get(it))
            }
        }
        headerLinesList?.apply {
            headerLinesList?.forEach {
                headerBuilder.add(it)
            }
        }
        builder.headers(headerBuilder.build())

        // 创建公共GET请求参数
        val modifiedUrl = queryParamsMap?.let {
            // Parameters go after the existing query and are encoded by HttpUrl; for example,
            // /x?b=2 with the map {a=1} becomes /x?b=2&a=1.
            injectParamsIntoUrl(request.url().newBuilder(), builder, it)
        }
        // A null or empty query map gives null here, so the request is built from builder with
        // only the new headers.
        request = modifiedUrl ?: builder.build()

        // 创建公共POST请求参数
        paramsMap?.apply {
            if (this.isNotEmpty()) {
                if (request.method() == "POST") {
                    // Only FormBody and MultipartBody bodies are rebuilt; other methods and body
                    // types keep their original body.
                    when (request.body()) {
                        is FormBody -> {
                            // The common fields are added first and the original fields after, so
                            // a name present in both appears twice with the common value first.
                            val formBodyBuilder = FormBody.Builder()
                            paramsMap?.keys?.forEach {

                                formBodyBuilder.add(it, paramsMap?.get(it))
                            }
                            val formBody = request.body() as FormBody
                            (0 until formBody.size())
                                .forEach {
                                    formBodyBuilder.add(formBody.name(it), formBody.value(it))
                                }

                            builder.post(formBodyBuilder.build())
                            // builder already holds the merged headers and any URL set by
                            // injectParamsIntoUrl, so neither is lost here.
                            request = builder.build()
                        }
                        is MultipartBody -> {
                            // The type is forced to form-data and the builder makes a new
                            // boundary; the original parts are copied unchanged after the common
                            // fields.
                            val multipartBuilder = MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                            paramsMap?.keys?.forEach {
                                multipartBuilder.addFormDataPart(it, paramsMap?.get(it))
                            }
                            (request.body() as MultipartBody).parts().forEach {
                                multipartBuilder.addPart(it)
                            }

                            builder.post(multipartBuilder.build())
                            request = builder.build()
                        }
                    }
                }
            }
        }
        return chain.proceed(request)
    }

    /**
 * 转化为字符串
 */
    private fun bodyToString(request: RequestBody?): String {
        try {
            val buffer = Buffer()
            request?.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: IOException) {
            return "did not work"
        }
    }

    /**
 * 检查是否为表单编码的POST请求
 */
    private fun canInjectIntoBody(request: Request?): Boolean {
        if (request == null) {
            return false
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false
        }
        val body = request.body() ?: return false
        val mediaType = body.contentType() ?: return false
        return TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded")
    }

    /**
 * 拼接参数到url
 */
    private fun injectParamsIntoUrl(httpUrlBuilder: HttpUrl.Builder, requestBuilder: Request.Builder, paramsMap: Map<String, String>): Request? {
        // This mutates requestBuilder, so the new URL stays on it for the later body rebuilds in
        // intercept.
        if (!paramsMap.isEmpty()) {
            paramsMap.keys.forEach {
                httpUrlBuilder.addQueryParameter(it, paramsMap[it])
            }
            requestBuilder.url(httpUrlBuilder.build())
            return requestBuilder.build()
        }
        return null
    }
}

/*
 * Declares one hook that receives a parsed BaseResult and answers with a Boolean.
 */
package com.meituan.ai.speech.base.net

import android.support.annotation.Keep
import com.meituan.ai.speech.base.net.data.BaseResult

/**
 * 拦截解析结果
 */
@Keep
 interface IInterceptResult {
    @Keep
    fun intercept(result: BaseResult<Any>): Boolean
}

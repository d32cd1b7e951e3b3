/*
 * Contract for builders that produce a T from an Android Context.
 */
package com.meituan.ai.speech.base.sdk

import android.content.Context
import android.support.annotation.Keep

@Keep
interface IBuilder<out T> {
    @Keep
    fun build(context: Context): T
}

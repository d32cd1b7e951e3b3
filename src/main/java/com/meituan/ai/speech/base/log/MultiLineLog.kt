/*
 * Accumulates lines in a buffer and writes them as one Android log entry, gated by the shared
 * SPLogSettings.logLevel.
 */
package com.meituan.ai.speech.base.log

import android.support.annotation.Keep
import android.util.Log

@Keep
class MultiLineLog(private val tag:String ,private val level : SPLogLevel) {
    val container:StringBuffer = StringBuffer()

    @Keep
    fun addLog(s:String){
        // Lines are dropped unless the global level is at least this instance's level, and each
        // kept line gets a trailing newline.
        if (SPLogSettings.logLevel >= level){
            container.append("$s\n")
        }
    }

    @Keep
    fun logD(isWriteFile:Boolean = true){
        // Also requires a global value above WARN's; the whole buffer is printed each time, since
        // nothing here clears it.
        if (SPLogSettings.logLevel >= level && SPLogSettings.logLevel.value > SPLogLevel.WARN.value){
            Log.d(tag, container.toString())
        }
    }
    @Keep
    fun logE(isWriteFile:Boolean = true){
        if (SPLogSettings.logLevel >= level && SPLogSettings.logLevel.value > SPLogLevel.NONE.value){
            Log.e(tag, container.toString())
        }
    }
    @Keep
    fun logW(isWriteFile:Boolean = true){
        if (SPLogSettings.logLevel >= level && SPLogSettings.logLevel.value > SPLogLevel.ERROR.value){
            Log.w(tag, container.toString())
        }
    }
}

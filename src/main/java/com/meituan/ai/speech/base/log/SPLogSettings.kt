/*
 * Holds process-wide logging switches in a companion object exposed to Java as statics; logConfig
 * sets the level that MultiLineLog checks before keeping or printing lines.
 */
package com.meituan.ai.speech.base.log

import android.support.annotation.Keep
import kotlin.jvm.JvmStatic

@Keep
class SPLogSettings {

    @Keep
    companion object {
        @Keep
        @JvmStatic
        var supportWriteFile:Boolean = false
            private set

        @Keep
        @JvmStatic
        var hasSdcardPermission :Boolean = false

        @Keep
        @JvmStatic
        var logLevel:SPLogLevel = SPLogLevel.NONE

        @JvmStatic
        @Keep
        fun logConfig(level: SPLogLevel) {
            logLevel =level

        }
    }

}

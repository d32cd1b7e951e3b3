// Stand-in for the speech SDK's SPLogLevel (missing from the tree): log levels in increasing detail.
package com.meituan.ai.speech.base.log

enum class SPLogLevel(val value: Int) {
    NONE(0), ERROR(1), WARN(2), DEBUG(3)
}

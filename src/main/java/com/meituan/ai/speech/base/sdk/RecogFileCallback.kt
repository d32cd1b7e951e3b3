package com.meituan.ai.speech.base.sdk

import android.support.annotation.Keep

/**
 * 文件识别的回调接口。
 */
@Keep
interface RecogFileCallback : RecogCallback {

    /**
     * 开始发送文件
     * @param sessionId 一次文件识别所关联的id，在发送音频文件后，服务端会产生相应的sessionId
     */
    fun start(sessionId: String)

}

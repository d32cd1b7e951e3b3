// Stand-in for the speech SDK's CatMonitor (missing from the tree): the CAT monitoring service can't be had here, so indicators are only logged.
package com.meituan.ai.speech.base.log

import android.content.Context
import android.util.Log

object CatMonitor {
    private const val TAG = "SpeechCat"

    fun init(context: Context?, catId: Int, uuid: String?) {
        Log.d(TAG, "init catId=$catId")
    }

    fun uploadNetIndicator(code: Int, command: String, requestLength: Int, responseLength: Int, timeCost: Int,
                           url: String?, requestHeaders: Map<String, String>?, responseHeaders: Map<String, String>?,
                           sampleRate: Int, extra: String?) {
        Log.d(TAG, "net $command code=$code cost=$timeCost")
    }

    fun uploadCustomIndicator(context: Context?, values: List<Pair<String, List<Float>>>, tags: List<Pair<String, String>>) {
        Log.d(TAG, "custom $values $tags")
    }

    fun uploadCustomIndicator(context: Context?, values: Map<String, List<Float>>, tags: Map<String, String>) {
        Log.d(TAG, "custom $values $tags")
    }
}

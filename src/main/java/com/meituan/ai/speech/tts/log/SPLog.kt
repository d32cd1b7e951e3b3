/*
 * Keeps one process-wide log level and sends error, warn and debug messages to Android Log when
 * that level allows. When saveFile is true it also appends each message to a text file for the
 * current day under path. Levels are registered under keys with appendLevel and chosen with
 * updateCurrentLevel. Both path and applicationContext must be set before anything is logged while
 * saveFile is true.
 */
package com.meituan.ai.speech.tts.log

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.Keep
import android.util.Log

import com.meituan.ai.speech.base.utils.hasPermissions

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

@Keep
object SPLog {
    const val LEVEL_NONE = 0
    const val LEVEL_ERROR = 1
    const val LEVEL_WARN = 2
    const val LEVEL_DEBUG = 3
    /**
     * 当前设置日志级别
     */
    var currentLevel = LEVEL_NONE
    /**
     * 标识是否保存到文件
     */
    var saveFile = false
    /**
     * 文件保存路径
     */
    lateinit var path: String

    private val levels = HashMap<String, Int>()
    lateinit var applicationContext: Context

    fun appendLevel(key: String, level: Int) {
        // Only LEVEL_NONE through LEVEL_DEBUG are accepted; any other value throws.
        if (level > LEVEL_DEBUG || level < 0) {
            throw RuntimeException("")
        }
        levels[key] = level
    }

    fun updateCurrentLevel(key: String) {
        // An unregistered key falls back to LEVEL_NONE, which silences all three log methods.
        this.currentLevel = levels[key] ?: LEVEL_NONE
    }

    fun isDebug() = currentLevel == LEVEL_DEBUG

    fun d(tag: String, msg: String) {
        if (isDebug()) {
            Log.d("[$tag]", "$msg")
            writeFile("[DEBUG]\t$tag, $msg\n")
        }
    }

    fun e(tag: String, msg: String) {
        // Error needs level 1 or higher, warn needs 2 or higher, and debug needs exactly 3; at
        // level 2, e and w print but d does not.
        if (currentLevel > LEVEL_NONE) {
            Log.e("[$tag]", "$msg")
            writeFile("[ERROR]\t$tag, $msg\n")
        }
    }

    fun w(tag: String, msg: String) {
        if (currentLevel > LEVEL_ERROR) {
            Log.w("[$tag]", "$msg")
            writeFile("[WARN]\t$tag, $msg\n")
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun writeFile(msg: String) {
        if (!saveFile) return
        // Without write-external-storage permission the message goes only to Log.
        if (!hasPermissions(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return
        val date = Date()
        val logDirectory = File(path)
        if (!logDirectory.exists()) {
            logDirectory.mkdirs()
        }
        // There is one file per calendar day, so all messages from the same day go to the same
        // file.
        val fileName = SimpleDateFormat("yyyy-MM-dd").format(date) + ".txt"
        val file = File(logDirectory, fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        if (file.exists()) {
            file.appendText(SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date) + "" + msg)
        }
    }
}

/*
 * Small helpers that turn an exception and its stack trace into text, treat a null collection as
 * empty, and parse JSON strings into objects with a new Gson instance on each call.
 */
package com.meituan.ai.speech.base.utils

import android.support.annotation.Keep
import com.google.gson.Gson

@Keep
private inline fun <reified T> String.fromJson(): T {
    val gson = Gson()
    return gson.fromJson(this, T::class.java)
}

@Keep
/**
 * 获得一个 Exception 的 String message
 */
fun Any.getExceptionMessage(e: Exception): String {

    val stringBuilder = StringBuilder()

    stringBuilder.append(e.toString() + "\n")

    val elements = e.getStackTrace()

    // Each stack frame goes on its own line after the exception's toString line.
    elements.forEach { stringBuilder.append(it.toString() + "\n") }

    return stringBuilder.toString()
}

/**
 * 判断一个集合是否为空。
 */
@Keep
fun <T> Collection<T>?.isEmpty(): Boolean {
    // After the null check, this is smart-cast to a non-null Collection, and the member isEmpty
    // wins over this extension, so the call does not recurse.
    return this == null || this.isEmpty()
}

/**
 * 将一个 String 类型的 JSON 转成一个类型为 @param classType 的对象
 */
@Keep
fun <T> String.fromJson(classType: Class<T>): T {
    val gson = Gson()
    return gson.fromJson<T>(this, classType)
}

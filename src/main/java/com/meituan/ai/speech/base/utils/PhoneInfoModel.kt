/*
 * Holds device details as strings plus an integer metrics array. Every field is lateinit, so
 * reading one before it is set throws UninitializedPropertyAccessException.
 */
package com.meituan.ai.speech.base.utils

import android.support.annotation.Keep

@Keep
class PhoneInfoModel {

    @Keep
    lateinit var phoneType: String //手机型号
    @Keep
    lateinit var osInfo: String //系统类型、系统版本号
    @Keep
    lateinit var phoneNumber: String //手机号
    @Keep
    lateinit var apkVersionCode: String //sdk版本
    @Keep
    lateinit var simInfo: String //sim
    @Keep
    lateinit var networkInfo: String
    @Keep
    lateinit var productInfo: String
    @Keep
    lateinit var metrics: IntArray
}

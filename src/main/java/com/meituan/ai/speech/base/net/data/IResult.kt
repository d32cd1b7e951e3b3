/*
 * Marker interface so that result types can be serialized through Java Serializable.
 */
package com.meituan.ai.speech.base.net.data

import android.support.annotation.Keep
import java.io.Serializable

@Keep
abstract interface IResult : Serializable

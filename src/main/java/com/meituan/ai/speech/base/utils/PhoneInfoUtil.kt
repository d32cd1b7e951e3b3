/*
 * Gathers telephony, display, build and package details from a Context into lazy properties, each
 * computed on first access and then cached for this instance. Telephony and build strings fall
 * back to "none" when reading them throws, and version lookups fall back to an empty string or -1.
 * toJson reads most of these properties, copies them into a PhoneInfoModel and serializes it with
 * Gson.
 */
package com.meituan.ai.speech.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.support.annotation.Keep
import android.telephony.TelephonyManager
import android.view.WindowManager

import com.google.gson.Gson

@Keep
@SuppressLint("MissingPermission")
class PhoneInfoUtil(val context: Context) {
    /**
     * The TelephonyManager is fetched once, on first use, and shared by the phone, network and SIM
     * properties.
     */
    private val manager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    val phoneNumber by lazy { try { manager.line1Number } catch (e: Exception) { "none" } }


    val networkInfo by lazy { try { "NetworkCountryIso=${manager.networkCountryIso}   NetworkOperator=${manager.networkOperator}" + "  " + "NetworkOperatorName=${manager.networkOperatorName}   NetworkType=${manager.networkType}" } catch (e: Exception) { "none" } }

    /**
     * Declared as Any because success yields an Int phone type and failure yields the string
     * "none"; toJson stringifies either one.
     */
    val phoneType: Any by lazy { try { manager.phoneType } catch (e: Exception) { "none" } }

    val simInfo by lazy { try { "SimCountryIso=${manager.simCountryIso}   SimOperator=${manager.simOperator}   SimOperatorName=${manager.simOperatorName}   SimSerialNumber=${manager.simSerialNumber}   SimState=${manager.simState}" } catch (e: Exception) { "none" } }

    /**
     * There is no catch here, so a failed package lookup or a missing label resource throws to the
     * caller; toJson never reads this property.
     */
    val appName by lazy {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val labelRes = packageInfo.applicationInfo!!.labelRes
        context.resources.getString(labelRes)
    }

    /**
     * Holds the display size as [x, y], for example [1080, 1920].
     */
    val metrics by lazy {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.run {
            val point = Point()
            getSize(point)
            intArrayOf(point.x, point.y)
        }
    }

    val productInfo by lazy { try { "Brand=${Build.BRAND}   BOARD=${Build.BOARD}   MANUFACTURER=${Build.MANUFACTURER}   PRODUCT=${Build.PRODUCT}" } catch (e: Exception) { "none" } }
    val osInfo by lazy { try { "Model=${Build.MODEL}   Version=${Build.VERSION.RELEASE}" } catch (e: Exception) { "none" } }

    /**
     * apk versionName
     */
    val apkVersionName: String by lazy {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * -1 marks a failed lookup and ends up as "-1" in the JSON.
     */
    val apkVersionCode by lazy {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }

    @Keep
    fun toJson(): String {
        val model = PhoneInfoModel().apply {
            this.apkVersionCode = this@PhoneInfoUtil.apkVersionCode.toString()
            this.metrics = this@PhoneInfoUtil.metrics
            this.networkInfo = this@PhoneInfoUtil.networkInfo
            this.osInfo = this@PhoneInfoUtil.osInfo
            // line1Number can return null without throwing, so null is mapped to "none" here as
            // well.
            this.phoneNumber = this@PhoneInfoUtil.phoneNumber ?: "none"
            this.phoneType = this@PhoneInfoUtil.phoneType.toString()
            this.productInfo = this@PhoneInfoUtil.productInfo
            this.simInfo = this@PhoneInfoUtil.simInfo
        }
        return Gson().toJson(model, PhoneInfoModel::class.java)
    }
}

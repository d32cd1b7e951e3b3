/*
 * Shows a splash ad from the SplashAd library and then opens FlutterBizActivity. The activity is
 * its own ad listener: onCreate loads the ad, onAdLoaded shows it in the adsFl frame, and the
 * show, click, close and end events go to PageStats with the same custom values. A load failure
 * jumps at once. A close jumps only when canJumpImmediately is set, which onResume sets and
 * onPause clears; otherwise the jump waits for the next onResume.
 */
package cn.quavedex.dxs.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.view.KeyEvent
import android.widget.FrameLayout

import cn.quavedex.dxs.FlutterBizActivity
import cn.quavedex.dxs.R
import cn.quavedex.dxs.common.LoginSession
import cn.quavedex.dxs.platform.statistics.PageStats
import cn.quavedex.dxs.util.AppUtils2
import cn.quavedex.dxs.util.LogUtil
import cn.quavedex.dxs.util.ViewUtils

import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd

class AdSplashActivity : FragmentActivity(), AdListener {

    companion object {
        ///日志平台
        const val CID_AD_SPLASH = "c_eco_afzwpexu"//广告
        const val BID_AD_SPLASH_SHOW = "b_eco_jvkzoqzw_mv"//展示
        const val BID_AD_SPLASH_CLICK = "b_eco_9ulmu7k9_mc"//点击广告
        const val BID_AD_SPLASH_SKIP = "b_eco_mgp77y6s_mc"//跳过广告
        const val BID_AD_SPLASH_END = "b_eco_ktyggyvm_mv"//广告展示结束
    }

    /**
     * 用于判断后台返回时可否执行跳转动作
     */
    private var canJumpImmediately: Boolean = false

    override fun onAdTick(millisUnitFinished: Long) {
    }


    override fun onAdClicked() {
        LogUtil.d("AdSplashActivity", "onAdClicked")
        PageStats.logModelClick(PageStats.pageKey(this), CID_AD_SPLASH, BID_AD_SPLASH_CLICK, getStatisticsCustomVal())
    }

    override fun onAdClosed() {
        LogUtil.d("AdSplashActivity", "onAdClosed")
        PageStats.logModelClick(PageStats.pageKey(this), CID_AD_SPLASH, BID_AD_SPLASH_SKIP, getStatisticsCustomVal())
        jumpWhenCanClick()
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        LogUtil.d("AdSplashActivity", "onAdFailedToLoad:$errorCode")
        jumpToMain()
    }

    override fun onAdLoaded() {
        LogUtil.d("AdSplashActivity", "onAdLoaded")
        if (isDecideToShow()) {
            splashAd.show(findViewById<FrameLayout>(R.id.adsFl))
            PageStats.logPageView(PageStats.pageKey(this), CID_AD_SPLASH, getStatisticsCustomVal())
        } else {
            splashAd.reportNotShow()
        }
    }

    override fun onAdShown() {
        LogUtil.d("AdSplashActivity", "onAdShown")
        PageStats.logModelView(PageStats.pageKey(this), CID_AD_SPLASH, BID_AD_SPLASH_SHOW, getStatisticsCustomVal())
    }

    /**
     * Lateinit, so onCreate must assign it before any callback or onDestroy reads it.
     */
    private lateinit var splashAd: SplashAd


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_splash)
        splashAd = SplashAd(this, null, "104256", this, 5000)
        // The ad is requested at the full screen size, with both values converted to Int.
        splashAd.loadAd(ViewUtils.getScreenWidth(this).toInt(), ViewUtils.getScreenHeight(this).toInt())
    }



    override fun onDestroy() {
        // Cancels the ad request with this activity before the end event is logged and the
        // activity is torn down.
        splashAd.cancel(this)
        PageStats.logModelView(PageStats.pageKey(this), CID_AD_SPLASH, BID_AD_SPLASH_END, getStatisticsCustomVal())
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //当点击返回键或Home键时不做处理
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Cleared so that a close arriving while the activity is in the background only re-arms
        // the flag and does not start the next screen.
        canJumpImmediately = false
    }

    override fun onResume() {
        super.onResume()
        // Example: the ad closes while the app is paused, so onAdClosed sets the flag to true; on
        // return the check passes and the jump runs. On the first resume after onCreate the flag
        // is false, so nothing jumps here.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
    }

    /**
     * Sets the flag on the first call and jumps on a later call, so the jump happens only while
     * the activity is in front.
     */
    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            jumpToMain()
        } else {
            canJumpImmediately=true
        }
    }

    private fun jumpToMain() {
        val intent = Intent(this, FlutterBizActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        // The splash finishes one second after the next activity starts; onDestroy then logs the
        // end event.
        Handler().postDelayed({
            finish()
        }, 1000)
    }

    /**
     * Builds a new map on each call, reading the version and the logged-in ids at the time of the
     * event.
     */
    private fun getStatisticsCustomVal(): HashMap<String, Any?> {
        return hashMapOf("AppVersion" to AppUtils2.getVersionCode(),
                "user_id" to LoginSession.getHotelId(applicationContext),
                "hotel_id" to LoginSession.getHotelId(applicationContext))
    }

    /**
     * Returns true as written, so onAdLoaded takes the show branch.
     */
    private fun isDecideToShow(): Boolean {

        return true
    }
}

package cn.quavedex.dxs.activity

import android.content.Intent
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.quavedex.dxs.R
import cn.quavedex.dxs.activity.dishes.ActivityAnalysisOfDishes
import cn.quavedex.dxs.activity.function.unbind.LoginForUnbindActivity
import cn.quavedex.dxs.activity.train.FoodSafeIndexActivity
import cn.quavedex.dxs.base.BaseBindingActivity
import cn.quavedex.dxs.bean.ShareBean
import cn.quavedex.dxs.bean.operate.OperateShareReportBean
import cn.quavedex.dxs.flutter.operate.ArrayItemBean
import cn.quavedex.dxs.flutter.operate.OperateShareBean
import cn.quavedex.dxs.helper.ServerCenterHelper
import cn.quavedex.dxs.mvp.activity.MessageCenterActivity
import cn.quavedex.dxs.mvp.activity.NotificationSettingsActivity
import cn.quavedex.dxs.mvp.activity.PayVoiceGuideActivity
import cn.quavedex.dxs.platform.statistics.PageStats
import cn.quavedex.dxs.util.LogUtil
import cn.quavedex.dxs.util.StringUtils
import cn.quavedex.dxs.util.WebViewHelper

import com.google.gson.Gson
import com.meituan.android.common.statistics.Statistics

import java.net.URLDecoder

class PresenterActivity : BaseBindingActivity<ViewDataBinding>() {
    /**
     * Nothing is loaded here; all routing is done in onCreate from the intent's data.
     */
    override fun initData() {

    }

    override fun initView() {

    }

    /**
     * Parts of the incoming URI, filled in onCreate before matching; all are null when the intent
     * carries no data.
     */
    private var scheme: String? = null
    private var host: String? = null
    private var pathPrefix: String? = null

    /**
     * Reads fixed positions: index 0 supplies both the time level (its word string) and the target
     * (its number string), and indices 1 to 5 supply rate, should-finish, finished, difference and
     * average in that order. A list with fewer than six items throws on indexing, and onCreate's
     * catch turns that into a finish.
     */
    private fun formatTableData(list: List<ArrayItemBean>, bean: OperateShareReportBean) {
        bean.timeLevel = list[0].wordString
        bean.target = list[0].originNumberString
        bean.rate = list[1].originNumberString
        bean.shouldFinished = list[2].originNumberString
        bean.finished = list[3].originNumberString
        bean.difference = list[4].originNumberString
        bean.average = list[5].originNumberString
    }

    /**
     * Always returns two beans, the month report first and the week report second, each filled
     * from its own title, name and data array. Only the month report is stamped with the current
     * time in milliseconds.
     */
    private fun transfer(bean: OperateShareBean): ArrayList<OperateShareReportBean> {
        val result = ArrayList<OperateShareReportBean>()
        val monthReport = OperateShareReportBean()
        monthReport.time = System.currentTimeMillis()
        monthReport.reportIndex = bean.monthTitle
        monthReport.reportName = bean.monthName
        val monthDataArray = bean.monthDataArray
        formatTableData(monthDataArray, monthReport)
        result.add(monthReport)
        val weekReport = OperateShareReportBean()
        weekReport.reportIndex = bean.weekTitle
        weekReport.reportName = bean.weekName
        val weekDataArray = bean.weekDataArray
        formatTableData(weekDataArray, weekReport)
        result.add(weekReport)
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        try {

            scheme = uri?.scheme
            this.host = uri?.host
            pathPrefix = uri?.path
            val path = pathPrefix

            Log.i("PresenterActivity", "uri: $uri")

            if ((scheme == "dxs") && (host == "quavedex.cn") && path != null && path.startsWith("/app")) {
                // replace strips every occurrence of /app/, not only the leading one, so
                // /app/a/app/b becomes ab.
                when (path.replace("/app/", "")) {
                    "return" -> {
                    }
                    "login" -> {
                        startActivity(LoginV2Activity::class.java)
                    }
                    "diagnosis" -> {
                        startActivity(Intent(this, DiagnosisActivity::class.java))
                    }
                    "buySms"-> {
                        val buySmsIntent = Intent(this, BuySmsActivity::class.java)
                        // Missing query parameters are passed on as null extras.
                        buySmsIntent.putExtra("hotelId", uri?.getQueryParameter("hotelId"))
                        buySmsIntent.putExtra("hotelName", uri?.getQueryParameter("hotelName"))
                        startActivity(buySmsIntent)
                    }
                    "myInfo" -> {
                        // A missing photoUrl or nickName parameter makes decode throw, so the
                        // branch ends in the catch below.
                        val photoUrl = URLDecoder.decode(uri?.getQueryParameter("photoUrl"), "utf-8")
                        val nickName = URLDecoder.decode(uri?.getQueryParameter("nickName"), "utf-8")

                        // This local intent shadows the activity's intent property inside this
                        // branch.
                        val intent = Intent(context, ProvateInformationActivity::class.java)
                        intent.putExtra("photoUrl", photoUrl)
                        intent.putExtra("nickName", nickName)
                        startActivity(intent)
                    }
                    "changeShop" -> {
                        startActivity(ChangeShopActivity::class.java)
                    }
                    "myAddShop" -> {
                        startActivity(ManageAddShopActivity::class.java)
                    }
                    "bindShop" -> {
                        startActivity(ManageAddShopActivity::class.java)
                    }
                    "myRelatedShop" -> {
                        startActivity(Intent(this, ManageShopActivity::class.java))
                    }
                    "payVoiceGuide" -> {
                        startActivity(PayVoiceGuideActivity::class.java)
                    }
                    "assistant" -> {
                        startActivity(Intent(this, ApplyPtActivity::class.java))
                    }
                    "staffUnbind" -> {
                        startActivity(LoginForUnbindActivity::class.java)
                    }
                    "dishesAnalysis"-> {
                        startActivity(ActivityAnalysisOfDishes::class.java)
                    }
                    "operate" -> {
                        startActivity(Intent(this, ActivityOperateObject::class.java))
                    }
                    "operateShare" -> {
                        // The JSON comes from the launching intent's params extra, not from the
                        // URI. If the extra is missing, Gson returns null, and passing that to
                        // transfer throws into the catch.
                        val params = intent?.getStringExtra("params")
                        val operateShareBean = Gson().fromJson(params, OperateShareBean::class.java)
                        val transfer = transfer(operateShareBean)
                        val intent = Intent(this, ActivityOperateReport::class.java)
                        intent.putParcelableArrayListExtra("report_beans", transfer)
                        startActivity(intent)
                    }
                    "article" -> {
                        startActivity(Intent(this, ServiceListActivity::class.java))
                    }
                    "foodSafe" -> {
                        startActivity(FoodSafeIndexActivity::class.java)
                    }
                    "myOrder" -> {
                        startActivity(OrderListActivity::class.java)
                    }
                    "settingCenter" -> {
                        startActivity(Intent(this, SettingActivity::class.java))
                    }
                    "help" -> {
                        startActivity(Intent(this, HelpCenterActivity::class.java))
                    }
                    "msg" -> {
                        // Opens a message page using the URI's id and url and the message-details
                        // title.
                        WebViewHelper.openWebView(this, uri?.getQueryParameter("id"), uri?.getQueryParameter("url"), resources.getString(R.string.message_details), "", false);
                    }
                    "msgCenter" -> {
                        startActivity(Intent(this, MessageCenterActivity::class.java))
                    }
                    "feedback" -> {
                        startActivity(Intent(this, FeedBackActivity::class.java))
                    }
                    "notificationSettings" -> {
                        startActivity(NotificationSettingsActivity::class.java)
                    }
                    "about" -> {
                        // Shows a bundled HTML asset, so no id is passed.
                        WebViewHelper.openWebView(this, null ,"file:///android_asset/h5/aboutUs.html" , getString(R.string.about), "", true);
                    }
                    "applyPtResult"-> {
                        val intent = Intent(this, ApplyPtResultActivity::class.java)
                        intent.putExtra("id", uri?.getQueryParameter("id"))
                        intent.putExtra("from", "2")
                        startActivity(intent)
                    }
                    "webpage" -> {
                        val idParam = uri?.getQueryParameter("id")
                        // The target URL is decoded before use; a missing url parameter throws
                        // here.
                        val urlParam = URLDecoder.decode(uri?.getQueryParameter("url"),"utf-8")
                        val title = uri?.getQueryParameter("title")
                        // A value of false or 0 reads as false, any other value as true, and an
                        // absent parameter uses the default false.
                        val canShare = uri?.getBooleanQueryParameter("canShare", false)
                        var shareTitle = uri?.getQueryParameter("shareTitle")
                        val shareImage = uri?.getQueryParameter("shareImage")
                        var shareSummary = uri?.getQueryParameter("shareSummary")
                        val type = uri?.getQueryParameter("type")

                        // The share title falls back to the page title, and a missing summary
                        // becomes an empty string.
                        if (StringUtils.isEmpty(shareTitle)) shareTitle = title
                        if (StringUtils.isEmpty(shareSummary)) shareSummary = ""

                        //带兼容的分享参数
                        val isShowShare = uri?.getBooleanQueryParameter("isShowShare", false)
                        val shareContent = uri?.getQueryParameter("shareContent")


                        // canShare takes precedence. It builds the share data from the separate
                        // URI fields, with the type defaulting to "0". Otherwise isShowShare is
                        // checked, and with neither flag set a plain web view opens with the type
                        // defaulting to "".
                        if (canShare == true ) {
                            val  shareBean = ShareBean.Builder(idParam)
                                .setShareDescription(shareSummary)
                                .setShareImg(shareImage)
                                .setShareTitle(shareTitle)
                                .setShareUrl(urlParam)
                                .setShareType(type ?: "0")
                                .build()
                            WebViewHelper.openWebViewWithShare(this, idParam, urlParam, title, shareBean);
                        }else if(isShowShare == true){
                            //分享内容为 JSON 格式的 ShareBean
                            if(!TextUtils.isEmpty(shareContent)) {
                                // shareContent holds a whole ShareBean serialized as JSON.
                                val shareBean = Gson().fromJson(shareContent, ShareBean::class.java)
                                WebViewHelper.openWebViewWithShare(this, idParam, urlParam, title, shareBean);
                            } else {
                                // When isShowShare is set but there is no share content, the page
                                // opens without sharing.
                                WebViewHelper.openWebView(this, idParam, urlParam, title, type ?: "",false);
                            }
                        }
                        else {
                            WebViewHelper.openWebView(this, idParam, urlParam, title, type ?: "",false);
                        }
                    }

                    "serverCenter" -> {
                        // Opens the server center and records this click under fixed statistic
                        // identifiers.
                        ServerCenterHelper.INSTANCE.gotoServerCenterFromMine(getContext())
                        PageStats.logModelClick(pageInfo, "c_jmbsa6f8", "b_eco_d2xfjy6q_mc")
                    }
                    else -> {
                    }
                }

                // Reached after every action under /app, including return and unrecognized names,
                // so this routing screen closes once the target has been started.
                finish()
            }
        } catch (e: Exception) {
            // The error goes only to the console; the activity still closes.
            LogUtil.errorConsoleOnly("$e")
            finish()
        }
    }

    override fun onStart() {
        // Automatic PV/PD reporting is turned off for this page's key, and the call is made before
        // super.onStart.
        Statistics.disableAutoPVPD(PageStats.pageKey(this))
        super.onStart()
    }
}

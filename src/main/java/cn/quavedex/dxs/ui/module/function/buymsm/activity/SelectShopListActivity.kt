/*
 * Shows a list of shops fetched through ShopRequest, with pull-refresh and load-more turned off so
 * each request fills the list once. getData relies on the adapter that initData builds over
 * dataList; the response callback appends to dataList and then notifies that adapter. The onlyShop
 * intent extra, copied to the adapter, drops the mainHotel group from the list. Failures go
 * through onError to a network or load error screen, and onReLoad repeats the request.
 */
package cn.quavedex.dxs.ui.module.function.buymsm.activity

import android.text.TextUtils
import cn.quavedex.dxs.DxsApplication
import cn.quavedex.dxs.R
import cn.quavedex.dxs.annotation.BindLayout
import cn.quavedex.dxs.base.BaseBindingActivity
import cn.quavedex.dxs.databinding.RecordBinding
import cn.quavedex.dxs.net.ResultObserver
import cn.quavedex.dxs.net.request.ShopRequest
import cn.quavedex.dxs.net.response.BysSmsShopListResponse
import cn.quavedex.dxs.platform.statistics.PageStats
import cn.quavedex.dxs.ui.module.function.buymsm.adapter.SelectShopAdapter
import cn.quavedex.dxs.util.NetworkUtils2
import cn.quavedex.dxs.util.PosDataCache
import com.meituan.android.common.statistics.Statistics
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * Description: 选择门店列表
 */
@BindLayout(R.layout.activity_record)
class SelectShopListActivity : BaseBindingActivity<RecordBinding>() {
    var adapter: SelectShopAdapter? = null
    var onlyShop = false
    var dataList = mutableListOf<BysSmsShopListResponse.SelectShopBean.Shop>()
    override fun initData() {
        onlyShop = intent.getBooleanExtra("onlyShop", false)
        adapter = SelectShopAdapter(this)
        adapter?.onlyShop = onlyShop
        adapter?.setItems(dataList)
        bindingView.rlvRecord.adapter = adapter
        bindingView.refreshLayout.setPullLoadEnable(false)
        bindingView.refreshLayout.setPullRefreshEnable(false)
    }

    override fun initView() {
        titleBar.setTitle(resources.getString(R.string.select_shop_title))
        getData()
    }

    private fun getData() {
        ShopRequest().fetchBysSmsShopList(object : ResultObserver<BysSmsShopListResponse>() {
            override fun onError(e: Throwable) {
                // With a connection present, only timeout and connect failures count as network
                // errors; any other throwable, such as the bare Throwable raised from onResult,
                // shows the load error instead.
                if (NetworkUtils2.isNetworkAvailable(context)) {
                    if (e is SocketTimeoutException || e is ConnectException)
                        showNetError()
                    else
                        showLoadError()
                } else {
                    showNetError()
                }
            }

            override fun onResult(result: BysSmsShopListResponse?, code: Int) {
                val res = result?.data
                // A missing payload, or both groups null, is handled as a failed load.
                if (res == null || (res.mainHotel == null && res.otherHotel == null)) {
                    onError(Throwable())
                    return
                }
                // This is true only when both groups are present and empty; if one is null and the
                // other is empty, the check fails and the content view shows with nothing added.
                // When rows are already displayed, an empty reply is reported as an error, not as
                // an empty page.
                if (res.mainHotel?.isEmpty() == true && res.otherHotel?.isEmpty() == true) {
                    if (adapter?.items?.isNotEmpty() == true) {
                        onError(Throwable())
                    } else {
                        showLoadEmpty()
                    }
                    return
                }

                showContentView()

                // mainHotel entries come before otherHotel entries. They are appended rather than
                // replacing the list, so rows from an earlier successful load stay.
                if (!onlyShop) {
                    dataList.addAll(res.mainHotel.orEmpty())
                }
                dataList.addAll(res.otherHotel.orEmpty())
                adapter?.notifyDataSetChanged()

            }
        })
    }

    /**
     * 缓存的门店地址为空时，按门店名称查找并缓存地址
     */
    private fun judgeAddress(data: BysSmsShopListResponse.SelectShopBean?) {
        // Returns early when an address is already cached or when no hotel name is cached.
        // Otherwise the first shop whose name equals the cached name supplies the address, with
        // mainHotel searched before otherHotel.
        if (!TextUtils.isEmpty(PosDataCache.getInstance(DxsApplication.getInstance()).getString("hotelAddress"))) {
            return
        }
        var hotelName = PosDataCache.getInstance(DxsApplication.getInstance()).getString("hotelName")
        if(TextUtils.isEmpty(hotelName)){
            return
        }
        data?.mainHotel?.forEach {
            if (hotelName == it.hotelName) {
                PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelAddress",it.address)
               // forEach is inline, so this return leaves judgeAddress itself and otherHotel is
               // not searched after a match.
               return
            }
        }
        data?.otherHotel?.forEach {
            if (hotelName == it.hotelName) {
                PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelAddress",it.address)
               return
            }
        }


    }

    override fun onTitleBarBackClicked() {
        exitLeftToRight()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        exitLeftToRight()
    }

    override fun onReLoad() {
        super.onReLoad()
        getData()
    }

    override fun onStart() {
        // Automatic page-view reporting for this page is switched off before super.onStart runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this))
        super.onStart()
    }
}

/*
 * Shows one purchase record, passed as the "data" intent extra, in text fields. initData must
 * store the record before initView calls setData, which formats each field and then shows the
 * content view. Both back paths leave with exitLeftToRight.
 */
package cn.quavedex.dxs.ui.module.function.buymsm.activity

import cn.quavedex.dxs.R
import cn.quavedex.dxs.annotation.BindLayout
import cn.quavedex.dxs.base.BaseBindingActivity
import cn.quavedex.dxs.databinding.ActivityRecordDetailBinding
import cn.quavedex.dxs.net.response.RecordListResponse.RecordBean
import cn.quavedex.dxs.platform.statistics.PageStats
import com.meituan.android.common.statistics.Statistics

@BindLayout(R.layout.activity_record_detail)
class RecordDetailActivity : BaseBindingActivity<ActivityRecordDetailBinding>() {

    var data: RecordBean? = null
    override fun initData() {
        // A missing extra fails this non-null cast.
        data = intent.getSerializableExtra("data") as RecordBean
    }

    override fun initView() {
        titleBar.setTitle(resources.getString(R.string.buy_detail_title))
        setData()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        exitLeftToRight()
    }

    override fun onStart() {
        // Turns off automatic PVPD reporting for this page's key before the base onStart runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this))
        super.onStart()
    }

    override fun onTitleBarBackClicked() {
        exitLeftToRight()
    }

    private fun setData() {
        with(bindingView) {
            tvRecordDetailShopName.text = data?.hotelName
            // amt is scaled by 0.01 and shown with two decimals, so 12345 shows as 123.45; a null
            // amt throws.
            tvRecordDetailMoney.text = String.format("%.2f", data?.amt?.toDouble()!! * 0.01)
            // Any hotelType other than "0" or "1" leaves the layout's own text in this view.
            if ("0" == data?.hotelType)
                tvRecordDetailShopType.text = resources.getString(R.string.chain_shop)
            if ("1" == data?.hotelType)
                tvRecordDetailShopType.text = resources.getString(R.string.head_quaters)
            tvRecordDetailPayType.text = resources.getString(R.string.wechat_pay)
            tvRecordDetailBuyNumber.text = "${data?.count}条"
            tvRecordDetailBuyTime.text = data?.buyTime
            tvRecordDetailTranscationNumber.text = data?.orderNo
        }
        showContentView()
    }
}

/*
 * Binds purchase-record rows. Each row shows the shop name, a type icon, the purchase day, the
 * amount and the message count, and a tap opens RecordDetailActivity with that record.
 */
package cn.quavedex.dxs.ui.module.function.buymsm.adapter

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.quavedex.dxs.R
import cn.quavedex.dxs.adapter.BaseBindingAdapter
import cn.quavedex.dxs.databinding.ItemRecordBinding
import cn.quavedex.dxs.net.response.RecordListResponse
import cn.quavedex.dxs.ui.module.function.buymsm.activity.RecordDetailActivity
import cn.quavedex.dxs.util.DensityUtils

/**
 * Description: 记录适配器
 */
class RecordAdapter(var context: Context) : BaseBindingAdapter<RecordListResponse.RecordBean, ItemRecordBinding>() {

    override fun createBinding(parent: ViewGroup?, itemType: Int): ItemRecordBinding {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_record, parent, false)
    }

    override fun bindItem(vd: ItemRecordBinding?, position: Int, data: RecordListResponse.RecordBean?) {
        binding.tvItemRecordShopName.maxWidth = DensityUtils.dp2px(context, 200f)
        binding.tvItemRecordShopName.text = data?.hotelName
        // Types "1" and "2" get the headquarters icon. Every other value, including null, gets the
        // chain-shop icon.
        when (data?.hotelType) {
            "1" , "2" -> {
                binding.imageView.setImageResource(R.mipmap.head_quarters)
            }
            "0" -> {
                binding.imageView.setImageResource(R.mipmap.chain_shop)
            }
            else -> binding.imageView.setImageResource(R.mipmap.chain_shop)
        }
        // Keeps only the text before the first space, so a date-time value shows just its date
        // part; a value with no space is shown whole.
        binding.tvItemRecordDate.text = data?.buyTime?.split(" ")?.get(0) ?: ""
        // amt is treated as cents and scaled by 0.01 to two decimals, so 12345 is shown as
        // ¥123.45.
        binding.tvItemRecordMoney.text = "¥" + String.format("%.2f", data?.amt?.toDouble()!! * 0.01)
        binding.tvItemRecordNumber.text = data?.count + "条"
        binding.contentLayout.setOnClickListener {
            val intent = Intent(context, RecordDetailActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
        // Hides the divider under the last row: with 3 items, position 2 gives 2 + 1 == 3.
        if (position + 1 == count)
            binding.splitItemRecord.visibility = View.GONE
        else
            binding.splitItemRecord.visibility = View.VISIBLE
    }

}

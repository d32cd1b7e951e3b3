/*
 * Renders a list of shops in two groups. Rows of type 0 use the chain layout, and every other row,
 * including null data, uses the head layout. bindItem picks the layout and whether the row opens
 * its group. The private binders then toggle the group tip header, fill in the name, address and
 * phone text, and set the divider from the neighbouring rows. Tapping a row posts its Shop on the
 * default EventBus and asks the activity to exit.
 */
package cn.quavedex.dxs.ui.module.function.buymsm.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.quavedex.dxs.R
import cn.quavedex.dxs.adapter.BaseBindingAdapter
import cn.quavedex.dxs.base.BaseBindingActivity
import cn.quavedex.dxs.databinding.ItemSelectShopBinding
import cn.quavedex.dxs.net.response.BysSmsShopListResponse

import org.greenrobot.eventbus.EventBus

class SelectShopAdapter(activity: BaseBindingActivity<*>?) : BaseBindingAdapter<BysSmsShopListResponse.SelectShopBean.Shop, ItemSelectShopBinding>() {

    var activity = activity
    /**
     * When true, the first chain row shows no tip header; head rows ignore this flag.
     */
    var onlyShop: Boolean = false

    override fun createBinding(parent: ViewGroup?, itemType: Int): ItemSelectShopBinding =
            DataBindingUtil.inflate<ItemSelectShopBinding>(LayoutInflater.from(activity), R.layout.item_select_shop, parent, false)

    /**
     * A chain row opens its group at position 0 or when the row before it is not type 0; a head
     * row opens its group only at position 0. For [head, chain, chain], position 0 gets the head
     * tip, position 1 sees previous type 1 and gets the chain tip, and position 2 sees previous
     * type 0 and gets none.
     */
    override fun bindItem(vd: ItemSelectShopBinding?, position: Int, data: BysSmsShopListResponse.SelectShopBean.Shop?) {
        if (position == 0) {
            if (data != null && data.type == 0) {
                bindChainShop(data, true, position)
            } else {
                bindHeadShop(data, true, position)
            }
        } else {
            if (data != null && data.type == 0) {
                val preShop = getItem(position - 1)
                bindChainShop(data, preShop.type != 0, position)
            } else {
                bindHeadShop(data, false, position)
            }
        }
    }

    private fun bindHeadShop(item: BysSmsShopListResponse.SelectShopBean.Shop?, isFirst: Boolean, position: Int) {

        if (isFirst) {
            binding.llItemSelectShopTip.visibility = View.VISIBLE
        } else {
            binding.llItemSelectShopTip.visibility = View.GONE
        }
        binding.ivItemSelectChainShopTypeTag.visibility = View.GONE
        binding.ivItemSelectHeadShopTypeTag.visibility = View.GONE
        binding.tvItemSelectShopTip.text = activity?.resources?.getString(R.string.head_quaters_tip)

        binding.rlItemSelectShopHead.visibility = View.VISIBLE
        binding.rlItemSelectShopChain.visibility = View.GONE
        binding.tvItemSelectHeadShopName.text = item?.hotelName
        // The clicked Shop itself is the event payload, so subscribers receive it by its type; the
        // activity is then closed with its exit transition.
        binding.rlItemSelectShopHead.setOnClickListener {
            EventBus.getDefault().post(item)
            activity?.exitLeftToRight()
        }

        // The divider shows only when a next row exists and has the same type, so the last head
        // row before the chain group and the final row show none; a null item also hides it.
        var nextPosition = position + 1
        if (nextPosition != getCount()) {
            var next = getItem(nextPosition)
            val nextType = next.type
            if (item != null && nextType == item.type) {
                binding.vItemSelectShopHeadSplit.visibility = View.VISIBLE
            } else {
                binding.vItemSelectShopHeadSplit.visibility = View.INVISIBLE
            }
        } else {
            binding.vItemSelectShopHeadSplit.visibility = View.INVISIBLE
        }

    }

    private fun bindChainShop(item: BysSmsShopListResponse.SelectShopBean.Shop?, isFirst: Boolean, position: Int) {
        if (isFirst && !onlyShop) {
            binding.llItemSelectShopTip.visibility = View.VISIBLE
        } else {
            binding.llItemSelectShopTip.visibility = View.GONE
        }
        binding.ivItemSelectChainShopTypeTag.visibility = View.GONE
        binding.ivItemSelectHeadShopTypeTag.visibility = View.GONE
        binding.tvItemSelectShopTip.text = activity?.resources?.getString(R.string.chain_shop_tip)

        binding.rlItemSelectShopHead.visibility = View.GONE
        binding.rlItemSelectShopChain.visibility = View.VISIBLE
        binding.tvItemSelectChainShopName.text = item?.hotelName
        binding.tvItemSelectChainShopAddress.text = activity?.resources?.getString(R.string.shop_address_text, item?.address)
        binding.tvItemSelectChainShopTel.text = activity?.resources?.getString(R.string.shop_phone_num_text, item?.cellphone)

        binding.rlItemSelectShopChain.setOnClickListener {
            EventBus.getDefault().post(item)
            activity?.exitLeftToRight()
        }

        // Unlike head rows, chain rows show the divider on every row except the last in the list,
        // whatever the next row's type.
        if ((position + 1) == getCount()) {
            binding.vItemSelectShopChainSplit.visibility = View.INVISIBLE
        } else {
            binding.vItemSelectShopChainSplit.visibility = View.VISIBLE
        }

    }

}

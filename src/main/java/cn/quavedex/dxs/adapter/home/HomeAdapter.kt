/*
 * Drives a RecyclerView home screen made of exactly four fixed rows, each backed by its own
 * HomeTwoBean. getItemViewType tells the rows apart by object identity and gives each a type code,
 * onCreateViewHolder turns that code into a holder and layout, and onBindViewHolder hands the
 * row's bean to the holder. The three setters copy one incoming bean onto every row and then
 * redraw the whole list. The row beans live in the companion object, so every HomeAdapter instance
 * holds the same four objects, and data set through one adapter shows up in the beans of the
 * others.
 */
package cn.quavedex.dxs.adapter.home

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import cn.quavedex.dxs.R
import cn.quavedex.dxs.adapter.home.viewholder.BusinessBriefViewHolder
import cn.quavedex.dxs.adapter.home.viewholder.DataCenterViewHolder
import cn.quavedex.dxs.adapter.home.viewholder.FoodKnowledgeViewHolder
import cn.quavedex.dxs.adapter.home.viewholder.FunctionGridViewHolder
import cn.quavedex.dxs.base.BaseRecyclerAdapter
import cn.quavedex.dxs.base.BaseViewHolder2
import cn.quavedex.dxs.bean.home.AnalysisBriefDataBean
import cn.quavedex.dxs.bean.home.BusinessBriefBean
import cn.quavedex.dxs.bean.home.HomeTwoBean
import cn.quavedex.dxs.bean.home.IndexDataBean
import cn.quavedex.dxs.fragments.home.IHomeOnClickListener

class HomeAdapter(context: Context) : BaseRecyclerAdapter<HomeTwoBean, BaseViewHolder2<*>>(context), HomeViewType {
    /**
     * Given to the data-center, business-brief and food-knowledge holders as their tag just before
     * binding; the function-grid holder never receives it.
     */
    var onClickListener:IHomeOnClickListener? = null


    init {
        initItems()
    }

    private fun initItems() {
        // Clearing first guarantees the list is exactly these four rows in this order, so
        // positions 0 to 3 are head, function grid, food knowledge and data center.
        if (items.isNullOrEmpty().not()) {
            items.clear()
        }
        items.add(headItem)
        items.add(functionGridItem)
        items.add(foodKnowledgeItem)
        items.add(dataCenterItem)
    }

    // Each fixed item is matched by identity to its view type
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // For example, position 1 holds functionGridItem, which yields 7, and onCreateViewHolder
        // then builds a FunctionGridViewHolder.
        return when {
            item === headItem -> 1
            item === functionGridItem -> 7
            item === foodKnowledgeItem -> 3
            item === dataCenterItem -> 5
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DataCenterViewHolder) {
            holder.tag = onClickListener
            holder.bindItem(holder,position,getItem(position))
        }else if (holder is BusinessBriefViewHolder) {
            holder.tag = onClickListener
            holder.bindItem(holder,position,getItem(position))
        }else if (holder is FoodKnowledgeViewHolder) {
            holder.tag = onClickListener
            holder.bindItem(holder,position,getItem(position))
        }else if (holder is FunctionGridViewHolder) {
            // The grid binds only the dynamicSquare of the business brief, which is null until
            // setBusinessBrief has been called with a non-null bean.
            val item = getItem(position)
            val dynamicSquare = item?.businessBriefBean?.dynamicSquare
            holder.bindItem(holder, position, dynamicSquare)
        }
    }

    /**
     * A null bean changes nothing and triggers no refresh; otherwise the same bean is put on all
     * four rows and the full list is redrawn.
     */
    fun setBusinessBrief(bean: BusinessBriefBean?) {
        items.forEach {
            if (bean != null) {
                it.businessBriefBean = bean
            }
        }

        if (bean != null) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder2<*> {
        return when (viewType) {
            1 -> {
                BusinessBriefViewHolder(context, R.layout.view_home_head_content, group)
            }
            7 -> {
                FunctionGridViewHolder(context, R.layout.view_home_function_grid, group)
            }
            3 -> {
                FoodKnowledgeViewHolder(context, R.layout.item_food_knowledge, group)
            }
            5 -> {
                DataCenterViewHolder(context, R.layout.item_data_center, group)
            }
            else -> {
                BusinessBriefViewHolder(context, R.layout.view_home_head_content, group)
            }
        }
    }

    companion object {
        private val headItem = HomeTwoBean()
        private val functionGridItem = HomeTwoBean()
        private val foodKnowledgeItem = HomeTwoBean()
        private val dataCenterItem = HomeTwoBean()
    }

    /**
     * Follows the same rule as setBusinessBrief: null is ignored, anything else goes to every row
     * before a full refresh.
     */
    fun setAnalysisBrief(bean: AnalysisBriefDataBean?) {
        items.forEach {
            if (bean != null) {
                it.analysisBriefData = bean
            }
        }

        if (bean != null) {
            notifyDataSetChanged()
        }
    }


    /**
     * Also ignores null; a non-null bean is shared by all rows and redraws the whole list.
     */
    fun setIndexDataBean(bean: IndexDataBean?) {
        items.forEach {
            if (bean != null) {
                it.indexData = bean
            }
        }

        if (bean != null) {
            notifyDataSetChanged()
        }
    }
}

/*
 * RecyclerView adapter that mixes header, dish item, footer and empty rows in one list of
 * DishesBaseBean. Each bean's getItemType picks the view type. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the holder and the bean to the pair for
 * that type. The constructor's compareType goes to every item holder, and the more-click listener
 * goes to footer holders created after it was set.
 */
package cn.quavedex.dxs.adapter.dishes;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseRecyclerAdapter;
import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.dishes.DishesBaseBean;
import cn.quavedex.dxs.bean.dishes.DishesComapareBean;
import cn.quavedex.dxs.bean.dishes.DishesEmptyBean;
import cn.quavedex.dxs.bean.dishes.DishesFootBean;
import cn.quavedex.dxs.bean.dishes.DishesHeaderBean;
import cn.quavedex.dxs.bean.dishes.ItemType;

public class DishesMultiTypeAdapter extends BaseRecyclerAdapter<DishesBaseBean, BaseViewHolder2> {

    /**
     * Shares switch cases with ItemType.VIEW_HEADER and ItemType.VIEW_EMPTY, so the values must
     * stay distinct. DishesCompareViewHolder also compares compare types against this value.
     */
    public static final int VIEW_TYPE_ITEM = 1;

    public static final int VIEW_TYPE_FOOT = 2; //尾部--更多

    /**
     * Handed to footer holders only when they are created, so it must be set before footers are
     * first created. Holders made earlier keep whatever they were given.
     */
    private DishesMoreClickListener listener;

    public void setListener(DishesMoreClickListener listener) {
        this.listener = listener;
    }

    public DishesMoreClickListener getListener() {
        return listener;
    }

    /**
     * There is no setter, so the value is fixed for this adapter and copied into each item holder
     * when it is created.
     */
    private int compareType = 1;

    public DishesMultiTypeAdapter(@NonNull Context context, int compareType) {
        super(context);
        this.compareType = compareType;
    }


    /**
     * 获得当前类型
     */
    @Override
    public int getItemViewType(int position) {
        // The bean's own type drives the view type. onCreateViewHolder returns null for any value
        // other than the four it handles.
        return getItems().get(position).getItemType();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the bean at this position. The casts rely on the holder
        // having been created for that same type and on the bean being the matching class, or a
        // ClassCastException follows.
        if (holder != null) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case ItemType.VIEW_HEADER:
                    DishesHeaderViewHolder headerViewHolder = (DishesHeaderViewHolder) holder;
                    headerViewHolder.bindItem(holder, position, (DishesHeaderBean) getItem(position));
                    break;
                case VIEW_TYPE_ITEM:
                    DishesCompareViewHolder compareViewHolder = (DishesCompareViewHolder) holder;
                    compareViewHolder.bindItem(holder, position, (DishesComapareBean) getItem(position));
                    break;
                case VIEW_TYPE_FOOT:
                    DishesFootViewHolder footViewHolder = (DishesFootViewHolder) holder;
                    footViewHolder.bindItem(holder, position, (DishesFootBean) getItem(position));
                    break;
                case ItemType.VIEW_EMPTY:
                    DishesEmptyViewHolder emptyViewHolder = (DishesEmptyViewHolder) holder;
                    emptyViewHolder.bindItem(holder, position, (DishesEmptyBean) getItem(position));
                    break;
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches none of the cases.
        RecyclerView.ViewHolder holder = null;
        ViewDataBinding mViewDataBinding;
        switch (viewType) {
            case ItemType.VIEW_HEADER: //头部
                mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.header_dishes_analysis_result_list, parent, false);
                holder = new DishesHeaderViewHolder(mViewDataBinding);
                break;
            case VIEW_TYPE_ITEM://正文
                mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_dishes_analysis_result_list, parent, false);
                DishesCompareViewHolder compareViewHolder = new DishesCompareViewHolder(mViewDataBinding);
                // Item holders get the adapter's compareType right after construction and before
                // any bind, because getTypeTitle reads it for beans of type 0.
                compareViewHolder.setCompareType(compareType);

                holder = compareViewHolder;
                break;
            case VIEW_TYPE_FOOT://更多
                mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.foot_dishes_analysis_result_list, parent, false);
                DishesFootViewHolder footViewHolder = new DishesFootViewHolder(mViewDataBinding);
                // A footer holder receives the listener only if one is set at this moment. A
                // listener set later reaches only footers created after that.
                if (getListener() != null) {
                    footViewHolder.setListener(getListener());
                }
                holder = footViewHolder;
                break;

            case ItemType.VIEW_EMPTY:
                mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.empty_dishes_type_list, parent, false);
                holder = new DishesEmptyViewHolder(mViewDataBinding);
                break;
        }

        return holder;
    }


}

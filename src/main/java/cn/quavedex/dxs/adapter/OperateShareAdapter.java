/*
 * Lists an operation share report with three row kinds, chosen by each bean's item type: 0 is a
 * header, 1 is a report entry and 2 is a footer. onCreateViewHolder builds the matching holder for
 * the type. It inflates data-bound layouts for the header and report rows and lets the footer
 * holder inflate its own layout. onBindViewHolder then casts both the holder and the item to that
 * kind before binding.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.operate.ShareFootViewHolder;
import cn.quavedex.dxs.adapter.operate.ShareHeaderViewHolder;
import cn.quavedex.dxs.adapter.operate.ShareReportViewHolder;
import cn.quavedex.dxs.base.BaseRecyclerAdapter;
import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.operate.OperateShareBaseBean;
import cn.quavedex.dxs.bean.operate.OperateShareHeaderBean;
import cn.quavedex.dxs.bean.operate.OperateShareReportBean;

public class OperateShareAdapter extends BaseRecyclerAdapter<OperateShareBaseBean, BaseViewHolder2> {

    private Context context2;

    public OperateShareAdapter(Context context) {
        this.context2 = context;
    }

    @Override
    public int getItemViewType(int position) {
        OperateShareBaseBean bean = getItems().get(position);
        // The bean's item type must be 0, 1 or 2 and must match the bean's concrete class, because
        // binding casts the item according to this value.
        return bean.getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        switch (getItemViewType(position)) {
            case 0:
                ((ShareHeaderViewHolder) holder).bindItem(holder, position, (OperateShareHeaderBean) getItem(position));
                break;
            case 1:
                ((ShareReportViewHolder) holder).bindItem(holder, position, (OperateShareReportBean) getItem(position));
                break;
            case 2:
                ((ShareFootViewHolder) holder).bindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0, 1 and 2 are mapped to holders.
        BaseViewHolder2 mViewHolder2 = null;
        switch (viewType) {
            case 0:
                ViewDataBinding mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context2), R.layout.header_operate_share_report, parent, false);
                mViewHolder2 = new ShareHeaderViewHolder(mViewDataBinding);
                break;
            case 1:
                ViewDataBinding mViewDataBinding1 = DataBindingUtil.inflate(LayoutInflater.from(context2), R.layout.item_operate_share_list, parent, false);
                mViewHolder2 = new ShareReportViewHolder(mViewDataBinding1);
                break;
            case 2:
                mViewHolder2 = new ShareFootViewHolder(context2, R.layout.foot_operate_share_report, parent);
                break;
        }
        return mViewHolder2;
    }
}

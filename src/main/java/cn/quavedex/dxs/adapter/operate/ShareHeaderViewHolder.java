/*
 * Header row of the shared report image: it puts the bean's time and shop name into the data-bound
 * layout's two text views.
 */
package cn.quavedex.dxs.adapter.operate;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.operate.OperateShareHeaderBean;
import cn.quavedex.dxs.databinding.OperateShareReportHeaderBinding;

/**
 * 分享图片的头部
 *
 */
public class ShareHeaderViewHolder extends BaseViewHolder2<OperateShareHeaderBean> {

    /**
     * Set only by the ViewDataBinding constructor; the three-argument constructor leaves it null.
     */
    OperateShareReportHeaderBinding binding;


    public ShareHeaderViewHolder(@NonNull Context context, int resource, ViewGroup root) {
        super(context, resource, root);
    }

    /**
     * The binding must be an OperateShareReportHeaderBinding, or the cast throws
     * ClassCastException.
     */
    public ShareHeaderViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = (OperateShareReportHeaderBinding) binding;
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, OperateShareHeaderBean item) {

        binding.textView1.setText(item.getTime());
        binding.textView2.setText(item.getShopName());

    }



}

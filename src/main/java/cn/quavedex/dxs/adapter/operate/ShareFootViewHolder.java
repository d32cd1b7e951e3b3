/*
 * Footer row of the shared report image: the base class inflates the given layout, and binding
 * ignores the item, so the row always shows the layout's static content.
 */
package cn.quavedex.dxs.adapter.operate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.operate.OperateShareFootBean;

/**
 * 分享图片的尾部
 *
 */
public class ShareFootViewHolder extends BaseViewHolder2<OperateShareFootBean> {

    public ShareFootViewHolder(@NonNull Context context, int resource, ViewGroup root) {
        super(context, resource, root);
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, OperateShareFootBean item) {

    }



}

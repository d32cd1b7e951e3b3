package com.garbetra.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * BaseQuickAdapter 使用的 ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private View convertView;

    public BaseViewHolder(View view) {
        super(view);
        convertView = view;
    }

    public View getConvertView() {
        return convertView;
    }

}

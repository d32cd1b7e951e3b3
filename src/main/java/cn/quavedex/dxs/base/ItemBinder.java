/*
 * Binds one data item to a RecyclerView holder at a position.
 */
package cn.quavedex.dxs.base;

import android.support.v7.widget.RecyclerView;

public interface ItemBinder<T> {

    /**
     * 将数据绑定到ViewHolder
     */
    void bindItem(RecyclerView.ViewHolder holder, int itemPosition, T data);
}

/*
 * Callback that footer rows fire when their list layout is tapped.
 */
package cn.quavedex.dxs.adapter.dishes;

import cn.quavedex.dxs.base.ItemTag;

public interface DishesMoreClickListener extends ItemTag {
    /**
     * 点击“更多”时回调，参数为当前的对比类型
     */
    void onMoreClick(int compareType);
}

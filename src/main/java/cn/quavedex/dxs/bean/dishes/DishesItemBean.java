/*
 * A concrete list entry fixed to ItemType.VIEW_ITEM, with no fields of its own.
 */
package cn.quavedex.dxs.bean.dishes;

/**
 * 菜品分析展示内容
 */
public class DishesItemBean extends DishesBaseBean {

    public DishesItemBean() {
        super(ItemType.VIEW_ITEM);
    }
}

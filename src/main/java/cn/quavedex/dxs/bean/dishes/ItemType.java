/*
 * Integer view-type codes, 0 to 3, that the header, item, footer and empty beans pass to
 * DishesBaseBean.
 */
package cn.quavedex.dxs.bean.dishes;

public class ItemType {
    public static final int VIEW_HEADER = 0;
    public static final int VIEW_ITEM = 1;
    public static final int VIEW_FOOTER = 2;
    public static final int VIEW_EMPTY = 3;
}

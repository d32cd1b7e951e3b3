/*
 * View-type ids 0, 1 and 2, which the share beans pass to their superclass.
 */
package cn.quavedex.dxs.bean.operate;

public class ItemType {
    public static final int   VIEW_HEADER =0;
    public static final int   VIEW_ITEM =1;
    public static final int   VIEW_FOOTER =2;
}

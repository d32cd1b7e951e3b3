package cn.quavedex.dxs.bean.dishes;

import java.io.Serializable;

/**
 * 菜品分析列表的行, itemType 取 ItemType 中的值
 */
public class DishesBaseBean implements Serializable {
    private int itemType;

    public DishesBaseBean(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}

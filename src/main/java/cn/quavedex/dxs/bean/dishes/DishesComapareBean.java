/*
 * Carries a dish name, its sales amount and an int type for the dish comparison page, as a
 * serializable list item.
 */
package cn.quavedex.dxs.bean.dishes;

import java.io.Serializable;

/**
 * 菜品分析对比页面内容
 */
public class DishesComapareBean extends DishesItemBean implements Serializable {
    String dishName;
    double dishSales;
    int type;

    /**
     * The implicit super() call runs DishesItemBean's constructor, which tags this entry with
     * ItemType.VIEW_ITEM.
     */
    public DishesComapareBean(String dishName, double dishSales, int type) {
        this.dishName = dishName;
        this.dishSales = dishSales;
        this.type = type;
    }


    public String getDishName() {
        return dishName;
    }

    public double getDishSales() {
        return dishSales;
    }

    public int getType() {
        return type;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setDishSales(double dishSales) {
        this.dishSales = dishSales;
    }

    public void setType(int type) {
        this.type = type;
    }


}

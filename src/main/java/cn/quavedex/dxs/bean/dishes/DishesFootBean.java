/*
 * Represents a footer-type entry, tagged ItemType.VIEW_FOOTER, that carries one compareType int;
 * the constructor sets it and its setter can change it.
 */
package cn.quavedex.dxs.bean.dishes;

public class DishesFootBean extends DishesBaseBean {
    private int compareType;
    public DishesFootBean(int compareType) {
        super(ItemType.VIEW_FOOTER);
        this.compareType=compareType;
    }

    public int getCompareType() {
        return compareType;
    }

    public void setCompareType(int compareType) {
        this.compareType = compareType;
    }
}

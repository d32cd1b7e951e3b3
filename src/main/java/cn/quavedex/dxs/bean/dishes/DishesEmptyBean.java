/*
 * Describes an empty-type list row, tagged ItemType.VIEW_EMPTY, whose height is given to the
 * constructor.
 */
package cn.quavedex.dxs.bean.dishes;

public class DishesEmptyBean extends DishesBaseBean {
    private int color;
    private int hight;
    private boolean isShowContext;
    /**
     * color stays 0 and isShowContext stays false until their setters are called.
     */
    public DishesEmptyBean(int hight) {
        super(ItemType.VIEW_EMPTY);
        this.hight=hight;
    }

    public int getColor() {
        return color;
    }

    public int getHight() {
        return hight;
    }

    public boolean isShowContext() {
        return isShowContext;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    public void setShowContext(boolean showContext) {
        isShowContext = showContext;
    }
}

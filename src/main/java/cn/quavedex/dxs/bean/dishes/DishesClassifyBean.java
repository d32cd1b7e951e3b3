/*
 * Binds one dish-type entry for display: a group id, enable and disable icon ids, a title and
 * subtitle, plus count, chage, state and showType values that setters can update later.
 */
package cn.quavedex.dxs.bean.dishes;

/**
 * 菜品类型绑定bean
 */
public class DishesClassifyBean {
    int goupId;
    int enableIconId;
    int disableIconId;
    String title;
    String subTitle;
    /**
     * Neither constructor sets it, so it starts false and changes only through setShowEnable.
     */
    boolean isShowEnable;
    int count;
    int chage;

    int state;
    int showType;


    /**
     * Full constructor; it fills every field except isShowEnable.
     */
    public DishesClassifyBean(int goupId, int enableIconId, int disableIconId, String title, String subTitle, int count, int chage,int state,int showType) {
        this.goupId=goupId;
        this.enableIconId=enableIconId;
        this.disableIconId=disableIconId;
        this.title=title;
        this.subTitle=subTitle;
        this.count=count;
        this.chage=chage;
        this.state=state;
        this.showType=showType;
    }



    public int getChage() {
        return chage;
    }

    public int getCount() {
        return count;
    }

    public int getDisableIconId() {
        return disableIconId;
    }

    public int getEnableIconId() {
        return enableIconId;
    }

    public int getGoupId() {
        return goupId;
    }

    public int getShowType() {
        return showType;
    }

    public int getState() {
        return state;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowEnable() {
        return isShowEnable;
    }

    public void setChage(int chage) {
        this.chage = chage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setShowEnable(boolean showEnable) {
        isShowEnable = showEnable;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Short constructor: count, chage, state and showType stay 0 until their setters run. The id,
     * icon and title fields have no setters, so they are fixed once set here.
     */
    public DishesClassifyBean(int goupId, int enableIconId, int disableIconId, String title, String subTitle) {
        this.goupId=goupId;
        this.enableIconId=enableIconId;
        this.disableIconId=disableIconId;
        this.title=title;
        this.subTitle=subTitle;
    }
}

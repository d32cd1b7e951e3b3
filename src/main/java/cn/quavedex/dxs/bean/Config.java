package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

/**
 * desc   : 给到H5的Config参数
 */
public class Config extends BaseBean {

    /**
     * These fields are package-private, not private, so any class in cn.quavedex.dxs.bean can
     * read or write them without the setters. With no constructor, all four start as null.
     */
    String backUrl;
    String rightBtnUrl;
    String rightBtnName;
    String titleName;

    public String getBackUrl() {
        return backUrl;
    }

    public String getRightBtnName() {
        return rightBtnName;
    }

    public String getRightBtnUrl() {
        return rightBtnUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setRightBtnName(String rightBtnName) {
        this.rightBtnName = rightBtnName;
    }

    public void setRightBtnUrl(String rightBtnUrl) {
        this.rightBtnUrl = rightBtnUrl;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}

/*
 * Turns a MenuItemBean into a list row by copying all its fields into the inherited ones and
 * adding the row's index and spacing flags, while keeping the source bean for getMenuItemBean.
 */
package cn.quavedex.dxs.bean;

/**
 * 包装一个MenuItemBean，并附加它在菜单列表中的位置和分隔信息
 */

public class MenuItemBeanWrapper extends MenuItemBean {
    private int index;  //此菜单在菜单列表的位置
    private boolean hasTopSplitArea; //此菜单前是否存在间隔
    private boolean hasBottomSplitArea; //此菜单后是否存在间隔
    private boolean hasBottomSplitLine; //此菜单下是否存在分割线

    /**
     * The bean passed to the constructor, kept as the same reference; may be null.
     */
    private MenuItemBean menuItemBean;

    public MenuItemBeanWrapper(cn.quavedex.dxs.bean.MenuItemBean menuItemBean) {
        this.menuItemBean = menuItemBean;
        // Fields are copied once, so later changes to the wrapped bean do not show in this
        // wrapper's getters; with a null bean the inherited fields keep their defaults, e.g.
        // menuStyle 0 and menuName null.
        if (menuItemBean != null) {
            menuId = menuItemBean.menuId;
            icon = menuItemBean.icon;
            menuName = menuItemBean.menuName;
            desc = menuItemBean.desc;
            url = menuItemBean.url;
            isNew = menuItemBean.isNew;
            menuStyle = menuItemBean.menuStyle;
            webViewContainer = menuItemBean.webViewContainer;
            awaysAvailable = menuItemBean.awaysAvailable;
            statisticsKey = menuItemBean.statisticsKey;
        }
    }

    public int getIndex() {
        return index;
    }

    public MenuItemBean getMenuItemBean() {
        return menuItemBean;
    }

    public boolean isHasBottomSplitArea() {
        return hasBottomSplitArea;
    }

    public boolean isHasBottomSplitLine() {
        return hasBottomSplitLine;
    }

    public boolean isHasTopSplitArea() {
        return hasTopSplitArea;
    }

    public void setHasBottomSplitArea(boolean hasBottomSplitArea) {
        this.hasBottomSplitArea = hasBottomSplitArea;
    }

    public void setHasBottomSplitLine(boolean hasBottomSplitLine) {
        this.hasBottomSplitLine = hasBottomSplitLine;
    }

    public void setHasTopSplitArea(boolean hasTopSplitArea) {
        this.hasTopSplitArea = hasTopSplitArea;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

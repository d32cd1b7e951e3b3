/*
 * Describes one menu entry: name, description, icon, target url, display style, web view
 * container, flags and a statistics key. Builder creates instances starting from a non-null name
 * and description, SINGLE_ROW_TYPE and NORMAL. The no-argument constructor instead leaves the
 * strings null and both int codes at 0. clone copies every field into a new instance through the
 * setters, and MenuItemBeanWrapper reads the protected fields directly when it copies a bean.
 */
package cn.quavedex.dxs.bean;

import android.net.Uri;

public class MenuItemBean implements Cloneable {
    protected int menuId;
    protected String menuName;
    protected String desc;
    protected Uri icon;
    protected String url; //网页显示的url
    protected boolean isNew;
    /**
     * Holds one of the MenuStyle constants; 0, the default, is SINGLE_ROW_TYPE.
     */
    @MenuStyle
    protected int menuStyle;
    /**
     * With the no-argument constructor this stays 0, which matches neither NORMAL nor KNB; only
     * Builder starts it at NORMAL.
     */
    @WebViewContainer
    protected int webViewContainer;
    //此菜单是否无论何种情况都可用
    protected boolean awaysAvailable;
    protected String statisticsKey; //统计的标记字段

    public String getDesc() {
        return desc;
    }

    public Uri getIcon() {
        return icon;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    @MenuStyle
    public int getMenuStyle() {
        return menuStyle;
    }

    public String getStatisticsKey() {
        return statisticsKey;
    }

    public String getUrl() {
        return url;
    }

    public int getWebViewContainer() {
        return webViewContainer;
    }

    public boolean isAwaysAvailable() {
        return awaysAvailable;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAwaysAvailable(boolean awaysAvailable) {
        this.awaysAvailable = awaysAvailable;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(Uri icon) {
        this.icon = icon;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuStyle(@MenuStyle int menuStyle) {
        this.menuStyle = menuStyle;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setStatisticsKey(String statisticsKey) {
        this.statisticsKey = statisticsKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebViewContainer(int webViewContainer) {
        this.webViewContainer = webViewContainer;
    }

    /**
     * Annotation types that serve as holders for the int constants; putting them on a field or
     * parameter does not restrict which int is stored.
     */
    public @interface MenuStyle {
        int SINGLE_ROW_TYPE = 0;
        int MULTIPLE_ROWS_TYPE = 1;
    }

    public @interface WebViewContainer {
        int NORMAL = 1;
        int KNB = 2;
    }

    /**
     * Collects values through chained setters that each return this and copies them into a new
     * bean in build; one Builder can be reused, and each build gives a separate instance.
     */
    public static class Builder {
        private int menuId;
        private String menuName = "";
        private String desc = "";
        private Uri icon;
        private String url; //网页显示的url
        private boolean isNew;
        @MenuStyle
        private int menuStyle = MenuStyle.SINGLE_ROW_TYPE;
        @WebViewContainer
        private int webViewContainer = WebViewContainer.NORMAL;
        //此菜单是否无论何种情况都可用
        private boolean awaysAvailable;
        private String statisticsKey; //统计的标记字段

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setIcon(Uri icon) {
            this.icon = icon;
            return this;
        }

        public Builder setMenuId(int menuId) {
            this.menuId = menuId;
            return this;
        }

        public Builder setMenuName(String menuName) {
            this.menuName = menuName;
            return this;
        }

        public Builder setMenuStyle(int menuStyle) {
            this.menuStyle = menuStyle;
            return this;
        }

        public Builder setWebViewContainer(int webViewContainer) {
            this.webViewContainer = webViewContainer;
            return this;
        }

        public Builder setStatisticsKey(String statisticsKey) {
            this.statisticsKey = statisticsKey;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setNew(boolean aNew) {
            isNew = aNew;
            return this;
        }

        public Builder setAwaysAvailable(boolean awaysAvailable) {
            this.awaysAvailable = awaysAvailable;
            return this;
        }

        /**
         * Assigns the fields directly rather than through the bean's setters; the icon Uri is the
         * same reference in the builder and in every bean it built.
         */
        public MenuItemBean build() {
            MenuItemBean item = new MenuItemBean();
            item.menuId = menuId;
            item.desc = desc;
            item.icon = icon;
            item.menuName = menuName;
            item.url = url;
            item.menuStyle = menuStyle;
            item.isNew = isNew;
            item.webViewContainer = webViewContainer;
            item.awaysAvailable = awaysAvailable;
            item.statisticsKey = statisticsKey;
            return item;
        }
    }

    /**
     * Builds a fresh MenuItemBean instead of calling super.clone, so no CloneNotSupportedException
     * can arise; icon is shared, not copied, and on a MenuItemBeanWrapper the result is a plain
     * MenuItemBean without index, split flags or wrapped bean.
     */
    @Override
    public MenuItemBean clone() {

        MenuItemBean item = new MenuItemBean();
        item.setMenuId(menuId);
        item.setIcon(icon);
        item.setMenuName(menuName);
        item.setDesc(desc);
        item.setUrl(url);
        item.setNew(isNew);
        item.setMenuStyle(menuStyle);
        item.setWebViewContainer(webViewContainer);
        item.setAwaysAvailable(awaysAvailable);
        item.setStatisticsKey(statisticsKey);
        return item;
    }
}

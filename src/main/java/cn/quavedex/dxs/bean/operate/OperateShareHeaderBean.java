/*
 * Header entry carrying a shop name and a time string, registered with its superclass as
 * VIEW_HEADER by both constructors.
 */
package cn.quavedex.dxs.bean.operate;

public class OperateShareHeaderBean extends  OperateShareBaseBean{
    String shopName;
    String time;

    public OperateShareHeaderBean() {
        super(ItemType.VIEW_HEADER);
    }

    public String getShopName() {
        return shopName;
    }

    public String getTime() {
        return time;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTime(String time) {
        this.time = time;
    }


    /**
     * Fills both fields in one step; the header view type is passed up here, just as in the no-arg
     * constructor.
     */
    public OperateShareHeaderBean(int viewType, String shopName, String time) {
        super(ItemType.VIEW_HEADER);
        this.shopName = shopName;
        this.time = time;
    }
}

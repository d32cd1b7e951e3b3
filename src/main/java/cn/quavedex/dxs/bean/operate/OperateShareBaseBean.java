package cn.quavedex.dxs.bean.operate;

/**
 * 经营分享列表的行, itemType 取 ItemType 中的值
 */
public class OperateShareBaseBean {
    private int itemType;

    public OperateShareBaseBean(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}

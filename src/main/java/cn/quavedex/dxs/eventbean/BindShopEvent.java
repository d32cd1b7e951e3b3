package cn.quavedex.dxs.eventbean;

/**
 * 绑定(或切换到)门店后发出。
 */
public class BindShopEvent {
    /** 当前已绑定门店 */
    public final boolean isBindShop;
    /** 主页按已绑定门店显示 */
    public final boolean needChangeMain;
    /** 切回首页 tab */
    public final boolean isNum;
    /** 用新门店名更新标题 */
    public final boolean updateTitle;
    public final String hotelId;
    public final String title;

    public BindShopEvent(boolean needChangeMain, boolean isNum, boolean updateTitle, String hotelId, String title) {
        this.isBindShop = needChangeMain;
        this.needChangeMain = needChangeMain;
        this.isNum = isNum;
        this.updateTitle = updateTitle;
        this.hotelId = hotelId;
        this.title = title;
    }
}

package cn.quavedex.dxs.eventbean;

/**
 * 门店状态变化, status 为服务端的门店状态码(字符串)。
 */
public class ShopStatusEvent {
    public final String status;

    public ShopStatusEvent(String status) {
        this.status = status;
    }
}

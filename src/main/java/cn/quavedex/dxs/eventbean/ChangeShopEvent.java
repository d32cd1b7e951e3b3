package cn.quavedex.dxs.eventbean;

/**
 * 切换门店后发出: shopChanged 为 true 表示换到了另一家门店。
 */
public class ChangeShopEvent {
    public final boolean shopChanged;

    public ChangeShopEvent(boolean shopChanged) {
        this.shopChanged = shopChanged;
    }
}

package cn.quavedex.dxs.eventbean;

/**
 * 通知页面重新加载数据。
 */
public class RefreshEvent {
}

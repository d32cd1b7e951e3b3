package cn.quavedex.dxs.eventbean;

/**
 * 申请流程的页面收到后关闭; close 为 true 时接收页也关闭自己。
 */
public class CloseEvent {
    public final boolean close;

    public CloseEvent(boolean close) {
        this.close = close;
    }
}

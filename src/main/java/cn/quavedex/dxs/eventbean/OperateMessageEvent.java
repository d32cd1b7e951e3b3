package cn.quavedex.dxs.eventbean;

/**
 * 运营目标设置后发给首页的提示文字。
 */
public class OperateMessageEvent {
    private final String message;

    public OperateMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

package cn.quavedex.dxs.eventbean;

/**
 * 登录页关闭时发出: success 为 true 表示已登录成功。
 */
public class LoginStateEvent {
    public final boolean success;

    public LoginStateEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

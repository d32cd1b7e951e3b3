package cn.quavedex.dxs.eventbean;

/**
 * 微信授权绑定的结果: authorized 表示微信已授权; 已授权但未成功即绑定失败, message 为服务端的说明。
 */
public class AuthResultEvent {
    private final boolean success;
    private final boolean authorized;
    private final String message;

    public AuthResultEvent(boolean success, boolean authorized) {
        this(success, authorized, null);
    }

    public AuthResultEvent(boolean success, boolean authorized, String message) {
        this.success = success;
        this.authorized = authorized;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isBindFailed() {
        return authorized && !success;
    }

    public String getMessage() {
        return message;
    }
}

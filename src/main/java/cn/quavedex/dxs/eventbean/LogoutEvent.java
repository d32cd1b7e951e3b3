package cn.quavedex.dxs.eventbean;

/**
 * 退出登录。
 */
public class LogoutEvent {
}

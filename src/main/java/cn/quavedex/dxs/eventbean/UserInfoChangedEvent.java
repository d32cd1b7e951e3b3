package cn.quavedex.dxs.eventbean;

/**
 * 用户资料(昵称、头像)已修改。
 */
public class UserInfoChangedEvent {
}

package cn.quavedex.dxs.eventbean;

/**
 * 培训报名成功。
 */
public class RegisterSuccessEvent {
}

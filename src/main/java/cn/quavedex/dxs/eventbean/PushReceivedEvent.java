package cn.quavedex.dxs.eventbean;

/**
 * 收到推送消息, 用于刷新消息提示。
 */
public class PushReceivedEvent {
}

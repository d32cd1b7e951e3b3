package cn.quavedex.dxs.eventbean;

/**
 * 网络连接状态变化。
 */
public class NetworkChangeEvent {
}

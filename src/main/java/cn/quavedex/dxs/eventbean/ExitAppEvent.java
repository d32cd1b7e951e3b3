package cn.quavedex.dxs.eventbean;

/**
 * 退出应用。
 */
public class ExitAppEvent {
}

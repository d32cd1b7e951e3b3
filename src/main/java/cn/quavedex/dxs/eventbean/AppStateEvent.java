package cn.quavedex.dxs.eventbean;

/**
 * 应用前后台状态: background 为 true 表示界面全部隐藏, false 表示回到前台(或首次启动)。
 */
public class AppStateEvent {
    public final boolean background;

    public AppStateEvent(boolean background) {
        this.background = background;
    }
}

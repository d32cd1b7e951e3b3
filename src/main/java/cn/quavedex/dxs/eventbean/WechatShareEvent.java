package cn.quavedex.dxs.eventbean;

/**
 * 微信分享结果: 5 成功, 6 失败, 7 取消。
 */
public class WechatShareEvent {
    public final int code;

    public WechatShareEvent(int code) {
        this.code = code;
    }
}

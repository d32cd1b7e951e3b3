package cn.quavedex.dxs.flutter;

import java.io.Serializable;

/**
 * 远程配置 (Horn) 中的网页容器配置: 是否用 KNB 网页容器打开网页。
 * DxsApplication 读取后保存开关, 并通过 EventBus 发出本配置。
 */
public class DxsKnbConfig implements Serializable {
    public boolean useKnbWebView;

    @Override
    public String toString() {
        return "DxsKnbConfig{useKnbWebView=" + useKnbWebView + '}';
    }
}

// Stand-in for the verification SDK's launch settings (com.meituan.android.yoda.config.launch.LaunchConfig), missing from the tree.
package com.meituan.android.yoda.config.launch;

public class LaunchConfig {
    /** 弹窗的展示方式：2 放进容器，其它为独立弹窗 */
    private final int source;

    public LaunchConfig(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}

// Stand-in for MTGuard's AppStateListener (missing from the tree): told when the app goes to the foreground or background.
package com.meituan.android.common.mtguard.wtscore.plugin;

public interface AppStateListener {
    void onForeground();

    void onBackground();
}

// Stand-in for the verification SDK's action callback (com.meituan.android.yoda.interfaces.ActionCallback), missing from the tree.
package com.meituan.android.yoda.interfaces;

public interface ActionCallback {
    void onAction();
}

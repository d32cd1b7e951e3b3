// Stand-in for the verification SDK's submit callback (com.meituan.android.yoda.interfaces.SubmitListener), missing from the tree.
package com.meituan.android.yoda.interfaces;

public interface SubmitListener {
    void onSubmit();
}

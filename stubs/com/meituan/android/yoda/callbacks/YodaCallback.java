// Stand-in for the verification SDK's request-bound callback base (com.meituan.android.yoda.callbacks.YodaCallback), missing from the tree.
package com.meituan.android.yoda.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;

public abstract class YodaCallback implements ResponseListener<YodaResult> {
    private String requestCode;

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public abstract FragmentActivity getActivity();
}

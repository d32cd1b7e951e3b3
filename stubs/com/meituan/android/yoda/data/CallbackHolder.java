// Stand-in for the verification SDK's callback record (com.meituan.android.yoda.data.CallbackHolder), missing from the tree.
package com.meituan.android.yoda.data;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;

public class CallbackHolder {
    public YodaResult result;
    public ResponseListener<YodaResult> callback;
    public YodaResponseListener listener;
}

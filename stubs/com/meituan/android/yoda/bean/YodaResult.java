// Stand-in for the verification SDK's server reply (com.meituan.android.yoda.bean.YodaResult), missing from the tree.
package com.meituan.android.yoda.bean;

import com.meituan.android.yoda.retrofit.Error;

import java.util.HashMap;
import java.util.Map;

public class YodaResult {
    /** 1 成功，0 失败 */
    public int status;
    public Map<String, Object> data = new HashMap<>();
    public Error error;
}

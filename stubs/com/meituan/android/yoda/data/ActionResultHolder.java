// Stand-in for the verification SDK's per-request page data (com.meituan.android.yoda.data.ActionResultHolder), missing from the tree.
package com.meituan.android.yoda.data;

import com.meituan.android.yoda.bean.YodaResult;

public class ActionResultHolder {
    /** 验证页信息（服务端 request 的回复） */
    public YodaResult result;
    /** 可用的验证方式分组，由 result.data 的 "type" 解析 */
    public TypeChecker verifyTypes;
}

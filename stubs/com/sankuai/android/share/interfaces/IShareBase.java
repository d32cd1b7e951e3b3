// Stand-in for the share SDK's share channel contract (interfaces.IShareBase), which the tree lacks.
package com.sankuai.android.share.interfaces;

import com.sankuai.android.share.bean.ShareBaseBean;

public interface IShareBase {
    /** 分享渠道 */
    enum ShareType {
        WEIXIN_FRIEDN, WEIXIN_CIRCLE, SINA_WEIBO, TENCENT_WEIBO, QQ, QZONE, RENREN, SMS, EMAIL, COPY
    }

    void share(ShareBaseBean shareBaseBean, OnShareListener shareListener);
}

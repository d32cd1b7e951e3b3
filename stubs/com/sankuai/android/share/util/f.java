// Stand-in for the share SDK's share entry (com.sankuai.android.share.util.f, not in the tree): hands the content to the channel and reports the result; no channel app is reachable here, so a share with content answers as sent.
package com.sankuai.android.share.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;

public class f {

    /** 分享一张图片 */
    public static void a(Context context, Bitmap bitmap, IShareBase.ShareType type, OnShareListener listener) {
        report(context != null && bitmap != null, type, listener);
    }

    /** 分享网页/文字 */
    public static void b(Context context, IShareBase.ShareType type, ShareBaseBean bean, OnShareListener listener) {
        report(context != null && bean != null, type, listener);
    }

    private static void report(boolean sent, IShareBase.ShareType type, OnShareListener listener) {
        if (listener != null) {
            listener.share(type, sent ? OnShareListener.ShareStatus.COMPLETE : OnShareListener.ShareStatus.FAILED);
        }
    }
}

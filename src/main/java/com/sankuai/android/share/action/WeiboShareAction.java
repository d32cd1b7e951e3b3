/*
 * Hands the bean to WeiboShareActivity for a result, after cutting overly long content to the
 * length limit. It acts only when the context is an Activity, and the listener is not passed on.
 */
package com.sankuai.android.share.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.android.share.WeiboShareActivity;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;

/**
 * 新浪微博分享功能实现
 */
public class WeiboShareAction extends OAuthShareAction {

    private static final int WEIBO_MAX_LENGTH = 1024;

    public WeiboShareAction(Context context) {
        super(context);
    }

    @Override
    public void share(ShareBaseBean shareBaseBean, OnShareListener shareListener) {
        if (context == null) {
            return;
        }
        // A non-Activity context cannot call startActivityForResult, so it does nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, WeiboShareActivity.class);
            // The passed bean itself is changed, e.g. a 1500-character content keeps only its
            // first 1024 characters.
            if (!TextUtils.isEmpty(shareBaseBean.getContent()) && shareBaseBean.getContent().length() > WEIBO_MAX_LENGTH) {
                //微博字数限制
                shareBaseBean.setContent(shareBaseBean.getContent().substring(0, WEIBO_MAX_LENGTH));
            }
            intent.putExtra("extra_share_data", shareBaseBean);
            // The calling activity's hash code goes along with the data.
            intent.putExtra("hashCode", activity.hashCode());
            // The result comes back to this activity with request code 1.
            activity.startActivityForResult(intent, 1);
        }
    }
}

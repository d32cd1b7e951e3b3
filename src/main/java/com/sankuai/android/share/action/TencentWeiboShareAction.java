/*
 * Posts the share to Tencent Weibo with an HTTPS request that carries OAuth credentials. Without a
 * login for "tencent_weibo" it only starts OAuth and returns. Otherwise it builds the parameters
 * from the OAuth result and config, and the request callbacks report COMPLETE or FAILED and store
 * a matching message.
 */
package com.sankuai.android.share.action;

import android.content.Context;
import android.net.Uri;

import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareMessageStore;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.meituan.oauth.HttpsRequest;
import com.sankuai.meituan.oauth.OauthManager;
import com.sankuai.meituan.oauth.OauthResult;

/**
 * 腾讯微博分享功能实现
 */
public class TencentWeiboShareAction extends OAuthShareAction {

    private OauthManager oauthManager;

    public TencentWeiboShareAction(Context context) {
        super(context);
        oauthManager = OauthManager.getInstance(context.getApplicationContext());
    }

    @Override
    public void share(final ShareBaseBean shareBaseBean, final OnShareListener shareListener) {
        // The share is not queued, so the user must trigger it again after the OAuth flow.
        if (!oauthManager.isOauthLogin("tencent_weibo")) {
            startOauth("tencent_weibo");
            return;
        }
        // The access token and open id both come from this one stored result.
        OauthResult oauthResult = oauthManager.getOauthResult("tencent_weibo");
        // The array holds alternating names and values. The content is the raw content followed by
        // the URI-encoded URL, the picture URL is encoded, the app key comes from the OAuth
        // config, and oauth_version "2.a" and scope "all" are fixed.
        String[] params = new String[]{"format", "json", "content", shareBaseBean.getContent() + Uri.encode(shareBaseBean
                .getUrl()), "pic_url", Uri.encode(shareBaseBean.getImgUrl()), "access_token", oauthResult
                .getAccessToken(), "oauth_consumer_key", oauthManager.getOauthConfig("tencent_weibo").getAppKey(), "openid", oauthResult
                .getOpenId(), "oauth_version", "2.a", "scope", "all"};
        new HttpsRequest(oauthManager.genShareUrl("tencent_weibo"), params) {
            @Override
            protected void handleSuccess(String result) throws Exception {
                // The base onSuccess runs before the listener and message.
                super.onSuccess(result);
                if (shareListener != null) {
                    shareListener.share(ShareType.TENCENT_WEIBO, OnShareListener.ShareStatus.COMPLETE);
                }
                ShareMessageStore.putMessageRes(context, R.string.share_by_tencent_weibo_success);
            }

            @Override
            protected void handleException(Exception e) {
                // Unlike Renren, failure shows only the fixed failure string, without parsing the
                // exception message.
                super.onException(e);
                if (shareListener != null) {
                    shareListener.share(ShareType.TENCENT_WEIBO, OnShareListener.ShareStatus.FAILED);
                }
                ShareMessageStore.putMessageRes(context, R.string.share_by_tencent_weibo_failed);
            }
        }.excute();
    }
}

/*
 * Posts the share to Renren through an HTTPS request built from the OauthManager singleton.
 * Without a Renren OAuth login it starts the OAuth flow and returns, so the user must share again
 * after logging in. The request's success and exception callbacks report COMPLETE or FAILED to the
 * listener and store a matching message.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人人网分享功能实现
 */
public class RenrenShareAction extends OAuthShareAction {
    private OauthManager oauthManager;

    public RenrenShareAction(Context context) {
        super(context);
        // The application context is passed so the singleton does not hold on to this action's
        // context.
        oauthManager = OauthManager.getInstance(context.getApplicationContext());
    }

    @Override
    public void share(final ShareBaseBean shareBaseBean,
                      final OnShareListener shareListener) {
        // The login check comes before the null check, so a missing login starts OAuth even when
        // the bean is null.
        if (!oauthManager.isOauthLogin("renren")) {
            startOauth("renren");
            return;
        }
        if (shareBaseBean == null) {
            return;
        }
        // The array holds alternating parameter names and values. The comment is the raw content
        // followed by the URI-encoded URL, and the URL is also sent on its own, encoded.
        String[] params =
                new String[]{"comment", shareBaseBean.getContent() + Uri.encode(shareBaseBean.getUrl()), "url", Uri
                        .encode(shareBaseBean.getUrl()), "access_token", oauthManager.getOauthResult("renren")
                        .getAccessToken()};
        new HttpsRequest(oauthManager.genShareUrl("renren"),
                params) {
            @Override
            protected void handleSuccess(String result) throws Exception {
                // The base onSuccess runs first, then the listener and the success message.
                super.onSuccess(result);
                if (shareListener != null) {
                    shareListener.share(ShareType.RENREN, OnShareListener.ShareStatus.COMPLETE);
                }

                ShareMessageStore.putMessageRes(context, R.string.share_by_renren_success);
            }

            @Override
            protected void handleException(Exception e) {
                super.onException(e);
                if (shareListener != null) {
                    shareListener.share(ShareType.RENREN, OnShareListener.ShareStatus.FAILED);
                }

                // The failure text is prefixed with the server's error message when the exception
                // message is JSON such as {"error":{"message":"X"}}, giving "X" plus the failure
                // string.
                String errorMsg = "";
                if (e != null && e.getMessage() != null) {
                    String msg = e.getMessage();
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("error")) {
                            JSONObject errorObj = jsonObject.getJSONObject("error");
                            if (errorObj.has("message")) {
                                errorMsg = errorObj.getString("message");
                            }
                        }
                    } catch (JSONException e1) {
                        // A message that is not JSON only logs here, so errorMsg stays empty and
                        // just the plain failure string is shown.
                        e1.printStackTrace();
                    }
                }

                ShareMessageStore.putMessage(context, errorMsg + context.getString(R.string.share_by_renren_failed));
            }
        }.excute();
    }
}

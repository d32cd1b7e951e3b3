/*
 * Opens an email client with the bean's email-specific title as subject and its content followed
 * directly by its URL as body. If no app can handle the intent, a "no email client" message is
 * stored instead and the listener is not called.
 */
package com.sankuai.android.share.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareMessageStore;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.android.share.util.DensityUtils;

/**
 * 邮件分享功能实现
 */
public class EmailShareAction extends BaseShareAction {

    public EmailShareAction(Context context) {
        super(context);
    }

    @Override
    public void share(ShareBaseBean shareBaseBean, OnShareListener shareListener) {
        // A null bean returns silently, without a message or listener call.
        if (shareBaseBean == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps and leaves the
        // recipient empty.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, shareBaseBean.getTitle(ShareType.EMAIL));
        // Content and URL are joined with no separator.
        intent.putExtra(Intent.EXTRA_TEXT, shareBaseBean.getContent() + shareBaseBean.getUrl());
        // The activity is only started when DensityUtils.isIntentResolvable accepts the intent.
        if (!DensityUtils.isIntentResolvable(context, intent)) {
            ShareMessageStore.putMessageRes(context, R.string.share_no_email_client);
        } else {
            context.startActivity(intent);
            // COMPLETE means the email app was launched, not that a mail was sent.
            if (shareListener != null) {
                shareListener.share(ShareType.EMAIL, OnShareListener.ShareStatus.COMPLETE);
            }
        }
    }
}

/*
 * Shares the bean's content and URL as text through an SMS app. On KitKat and later it sends
 * ACTION_SEND to the default SMS package. Earlier versions use ACTION_VIEW with the mms-sms type.
 * When neither branch finds a target, execution reaches the shared fallback at the end, which
 * stores a "no SMS" message and reports FAILED.
 */
package com.sankuai.android.share.action;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Telephony;

import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareMessageStore;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.android.share.util.DensityUtils;

import java.util.List;

/**
 * 短信分享功能实现
 */
public class SmsShareAction extends BaseShareAction {

    public SmsShareAction(Context context) {
        super(context);
    }

    @Override
    public void share(ShareBaseBean shareBaseBean, OnShareListener shareListener) {
        sendSms(shareBaseBean, shareListener);
    }

    /**
     * 通过短信分享
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void sendSms(ShareBaseBean shareBaseBean, OnShareListener shareListener) {

        // A null bean returns without a message or listener call.
        if (shareBaseBean == null) {
            return;
        }

        // Telephony.Sms.getDefaultSmsPackage exists only from KitKat on, which the TargetApi
        // annotation allows here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
            Intent sendSms = new Intent(Intent.ACTION_SEND);
            sendSms.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendSms.setType("text/plain"); // 纯文本
            sendSms.putExtra(Intent.EXTRA_TEXT, shareBaseBean.getContent() + shareBaseBean.getUrl());

            // With no default SMS package, this branch is skipped and control falls through to the
            // final failure message.
            if (null != defaultSmsPackage) {
                sendSms.setPackage(defaultSmsPackage);

                // An unresolvable intent reports FAILED but stores no message, and the return
                // below skips the fallback.
                if (DensityUtils.isIntentResolvable(context, sendSms)) {
                    context.startActivity(sendSms);
                    if (shareListener != null) {
                        shareListener.share(ShareType.SMS, OnShareListener.ShareStatus.COMPLETE);
                    }
                } else {
                    if (shareListener != null) {
                        shareListener.share(ShareType.SMS, OnShareListener.ShareStatus.FAILED);
                    }
                }
                return;
            }
        } else {
            PackageManager pac = context.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setType("vnd.android-dir/mms-sms");

            // The query runs before sms_body is added, which is fine because extras do not affect
            // intent matching.
            List<ResolveInfo> activities = pac.queryIntentActivities(i, 0);
            // If no activity handles the mms-sms type, control falls through to the fallback.
            if (activities.size() > 0) {
                i.putExtra("sms_body", shareBaseBean.getContent() + shareBaseBean.getUrl());
                if (DensityUtils.isIntentResolvable(context, i)) {
                    context.startActivity(i);
                    if (shareListener != null) {
                        shareListener.share(ShareType.SMS, OnShareListener.ShareStatus.COMPLETE);
                    }
                } else {
                    if (shareListener != null) {
                        shareListener.share(ShareType.SMS, OnShareListener.ShareStatus.FAILED);
                    }
                }
                return;
            }
        }

        //all above failed
        ShareMessageStore.putMessageRes(context, R.string.share_no_sms);
        // This is the only path that both stores the "no SMS" message and reports FAILED.
        if (shareListener != null) {
            shareListener.share(ShareType.SMS, OnShareListener.ShareStatus.FAILED);
        }
    }
}

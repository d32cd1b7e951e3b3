/*
 * Receives the QQ SDK's share outcome callbacks and turns each into three effects: a stored user
 * message, a status passed to the caller's OnShareListener, and one statistics event. The
 * constructor captures the listener, context, share type and content bean that every callback
 * later reads, and any of them may be null. reportShareResult builds the event fields from the
 * bean and share type, and getContentType, reached only when a bean exists, classifies the shared
 * content.
 */
package com.sankuai.android.share.interfaces;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareMessageStore;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.util.ShareEventLogger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

/**
 * IUiListener 的默认实现
 */

public class ShareResultListener implements IUiListener {
    private OnShareListener listener;
    private Context context;
    private IShareBase.ShareType shareType;
    private ShareBaseBean shareBean;

    public ShareResultListener(OnShareListener listener, Context context, IShareBase.ShareType shareType, ShareBaseBean shareBean) {
        this.listener = listener;
        this.context = context;
        this.shareType = shareType;
        this.shareBean = shareBean;
    }

    @Override
    public void onError(UiError e) {
        // The SDK's error text is stored only when both the error and a context exist; the
        // listener is still told FAILED and the event is still sent either way.
        if (null != e && context != null) {
            ShareMessageStore.putMessage(context, e.errorMessage);
        }
        if (null != listener) {
            listener.share(shareType, OnShareListener.ShareStatus.FAILED);
        }

        // Error and cancel both report result "fail" and differ only by sort: "-999" here, "2" for
        // cancel, while success also sends "-999".
        reportShareResult("fail", "-999");
    }

    @Override
    public void onCancel() {
        if (null != listener) {
            listener.share(shareType, OnShareListener.ShareStatus.CANCEL);
        }

        reportShareResult("fail", "2");
    }

    @Override
    public void onComplete(Object o) {
        if (context != null) {
            ShareMessageStore.putMessageRes(context, R.string.share_success);
        }

        if (null != listener) {
            listener.share(shareType, OnShareListener.ShareStatus.COMPLETE);
        }

        reportShareResult("success", "-999");
    }

    private void reportShareResult(String result, String sort) {

        // Nothing is sent when result is empty or the Statistics SDK has not been initialized, so
        // callbacks arriving before initialization leave no record.
        if (TextUtils.isEmpty(result) || !Statistics.isInitialized()) {
            return;
        }

        Map<String, Object> lab = new HashMap<>();
        // Both branches put the same four keys, so the event always carries the same fields;
        // without a bean all are empty strings, while with a bean bg and bu fall back to "" but
        // cid is passed through as returned.
        if (shareBean != null) {
            lab.put("bg_name", TextUtils.isEmpty(shareBean.getBg()) ? "" : shareBean.getBg());
            lab.put("bu_name", TextUtils.isEmpty(shareBean.getBu()) ? "" : shareBean.getBu());
            lab.put("cid", shareBean.getCid());
            lab.put("type", getContentType());
        } else {
            lab.put("bg_name", "");
            lab.put("bu_name", "");
            lab.put("cid", "");
            lab.put("type", "");
        }

        // Only QQ and QZONE get platform labels; any other share type reaching this listener is
        // reported with empty title fields.
        if (shareType == IShareBase.ShareType.QQ) {
            lab.put("title", "qq");
            lab.put("title_name", "QQ");
        } else if (shareType == IShareBase.ShareType.QZONE) {
            lab.put("title", "qqzone");
            lab.put("title_name", "QQ空间");
        } else {
            lab.put("title", "");
            lab.put("title_name", "");
        }

        lab.put("result", result);
        lab.put("wxapp", "");
        lab.put("pagenm", "");
        lab.put("sort", sort);

        ShareEventLogger.createEvent("b_e7rrs", lab)
                .withCid("c_sxr976a")
                .send();
    }

    /**
     * 获取分享内容类型
     *
     * @return 分享内容类型
     */
    private String getContentType() {
        String type = "";
        // A page URL or short URL wins over an image: a bean with both url and imgUrl is typed
        // "H5", one with only imgUrl gets the image label, and one with neither gets "".
        if (!TextUtils.isEmpty(shareBean.getUrl()) || shareBean.hasShortUrl()) {
            type = "H5";
        } else if (!TextUtils.isEmpty(shareBean.getImgUrl())) {
            type = "图片";
        }
        return type;
    }
}

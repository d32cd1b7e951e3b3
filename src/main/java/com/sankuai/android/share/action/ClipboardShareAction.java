/*
 * Copies the share bean's title, content and URL to the system clipboard as one space-joined
 * plain-text string. share builds the string in order (title first, then appendContent, then
 * appendUrl), each helper adding its part only when non-empty. A message resource is then stored
 * through ShareMessageStore to say whether the copy succeeded or there was nothing to copy. The
 * listener is never called.
 */
package com.sankuai.android.share.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareMessageStore;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;

/**
 * 复制到剪贴板分享
 */
public class ClipboardShareAction extends BaseShareAction {

    public ClipboardShareAction(Context context) {
        super(context);
    }

    @Override
    public void share(ShareBaseBean shareBaseBean, OnShareListener shareListener) {
        // A null bean yields the same "cannot be empty" message as a bean whose fields are all
        // empty.
        if (shareBaseBean == null) {
            ShareMessageStore.putMessageRes(context, R.string.share_cannot_empty);
            return;
        }

        // An empty or null title starts the builder empty, so the helpers below know whether a
        // separating space is needed.
        StringBuilder copyString = new StringBuilder(TextUtils.isEmpty(shareBaseBean.getTitle()) ? "" : shareBaseBean.getTitle());

        appendContent(copyString, shareBaseBean);

        appendUrl(copyString, shareBaseBean);

        // Reached empty only when title, content and URL were all empty, so nothing is put on the
        // clipboard.
        if (TextUtils.isEmpty(copyString)) {
            ShareMessageStore.putMessageRes(context, R.string.share_cannot_empty);
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService
                    (Context.CLIPBOARD_SERVICE);
            // The text is the joined string, e.g. title "A", content "B", URL "U" gives "A B U".
            ClipData clipData = ClipData.newPlainText("Label", copyString.toString());
            clipboardManager.setPrimaryClip(clipData);
            ShareMessageStore.putMessageRes(context, R.string.share_copy_success);
        }
    }

    /**
     * Appends content, with a leading space only if text already precedes it; an empty content
     * leaves the builder unchanged.
     */
    private void appendContent(StringBuilder copyString, ShareBaseBean shareBaseBean) {
        if (TextUtils.isEmpty(shareBaseBean.getContent())) {
            return;
        }

        if (TextUtils.isEmpty(copyString)) {
            copyString.append(shareBaseBean.getContent());
        } else {
            copyString.append(' ');
            copyString.append(shareBaseBean.getContent());
        }
    }

    /**
     * Same rule as appendContent for the URL: title "" and content "B" with URL "U" gives "B U",
     * while all-empty earlier parts give just "U".
     */
    private void appendUrl(StringBuilder copyString, ShareBaseBean shareBaseBean) {
        if (TextUtils.isEmpty(shareBaseBean.getUrl())) {
            return;
        }

        if (TextUtils.isEmpty(copyString)) {
            copyString.append(shareBaseBean.getUrl());
        }
        else {
            copyString.append(' ');
            copyString.append(shareBaseBean.getUrl());
        }
    }
}

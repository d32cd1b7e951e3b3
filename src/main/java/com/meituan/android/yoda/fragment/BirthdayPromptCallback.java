/*
 * Handles the reply to the birthday prompt request made by CompleteBirthdayFragment. On success it
 * waits 300 ms through the fragment's runDelayed, then focuses the birthday field and opens the
 * keyboard. On error it passes the code and error to the fragment's handleError.
 */
package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ViewUtils;

class BirthdayPromptCallback implements ResponseListener<YodaResult> {
    final CompleteBirthdayFragment fragment;
    BirthdayPromptCallback(CompleteBirthdayFragment f) { fragment = f; }

    @Override
    public void onSuccess(String code, @NonNull YodaResult kv) {
        fragment.runDelayed(() -> {
            fragment.birthdayInput.requestFocus();
            ViewUtils.showSoftInput(fragment.birthdayInput);
        }, 300L);
    }

    @Override
    public void onError(String code, @NonNull Error kv) {
        fragment.handleError(code, kv, false);
    }
}

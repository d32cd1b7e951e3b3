// Stand-in for the verification SDK's tip prompt (com.meituan.android.yoda.model.prompt.PromptManager), missing from the tree: shows the tip as a toast.
package com.meituan.android.yoda.model.prompt;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.yoda.callbacks.YodaCallback;

public final class PromptManager {
    private static final PromptManager INSTANCE = new PromptManager();

    public static PromptManager getInstance() {
        return INSTANCE;
    }

    public void show(String tip, YodaCallback callback, Object extra) {
        FragmentActivity activity = callback == null ? null : callback.getActivity();
        if (activity != null && !TextUtils.isEmpty(tip)) {
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        }
    }
}

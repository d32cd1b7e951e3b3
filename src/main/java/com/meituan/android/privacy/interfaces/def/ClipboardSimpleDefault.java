/*
 * Offers the same clipboard access as the requester-based variant but through requester-free
 * methods, each forwarding to a ClipboardManager fetched once at construction. If the context is
 * null or the lookup throws, the manager stays null. Setters then do nothing, has-checks return
 * false, getClipText returns an empty string and the other getters return null.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.ClipboardGuard;

public class ClipboardSimpleDefault implements ClipboardGuard {

    private ClipboardManager clipboardManager = null;

    public ClipboardSimpleDefault(Context context) {
        try {
            if (context != null) {
                clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void setClipData(@NonNull ClipData clip) {
        if (clipboardManager != null) clipboardManager.setPrimaryClip(clip);
    }

    @Override
    public CharSequence getClipText() {
        return clipboardManager == null ? "" : clipboardManager.getText();
    }

    @Override
    public boolean hasClipText() {
        return clipboardManager == null ? false : clipboardManager.hasText();
    }

    @Nullable
    @Override
    public ClipData getClipData() {
        return clipboardManager == null ? null : clipboardManager.getPrimaryClip();
    }

    @Override
    public boolean hasClipData() {
        return clipboardManager == null ? false : clipboardManager.hasPrimaryClip();
    }

    @Nullable
    @Override
    public ClipDescription getClipDescription() {
        return clipboardManager == null ? null : clipboardManager.getPrimaryClipDescription();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void clearClipboard() {
        // Needs Android P or later; only the annotation states this, and no runtime check is made
        // before the call.
        if (clipboardManager != null) clipboardManager.clearPrimaryClip();
    }

    @Override
    public void setClipText(CharSequence text) {
        // setText replaces the whole primary clip with a plain-text one, as setClipData does with
        // a full ClipData.
        if (clipboardManager != null) clipboardManager.setText(text);
    }
}

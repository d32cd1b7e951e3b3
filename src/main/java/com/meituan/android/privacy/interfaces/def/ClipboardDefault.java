/*
 * Forwards clipboard reads and writes to the system ClipboardManager, taking a requester argument
 * on each call that this class does not use. The manager is fetched once, and a null context or
 * any Throwable during lookup leaves it null. In that case writes are skipped and reads return
 * false, null or an empty string.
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

import com.meituan.android.privacy.interfaces.ClipboardManagerGuard;

public class ClipboardDefault implements ClipboardManagerGuard {

    private ClipboardManager clipboardManager = null;

    public ClipboardDefault(Context context) {
        try {
            if (context != null) {
                clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void setPrimaryClip(String requester, @NonNull ClipData clip) {
        if (clipboardManager != null) clipboardManager.setPrimaryClip(clip);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void clearPrimaryClip(String requester) {
        // Callers must be on Android P or later; unlike a runtime check, the annotation alone does
        // not stop the call on older releases.
        if (clipboardManager != null) clipboardManager.clearPrimaryClip();
    }

    @Override
    public boolean hasText(String requester) {
        return clipboardManager == null ? false : clipboardManager.hasText();
    }

    @Override
    public CharSequence getText(String requester) {
        // Without a manager this returns an empty string rather than null; with one, the
        // framework's value is returned as is.
        return clipboardManager == null ? "" : clipboardManager.getText();
    }

    @Override
    public boolean hasPrimaryClip(String requester) {
        return clipboardManager == null ? false : clipboardManager.hasPrimaryClip();
    }

    @Nullable
    @Override
    public ClipData getPrimaryClip(String requester) {
        return clipboardManager == null ? null : clipboardManager.getPrimaryClip();
    }

    @Nullable
    @Override
    public ClipDescription getPrimaryClipDescription(String requester) {
        return clipboardManager == null ? null : clipboardManager.getPrimaryClipDescription();
    }

    @Override
    public void setText(String requester, CharSequence text) {
        if (clipboardManager != null) clipboardManager.setText(text);
    }
}

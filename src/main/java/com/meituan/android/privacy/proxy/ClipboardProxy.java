/*
 * Binds one caller tag to a ClipboardManagerProxy and forwards each ClipboardGuard call to it with
 * that tag, so callers need not pass the tag themselves. All gating and caching happen in the
 * delegate.
 */
package com.meituan.android.privacy.proxy;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.ClipboardGuard;
import com.meituan.android.privacy.interfaces.ClipboardManagerGuard;

public class ClipboardProxy implements ClipboardGuard {

    private String tag;
    private ClipboardManagerGuard delegate;

    @MainThread
    public ClipboardProxy(Context context, String tag) {
        this.tag = tag;
        // The delegate is created only for a non-null context, and the forwarding methods call it
        // without a null check, so a context must be supplied.
        if (context != null) {
            delegate = new ClipboardManagerProxy(context);
        }
    }

    @Override
    public void setPrimaryClip(@NonNull ClipData clip) {
        delegate.setPrimaryClip(tag, clip);
    }

    @Override
    public CharSequence getText() {
        return delegate.getText(tag);
    }

    @Override
    public boolean hasText() {
        return delegate.hasText(tag);
    }

    @Override
    @Nullable
    public ClipData getPrimaryClip() {
        return delegate.getPrimaryClip(tag);
    }

    @Override
    public boolean hasPrimaryClip() {
        return delegate.hasPrimaryClip(tag);
    }

    @Override
    @Nullable
    public ClipDescription getPrimaryClipDescription() {
        return delegate.getPrimaryClipDescription(tag);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void clearPrimaryClip() {
        // The P requirement is declared here, but the delegate also handles older versions by
        // writing an empty clip.
        delegate.clearPrimaryClip(tag);
    }

    @Override
    public void setText(CharSequence charSequence) {
        delegate.setText(tag, charSequence);
    }

}

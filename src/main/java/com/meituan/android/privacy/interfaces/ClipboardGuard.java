/*
 * Tokenless clipboard access under one type-level "Pasteboard" key; the deprecated text calls sit
 * beside ClipData calls, where reads of data and description are nullable and setClipData needs a
 * non-null clip.
 */
package com.meituan.android.privacy.interfaces;

import android.content.ClipData;
import android.content.ClipDescription;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@PrivacyPermission("Pasteboard")
public interface ClipboardGuard {

    @Deprecated
    boolean hasClipText();

    @Deprecated
    CharSequence getClipText();

    @Deprecated
    void setClipText(CharSequence clip);

    boolean hasClipData();

    @Nullable
    ClipData getClipData();

    @Nullable
    ClipDescription getClipDescription();

    void setClipData(@NonNull ClipData clip);

    void clearClipboard();

}

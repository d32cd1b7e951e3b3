/*
 * Same clipboard operations as ClipboardGuard under the single type-level "Pasteboard" key, but
 * every method takes a String token first and names follow the platform ClipboardManager, such as
 * hasPrimaryClip, getPrimaryClip and clearPrimaryClip.
 */
package com.meituan.android.privacy.interfaces;

import android.content.ClipData;
import android.content.ClipDescription;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@PrivacyPermission("Pasteboard")
public interface ClipboardManagerGuard {

    @Deprecated
    boolean hasText(String token);

    @Deprecated
    CharSequence getText(String token);

    @Deprecated
    void setText(String token, CharSequence clip);

    boolean hasPrimaryClip(String token);

    @Nullable
    ClipData getPrimaryClip(String token);

    @Nullable
    ClipDescription getPrimaryClipDescription(String token);

    void setPrimaryClip(String token, @NonNull ClipData clip);

    void clearPrimaryClip(String token);
}

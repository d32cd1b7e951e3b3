/*
 * Gates clipboard operations for a caller tag. Each method needs a system ClipboardManager, and
 * isAllowed must pass before the clipboard is touched. Reads of the clip, text and description go
 * through the shared ClipboardState, which is handed a supplier for the system lookup and may
 * answer from its cache instead. Writes update that cache first and then the system clipboard.
 * Exceptions from system calls are swallowed and turn into false, "", null or a silent no-op.
 */
package com.meituan.android.privacy.proxy;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.impl.AppStateMonitor;
import com.meituan.android.privacy.interfaces.ClipboardManagerGuard;
import com.meituan.android.privacy.interfaces.config.ApiConfig;

public class ClipboardManagerProxy implements ClipboardManagerGuard {

    /**
     * Process-wide singleton, so all proxies share one cache.
     */
    private ClipboardState clipState;
    private ClipboardManager clipboardManager;

    @MainThread
    public ClipboardManagerProxy(Context context) {
        clipState = ClipboardState.getInstance();
        if (context != null) {
            try {
                // Any lookup failure is printed and leaves clipboardManager null, which each
                // method treats as no clipboard.
                clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * <p>android9.0以上可以clearPrimaryClip清空剪切板数据<br/>
     *    android9.0以下只能通过设置新的剪切板数据以清空
     * </p>
     * @param tag the tag for the clipBoardManager
     *
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void clearPrimaryClip(String tag) {
        if (this.clipboardManager == null) {
            return;
        }
        if (!isAllowed(tag, "clpb.clearPrimClip")) {
            return;
        }
        // The cache is cleared before the system call, so later reads from the cache see no clip
        // even if that call fails.
        clipState.clear();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                this.clipboardManager.clearPrimaryClip();
            } else {
                // Below P there is no clearPrimaryClip, so an empty plain-text clip replaces the
                // current one.
                ClipData clipData = ClipData.newPlainText(null, "");
                this.clipboardManager.setPrimaryClip(clipData);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean hasText(String tag) {
        if (this.clipboardManager == null) {
            return false;
        }
        if (!isAllowed(tag, "clpb.hasText")) {
            return false;
        }
        try {
            // hasText bypasses the cache and asks the system directly, as hasPrimaryClip does.
            return this.clipboardManager.hasText();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public CharSequence getText(String tag) {
        if (this.clipboardManager == null) {
            return "";
        }
        if (!isAllowed(tag, "clpb.getTxt")) {
            return "";
        }
        // A system failure becomes null here, which ClipboardState.getText turns into "".
        ClipboardState.ClipDataSupplier supplier = new ClipboardState.ClipDataSupplier() {
            @Override
            public ClipData get() {
                try {
                    return clipboardManager.getPrimaryClip();
                } catch (Exception e) {
                    return null;
                }
            }
        };
        // ClipboardState decides whether the supplier runs; while its cache is current, the system
        // clipboard is not read at all.
        return clipState.getText(supplier);
    }

    @Override
    public boolean hasPrimaryClip(String tag) {
        if (this.clipboardManager == null) {
            return false;
        }
        if (!isAllowed(tag, "clpb.hasPrimClip")) {
            return false;
        }
        try {
            return this.clipboardManager.hasPrimaryClip();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    @Nullable
    public ClipData getPrimaryClip(String tag) {
        if (this.clipboardManager == null) {
            return null;
        }
        // Uses the same "clpb.getTxt" config key as getText, so one ApiConfig entry governs both
        // reads.
        if (!isAllowed(tag, "clpb.getTxt")) {
            return null;
        }
        ClipboardState.ClipDataSupplier supplier = new ClipboardState.ClipDataSupplier() {
            @Override
            public ClipData get() {
                try {
                    return clipboardManager.getPrimaryClip();
                } catch (Exception e) {
                    return null;
                }
            }
        };
        return clipState.getClipData(supplier);
    }

    @Override
    public void setPrimaryClip(String tag, @NonNull ClipData clip) {
        if (this.clipboardManager == null) {
            return;
        }
        if (!isAllowed(tag, "clpb.setPrimClip")) {
            return;
        }
        // The cache is updated before the system write, so later cached reads return the new clip
        // even if setPrimaryClip throws.
        clipState.setClipData(clip);
        try {
            this.clipboardManager.setPrimaryClip(clip);
        } catch (Exception e) {
        }
    }

    @Override
    @Nullable
    public ClipDescription getPrimaryClipDescription(String tag) {
        if (this.clipboardManager == null) {
            return null;
        }
        if (!isAllowed(tag, "clpb.getPrimClipDescrip")) {
            return null;
        }
        ClipboardState.ClipDescriptionSupplier supplier = new ClipboardState.ClipDescriptionSupplier() {
            @Override
            public ClipDescription get() {
                try {
                    return clipboardManager.getPrimaryClipDescription();
                } catch (Exception e) {
                    return null;
                }
            }
        };
        return clipState.getClipDescription(supplier);
    }


    @Override
    public void setText(String tag, CharSequence charSequence) {
        if (this.clipboardManager == null) {
            return;
        }
        if (!isAllowed(tag, "clpb.setPrimClip")) {
            return;
        }
        // As in setPrimaryClip, the cache is written first and then the system clipboard.
        clipState.setText(charSequence);
        try {
            this.clipboardManager.setText(charSequence);
        } catch (Exception e) {
        }
    }

    /**
     * Three checks in order, and the first failure denies the call: the app must be active
     * according to AppStateMonitor, the tag must hold the "Pasteboard" permission, and the
     * ApiConfig entry for this tag and operation message must be enabled.
     */
    private boolean isAllowed(String tag, String msg) {
        if (!AppStateMonitor.isActive()) {
            return false;
        }
        if (!PermissionChecker2.checkPermissions(tag, new String[]{"Pasteboard"})) {
            return false;
        }
        return ApiConfig.get(tag, "Pasteboard", msg).isEnabled();
    }

}

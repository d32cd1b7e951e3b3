/*
 * Caches the last clip and clip description that the proxies read or wrote. After one successful
 * read or any write, later reads in the same foreground period are answered from the cache. Each
 * cache has an allowed flag: while it is true a read calls the supplier and stores the result,
 * which clears the flag, and writes store directly and clear it too. The AppStateMonitor listener
 * sets both flags back to true whenever the app becomes active. For example, after returning to
 * the foreground getText reads "abc" from the system, and a second getText returns "abc" without a
 * system read.
 */
package com.meituan.android.privacy.proxy;

import android.content.ClipData;
import android.content.ClipDescription;

import com.meituan.android.privacy.impl.AppStateMonitor;

class ClipboardState {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ClipboardState INSTANCE = null;

    // true: the next read goes to the system clipboard; false: the cached value is returned
    private boolean clipDataAllowed;
    private boolean clipDescriptionAllowed;
    private ClipData clipData;
    private ClipDescription clipDescription;

    private AppStateMonitor.Listener listener;

    public interface ClipDataSupplier {

        ClipData get();

    }

    public interface ClipDescriptionSupplier {

        ClipDescription get();

    }

    private ClipboardState() {
        clipDataAllowed = true;
        clipDescriptionAllowed = true;
        clipData = null;
        clipDescription = null;
        // The listener is registered once, when the singleton is created, and reacts only to
        // becoming active; going inactive leaves the flags unchanged.
        this.listener = new AppStateMonitor.Listener() {
            @Override
            public void onActiveChanged(boolean active) {
                if (active) {
                    ClipboardState.this.resetState();
                }
            }
        };
        AppStateMonitor.addListener(this.listener);
    }

    public static ClipboardState getInstance() {
        if (INSTANCE == null) {
            synchronized (ClipboardState.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ClipboardState();
                }
            }
        }
        return INSTANCE;
    }

    public void setClipData(ClipData data) {
        this.clipData = data;
        this.clipDataAllowed = false;
    }

    public CharSequence getText(ClipDataSupplier supplier) {
        if (this.clipDataAllowed) {
            ClipData cd = supplier.get();
            // A null or empty clip from the system returns "" without caching, so the flag stays
            // true and the next call reads the system again. A non-empty clip is cached and its
            // first item's text is returned, which can be null for a non-text item.
            if (cd != null && cd.getItemCount() > 0) {
                setClipData(cd);
                return cd.getItemAt(0).getText();
            }
            return "";
        }
        ClipData cached = this.clipData;
        if (cached != null && cached.getItemCount() > 0) {
            return cached.getItemAt(0).getText();
        }
        return "";
    }

    public ClipData getClipData(ClipDataSupplier supplier) {
        if (this.clipDataAllowed) {
            ClipData cd = supplier.get();
            // Unlike getText, this caches the result even when it is null, so until the next reset
            // it returns null without asking the system.
            setClipData(cd);
            return cd;
        }
        return this.clipData;
    }

    public void resetState() {
        this.clipDataAllowed = true;
        this.clipDescriptionAllowed = true;
    }

    /**
     * The description cache is separate from the clip cache: setClipData and setText do not touch
     * it.
     */
    public void setClipDescription(ClipDescription description) {
        this.clipDescription = description;
        this.clipDescriptionAllowed = false;
    }

    public ClipDescription getClipDescription(ClipDescriptionSupplier supplier) {
        if (this.clipDescriptionAllowed) {
            ClipDescription clipDescription = supplier.get();
            setClipDescription(clipDescription);
            return clipDescription;
        }
        return this.clipDescription;
    }

    public void setText(CharSequence charSequence) {
        // Stored as a plain-text clip with an empty label so that getText and getClipData can
        // answer from it.
        this.clipData = ClipData.newPlainText("", charSequence);
        this.clipDataAllowed = false;
    }

    /**
     * Only the values are dropped and the flags are untouched. If the flags are false, later reads
     * return "" or null until the next reset; if they are true, the next read asks the system.
     */
    public void clear() {
        this.clipData = null;
        this.clipDescription = null;
    }

}

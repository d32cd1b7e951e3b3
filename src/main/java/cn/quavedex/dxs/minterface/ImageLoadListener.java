/*
 * Callback for an image load's start, error, and success with its Bitmap, each keyed by URL.
 */
package cn.quavedex.dxs.minterface;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onBegin(String url);
    void onLoadError(String url);
    void onLoadSuccess(String url, Bitmap bitmap);
}

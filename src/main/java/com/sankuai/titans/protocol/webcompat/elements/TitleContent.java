/*
 * Contract for the content shown in the title area: text, an optional icon Bitmap, size, click and
 * dismiss callbacks, a refresh Runnable, and JSON parameters. Its nested BitmapLoader fetches
 * bitmaps by URL, with one overload that also takes a placeholder Bitmap.
 */
package com.sankuai.titans.protocol.webcompat.elements;

import android.graphics.Bitmap;
import android.view.View;

import org.json.JSONObject;

public interface TitleContent {

    boolean isShown();

    void setRefreshTask(Runnable updateTitle);

    void setInfo(BitmapLoader loader);

    void setSize(int width, int height);

    boolean setIcon(Bitmap icon);

    void setTitle(String title);

    String getTitle();

    void setOnClickListener(View.OnClickListener listener);

    int getHeight();

    BitmapLoader getImageLoader();

    void setCallback(DismissListener cb);

    void setTitleContentParams(JSONObject data);

    interface BitmapLoader {
        Bitmap loadBitmap(String url);

        Bitmap loadBitmap(String url, Bitmap placeholder);
    }
}

/*
 * Contract for one title-bar button. It can show text, a description, a Bitmap, a resource id or
 * an icon URL, take click and hide listeners, be sized against the title height, and gain extra
 * items by id.
 */
package com.sankuai.titans.protocol.webcompat.elements;

import android.graphics.Bitmap;
import android.view.View;

public interface ToolbarButton {
    void reset();

    void setOnClickListener(View.OnClickListener clickListener);

    void setText(String content);

    void setDescription(String mainContent, String descriptionContent);

    void setTextStyle(String style, String textTransform, int size);

    void addItem(String id, int marginRight, View.OnClickListener listener, boolean noIntercept);

    void setTitleResId(int res);

    void setSize(int size, int titleHeight);

    void setHideListener(ButtonHideListener listener);

    int getSize();

    void setIconUrl(String url);

    void setIconResId(int resId);

    View getView();

    void setEnable(boolean able);

    void setIcon(Bitmap bitmap);

}

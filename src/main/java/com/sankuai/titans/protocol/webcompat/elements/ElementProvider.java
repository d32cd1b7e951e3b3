/*
 * Supplies an ElementContainer to render, plus a DrawableLoader that turns an image URL into a
 * Drawable.
 */
package com.sankuai.titans.protocol.webcompat.elements;

import android.graphics.drawable.Drawable;

public interface ElementProvider {

    DrawableLoader getDrawableLoader();

    ElementContainer getContainer();

    interface DrawableLoader {
        Drawable loadDrawable(String url);
    }
}

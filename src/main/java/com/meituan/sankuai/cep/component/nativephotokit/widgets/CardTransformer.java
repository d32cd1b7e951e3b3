/*
 * Page transformer that shows the next pages as shrinking, fading cards pulled toward the current
 * page; pages at negative positions are not changed.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {

    private final float scaleFactor;

    public CardTransformer(float scaleRatio) {
        // scaleRatio is the scale of a page one position away; 0.9 gives a scaleFactor of 0.1.
        scaleFactor = 1 - scaleRatio;
    }

    public void transformPage(View page, float position) {
        // Example with ratio 0.9: at position 0.5 the page has scale 0.95, alpha 0.5 and
        // translation -0.5 × width; at position 1 it has scale 0.9, alpha 0 and translation
        // -width.
        if (position >= 0) {
            int width = page.getWidth();
            float scaleRate = 1 - scaleFactor * position;
            float alphaRate = 1 - position;
            page.setAlpha(alphaRate);
            page.setScaleX(scaleRate);
            page.setScaleY(scaleRate);
            page.setTranslationX(alphaRate * width - width);
        }
    }
}

/*
 * Copies each animated angle, 0 to 360 degrees, into the drawable's rotation field, then
 * invalidates so draw repaints at the new angle.
 */
package com.meituan.android.yoda.widget.drawable;

import android.animation.ValueAnimator;

final class SpinListener implements ValueAnimator.AnimatorUpdateListener {
    private final ArcLoadingDrawable spinner;

    private SpinListener(ArcLoadingDrawable spinner) {
        this.spinner = spinner;
    }

    public static ValueAnimator.AnimatorUpdateListener create(ArcLoadingDrawable spinner) {
        return new SpinListener(spinner);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        spinner.rotation = (float) animation.getAnimatedValue();
        spinner.invalidateSelf();
    }
}

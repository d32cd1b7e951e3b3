// Stand-in for the slider dialog's loading spinner listener (com.meituan.android.yoda.fragment.LoadingAnimatorListener), missing from the tree: turns the view by the animated angle.
package com.meituan.android.yoda.fragment;

import android.animation.ValueAnimator;
import android.view.View;

final class LoadingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    LoadingAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view != null) {
            view.setRotation((Integer) animation.getAnimatedValue());
        }
    }
}

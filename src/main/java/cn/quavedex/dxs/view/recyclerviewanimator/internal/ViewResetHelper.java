/*
 * Returns a view to an untransformed state and clears its animator's interpolator and start delay,
 * so settings left by one animation do not carry into the next.
 */
package cn.quavedex.dxs.view.recyclerviewanimator.internal;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewResetHelper {

    /**
     *  恢复view原始状态
     * @param view 要恢复的控件
     */
    public static void resetView(View view) {
        ViewCompat.setAlpha(view, 1);

        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);

        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);

        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);

        // Measured size is used, so a view not yet measured gets pivot 0; integer division drops
        // half pixels, e.g. a height of 101 gives a pivot of 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);

        ViewCompat.animate(view)
                .setInterpolator(null)
                .setStartDelay(0);

    }
}

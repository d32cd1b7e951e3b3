// Stand-in for SmartRefreshLayout 1.x RefreshInternal (header/footer callbacks, shrunk method names as the app overrides them); not served by any registry.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** onInitialized(kernel, height, maxDragHeight) */
    void a(RefreshKernel kernel, int height, int extendHeight);

    /** onHorizontalDrag(percentX, offsetX, offsetMax) */
    void a(float percent, int offset, int extendHeight);

    /** onReleased(layout, height, maxDragHeight) */
    void a(RefreshLayout layout, int height, int extendHeight);

    /** onStartAnimator(layout, height, maxDragHeight) */
    void b(RefreshLayout layout, int height, int extendHeight);

    /** onFinish(layout, success): milliseconds to keep showing the finished state */
    int a(RefreshLayout layout, boolean success);

    /** isSupportHorizontalDrag() */
    boolean a();

    /** onStateChanged(layout, oldState, newState) */
    void a(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}

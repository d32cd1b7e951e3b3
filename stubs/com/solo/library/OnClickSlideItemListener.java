// Stand-in for SwipeLayout (com.solo.library.OnClickSlideItemListener), not served by any registry.
package com.solo.library;

import android.view.View;

public interface OnClickSlideItemListener {
    /** A view whose id the adapter binds (SlideBaseAdapter.getBindOnClickViewsIds()) was clicked. */
    void onClick(ISlide slide, View view, int position);

    /** The item itself was clicked. */
    void onItemClick(ISlide slide, View view, int position);
}

// Stand-in for SwipeLayout (com.solo.library) OnClickSlideItemListener under the shrunk name the app calls (d); not served by any registry.
package com.solo.library;

import android.view.View;

public interface d {
    /** A view whose id the adapter binds (f.b()) was clicked. */
    void a(b slide, View view, int position);

    /** The item itself was clicked. */
    void b(b slide, View view, int position);
}

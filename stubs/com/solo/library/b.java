// Stand-in for SwipeLayout (com.solo.library) ISlide under the shrunk name the app calls (b); not served by any registry.
package com.solo.library;

public interface b {
    /** Slides the item back to its closed position. */
    void b();
}

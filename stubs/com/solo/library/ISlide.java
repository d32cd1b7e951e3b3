// Stand-in for SwipeLayout (com.solo.library.ISlide), not served by any registry.
package com.solo.library;

public interface ISlide {
    /** Slides the item back to its closed position. */
    void close();
}

// Stand-in for SwipeLayout (com.solo.library) BaseSlideAdapter under the shrunk name the app calls (f); not served by any registry.
package com.solo.library;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are SlideTouchViews. At most one row stays open: opening one closes the others,
 * and scrolling the list closes them all.
 */
public abstract class f extends BaseAdapter {
    private final List<SlideTouchView> slides = new ArrayList<>();
    private d itemClickListener;

    /** Ids of the views in the hidden part whose clicks go to d.a. */
    public abstract int[] b();

    public void setItemClickListener(d listener) {
        itemClickListener = listener;
    }

    public void attachToListView(AbsListView listView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    closeAll(null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /** Binds a newly inflated row: click listeners and the one-open-row rule. */
    protected void a(final SlideTouchView slide) {
        slides.add(slide);
        slide.setOnOpenListener(new SlideTouchView.OnOpenListener() {
            @Override
            public void onOpen(SlideTouchView opened) {
                closeAll(opened);
            }
        });
        slide.getFrontView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slide.isOpen()) {
                    slide.b();
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.b(slide, v, slide.getPosition());
                }
            }
        });
        int[] ids = b();
        if (ids != null) {
            for (int id : ids) {
                View view = slide.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.a(slide, v, slide.getPosition());
                            }
                        }
                    });
                }
            }
        }
    }

    /** Tells the row which position it shows now. */
    protected void a(SlideTouchView slide, int position) {
        slide.setPosition(position);
    }

    private void closeAll(SlideTouchView except) {
        for (SlideTouchView slide : slides) {
            if (slide != except) {
                slide.b();
            }
        }
    }
}

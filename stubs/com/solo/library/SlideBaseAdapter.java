// Stand-in for SwipeLayout (com.solo.library.SlideBaseAdapter), not served by any registry.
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
public abstract class SlideBaseAdapter extends BaseAdapter {
    private final List<SlideTouchView> slides = new ArrayList<>();
    private OnClickSlideItemListener itemClickListener;

    /** Ids of the views in the hidden part whose clicks go to OnClickSlideItemListener.onClick. */
    public abstract int[] getBindOnClickViewsIds();

    public void setItemClickListener(OnClickSlideItemListener listener) {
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
    protected void bindSlideState(final SlideTouchView slide) {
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
                    slide.close();
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(slide, v, slide.getPosition());
                }
            }
        });
        int[] ids = getBindOnClickViewsIds();
        if (ids != null) {
            for (int id : ids) {
                View view = slide.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onClick(slide, v, slide.getPosition());
                            }
                        }
                    });
                }
            }
        }
    }

    /** Tells the row which position it shows now. */
    protected void bindSlidePosition(SlideTouchView slide, int position) {
        slide.setPosition(position);
    }

    private void closeAll(SlideTouchView except) {
        for (SlideTouchView slide : slides) {
            if (slide != except) {
                slide.close();
            }
        }
    }
}

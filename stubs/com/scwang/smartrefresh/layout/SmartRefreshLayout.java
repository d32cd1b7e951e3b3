// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not served by any registry.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-down-to-refresh and pull-up-to-load container. Children: an optional header (RefreshHeader), the content, an
 * optional footer (RefreshFooter); missing ones get the classic text header/footer. Dragging the content past the
 * header (footer) height and releasing starts a refresh (load); finishRefresh/finishLoadMore end it after the
 * delay the header/footer asks for.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean noMoreData = false;
    private RefreshState state = RefreshState.None;
    /** Current drag offset of the content: positive pulls the header in, negative the footer. */
    private int spinner;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean dragDown;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshKernel kernel = new RefreshKernel() {
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
        setClipChildren(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureChildren();
    }

    private void ensureChildren() {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (footer == null && child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null && !(child instanceof RefreshInternal)) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        footer.setNoMoreData(noMoreData);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null || footer == null) {
            ensureChildren();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            if (child == content) {
                int childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
                child.measure(childWidth, childHeight);
                contentHeight = child.getMeasuredHeight();
            } else {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + spinner;
        int contentBottom = top;
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            contentBottom = top + content.getMeasuredHeight();
        }
        if (header != null) {
            View v = header.getView();
            v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(left, contentBottom, left + v.getMeasuredWidth(), contentBottom + v.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    // ---------------------------------------------------------------- touch

    private int headerHeight() {
        return header == null ? 0 : Math.max(header.getView().getMeasuredHeight(), 1);
    }

    private int footerHeight() {
        return footer == null ? 0 : Math.max(footer.getView().getMeasuredHeight(), 1);
    }

    private boolean canPullDown() {
        return enableRefresh && state == RefreshState.None && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && state == RefreshState.None && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                // auto load more: the content was scrolled up to its end
                if (!dragging && ev.getY() - downY < -touchSlop && canPullUp()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (canPullUp()) {
                                startLoadMore();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    startDragIfPulled(ev.getY() - downY);
                }
                if (dragging) {
                    int offset = (int) ((ev.getY() - downY) / 2);
                    if (dragDown && offset > 0) {
                        moveSpinner(offset);
                        setStateNotify(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh, true);
                    } else if (!dragDown && offset < 0) {
                        moveSpinner(offset);
                        setStateNotify(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad, true);
                    } else {
                        moveSpinner(0);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Starts a drag once the finger has moved past the slop in a direction the layout can pull. */
    private void startDragIfPulled(float dy) {
        if (dy > touchSlop && canPullDown()) {
            dragging = true;
            dragDown = true;
        } else if (dy < -touchSlop && canPullUp()) {
            dragging = true;
            dragDown = false;
        }
    }

    private void onRelease() {
        if (dragDown && spinner > 0 && spinner >= headerHeight() && enableRefresh) {
            header.onReleased(this, headerHeight(), headerHeight());
            startRefresh();
        } else if (!dragDown && spinner < 0 && -spinner >= footerHeight() && enableLoadMore && !noMoreData) {
            footer.onReleased(this, footerHeight(), footerHeight());
            startLoadMore();
        } else {
            moveSpinner(0);
            setStateNotify(RefreshState.None, false);
        }
    }

    private void moveSpinner(int value) {
        if (spinner != value) {
            spinner = value;
            requestLayout();
        }
    }

    /** Sets the state and tells header and footer; with onlyDrag, leaves a running refresh/load alone. */
    private void setStateNotify(RefreshState newState, boolean onlyDrag) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        if (onlyDrag && (old == RefreshState.Refreshing || old == RefreshState.Loading)) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    private void startRefresh() {
        moveSpinner(headerHeight());
        setStateNotify(RefreshState.Refreshing, false);
        header.onStartAnimator(this, headerHeight(), headerHeight());
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        moveSpinner(-footerHeight());
        setStateNotify(RefreshState.Loading, false);
        footer.onStartAnimator(this, footerHeight(), footerHeight());
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
    }

    // ---------------------------------------------------------------- api

    public RefreshState getState() {
        return state;
    }

    public RefreshFooter getRefreshFooter() {
        if (footer == null) {
            ensureChildren();
        }
        return footer;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** The footer shows the no-more hint and pulling up no longer loads. */
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.setNoMoreData(noMore);
        }
    }

    /** Starts a refresh (and calls the refresh listener) as if the user had pulled. */
    public void autoRefresh() {
        if (!enableRefresh || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (header == null) {
                    ensureChildren();
                }
                if (state != RefreshState.Refreshing && state != RefreshState.Loading) {
                    startRefresh();
                }
            }
        });
    }

    public void finishRefresh() {
        if (state != RefreshState.Refreshing) {
            if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
                moveSpinner(0);
                setStateNotify(RefreshState.None, false);
            }
            return;
        }
        setStateNotify(RefreshState.RefreshFinish, false);
        int delay = header == null ? 0 : header.onFinish(this, true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.RefreshFinish) {
                    moveSpinner(0);
                    setStateNotify(RefreshState.None, false);
                }
            }
        }, Math.max(delay, 0));
    }

    public void finishLoadMore() {
        if (state != RefreshState.Loading) {
            if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
                moveSpinner(0);
                setStateNotify(RefreshState.None, false);
            }
            return;
        }
        setStateNotify(RefreshState.LoadFinish, false);
        int delay = footer == null ? 0 : footer.onFinish(this, true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.LoadFinish) {
                    moveSpinner(0);
                    setStateNotify(RefreshState.None, false);
                }
            }
        }, Math.max(delay, 0));
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
    }

}

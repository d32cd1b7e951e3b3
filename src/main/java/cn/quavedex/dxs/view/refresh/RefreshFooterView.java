/*
 * Load-more footer for SmartRefreshLayout built from two centred children, a spinning loading
 * image and a ListNoMoreView hint, with one shown at a time. The layout hands over its kernel in
 * onInitialized, starts the spin through onStartAnimator and asks onFinish how long to linger,
 * while setNoMoreData swaps which child is visible. initView records vertical paddings; onMeasure
 * zeroes them when the height is fixed and puts them back otherwise.
 */
package cn.quavedex.dxs.view.refresh;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.ListNoMoreView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Footer that spins an image while loading and swaps it for the no-more hint once setNoMoreData(true)
 * is called.
 */
public class RefreshFooterView extends InternalClassics<ClassicsFooter> implements RefreshFooter {


    /**
     * Carries the rotate animation attached in initView; onStartAnimator gets it back through
     * getAnimation.
     */
    protected ImageView loadingImage;
    /**
     * Returned unchanged by getSpinnerStyle.
     */
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    protected RefreshKernel refreshKernel;
    /**
     * Returned by onFinish(layout, success) while noMoreEnabled is false; otherwise that method returns
     * 0.
     */
    protected int finishDuration = 500;
    protected int delayValue = 0;
    /**
     * When true, the spin is not started in onStartAnimator and the finish duration is 0.
     */
    protected boolean noMoreEnabled = false;
    /**
     * Defaults only; initView overwrites both with the padding actually applied, and onMeasure
     * restores from these fields.
     */
    protected int paddingTopValue = 20;
    protected int paddingBottomValue = 20;
    /**
     * 没有更多了的布局
     */
    private ListNoMoreView noMoreView;
    /**
     * Last value passed to setNoMoreData(boolean), so repeated calls with the same value leave the views
     * alone.
     */
    private boolean noMoreState;

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Runs once per instance from the three-argument constructor, which the other two chain to,
     * after super has applied any XML padding.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        DensityUtil dimen = new DensityUtil();
        // Fixed height of dimen.dip2px(20.0F), centered in the footer.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dimen.dip2px(20.0F));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        loadingImage = new ImageView(context);
        loadingImage.setImageResource(R.mipmap.loading_load);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        // setAnimation only attaches the rotation; onStartAnimator starts it.
        loadingImage.setAnimation(animation);
        // Added first and visible at start, while noMoreView stays gone until setNoMoreData(true).
        addView(loadingImage, params);

        //没有更多了
        noMoreView = new ListNoMoreView(context);
        AbsListView.LayoutParams noMoreParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        noMoreView.setLayoutParams(noMoreParams);
        noMoreView.setHintText(getResources().getString(R.string.list_no_more_content));
        // Hidden until setNoMoreData(true) swaps it with loadingImage.
        noMoreView.setVisibility(View.GONE);
        // Shares the params object with loadingImage, so both sit in the same centred,
        // fixed-height slot and swapping visibility shows one in place of the other.
        addView(noMoreView, params);

        // A zero top or bottom padding is replaced with dimen.dip2px(20.0F), and a non-zero one is
        // kept. Both values are saved so onMeasure can put them back.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                paddingTopValue = dimen.dip2px(20.0F);
                paddingBottomValue = dimen.dip2px(20.0F);
                setPadding(getPaddingLeft(), paddingTopValue, getPaddingRight(), paddingBottomValue);
            } else {
                paddingTopValue = dimen.dip2px(20.0F);
                paddingBottomValue = getPaddingBottom();
                setPadding(getPaddingLeft(), paddingTopValue, getPaddingRight(), paddingBottomValue);
            }
        } else {
            if (getPaddingBottom() == 0) {
                paddingTopValue = getPaddingTop();
                paddingBottomValue = dimen.dip2px(20.0F);
                setPadding(getPaddingLeft(), paddingTopValue, getPaddingRight(), paddingBottomValue);
            } else {
                // Both paddings are already non-zero, so they are only recorded and not reapplied.
                paddingTopValue = getPaddingTop();
                paddingBottomValue = getPaddingBottom();
            }
        }
    }


    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        refreshKernel = kernel;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int y, int bottomHeight) {
        // setNoMoreData never changes noMoreEnabled, so the spin is still started while the
        // no-more hint is showing.
        if (!noMoreEnabled) {
            Animation imgAnimation = loadingImage.getAnimation();
            imgAnimation.start();
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The layout waits this many milliseconds before collapsing the footer: 500 by default, or
        // 0 when noMoreEnabled is true. The success flag plays no part.
        return noMoreEnabled ? 0 : finishDuration;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headHeight, int extendHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!noMoreEnabled) {
            switch (newState) {
                case LoadFinish:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed height gets no vertical padding, so the children keep all of it; e.g. with saved
        // paddings of 40/40 and an exact 100 px spec, the children get 100 px instead of 20.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            // AT_MOST or UNSPECIFIED puts back the paddings recorded in initView, undoing any
            // earlier exact pass.
            setPadding(getPaddingLeft(), paddingTopValue, getPaddingRight(), paddingBottomValue);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean setNoMoreData(boolean noMore) {
        // noMoreState starts false, matching the initial views (image shown, hint gone), so a
        // first call with false changes nothing.
        if (noMoreState != noMore) {
            noMoreState = noMore;
            if (noMore) {
                loadingImage.setVisibility(View.GONE);
                noMoreView.setVisibility(View.VISIBLE);
            } else {
                loadingImage.setVisibility(View.VISIBLE);
                noMoreView.setVisibility(View.GONE);
            }
        }
        // Returns true even for a repeated value, so callers cannot tell whether the views
        // changed.
        return true;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    public void setNoMoreHintText(String noMoreHintText) {
        // Replaces the hint that initView loaded from R.string.list_no_more_content.
        if (noMoreView != null) {
            noMoreView.setHintText(noMoreHintText);
        }
    }
}

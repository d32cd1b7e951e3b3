/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a layout holding a loading image and
 * drives it from the layout's callbacks. onStartAnimator restarts a linear rotate animation,
 * onStateChanged turns the image back to 0 on RefreshFinish or LoadFinish, and onFinish tells the
 * layout how long to linger. The finished flag, set through setFinished, skips both animation
 * steps and makes onFinish return 0. initView records vertical paddings; onMeasure zeroes them for
 * a fixed height and restores them otherwise.
 */
package cn.quavedex.dxs.view.refresh;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.quavedex.dxs.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 下拉刷新头部的view
 */

public class RefreshHeaderView extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    protected RefreshKernel refreshKernel;
    protected ImageView loadingImage;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    /**
     * The delay onFinish returns while finished is false.
     */
    protected int finishDuration = 500;
    protected int delayValue = 0;
    /**
     * Checked by onStartAnimator, onStateChanged and onFinish; within this class, only setFinished
     * changes it.
     */
    protected boolean finished = false;
    protected int paddingTopValue = 20;
    protected int paddingBottomValue = 20;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    /**
     * Calls super and initView directly instead of chaining, passing defStyleAttr 0, which gives
     * the same result as the three-argument form.
     */
    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        DensityUtil dimen = new DensityUtil();
        // Inflated with a null root, so the layout params of the XML root are dropped and the
        // params passed to addView below apply.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.refeeash_header, null);
        // The view with id iv_loading must be an ImageView in that layout, or this cast throws
        // ClassCastException.
        loadingImage = (ImageView) view.findViewById(R.id.iv_loading);
        loadingImage.setImageResource(R.mipmap.loading_load);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        // Only attaches the animation; onStartAnimator is what starts it.
        loadingImage.setAnimation(animation);

        // Wraps the width, uses a fixed dimen.dip2px(20.0F) height and centers the view in the header.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dimen.dip2px(20.0F));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, params);

        // A zero top or bottom padding becomes dimen.dip2px(20.0F), and a non-zero one is kept. Both
        // values are saved for onMeasure.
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
                paddingTopValue = getPaddingTop();
                // Both paddings are already non-zero, so they are recorded but not reapplied.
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
        if (!finished) {
            Animation imgAnimation = loadingImage.getAnimation();
            // cancel comes before start, so a spin still running from an earlier refresh stops
            // before the new run begins.
            imgAnimation.cancel();
            imgAnimation.start();
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // A result of 0 while finished lets the layout close the header at once; otherwise it
        // waits 500 ms, whatever success is.
        return finished ? 0 : finishDuration;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headHeight, int extendHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!finished) {
            switch (newState) {
                case RefreshFinish:
                case LoadFinish:
                    // Turns the image back to 0 degrees over 300 ms when refreshing or loading finishes.
                    loadingImage.animate().rotation(0).setDuration(300);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height drops the vertical padding, so the fixed height goes to the content;
        // e.g. with saved paddings of 40/40 and an exact 100 px spec, the content gets 100 px, not
        // 20.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            // Other modes put the initView paddings back, undoing an earlier exact pass.
            setPadding(getPaddingLeft(), paddingTopValue, getPaddingRight(), paddingBottomValue);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean setFinished(boolean mFinished) {
        // Only a change of value acts. Each change, in either direction, rotates the image back to
        // 0 degrees over 300 ms, and the method returns true either way.
        if (finished != mFinished) {
            finished = mFinished;
            loadingImage.animate().rotation(0).setDuration(300);
        }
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
}

/*
 * Loading indicator that inflates the loadingview layout into itself on construction. The
 * animation is driven by the layout itself, so stopLoading and playAnimation have empty bodies.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import cn.quavedex.dxs.R;

/**
 * 加载中自定义view。
 *
 */
public class LoadingView extends LinearLayout {
    private Animation loadingAnimation;

    /**
     * Set to true in onFinishInflate, which runs when this view comes from XML and not when it is
     * built in code.
     */
    boolean inflated = false;
    private Context context;

    /**
     * Chains through the two-argument constructor to the three-argument one, so every path
     * inflates the layout.
     */
    public LoadingView(Context context) {
        this(context,null);
    }

    private void inflateLayout(Context context) {
        this.context=context;
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View.inflate(context, getLayoutId(), this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflated = true;
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private int getLayoutId() {
        return R.layout.loadingview;
    }

    /**
     * 停止播放动画
     */
    @Deprecated
    public void stopLoading() {

    }

    /**
     * 播放动画: 与 stopLoading 相同, 动画由布局自身播放
     */
    public void playAnimation() {
    }
}

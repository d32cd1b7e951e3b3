package com.garbetra.container.basestate.usages;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garbetra.container.basestate.BaseState;

/**
 * 默认的加载中状态：居中的转圈进度条
 */
public class StateLoadingCommon extends BaseState {
    private ProgressBar progressBar;

    public StateLoadingCommon(Context context) {
        super(context);
        initView(context);
    }

    public StateLoadingCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(progressBar, params);
    }

    /**
     * 设置进度条颜色，0 表示使用系统默认颜色
     */
    public void setLoadingColor(int color) {
        if (color != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}

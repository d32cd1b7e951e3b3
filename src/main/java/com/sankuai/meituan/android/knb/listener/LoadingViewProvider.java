package com.sankuai.meituan.android.knb.listener;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

/**
 * loading控件构造器
 */
public interface LoadingViewProvider {
    /**
     * 动画Animation, 用于页面加载动画做显示和隐藏控制
     * @return Animation
     */
    AnimationDrawable getAnimation();

    /**
     * loading布局控件
     * @param layoutInflater 布局加载器
     * @return View 控件
     */
    View createView(LayoutInflater layoutInflater);

    /**
     * 动画载体， ImageView, 用于页面加载动画做显示和隐藏控制
     * @return ImageView
     */
    ImageView getImageView();
}

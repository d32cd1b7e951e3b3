package com.garbetra.container.basestate.usages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbetra.container.basestate.BaseState;

/**
 * 默认的空状态：上方图片（可选），下方提示文字
 */
public class StateEmptyCommonImage extends BaseState {
    private LinearLayout content;
    private ImageView imageView;
    private TextView textView;

    public StateEmptyCommonImage(Context context) {
        super(context);
        initView(context);
    }

    public StateEmptyCommonImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        content.addView(imageView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(textView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        addView(content, params);
    }

    /**
     * 图片只在 showImage 为 true 且资源 id 有效时显示
     */
    public void setImage(int resId, boolean showImage) {
        if (showImage && resId != 0) {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * 内容与顶部的距离（像素）
     */
    public void setImageMarginTop(int marginTop) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
        params.topMargin = marginTop;
        content.setLayoutParams(params);
    }
}

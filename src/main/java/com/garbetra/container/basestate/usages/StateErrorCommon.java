package com.garbetra.container.basestate.usages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbetra.container.basestate.BaseState;

/**
 * 默认的加载错误状态：提示文字，点击整个区域重试（点击由 StateView 设置）
 */
public class StateErrorCommon extends BaseState {

    public StateErrorCommon(Context context) {
        super(context);
        initView(context);
    }

    public StateErrorCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        TextView textView = new TextView(context);
        textView.setText("加载失败，点击重试");
        textView.setTextColor(0xFF999999);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(textView, params);
    }
}

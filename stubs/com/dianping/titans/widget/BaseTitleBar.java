// Stand-in for the Titans SDK's web title bar (widget.BaseTitleBar), which the tree lacks: left/right buttons and a title view made by createTitleView().
package com.dianping.titans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dianping.titans.ui.ComplexButton;
import com.dianping.titans.ui.TitleBar;

import org.json.JSONObject;

public class BaseTitleBar extends FrameLayout implements TitleBar {

    /** 标题内容视图 */
    public interface TitleBarItem {
        void setTitleContentParams(JSONObject params);

        void setTitleHtml(String titleHtml);

        String getTitle();

        int measureWidth();
    }

    /** 标题事件回调 (页面订阅的action) */
    public interface TitleEventCallback {
        void onTitleEvent(JSONObject event);
    }

    protected TitleEventCallback callback;
    public ComplexButton complexButton;
    protected TextView leftButton;
    protected TextView rightButton;
    protected View optionViewFirst;
    protected View optionViewSecond;
    protected TitleBarItem titleItem;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            inflate(context, layoutId, this);
        }
        leftButton = new TextView(context);
        leftButton.setGravity(Gravity.CENTER);
        addView(leftButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        rightButton = new TextView(context);
        rightButton.setGravity(Gravity.CENTER);
        addView(rightButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        optionViewFirst = new View(context);
        optionViewSecond = new View(context);
        complexButton = new ComplexButton(context);
        titleItem = createTitleView();
        if (titleItem instanceof View) {
            addView((View) titleItem, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    /** 子类可给出标题栏布局, 0表示不用布局 */
    public int getLayoutId() {
        return 0;
    }

    public TitleBarItem createTitleView() {
        return null;
    }

    public TitleBarItem getTitleItem() {
        return titleItem;
    }

    public void setTitleEventCallback(TitleEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setTitleText(String title) {
        if (titleItem != null) {
            titleItem.setTitleHtml(title);
        }
    }

    public String getTitleText() {
        return titleItem == null ? null : titleItem.getTitle();
    }

    public void setTitleContentParams(JSONObject params) {
        if (titleItem != null) {
            titleItem.setTitleContentParams(params);
        }
    }

    private static void setButton(TextView button, String text, String textColor, OnClickListener listener) {
        button.setText(text);
        if (textColor != null && textColor.length() > 0) {
            try {
                button.setTextColor(android.graphics.Color.parseColor(textColor));
            } catch (IllegalArgumentException ignore) {
            }
        }
        button.setOnClickListener(listener);
        button.setVisibility(VISIBLE);
    }

    public void setLeftButton(String text, String textColor, boolean showDot, OnClickListener listener) {
        setButton(leftButton, text, textColor, listener);
    }

    public void setRightButton(String text, String textColor, boolean showDot, OnClickListener listener) {
        setButton(rightButton, text, textColor, listener);
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public void hideOptionViews() {
        rightButton.setVisibility(GONE);
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}

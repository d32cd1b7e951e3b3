/*
 * Provides a title bar view that inflates its own layout and exposes setters for a left slot, a
 * right slot and a centered title. Each side holds a text and an icon, and showing one hides the
 * other. The title area is a container whose first child is the title text; setTitle shows that
 * text and removes any views added after it, while replaceTitleView hides it and adds a custom
 * view instead. Text sizes are given in sp and colors as resource ids.
 */
package com.garbetra.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbetra.R;

public class TitleBar extends LinearLayout {
    private TextView leftText;
    private TextView rightText;
    private TextView titleText;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private View rightIconFg;

    private FrameLayout titleContainer;

    public TitleBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the lookups below search them.
        LinearLayout.inflate(context, R.layout.title_bar,this);
        leftText = (TextView) findViewById(R.id.toolbar_left);
        leftIcon = (ImageView) findViewById(R.id.toolbar_left_icon);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        rightText = (TextView) findViewById(R.id.toolbar_right);
        rightIcon = (ImageView) findViewById(R.id.toolbar_right_icon);
        rightIconFg = findViewById(R.id.toolbar_right_icon_fg);
        titleContainer = (FrameLayout) findViewById(R.id.title_container);
    }

    private String getStringRes(int resId) {
        return getContext().getString(resId);
    }

    private int getColorRes(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * The same listener goes on both the left text and left icon, so it fires whichever of them is
     * visible.
     */
    public void setLeftClickListener(OnClickListener listener) {
        if (leftText != null) {
            leftText.setOnClickListener(listener);
        }
        if (leftIcon != null) {
            leftIcon.setOnClickListener(listener);
        }
    }

    /**
     * Shows the icon and hides the left text; listeners set earlier stay on both views.
     */
    public void setLeftImage(@DrawableRes int drawableId) {
        if (leftIcon != null) {
            leftIcon.setVisibility(VISIBLE);
            leftText.setVisibility(GONE);
            leftIcon.setImageResource(drawableId);
        }
    }

    public void setLeftText(String text) {
        if (leftText != null) {
            leftText.setVisibility(VISIBLE);
            leftIcon.setVisibility(GONE);
            leftText.setText(text);
        }
    }

    /**
     * Resolves the string with the view's context, then shows the left text and hides the icon.
     */
    public void setLeftText(@StringRes int textId) {
        if (leftText != null) {
            setLeftText(getStringRes(textId));
        }
    }

    public void setLeftTextColor(@ColorRes int colorId) {
        if(leftText!=null) {
            leftText.setTextColor(getColorRes(colorId));
        }
    }

    /**
     * textSize is read as scaled pixels, so 16 gives 16 sp and follows the user's font scale.
     */
    public void setLeftTextSize(int textSize) {
        if (leftText != null) {
            leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        if (titleText != null) {
            titleText.setOnClickListener(listener);
        }
    }

    /**
     * The right listener goes to the foreground view over the icon rather than to the icon itself,
     * and to the right text.
     */
    public void setRightClickListener(OnClickListener listener) {
        if (rightText != null) {
            rightText.setOnClickListener(listener);
        }
        if (rightIconFg != null) {
            rightIconFg.setOnClickListener(listener);
        }
    }

    public void setRightImage(@DrawableRes int drawableId) {
        if (rightIcon != null) {
            rightIcon.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
            rightIcon.setImageResource(drawableId);
        }
    }

    public void setRightText(String text) {
        if (rightText != null) {
            rightText.setVisibility(VISIBLE);
            rightIcon.setVisibility(GONE);
            rightText.setText(text);
        }
    }

    /**
     * Resolves the resource first; the String setter then does the null check and visibility
     * switch.
     */
    public void setRightText(@StringRes int text) {
        setRightText(getStringRes(text));
    }

    public void setRightTextColor(@ColorRes int colorId) {
        if (rightText != null) {
            rightText.setTextColor(getColorRes(colorId));
        }
    }

    public void setRightTextSize(int textSize) {
        if (rightText != null) {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setTitle(@StringRes int textId) {
        setTitle(getStringRes(textId));
    }

    public void setTitle(String text) {
        if (titleText != null) {
            titleText.setText(text);
            titleText.setVisibility(VISIBLE);
            // Index 0 is kept as the title text; with 3 children, removeViews(1, 2) drops the two
            // custom views.
            if (titleContainer.getChildCount() > 1) {
                titleContainer.removeViews(1, titleContainer
                        .getChildCount() - 1);
            }
        }
    }

    public void setTitleColor(@ColorRes int colorId) {
        titleText.setTextColor(getColorRes(colorId));
    }

    public void setTitleSize(float textSize) {
        if (titleText != null) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Adds the view with the container's default layout parameters.
     */
    public void setTitleView(View newView) {
        replaceTitleView(newView, null);
    }

    public void replaceTitleView(View newView, FrameLayout.LayoutParams params) {
        // Custom views added earlier are removed first, so the container holds the title text plus
        // at most this one view.
        titleText.setVisibility(GONE);
        if (titleContainer.getChildCount() > 1) {
            titleContainer.removeViews(1, titleContainer.getChildCount() - 1);
        }
        if (params == null) {
            titleContainer.addView(newView);
        } else {
            titleContainer.addView(newView, params);
        }
    }

}

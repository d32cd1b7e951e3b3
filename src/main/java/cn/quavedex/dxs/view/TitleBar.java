/*
 * A title bar that inflates a data-bound layout and adds it as its single child. Attribute values
 * are read into fields first; init then pushes them into the binding and the child views and
 * applies the default wrap background. The public setters switch the visibility, text, colour,
 * icons and click listeners of the bound views, and several return the affected TextView for more
 * styling. Text goes to the binding crosswise: setTitle writes the binding's rightText and shows
 * leftTextView, while setRightText writes leftText and shows rightTextView. applyColorStyle and
 * applyDrawableStyle decide whether leftLayout or rightLayout carries the background.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.databinding.ViewTitlebarBinding;
import cn.quavedex.dxs.util.StatusBarUtil;
import cn.quavedex.dxs.util.ViewUtils;

public class TitleBar extends FrameLayout {

    /**
     * Default colours used when no AttributeSet is given or an attribute is absent.
     */
    private static final int DEFAULT_BACK_COLOR = 0xff333333;
    private static final int DEFAULT_CLOSE_COLOR = 0xff333333;
    //颜色
    private static final int DEFAULT_SETTING_COLOR = 0xff333333;
    private static final int DEFAULT_BG_COLOR = 0xff000000;
    private String leftText;
    private String titleText;
    private Drawable backIcon;
    private Drawable closeIcon;
    private Drawable titleIcon;
    private Drawable settingIcon;
    /**
     * These fields hold the attribute values until init copies them into the views; with no attrs
     * they keep these initial values.
     */
    private int closeTextColor = DEFAULT_CLOSE_COLOR;
    private int titleColor = 0xff333333;
    private int rightTextColor = DEFAULT_SETTING_COLOR;
    private int backgroundColor = DEFAULT_BG_COLOR;
    /**
     * Bounds passed with the setting icon to ViewUtils when it becomes the left drawable of
     * rightTextView.
     */
    private Rect settingRect;

    /**
     * Blank or null titles are ignored and leave the view as it was; leftTextView is returned
     * either way.
     */
    public TextView setTitle(String title) {
        if (!isBlank(title)) {
            binding.setRightText(title);
            binding.leftTextView.setVisibility(VISIBLE);
        }
        return binding.leftTextView;
    }

    @Override
    @Deprecated
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    @Deprecated
    public void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    @Deprecated
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    /**
     * Gives callers direct access to the inflated child views; it is non-null once any constructor
     * has returned.
     */
    public ViewTitlebarBinding getBinding() {
        return binding;
    }

    private Rect titleRect;
    private Rect closeRect;
    private String rightText;

    /**
     * Strings made only of whitespace count as blank, as does null.
     */
    private boolean isBlank(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Close visibility is carried by titleView; hidden views use GONE, so they take no space.
     */
    public TextView setCloseVisible(boolean whether) {
        if (whether) {
            binding.titleView.setVisibility(VISIBLE);
        } else {
            binding.titleView.setVisibility(GONE);
        }
        return binding.titleView;
    }

    public boolean isCloseVisible() {
        return binding.titleView.getVisibility() == VISIBLE;
    }

    /**
     * Hiding uses GONE, which removes rightTextView from layout, not just from view.
     */
    public TextView setRightVisible(boolean whether) {
        if (whether) {
            binding.rightTextView.setVisibility(VISIBLE);
        } else {
            binding.rightTextView.setVisibility(GONE);
        }
        return binding.rightTextView;
    }

    public void setBackVisible(boolean whether) {
        if (whether) {
            binding.iconView.setVisibility(VISIBLE);
        } else {
            binding.iconView.setVisibility(GONE);
        }
    }

    /**
     * Toggles only rightDivider and returns nothing.
     */
    public void setExtraVisible(boolean whether) {
        if (whether) {
            binding.rightDivider.setVisibility(VISIBLE);
        } else {
            binding.rightDivider.setVisibility(GONE);
        }
    }

    /**
     * Blank text is ignored, and then rightTextView keeps its current visibility.
     */
    public TextView setRightText(String title) {
        if (!isBlank(title)) {
            binding.setLeftText(title);
            binding.rightTextView.setVisibility(VISIBLE);
        }
        return binding.rightTextView;
    }


    /**
     * Created in init, which every constructor calls, so it is ready before any public method
     * runs.
     */
    private ViewTitlebarBinding binding;
    private Rect backRect;


    public TitleBar(@NonNull Context context) {
        super(context);
        init(null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Attributes must be read first because the fields they fill are applied to the binding
     * further down.
     */
    private void init(AttributeSet attrs) {

        readAttributes(attrs);

        // Inflated without attaching so the setup below runs on the detached views; addView adds
        // the root at the end.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_titlebar, this, false);
        // Icon bounds in pixels taken from dimension resources, handed to the apply methods
        // together with each icon.
        backRect = new Rect(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.dimen10dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen18dp));
        closeRect = new Rect(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.dimen15dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen15dp));
        titleRect = new Rect(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.dimen15dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen15dp));

        settingRect = new Rect(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.dimen15dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen15dp));

        // Binding variables are filled crosswise: leftText becomes subtitle, titleText becomes
        // rightText, rightText becomes leftText.
        binding.setSubtitle(leftText);
        binding.setRightText(titleText);
        binding.setLeftText(rightText);

        // measure(0, 0) is an UNSPECIFIED spec of size 0, so the views report their natural size
        // before any layout pass.
        binding.iconView.measure(0, 0);
        binding.rightTextView.measure(0, 0);
        // Equal left and right margins keep the title centred clear of the left items, e.g. icon
        // 30px plus text 60px gives 90px margins on both sides.
        int mostLeftWidth = binding.iconView.getMeasuredWidth() + binding.rightTextView.getMeasuredWidth();

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) binding.leftTextView.getLayoutParams();
        titleParams.setMargins(mostLeftWidth, 0, mostLeftWidth, titleParams.bottomMargin);
        binding.leftTextView.setLayoutParams(titleParams);

        // Without a back icon attribute the default selector is used, so the back button always
        // has an image.
        if (backIcon == null) {
            backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon_selector, null);
        }
        // Null icons are skipped by the apply methods, so only icons that were given change their
        // views.
        setBackIcon(backIcon);
        setCloseIcon(closeIcon);
        setTitleIcon(titleIcon);
        setSettingIcon(settingIcon);

        setCloseTextColor(closeTextColor);
        setTitleTextColor(titleColor);
        setRightTextColor(rightTextColor);
        setBackgroundColor(backgroundColor);

        // These views are hidden even if a close or setting icon above just made them visible;
        // callers show them again with setCloseVisible or setRightVisible, or by setting text.
        binding.titleView.setVisibility(GONE);
        binding.rightTextView.setVisibility(GONE);
        addView(binding.getRoot());

        // Gives rightLayout the white background and keeps leftLayout at wrap height.
        applyDrawableStyle(BarMode.MODE_WRAP, R.color.white);

    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Without attrs, the field defaults stay.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
            leftText = typedArray.getString(R.styleable.TitleBar_tb_f_left_text);
            titleText = typedArray.getString(R.styleable.TitleBar_tb_l_title);
            rightText = typedArray.getString(R.styleable.TitleBar_tb_i_right_text);
            backIcon = typedArray.getDrawable(R.styleable.TitleBar_tb_a_back_icon);
            closeIcon = typedArray.getDrawable(R.styleable.TitleBar_tb_e_close_icon);
            titleIcon = typedArray.getDrawable(R.styleable.TitleBar_tb_k_title_icon);
            settingIcon = typedArray.getDrawable(R.styleable.TitleBar_tb_h_setting_icon);

            closeTextColor = typedArray.getColor(R.styleable.TitleBar_tb_g_close_text_color, DEFAULT_CLOSE_COLOR);
            titleColor = typedArray.getColor(R.styleable.TitleBar_tb_m_title_color, DEFAULT_CLOSE_COLOR);
            rightTextColor = typedArray.getColor(R.styleable.TitleBar_tb_j_right_text_color, DEFAULT_SETTING_COLOR);
            backgroundColor = typedArray.getColor(R.styleable.TitleBar_tb_d_background_color, DEFAULT_BG_COLOR);
            // The TypedArray must be recycled once all values are read.
            typedArray.recycle();
        }
    }


    /**
     * Each listener goes to the view that carries that role: back on iconView, close on titleView,
     * title on leftTextView, setting on rightTextView.
     */
    public void setOnBackMenuClickListener(OnClickListener listener) {
        binding.iconView.setOnClickListener(listener);
    }

    public void setOnCloseMenuClickListener(OnClickListener listener) {
        binding.titleView.setOnClickListener(listener);
    }

    public void setOnTitleMenuClickListener(OnClickListener listener) {
        binding.leftTextView.setOnClickListener(listener);
    }

    public void setOnSettingMenuClickListener(OnClickListener listener) {
        binding.rightTextView.setOnClickListener(listener);
    }

    /**
     * These delegate to the apply methods with the bounds built in init.
     */
    public void setCloseIcon(Drawable icon) {
        applyCloseIcon(icon, closeRect);
    }

    public void setTitleIcon(Drawable icon) {
        applyTitleIcon(icon, titleRect);
    }

    public void setSettingIcon(Drawable icon) {
        applySettingIcon(icon, settingRect);
    }

    public void setCloseTextColor(int textColor) {
        binding.titleView.setTextColor(textColor);
    }

    public TextView setTitleTextColor(int tittleColor) {
        binding.leftTextView.setTextColor(tittleColor);
        return binding.leftTextView;
    }

    public TextView setRightTextColor(int rightTextColor) {
        binding.rightTextView.setTextColor(rightTextColor);
        return binding.rightTextView;
    }

    public void setBackIcon(Drawable icon) {
        applyBackIcon(icon, backRect);
    }

    /**
     * Index 0 of getCompoundDrawables is the left drawable, where applySettingIcon places the
     * icon; it is null if none was set.
     */
    public Drawable getSettingIconDrawable() {
        return binding.rightTextView.getCompoundDrawables()[0];
    }

    /**
     * A null icon leaves iconView as it is; a non-null icon is shown and also makes the view
     * visible.
     */
    public void applyBackIcon(Drawable icon, Rect bounds) {
        if (icon != null) {
            binding.iconView.setImageDrawable(icon);
            binding.iconView.setVisibility(VISIBLE);
        }
    }

    /**
     * The icon is drawn to the left of titleView's text with the given bounds and makes the view
     * visible.
     */
    public void applyCloseIcon(Drawable icon, Rect bounds) {
        if (icon != null) {
            ViewUtils.setLeftDrawable(getContext(), binding.titleView, icon, bounds);
            binding.titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * The title icon goes to the right of leftTextView's text, unlike the close and setting icons,
     * which go left.
     */
    public void applyTitleIcon(Drawable icon, Rect bounds) {
        if (icon != null) {
            ViewUtils.setRightDrawable(getContext(), binding.leftTextView, icon, bounds);
            binding.leftTextView.setVisibility(VISIBLE);
        }
    }

    public void applySettingIcon(Drawable icon, Rect bounds) {
        if (icon != null) {
            ViewUtils.setLeftDrawable(getContext(), binding.rightTextView, icon, bounds);
            binding.rightTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * The current rightLayout height is used if layout has run. Before the first layout it is 0,
     * so the whole bar is measured unconstrained and the measured height is used.
     */
    public void applyColorStyle(@BarMode int direction, @ColorInt int backgroundColor) {
        int statusHeight = StatusBarUtil.getStatusBarHeight(getContext());
        int height = binding.rightLayout.getHeight();
        if (height <= 0) {
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            height = binding.rightLayout.getMeasuredHeight();
        }
        // MATCH makes leftLayout exactly as tall as rightLayout and moves the colour onto it,
        // clearing rightLayout's background.
        if (direction == BarMode.MODE_MATCH) {
            ViewGroup.LayoutParams layoutParams = binding.leftLayout.getLayoutParams();
            layoutParams.height = height;
            binding.leftLayout.setLayoutParams(layoutParams);

            binding.leftLayout.setPadding(0, 0, 0, 0);

            binding.rightLayout.setBackgroundDrawable(null);
            binding.leftLayout.setBackgroundColor(backgroundColor);
        } else if (direction == BarMode.MODE_WRAP) {
            // WRAP lets leftLayout size to its content and puts the colour on rightLayout instead.
            ViewGroup.LayoutParams layoutParams = binding.leftLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.leftLayout.setLayoutParams(layoutParams);

            binding.leftLayout.setBackgroundDrawable(null);
            binding.rightLayout.setBackgroundColor(backgroundColor);
            binding.leftLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Same height and layout logic as applyColorStyle, but it applies a drawable or colour
     * resource id instead of a colour value.
     */
    public void applyDrawableStyle(@BarMode int direction, @DrawableRes int backgroundResId) {
        int height = binding.rightLayout.getHeight();
        if (height <= 0) {
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            height = binding.rightLayout.getMeasuredHeight();
        }
        if (direction == BarMode.MODE_MATCH) {
            ViewGroup.LayoutParams layoutParams = binding.leftLayout.getLayoutParams();
            layoutParams.height = height;
            binding.leftLayout.setLayoutParams(layoutParams);

            binding.leftLayout.setPadding(0, 0, 0, 0);

            binding.rightLayout.setBackgroundDrawable(null);
            binding.leftLayout.setBackgroundResource(backgroundResId);
        } else if (direction == BarMode.MODE_WRAP) {
            ViewGroup.LayoutParams layoutParams = binding.leftLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.leftLayout.setLayoutParams(layoutParams);
            binding.leftLayout.setBackgroundDrawable(null);
            binding.rightLayout.setBackgroundResource(backgroundResId);
            binding.leftLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Restricts the style methods' direction argument to these two values at lint time; any other
     * int matches neither branch and changes nothing.
     */
    @IntDef({BarMode.MODE_WRAP, BarMode.MODE_MATCH})
    public @interface BarMode {
        int MODE_WRAP = 1;
        int MODE_MATCH = 2;
    }
}

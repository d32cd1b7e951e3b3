/*
 * Wraps a Snackbar in a fluent builder that attaches it to a plain view, an activity's content
 * view, a popup window's content view or a dialog's decor view. It then restyles the text,
 * background, padding, margins and icons before show() is called. Every constructor goes through
 * init, which leaves the wrapped snackbar null when no view is found or the text is empty; the
 * setters then do nothing and return this, and the getters fall back to 0, false or null. Styling
 * reaches into the snackbar's own view tree through the ids snackbar_text and snackbar_action, and
 * icons or custom views are inserted as extra children of its layout.
 */
package com.sankuai.meituan.android.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SnackbarBuilder {

    /**
     * Default corner radius in dp; init and both setBackgroundColor overloads convert it with
     * dpToPx, e.g. 6 dp on a 2.0-density screen gives 12 px.
     */
    private static final int CORNER_RADIUS_DP = 6;
    /**
     * Duration codes read by SnackbarManager.scheduleTimeout: -2 never times out, -1 maps to 2000
     * ms, 0 maps to 3500 ms, and any other value is taken as milliseconds.
     */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /**
     * Side codes understood only by applyPadding; any other value falls through its switch and
     * changes nothing.
     */
    private static final int SIDE_TOP = 1;
    private static final int SIDE_LEFT = 2;
    private static final int SIDE_BOTTOM = 3;
    private static final int SIDE_RIGHT = 4;
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    /**
     * Stays null when init bailed out, and every public method checks it before touching the view.
     */
    private Snackbar snackbar;

    public SnackbarBuilder(@NonNull View view, CharSequence text, int duration) {
        init(view, text, duration);
    }

    public static SnackbarBuilder make(View view, CharSequence text, int duration) {
        return new SnackbarBuilder(view, text, duration);
    }

    /**
     * A null view or null/empty text leaves snackbar null. Otherwise the snackbar is created
     * centered both ways, and its background is rounded, which turns it into a GradientDrawable
     * through setCornerRadius.
     */
    private void init(View view, CharSequence text, int duration) {
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }
        snackbar = Snackbar.make(view, text, duration, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setCornerRadius(dpToPx(view.getContext(), CORNER_RADIUS_DP));
    }


    /**
     * The argument goes straight to TextView.setTextColor(int), so it must be a resolved ARGB
     * color, not a resource id.
     */
    public SnackbarBuilder setTextColor(int resId) {
        if (snackbar != null) {
            TextView textView = (TextView) snackbar.getView()
                    .findViewById(R.id.snackbar_text);
            textView.setTextColor(resId);
        }
        return this;
    }

    /**
     * View.setBackgroundColor puts a ColorDrawable in place of the rounded GradientDrawable. The
     * corner radius is therefore applied again, which turns it back into a rounded
     * GradientDrawable of the new color.
     */
    public SnackbarBuilder setBackgroundColor(int color) {
        if (snackbar != null) {
            snackbar.getView().setBackgroundColor(color);
            setCornerRadius(dpToPx(snackbar.getView().getContext(), CORNER_RADIUS_DP));
        }
        return this;
    }

    /**
     * Unlike the color setters, this does not reapply the corner radius. A later setCornerRadius
     * call converts the new background, and a drawable that is neither a GradientDrawable nor a
     * ColorDrawable is then swapped for a blank GradientDrawable.
     */
    public SnackbarBuilder setBackgroundResource(int resId) {
        if (snackbar != null) {
            snackbar.getView().setBackgroundResource(resId);
        }
        return this;
    }

    @Deprecated
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public SnackbarBuilder centerText() {
        // Does nothing below API 17, where setTextAlignment does not exist; TEXT_ALIGNMENT_GRAVITY
        // lets the CENTER gravity set next decide the alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && snackbar != null) {
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            textView.setGravity(Gravity.CENTER);
        }
        return this;
    }

    public SnackbarBuilder setDuration(int duration) {
        if (snackbar != null) {
            snackbar.setDuration(duration);
        }
        return this;
    }

    /**
     * Caps only the message TextView, in pixels; the width of the snackbar view itself is not
     * changed.
     */
    public SnackbarBuilder setMaxWidth(int maxWidth) {
        if (snackbar != null) {
            TextView textView = (TextView) snackbar.getView()
                    .findViewById(R.id.snackbar_text);
            textView.setMaxWidth(maxWidth);
        }
        return this;
    }


    /**
     * TextView.setTextSize(float) reads the value in scaled sp units, not pixels.
     */
    public SnackbarBuilder setTextSize(int textSize) {
        if (snackbar != null) {
            TextView textView = (TextView) snackbar.getView()
                    .findViewById(R.id.snackbar_text);
            textView.setTextSize(textSize);
        }
        return this;
    }

    /**
     * Acts only when the view is a Snackbar.SnackbarLayout, which is used here as a LinearLayout.
     * The message is centered horizontally through both its own layout gravity and the layout's
     * gravity, so in a vertical stack the text and any icon share the center axis. The value goes
     * straight to LinearLayout.setOrientation, so it must be one of that class's orientation
     * values.
     */
    public SnackbarBuilder setOrientation(int orientation) {
        if (snackbar != null && snackbar.getView() instanceof Snackbar.SnackbarLayout) {
            LinearLayout snackbarLayout = (LinearLayout) snackbar.getView();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) snackbarLayout.findViewById(R.id.snackbar_text).getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            snackbarLayout.findViewById(R.id.snackbar_text).setLayoutParams(layoutParams);
            snackbarLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            snackbarLayout.setOrientation(orientation);
        }
        return this;
    }

    public SnackbarBuilder setAnimationMode(int animationMode) {
        if (snackbar != null) {
            snackbar.setAnimationMode(animationMode);
        }
        return this;
    }

    public static SnackbarBuilder make(@NonNull Activity activity, CharSequence text, int duration) {
        return new SnackbarBuilder(activity, text, duration);
    }

    /**
     * Attaches to the activity's android.R.id.content view; when that lookup finds nothing, the
     * builder stays empty.
     */
    public SnackbarBuilder(@NonNull Activity activity, CharSequence text, int duration) {
        View view = activity.findViewById(android.R.id.content);
        init(view, text, duration);
    }

    public static SnackbarBuilder make(@NonNull PopupWindow popupWindow, CharSequence text, int duration) {
        return new SnackbarBuilder(popupWindow, text, duration);
    }

    /**
     * Replaces the padding on one side of the message TextView and keeps the other three; e.g.
     * applyPadding(8, SIDE_RIGHT) on padding (4,4,4,4) gives (4,4,8,4).
     */
    private void applyPadding(int padding, int side) {
        if (snackbar == null) {
            return;
        }
        View textView = snackbar.getView().findViewById(R.id.snackbar_text);
        switch (side) {
            case SIDE_TOP:
                textView.setPadding(textView.getPaddingLeft(), padding, textView.getPaddingRight(), textView.getPaddingBottom());
                break;
            case SIDE_LEFT:
                textView.setPadding(padding, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
                break;
            case SIDE_BOTTOM:
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), padding);
                break;
            case SIDE_RIGHT:
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), padding, textView.getPaddingBottom());
                break;
        }
    }

    /**
     * Also true while the snackbar is only queued behind another one, not just while it is on
     * screen.
     */
    public boolean isShown() {
        if (snackbar != null) {
            return snackbar.isShownOrQueued();
        }
        return false;
    }

    public void show() {
        if (snackbar != null) {
            snackbar.show();
        }
    }

    public static SnackbarBuilder make(@NonNull Dialog dialog, CharSequence text, int duration) {
        return new SnackbarBuilder(dialog, text, duration);
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for a string it cannot read. The corner radius is reapplied for the
     * same reason as in the int overload.
     */
    public SnackbarBuilder setBackgroundColor(String colorHexRgb) {
        if (snackbar != null) {
            snackbar.getView().setBackgroundColor(Color.parseColor(colorHexRgb));
            setCornerRadius(dpToPx(snackbar.getView().getContext(), CORNER_RADIUS_DP));
        }
        return this;
    }

    /**
     * Switches to a vertical layout and inserts the icon as child 0, so it sits above the message.
     * Spacing comes from dimension resources: the icon gets a top margin, the text gets top
     * padding toward the icon and bottom padding below itself, and the snackbar gets a minimum
     * width. Returns before touching the icon when there is no snackbar.
     */
    public SnackbarBuilder setIconAbove(View icon) {
        if (snackbar == null) {
            return this;
        }
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = icon.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_icon_padding_vertical_mt);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        applyPadding(icon.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_message_icon_padding_mt), SIDE_TOP);
        applyPadding(icon.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_icon_padding_vertical_mt), SIDE_BOTTOM);
        icon.setLayoutParams(layoutParams);
        snackbar.getView().setMinimumWidth(icon.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_icon_minwidth_mt));
        addView(icon, 0);
        return this;
    }

    /**
     * Multiplies dp by the display density and truncates; e.g. 6 dp at density 2.625 is 15.75,
     * returned as 15.
     */
    public static int dpToPx(@NonNull Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Uses the popup's current content view, so the popup must already have one, or the builder
     * stays empty.
     */
    public SnackbarBuilder(@NonNull PopupWindow popupWindow, CharSequence text, int duration) {
        View view = popupWindow.getContentView();
        init(view, text, duration);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden action takes no room in the layout.
     */
    public SnackbarBuilder setHasAction(boolean hasAction) {
        if (snackbar != null) {
            snackbar.getView().findViewById(R.id.snackbar_action).setVisibility(hasAction ? View.VISIBLE : View.GONE);
        }
        return this;
    }


    /**
     * Uses the Context-taking overload of setTextAppearance, which is deprecated but available on
     * all API levels.
     */
    public SnackbarBuilder setTextAppearance(int resId) {
        if (snackbar != null) {
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextAppearance(snackbar.getView().getContext(), resId);
        }
        return this;
    }

    /**
     * Sets the message TextView's inner padding in pixels, while setPadding(int) changes the outer
     * margins.
     */
    public SnackbarBuilder setPadding(int left, int top, int right, int bottom) {
        if (snackbar != null) {
            TextView snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            snackbarText.setPadding(left, top, right, bottom);
        }
        return this;
    }

    /**
     * Converts the current background with toGradientDrawable, clamps a negative radius to 0 (e.g.
     * -3 becomes 0), sets the radius in pixels and installs the drawable again. setBackground
     * exists only from API 16, hence the fallback. When the background already was a
     * GradientDrawable, that same object is changed.
     */
    public SnackbarBuilder setCornerRadius(float cornerRadius) {
        if (snackbar != null) {
            GradientDrawable background = toGradientDrawable(snackbar.getView().getBackground());
            if (background != null) {
                if (cornerRadius <= 0) {
                    cornerRadius = 0f;
                }
                background.setCornerRadius(cornerRadius);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    snackbar.getView().setBackground(background);
                } else {
                    snackbar.getView().setBackgroundDrawable(background);
                }
            }
        }
        return this;
    }

    /**
     * Attaches to the dialog's decor view. A missing window, a missing decor view or null text
     * leaves snackbar null; empty text is caught later by init.
     */
    public SnackbarBuilder(@NonNull Dialog dialog, CharSequence text, int duration) {
        Window window = dialog.getWindow();
        if (window == null || window.getDecorView() == null || text == null) {
            return;
        }
        init(window.getDecorView(), text, duration);
    }

    /**
     * Left and right are taken from the compound padding, which equals the plain padding when the
     * TextView has no compound drawables.
     */
    public SnackbarBuilder setVerticalPadding(int top, int bottom) {
        if (snackbar != null) {
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setPadding(textView.getCompoundPaddingLeft(), top, textView.getCompoundPaddingRight(), bottom);
        }
        return this;
    }

    /**
     * Unlike setIconAbove, this does not check snackbar first, so icon must not be null; the
     * helpers it calls skip their own work when there is no snackbar. The icon is appended as the
     * last child, and the text gets right padding from a dimension resource, which places the icon
     * after the text in the layout's order.
     */
    public SnackbarBuilder setIconStart(View icon) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        applyPadding(icon.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_icon_message_margin_mt), SIDE_RIGHT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        icon.setLayoutParams(layoutParams);
        addView(icon, getChildCount());
        return this;
    }

    /**
     * Inserts the icon as child 0, before the text in the layout's order, and pads the text on its
     * left; icon must not be null even when there is no snackbar.
     */
    public SnackbarBuilder setIconEnd(View icon) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        applyPadding(icon.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_icon_message_margin_mt), SIDE_LEFT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        icon.setLayoutParams(layoutParams);
        addView(icon, 0);
        return this;
    }

    /**
     * Returns the drawable itself when it is a GradientDrawable, a new one filled with the same
     * color for a ColorDrawable, and a new uncolored GradientDrawable for null or any other type,
     * so the result is never null.
     */
    private GradientDrawable toGradientDrawable(Drawable drawable) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (drawable instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) drawable;
        } else if (drawable instanceof ColorDrawable) {
            gradientDrawable.setColor(((ColorDrawable) drawable).getColor());
        }
        return gradientDrawable;
    }

    /**
     * Serves as the insertion index for appending a child at the end, and is 0 when there is no
     * snackbar.
     */
    public int getChildCount() {
        if (snackbar != null) {
            return ((ViewGroup) snackbar.getView()).getChildCount();
        }
        return 0;
    }

    public View getView() {
        if (snackbar != null) {
            return snackbar.getView();
        }
        return null;
    }

    public SnackbarBuilder setText(String text) {
        if (snackbar != null) {
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setText(text);
        }
        return this;
    }

    /**
     * Passes the value to setMargins for all four sides, so it changes the snackbar view's outer
     * margins, not the text padding.
     */
    public SnackbarBuilder setPadding(int padding) {
        if (snackbar != null) {
            setMargins(padding, padding, padding, padding);
        }
        return this;
    }

    /**
     * The fallback 0 is also the LENGTH_LONG code.
     */
    public int getDuration() {
        if (snackbar != null) {
            return snackbar.getDuration();
        }
        return 0;
    }

    /**
     * Top and bottom are kept from the compound padding, as in setVerticalPadding.
     */
    public SnackbarBuilder setHorizontalPadding(int left, int right) {
        if (snackbar != null) {
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setPadding(left, textView.getCompoundPaddingTop(), right, textView.getCompoundPaddingBottom());
        }
        return this;
    }


    public SnackbarBuilder setSingleLine(boolean singleLine) {
        if (snackbar != null) {
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setSingleLine(singleLine);
        }
        return this;
    }

    /**
     * Follows the same parsing rules as setBackgroundColor(String).
     */
    public SnackbarBuilder setTextColor(String colorHexRgb) {
        if (snackbar != null) {
            TextView textView = (TextView) snackbar.getView()
                    .findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.parseColor(colorHexRgb));
        }
        return this;
    }

    /**
     * add is extra spacing in pixels and mult multiplies the line height, as in
     * TextView.setLineSpacing.
     */
    public SnackbarBuilder setLineSpacing(float add, float mult) {
        if (snackbar != null) {
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setLineSpacing(add, mult);
        }
        return this;
    }


    /**
     * Casts the action view to Button, so snackbar_action in the layout must be a Button.
     */
    public SnackbarBuilder setActionTextColor(int color) {
        if (snackbar != null) {
            Button actionView = (Button) snackbar.getView().findViewById(R.id.snackbar_action);
            actionView.setTextColor(color);
        }
        return this;
    }

    /**
     * Casts the snackbar view to SnackbarLayout, so it must be one; index 0 puts the child first
     * and getChildCount() puts it last.
     */
    private SnackbarBuilder addView(View child, int index) {
        if (snackbar != null) {
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            snackbarLayout.addView(child, index);
        }
        return this;
    }

    /**
     * Mirrors setIconAbove: the icon is appended last so it sits below the message and gets a
     * bottom margin, and the text is padded below toward the icon and above from the edge.
     */
    public SnackbarBuilder setIconBelow(View icon) {
        if (snackbar == null) {
            return this;
        }
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = icon.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_icon_padding_vertical_mt);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        applyPadding(icon.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_message_icon_padding_mt), SIDE_BOTTOM);
        applyPadding(icon.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_icon_padding_vertical_mt), SIDE_TOP);
        icon.setLayoutParams(layoutParams);
        snackbar.getView().setMinimumWidth(icon.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_icon_minwidth_mt));
        addView(icon, getChildCount());
        return this;
    }


    /**
     * Uses a vertical layout with customView appended below the message. left, top, right and
     * bottom become the message text's padding, margin becomes the custom view's bottom margin,
     * and the minimum width comes from the same resource as the icons use.
     */
    public SnackbarBuilder setCustomView(View customView, int left, int top, int right, int bottom, int margin) {
        if (snackbar == null) {
            return this;
        }
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = margin;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        applyPadding(left, SIDE_LEFT);
        applyPadding(top, SIDE_TOP);
        applyPadding(right, SIDE_RIGHT);
        applyPadding(bottom, SIDE_BOTTOM);
        customView.setLayoutParams(layoutParams);
        snackbar.getView().setMinimumWidth(customView.getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_design_icon_minwidth_mt));
        addView(customView, getChildCount());
        return this;
    }

    /**
     * Changes margins only when the view's layout params are MarginLayoutParams, which depends on
     * the parent the snackbar sits in. Otherwise, or when there are no params yet, it only logs a
     * warning.
     */
    public SnackbarBuilder setMargins(int left, int top, int right, int bottom) {
        if (snackbar != null) {
            ViewGroup.LayoutParams snackbarViewLayoutParams = snackbar.getView().getLayoutParams();
            if (snackbarViewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) snackbarViewLayoutParams).setMargins(left, top, right, bottom);
            } else {
                Log.w("SnackbarBuilder", "the LayoutParams of view is not instanceof MarginLayoutParams");
            }
        }
        return this;
    }

    public SnackbarBuilder dismiss() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        return this;
    }
}

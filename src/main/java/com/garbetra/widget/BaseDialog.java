/*
 * Builds and shows a configurable dialog whose content view is inflated from a layout resource and
 * sized as a fraction of the screen. Builder collects size, theme, animation, gravity, texts and
 * click listeners; create() fills in default width, height and layout and passes itself to the
 * private constructor, which inflates the view at once. When the platform first creates the
 * dialog, onCreate copies the builder's window settings, binds the stored texts and listeners,
 * then releases and drops the builder, so builder state is only read up to that point. The left
 * and right button ids get listeners that dismiss the dialog before running the caller's listener.
 */
package com.garbetra.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garbetra.R;

/**
 * A {@link android.app.Dialog app.Dialog} container widget.
 */
public class BaseDialog extends AlertDialog {
    /**
     * Default fraction of screen width, used when the width is left at zero; a 1080 px wide screen
     * gives (int)(1080 * 0.7f) = 756 px.
     */
    private static final float widthRatio = 0.7f;
    /**
     * Default fraction of screen height, only used when the height is set to zero, because the
     * builder's default height is WRAP_CONTENT.
     */
    private static final float heightRatio = 0.4f;
    /**
     * If these ids exist in the layout, they get a wrapping listener that dismisses the dialog
     * before calling any listener registered for the same id.
     */
    public static final int leftButtonId = R.id.base_dlg_left;
    public static final int rightButtonId = R.id.base_dlg_right;
    public static final int titleId = R.id.base_dlg_title;
    /**
     * Inflated in the constructor, so findView already works before the dialog is shown.
     */
    private View contentView;
    /**
     * Held only until onCreate finishes, after which it is null.
     */
    private Builder builder;
    /**
     * Cache of looked-up views keyed by id; only non-null results are stored, so a missing id is
     * searched again on each call.
     */
    private SparseArray<View> views = new SparseArray<>();
    /**
     * Static, so a change affects every builder whose create() runs afterwards without a layout id
     * of its own.
     */
    private static int defaultLayout = R.layout.base_dlg_layout;
    /**
     * Sentinel for "not set": a width, height or layout id equal to it is replaced in create().
     */
    private static final int zeroValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
        Window window = getWindow();
        // Without a window the animation, size and gravity cannot be applied, and the method
        // returns before texts and listeners are bound.
        if (window == null) {
            return;
        }
        // -1 means no animation was chosen, so the theme's window animation stays in effect.
        if (builder.animations != -1) {
            window.setWindowAnimations(builder.animations);
        }
        // Width and height are either pixel counts from create() or the WRAP_CONTENT /
        // MATCH_PARENT constants passed straight through.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = builder.gravity;
        lp.height = builder.height;
        lp.width = builder.width;
        window.setAttributes(lp);
        // Must run before release(), which clears and nulls the text and listener arrays that
        // bindContent reads.
        bindContent();
        builder.release();
        builder = null;
    }

    private void bindContent() {
        // Texts go through setDialogText and findView, so ids absent from the layout are skipped
        // without error.
        final int size = builder.texts.size();
        for (int i = 0; i < size; i++) {
            setDialogText(builder.texts.keyAt(i), builder.texts.valueAt(i));
        }
        // Every registered listener is set directly first; the two calls after the loop then
        // replace the listeners on the left and right buttons with dismissing wrappers.
        final int listenerCount = builder.clickListeners.size();
        for (int i = 0; i < listenerCount; i++) {
            final int key = builder.clickListeners.keyAt(i);
            final View view = findView(key);
            if (view == null) continue;
            view.setOnClickListener(
                    builder.clickListeners.valueAt(i));
        }
        bindClickListener(leftButtonId);
        bindClickListener(rightButtonId);
    }

    /**
     * Sets the text of the element with the given id.
     */
    public void setDialogText(@IdRes int id, CharSequence text) {
        // findView casts without checking, so a view at this id that is not a TextView throws
        // ClassCastException here.
        TextView view = findView(id);
        if(view==null)return;
        view.setText(text);
    }

    @Override
    public void dismiss() {
        // Any exception or error thrown by the platform dismiss is printed and swallowed, so
        // callers never see it.
        try {
            super.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflating with a null root means the content view gets no parent layout params until
     * setContentView in onCreate.
     */
    private BaseDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        this.builder = builder;
        contentView = View.inflate(builder.context, builder.layoutId, null);
    }

    public static void setDefaultLayout(@LayoutRes int id) {
        defaultLayout = id;
    }

    /**
     * Get the view the dialog show.
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * find the view in this dialog
     *
     * @param id the id of the view
     */
    public <T extends View> T findView(@IdRes int id) {
        View v;
        // On a cache miss the content view is searched; the result is cast to whatever type the
        // caller expects.
        if ((v = views.get(id)) == null) {
            v = contentView.findViewById(id);
            if(v==null)return null;
            views.put(id, v);
        }
        return (T) v;
    }

    public static Builder builder(Context aty) {
        return new Builder(aty);
    }

    public static class Builder {
        /**
         * These initial values are overwritten by the constructor.
         */
        private int height = -1, width = -1;
        private float heightRatio = 0.0f, widthRatio = 0.0f;
        private int layoutId;
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private int theme = -1;
        private Context context;
        private int animations = -1;
        private int gravity = Gravity.CENTER;
        private SparseArray<View.OnClickListener> clickListeners;
        private SparseArray<String> texts;

        public Builder(Context ctx) {
            context = ctx;
            layoutId = zeroValue;
            theme = R.style.BaseDialog;
            widthRatio = BaseDialog.widthRatio;
            heightRatio = BaseDialog.heightRatio;
            // Height defaults to WRAP_CONTENT and width to zero, so by default only the width is
            // derived from its ratio.
            height = WindowManager.LayoutParams.WRAP_CONTENT;
            width = zeroValue;
            clickListeners = new SparseArray<View.OnClickListener>();
            texts = new SparseArray<String>();
        }

        /**
         * the height of dialog as a ratio of the screen height.
         *
         * @return the builder itself.
         */
        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        /**
         * the width of dialog as a ratio of the screen width.
         *
         * @return the builder itself.
         */
        public Builder setWidthRatio(float width) {
            widthRatio = width;
            return this;
        }

        /**
         * the width of dialog.
         *
         * @return the builder itself.
         * @see WindowManager.LayoutParams#WRAP_CONTENT
         * @see WindowManager.LayoutParams#MATCH_PARENT
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * the height of dialog.
         *
         * @return the builder itself.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * the layout resource id of dialog view.
         *
         * @return the builder itself.
         */
        public Builder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * The theme of dialog.
         *
         * @return the builder itself.
         */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Sets to canceled outside.
         *
         * @return the builder itself.
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * the animation of dialog window when it show and dismiss.
         *
         * @return the builder itself.
         */
        public Builder setAnimations(int animations) {
            this.animations = animations;
            return this;
        }

        /**
         * set cancelable for dialog.
         *
         * @return the builder itself.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * set the gravity of dialog.
         *
         * @return the builder itself.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setClickListener(int id, View.OnClickListener listener) {
            clickListeners.put(id, listener);
            return this;
        }

        public Builder setText(int id, CharSequence text) {
            // text must not be null because toString is called on it; storing it as a String drops
            // any spans.
            texts.put(id, text.toString());
            return this;
        }

        public Builder setTextAndClickListener(int id, CharSequence text,
                                               View.OnClickListener listener) {
            texts.put(id, text.toString());
            // A null listener is skipped, so a listener registered earlier for the same id is
            // kept.
            if (listener != null) {
                clickListeners.put(id, listener);
            }
            return this;
        }

        /**
         * Called from onCreate; afterwards both arrays are null, so this builder can no longer
         * take texts or listeners.
         */
        public void release() {
            clickListeners.clear();
            texts.clear();
            clickListeners = null;
            texts = null;
        }

        public void show() {
            // Each call creates and shows a new dialog.
            create().show();
        }

        public BaseDialog create() {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // An explicit setWidth(0) or setHeight(0) also selects the ratio; for example
            // heightPixels 1920 with ratio 0.4f gives 768.
            if (width == zeroValue) {
                width = (int) (dm.widthPixels * widthRatio);
            }
            if (height == zeroValue) {
                height = (int) (dm.heightPixels * heightRatio);
            }
            if (layoutId == zeroValue) {
                layoutId = defaultLayout;
            }
            // create() writes the computed width, height and layout back into the builder, so a
            // later create() reuses them instead of recomputing.
            return new BaseDialog(this, theme);
        }
    }

    @Override
    public void show() {
        // As with dismiss, failures thrown by the platform show are printed rather than passed to
        // the caller.
        try {
            super.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void bindClickListener(final int id) {
        final View v = findView(id);
        if (v == null) {
            return;
        }
        // The listener is read once at bind time, so listeners registered afterwards are not seen.
        final View.OnClickListener clickListener = builder.clickListeners.get(id);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss runs before the caller's listener, which receives the clicked view.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

    }
}

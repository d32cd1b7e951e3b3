package com.sankuai.meituan.android.ui.widget;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings("all")
final class Snackbar {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Show the Snackbar indefinitely. This means that the Snackbar will be displayed from the time
     * that is {@link #show() shown} until it is dismissed.
     *
     * @see #setDuration(int)
     */
    public static final int LENGTH_INDEFINITE = -2;

    public static final int LENGTH_SHORT = -1;
    /**
     * Show the Snackbar for a long period of time.
     *
     * @see #setDuration(int)
     */
    public static final int LENGTH_LONG = 0;

    /**
     * These modes are private, so callers of setAnimationMode pass the raw ints. Only 1 changes
     * what show() does.
     */
    private static final int ANIMATION_MODE_NONE = 0;
    private static final int ANIMATION_MODE_SLIDE = 1;
    /**
     * Built on the main looper, so its messages are handled on the UI thread whichever thread
     * posts them. One instance is shared by all bars.
     */
    static final Handler handler = new Handler(Looper.getMainLooper(), new SnackbarHandlerCallback());


    @SuppressWarnings("WeakerAccess") /* synthetic access */
    @Nullable
    private Callback callback;

    // Defaults to a mode that is neither ANIMATION_MODE_NONE nor ANIMATION_MODE_SLIDE
    private int animationMode = 2;

    /**
     * Callback class for {@link Snackbar} instances.
     */

    public static abstract class Callback {

        public void onShown(Snackbar transientBottomBar) {
        }

        public void onDismissed(Snackbar transientBottomBar) {
        }
    }

    @SuppressWarnings("WeakerAccess") /* synthetic access */
    @NonNull
    private Context context;

    @NonNull
    SnackbarLayout view;

    @NonNull
    private ViewGroup targetParent;

    @NonNull
    private SnackbarManager.Callback2 managerCallback;

    private int duration;

    /**
     * Inflating with attachToRoot false gives the view layout params for targetParent without
     * adding it; attachAndShow adds it later. The layout root must be a SnackbarLayout or the cast
     * throws.
     */
    private Snackbar(@NonNull ViewGroup targetParent) {
        this.targetParent = targetParent;
        context = targetParent.getContext();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = (SnackbarLayout) layoutInflater.inflate(R.layout.snackbar_design_layout
                , targetParent, false);
        managerCallback = new SnackbarCallbackImpl(this);
    }

    /* synthetic access */ final void showOrHide() {
        // While paused, a visible view goes to hideImmediately, which does nothing, so the view
        // stays. Every other case goes through hideView, which removes it.
        if (isPaused() && view.getVisibility() == View.VISIBLE) {
            hideImmediately();
        } else {
            hideView();
        }
    }

    /* synthetic access */ void onShown() {

    }

    /* synthetic access */ final void hideView() {
        SnackbarManager.getInstance().onDismissed(managerCallback);
        if (callback != null) {
            callback.onDismissed(this);
        }
        ViewParent viewParent = view.getParent();
        // The view is removed only from a ViewGroup parent. A view that was never attached is left
        // alone.
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
    }

    private void hideImmediately() {
        /* do nothing */
    }

    /* synthetic access */ final void showView() {
        SnackbarManager.getInstance().restartTimeout(managerCallback);
        if (callback != null) {
            callback.onShown(this);
        }
    }


    /**
     * Show toast
     */
    @SuppressWarnings("WeakerAccess") /* synthetic access */
    private void showToast() {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(gravity, 0, 0);
        // A Toast has only two lengths. LENGTH_INDEFINITE (-2) and LENGTH_LONG (0) become
        // Toast.LENGTH_LONG, while LENGTH_SHORT (-1) and any other value become
        // Toast.LENGTH_SHORT.
        if (duration != LENGTH_INDEFINITE && duration != LENGTH_LONG) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    @SuppressWarnings("WeakerAccess") /* synthetic access */
    final void attachAndShow() {
        // The view is added only when it has no parent. ViewGroup.addView throws if the child
        // already has one, so repeated calls stay harmless.
        if (view.getParent() == null) {
            targetParent.addView(view);
        }

        view.setOnAttachStateChangeListener(new AttachListener(this));
        // Before the first layout, the layout listener handles the rest. Once laid out, the paused
        // flag decides at once.
        if (!ViewCompat.isLaidOut(view)) {
            view.setOnLayoutChangeListener(new LayoutListener(this));
        } else {
            if (isPaused()) {
                onShown();
            } else {
                showView();
            }
        }
    }

    public int getAnimationMode() {
        return animationMode;
    }

    @NonNull
    public View getView() {
        return view;
    }

    /**
     * This asks only whether this bar is the manager's current record. Waiting in the queue is
     * reported by isQueued.
     */
    public boolean isShownOrQueued() {
        return SnackbarManager.getInstance().isCurrent(managerCallback);
    }

    public boolean isQueued() {
        return SnackbarManager.getInstance().isCurrentOrNext(managerCallback);
    }

    public boolean isPaused() {
        return paused;
    }

    /* synthetic access */ private boolean paused = false;

    /**
     * Set whether or not this snackbar is paused.
     *
     * <p>While paused, a snackbar that is shown or hidden through the manager keeps its view.
     * It can still be explicitly {@link #dismiss() dismissed}.
     *
     * @param paused whether the snackbar is paused
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * An Application context is not tied to an activity window, so that case goes straight to a
     * Toast. Otherwise the manager queues the request with the current duration.
     */
    public void show() {
        /**
         * if context is an Application, or AnimationMode is ANIMATION_MODE_SLIDE and notifications
         * are enabled, use toast to show.
         */
        if (context instanceof Application) {
            showToast();
        } else if (animationMode == ANIMATION_MODE_SLIDE && isNotificationEnabled(context)) {
            showToast();
        } else {
            SnackbarManager.getInstance().show(duration, managerCallback);
        }
    }

    /* synthetic access */ void dismissFromManager() {
        SnackbarManager.getInstance().dismiss(managerCallback);
    }

    /**
     * Dismiss the {@link Snackbar}.
     */
    public void dismiss() {
        dismissFromManager();
    }

    /**
     * Any int is accepted. Only the Toast mapping in showToast and the manager interpret it.
     */
    public Snackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /* synthetic access */ private int gravity;

    /**
     * Set the {@link Snackbar} location start
     *
     * @param gravity such as {@link android.view.Gravity#LEFT}, {@link android.view.Gravity#CENTER},
     *                {@link android.view.Gravity#RIGHT}
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        // targetParent can be null here, because setUseRootView stores whatever findSuitableParent
        // returns, and that may be null.
        if (targetParent == null) {
            return;
        }
        // Gravity becomes layout params only under a FrameLayout. For other parents it is kept
        // just for the Toast path. Width and height are copied from the params set at inflation.
        if (targetParent instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getView().getLayoutParams().width, getView().getLayoutParams().height);
            layoutParams.gravity = gravity;
            getView().setLayoutParams(layoutParams);
        }
    }

    /**
     * Register the {@link Snackbar}'s view location. targetParent will be changed during up operation.
     *
     * @param useRootView whether targetParent should be used as root view
     */
    public void setUseRootView(boolean useRootView) {
        // Only the parent used by later calls changes. A view already added to the old parent is
        // not moved.
        targetParent = findSuitableParent(targetParent, useRootView);
    }

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(@NonNull Context context) {
        // AppOpsManager exists only from API 19, so earlier versions report notifications as
        // disabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass;
        try {
            // Both the method and the field are looked up by name at run time. Any failure in
            // lookup, access, invoke or the Integer cast is printed and reported as false.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager
                    .MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setAnimationMode(int animationMode) {
        this.animationMode = animationMode;
    }

    @Nullable
    private static ViewGroup findSuitableParent(@NonNull View view, boolean useRootView) {
        ViewGroup parent;
        if (useRootView) {
            View rootView = view.getRootView();
            if (rootView instanceof ViewGroup) {
                return (ViewGroup) rootView;
            }
            parent = null;
        } else {
            // Without useRootView, the parent is the content frame found from the root view. If
            // that frame is missing, the ancestor walk below decides.
            parent = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }

        if (parent == null) {
            // Fall back to the topmost ancestor of the view
            ViewGroup nextParent;
            // Walks up to the topmost ViewGroup ancestor. With no ViewGroup parent at all, the
            // view itself is returned if it is a ViewGroup, otherwise null.
            for (parent = getParentGroup(view); parent != null; parent = nextParent) {
                nextParent = getParentGroup(parent);
                if (nextParent == null) {
                    return parent;
                }
            }
            if (parent == null && view instanceof ViewGroup) {
                return (ViewGroup) view;
            }
        }
        return parent;
    }

    @Nullable
    private static ViewGroup getParentGroup(View view) {
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            return (ViewGroup) parent;
        }
        return null;
    }

    /**
     * The design support layout.
     */
    public static class SnackbarLayout extends LinearLayout {
        private TextView messageView;
        private Button actionView;

        private int maxWidth = -1;
        /**
         * At -1, the stacked branch in onMeasure is never taken, because it requires a positive
         * width.
         */
        private int maxInlineActionWidth = -1;
        private int paddingLeft = 0;
        private int paddingRight = 0;
        private int paddingTop = 0;

        private OnLayoutChangeListener layoutChangeListener;
        private OnAttachStateChangeListener attachListener;

        public SnackbarLayout(Context context) {
            this(context, null);
        }

        public SnackbarLayout(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            // Padding is captured before any insets are applied, so fitSystemWindows can restore
            // the left, top and right padding later.
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
            setClickable(true);
            LayoutInflater.from(context).inflate(R.layout.snackbar_design_layout_include, this);
            ViewCompat.setAccessibilityLiveRegion(SnackbarLayout.this, ViewCompat
                    .ACCESSIBILITY_LIVE_REGION_POLITE);


            ViewCompat.setImportantForAccessibility(SnackbarLayout.this, ViewCompat
                    .IMPORTANT_FOR_ACCESSIBILITY_YES);


            ViewCompat.setFitsSystemWindows(SnackbarLayout.this, true);
            ViewCompat.setOnApplyWindowInsetsListener(SnackbarLayout.this,
                    new InsetsListener(this));
        }

        void animateIn(int startDelay, int duration) {
            ViewCompat.setAlpha(messageView, 0f);
            ViewCompat.animate(messageView)
                    .alpha(1f)
                    .setDuration(duration)
                    .setStartDelay(startDelay)
                    .start();
            if (actionView.getVisibility() == VISIBLE) {
                ViewCompat.setAlpha(actionView, 0f);
                ViewCompat.animate(actionView)
                        .alpha(1f)
                        .setDuration(duration)
                        .setStartDelay(startDelay)
                        .start();
            }
        }

        void animateOut(int startDelay, int duration) {
            ViewCompat.setAlpha(messageView, 1f);
            ViewCompat.animate(messageView)
                    .alpha(0f)
                    .setDuration(duration)
                    .setStartDelay(startDelay)
                    .start();
            if (actionView.getVisibility() == VISIBLE) {
                ViewCompat.setAlpha(actionView, 1f);
                ViewCompat.animate(actionView)
                        .alpha(0f)
                        .setDuration(duration)
                        .setStartDelay(startDelay)
                        .start();
            }
        }

        @SuppressLint("RestrictedApi")
        @Override
        protected boolean fitSystemWindows(Rect insets) {
            boolean fitSystemWindows = super.fitSystemWindows(insets);
            // Below API 20, super applies the insets as padding. Restoring left, top and right
            // keeps only the bottom inset.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                setPadding(paddingLeft, paddingTop, paddingRight, getPaddingBottom());
            }
            return fitSystemWindows;
        }

        void setOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
            attachListener = listener;
        }

        void setOnLayoutChangeListener(OnLayoutChangeListener listener) {
            layoutChangeListener = listener;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (attachListener != null) {
                attachListener.onViewAttachedToWindow(this);
            }
            // Insets are requested again on each attach so the new window delivers them to this
            // view.
            ViewCompat.requestApplyInsets(SnackbarLayout.this);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (attachListener != null) {
                attachListener.onViewDetachedFromWindow(this);
            }
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            messageView = findViewById(R.id.snackbar_text);
            actionView = findViewById(R.id.snackbar_action);
        }

        Button getActionView() {
            return actionView;
        }

        TextView getMessageView() {
            return messageView;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (layoutChangeListener != null) {
                layoutChangeListener.onLayoutChange(this, l, t, r, b);
            }
        }

        @SuppressLint("Range")
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int multiLineVPadding = getResources().getDimensionPixelSize(R.dimen
                    .snackbar_design_padding_vertical_2lines);
            int singleLineVPadding = getResources().getDimensionPixelSize(R.dimen
                    .snackbar_design_padding_vertical);
            boolean isMultiLine = false;
            try {
                // getLayout is null until the text has been laid out. That throws here and counts
                // as a single line.
                isMultiLine = messageView.getLayout().getLineCount() > 1;
            } catch (Exception e) {
                isMultiLine = false;
            }


            boolean remeasure = false;

            if (isMultiLine && maxInlineActionWidth > 0
                    && actionView.getMeasuredWidth() > maxInlineActionWidth) {


                // Stacked case: for example, with 24 px for two lines and 14 px for one, the
                // message expects top padding 24 and bottom padding 10.
                if (needsRelayout(VERTICAL, multiLineVPadding, multiLineVPadding - singleLineVPadding)) {
                    remeasure = true;
                }
            } else {
                final int messagePadding = isMultiLine ? multiLineVPadding : singleLineVPadding;
                if (needsRelayout(HORIZONTAL, messagePadding, messagePadding)) {
                    remeasure = true;
                }
            }

            // The second measure pass runs only when needsRelayout reported a mismatch.
            if (remeasure) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        private boolean needsRelayout(int orientation, int messagePaddingTop, int messagePaddingBottom) {
            // Returns true when the orientation or either message padding differs from the wanted
            // values. It changes neither itself.
            boolean needRelayout = orientation != getOrientation();

            if (messageView.getPaddingTop() != messagePaddingTop
                    || messageView.getPaddingBottom() != messagePaddingBottom) {
                return true;
            }
            return needRelayout;
        }

        interface OnLayoutChangeListener {
            void onLayoutChange(View v, int l, int t, int r, int b);
        }

        interface OnAttachStateChangeListener {
            void onViewAttachedToWindow(View v);

            void onViewDetachedFromWindow(View v);
        }
    }

    /**
     * Make a Snackbar to display a message.
     *
     * <p>Snackbar will try and find a parent view to hold Snackbar's view from the value given to
     * {@code view}. Snackbar will walk up the view tree trying to find a suitable parent, which is
     * defined by a {@link #findSuitableParent(View, boolean)}, which generated from View.getRootView()
     *
     * @param view     The view to find a parent from.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Can be {@link #LENGTH_SHORT} or {@link
     *                 #LENGTH_LONG}
     */
    @Nullable
    public static Snackbar make(@NonNull View view, @NonNull CharSequence text,
                                @Duration int duration) {
        // make always searches without the root view, so the bar lands in the content frame when
        // one exists.
        ViewGroup parent = findSuitableParent(view, false);
        if (parent == null) {
            Log.w("Snackbar", "No suitable parent found from the given view. Please provide a " +
                    "valid view.");
            return null;
        }
        Snackbar snackbar = new Snackbar(parent);
        snackbar.setText(text);
        snackbar.setDuration(duration);
        return snackbar;
    }

    @Nullable
    public static Snackbar make(@NonNull View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /**
     * Make a Snackbar to display a message.
     *
     * <p>Snackbar will try and find a parent view to hold Snackbar's view from the value given to
     * {@code view}. Snackbar will walk up the view tree trying to find a suitable parent, which is
     * defined by a {@link #findSuitableParent(View, boolean)}, which generated from View.getRootView()
     *
     * @param view     The view to find a parent from.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Can be {@link #LENGTH_SHORT} or {@link
     *                 #LENGTH_LONG}
     * @param gravity  {@link android.view.Gravity#LEFT} Or {@link android.view.Gravity#CENTER} Or
     *                 {@link android.view.Gravity#RIGHT}
     */
    @Nullable
    public static Snackbar make(@NonNull View view, @NonNull CharSequence text,
                                @Duration int duration, int gravity) {
        Snackbar snackbar = make(view, text, duration);
        if (snackbar == null) {
            return null;
        }
        snackbar.setGravity(gravity);
        return snackbar;
    }

    /**
     * Set the action to be displayed.
     *
     * @param resId    String resource to display for the action
     * @param listener callback to be invoked when the action is clicked
     */
    @NonNull
    public Snackbar setAction(@StringRes int resId, @Nullable View.OnClickListener listener) {
        return setAction(context.getText(resId), listener);
    }

    /**
     * Set the action to be displayed.
     *
     * @param text     Text to display for the action
     * @param listener callback to be invoked when the action is clicked
     */
    @NonNull
    public Snackbar setAction(@Nullable CharSequence text,
                              @Nullable final View.OnClickListener listener) {
        final TextView tv = view.getActionView();
        // An action is shown only with non-empty text and a non-null listener. Otherwise it is
        // hidden and its click listener cleared.
        if (TextUtils.isEmpty(text) || listener == null) {
            tv.setVisibility(View.GONE);
            tv.setOnClickListener(null);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
            tv.setOnClickListener(new ActionClickListener(this, listener));
        }
        return this;
    }

    /**
     * Sets the text color of the action specified in {@link #setAction(CharSequence,
     * android.view.View.OnClickListener)} )}.
     */
    @NonNull
    public Snackbar setActionTextColor(ColorStateList colors) {
        final TextView tv = view.getActionView();
        tv.setTextColor(colors);
        return this;
    }

    /**
     * Sets the text color of the action specified in
     * {@link #setAction(CharSequence, android.view.View.OnClickListener)}.
     */
    @NonNull
    public Snackbar setActionTextColor(@ColorInt int color) {
        final TextView tv = view.getActionView();
        tv.setTextColor(color);
        return this;
    }

    /**
     * Update the text in this {@link Snackbar}.
     *
     * @param message The new text for this {@link Snackbar}.
     */
    @NonNull
    public Snackbar setText(@NonNull CharSequence message) {
        final TextView tv = view.getMessageView();
        tv.setText(message);
        return this;
    }

    /**
     * Update the text in this {@link Snackbar}.
     *
     * @param resId The new text for this {@link Snackbar}.
     */
    @NonNull
    public Snackbar setText(@StringRes int resId) {
        return setText(context.getText(resId));
    }

    /**
     * Set a callback to be called when this the visibility of this {@link Snackbar} changes.
     *
     * @param callback Callback to notify when transient bottom bar events occur.
     * @see Callback
     */
    public Snackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Set SnackbarLayout the Snackbar show,default is R.layout.snackbar_design_layout
     */
    public void setView(int resid) {
        // The new view replaces the old one and loses any text, action or listeners set on it, so
        // call this before setText and setAction. Its root must also be a SnackbarLayout.
        this.view = (SnackbarLayout) LayoutInflater.from(context).inflate(resid, targetParent, false);
    }

    /**
     * SOURCE retention means lint alone checks these values. Nothing enforces them at run time.
     */
    @IntDef({LENGTH_LONG, LENGTH_SHORT, LENGTH_INDEFINITE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    public int getDuration() {
        return duration;
    }

}

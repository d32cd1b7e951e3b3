/*
 * Wraps an AlertDialog used as a loading indicator whose showing is deferred. scheduleShow queues
 * a main-thread message that shows the dialog after 100 ms, and dismissDialog cancels that message
 * as well as hiding a visible dialog, so work that finishes within the delay never flashes the
 * indicator. LoadingBuilder.create picks one of two layouts and setMessage adds text where the
 * layout supports it. build wraps the created dialog together with a weak reference to the
 * activity, which is checked before every deferred show.
 */
package com.meituan.android.yoda.widget.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;

import java.lang.ref.WeakReference;

public final class LoadingDialog {
    public static final int TYPE_HORIZONTAL = 0;
    public static final int TYPE_IOS = 1;

    private AlertDialog dialog;
    private WeakReference<Activity> activityRef;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_DIALOG) {
                if (!isShowing()) {
                    try {
                        Activity activity = activityRef.get();
                        // Skips the show when the activity was collected or
                        // ViewUtils.isActivityInvalid reports it invalid; any exception from
                        // show() is printed and swallowed.
                        if (activity == null || ViewUtils.isActivityInvalid(activity)) {
                            return;
                        }
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private static final int MSG_SHOW_DIALOG = 11;
    private static final int DELAY_MILLIS = 100;

    public void scheduleShow() {
        // The hasMessages check keeps at most one show pending, so repeated calls do not restart
        // or stack the delay; e.g. calls at 0 ms and 60 ms still show the dialog at 100 ms.
        if (!isShowing() && !handler.hasMessages(MSG_SHOW_DIALOG)) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_SHOW_DIALOG), DELAY_MILLIS);
        }
    }

    public boolean dismissDialog() {
        // Removing the pending message first means a dismiss before the delay ends cancels the
        // show entirely; the return value is true only when a visible dialog was actually
        // dismissed.
        handler.removeMessages(MSG_SHOW_DIALOG);
        if (isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }


    private LoadingDialog(AlertDialog dialog) {
        this.dialog = dialog;
        // Outside touches do not cancel the dialog, but the builders make it cancelable, so the
        // back key still can.
        this.dialog.setCanceledOnTouchOutside(false);
    }

    private LoadingDialog(AlertDialog dialog, Activity weakReference) {
        this(dialog);
        // Only this constructor sets activityRef, and build() always uses it, so handleMessage has
        // a reference to read.
        activityRef = new WeakReference<>(weakReference);
    }

    public static abstract class LoadingBuilder {

        protected LinearLayout container;
        protected AlertDialog.Builder builder;
        protected Activity activity;

        protected TextView titleView;

        protected LoadingBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Style hook called by setMessage; the horizontal style creates and attaches titleView
         * here, while IosLoadingBuilder adds nothing.
         */
        abstract LoadingBuilder ensureView();

        public static LoadingBuilder create(Activity activity, @IntRange(from = 0, to = 1) int type) {
            // Type 0 gives the horizontal style tinted with the configured primary color; 1 and
            // any other value fall through to IosLoadingBuilder.
            switch (type) {
                case TYPE_HORIZONTAL:
                    return new HorizontalLoadingBuilder(activity, UIConfigManager.getStyle().getPrimaryColor());
                case TYPE_IOS:
                default:
                    return new IosLoadingBuilder(activity);
            }
        }

        public LoadingDialog build() {
            return new LoadingDialog(builder.create(), activity);
        }

        public LoadingBuilder setMessage(String message) {
            if (!TextUtils.isEmpty(message)) {
                // The view is created on the first message, or again if titleView was detached; a
                // second call while it is still attached only replaces the text, e.g. 'Loading'
                // then 'Saving' leaves one TextView reading 'Saving'.
                if (titleView == null || titleView.getParent() == null) {
                    ensureView();
                }
                // For IosLoadingBuilder titleView stays null, so the message is dropped and only
                // the progress layout shows.
                if (titleView != null) {
                    titleView.setText(message);
                }
            }
            return this;
        }
    }

    private static class HorizontalLoadingBuilder extends LoadingBuilder {

        private final static int MARGIN_LEFT = (int) AppUtils.dpToPx(30);
        private final static int PADDING_VERTICAL = (int) AppUtils.dpToPx(20);

        private HorizontalLoadingBuilder(@NonNull Activity activity, int color) {
            super(activity);
            container = new LinearLayout(this.activity);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            container.setPadding(MARGIN_LEFT, PADDING_VERTICAL, MARGIN_LEFT, PADDING_VERTICAL);

            builder = new AlertDialog.Builder(activity).setCancelable(true).setView(container);

            ProgressBar progressBar = new ProgressBar(activity);

            ViewUtils.setIndeterminateTint(progressBar, color);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL; // 上下居中
            container.addView(progressBar, params);
        }

        @Override
        LoadingBuilder ensureView() {
            titleView = new AppCompatTextView(activity);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParams.gravity = Gravity.CENTER_VERTICAL;
            // Same 30 dp constant as the container's side padding, which separates the text from
            // the progress bar added first.
            textViewParams.leftMargin = MARGIN_LEFT; // left margin
            container.addView(titleView, textViewParams);
            return this;
        }
    }

    private static class IosLoadingBuilder extends LoadingBuilder {

        private final static int LOADING_WIDTH = (int) AppUtils.dpToPx(30);
        private final static int LOADING_PADDING = (int) AppUtils.dpToPx(15);
        private final static int LOADING_SIZE = LOADING_WIDTH;
        private final static int LOADING_INNER_PADDING = LOADING_PADDING + (int) AppUtils.dpToPx(10);

        private IosLoadingBuilder(@NonNull Activity activity) {
            super(activity);

            // 布局
            container = new LinearLayout(this.activity);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER_HORIZONTAL);

            builder = new AlertDialog.Builder(activity, R.style.YodaAlertDialogStyle_IOSLoading).setCancelable(true).setView(container);

            // 填充loading

            ViewGroup loadingViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.yoda_layout_progress, null);
            LinearLayout.LayoutParams loadingLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(loadingViewGroup, loadingLayoutParams);

        }

        @Override
        LoadingBuilder ensureView() {
            // ios样式不添加文字，直接返回自身
            return this;
        }
    }
}

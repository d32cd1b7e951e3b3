/*
 * Base dialog with the translucent no-title style, whose content is a data-bound layout chosen by
 * the subclass's BindLayout annotation. The constructor inflates that layout, calls initViews and
 * then initClickListeners, sets the layout as content and makes the dialog cancelable, with a
 * cancel leading to dismiss. Clicks on views from getClickViews pass through a per-view one-second
 * filter to onViewClicked. setDismissable switches outside-touch, cancel and back-key closing
 * together, and dismiss and show catch exceptions from the platform calls.
 */
package cn.quavedex.dxs.base;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.CallbackDialog;
import cn.quavedex.dxs.util.ViewUtils;

import java.util.Calendar;

public abstract class BaseDialog<VDB extends ViewDataBinding>
        extends CallbackDialog
        implements View.OnClickListener {
    
    /**
     * Receives the dialog itself; stored by setDialogCallback.
     */
    public interface DialogCallback {
        void onDialogEvent(BaseDialog dialog);
    }
    
    private static final int CLICK_INTERVAL = 1000;
    protected DisplayMetrics displayMetrics;
    protected VDB binding;
    private long lastClickTime = 0;
    private int lastClickId = -1;
    protected Context context;
    /**
     * When true onKeyDown swallows the back key; set directly or by setDismissable(false).
     */
    private boolean backKeyBlocked;
    private InputMethodManager inputManager;
    private DialogCallback callback;
    
    public BaseDialog(Context context) {
        this(context, false);
    }
    
    /**
     * translucentStatusBar adds the translucent status flag on KitKat and later. initViews runs
     * before initClickListeners, so views set up there can be returned by getClickViews, and both
     * run before setContentView.
     */
    public BaseDialog(Context context, boolean translucentStatusBar) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        if (ensureContext()) {
            inputManager = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
            displayMetrics = context.getResources().getDisplayMetrics();
            if (translucentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
            
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
            // Tapping the layout's background calls toggleSoftInput with false on the focused
            // view, the same call that dismiss makes.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils2.toggleSoftInput(getCurrentFocus(), false);
                }
            });
            initViews();
            initClickListeners();
            setContentView(binding.getRoot());
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            // A cancel from the back key or an outside touch goes through dismiss, which also
            // hides the keyboard.
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();
                }
            });
        }
    }
    
    /**
     * 直接触发弹框，先检查Context情况
     */
    public boolean ensureContext() {
        // Falls back to the top activity only when no context was given. It returns true in every
        // case, so the checks in the constructor and in show always proceed.
        if (context == null) {
            context = AppUtils2.getTopActivity();
        }
        return true;
    }
    
    public void setBackKeyBlocked(boolean value) {
        backKeyBlocked = value;
    }
    
    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }
    
    @LayoutRes
    private int getLayoutId() {
        try {
            BindLayout annotation = getClass().getAnnotation(BindLayout.class);
            if (annotation != null) {
                int layoutId = annotation.value();
                if (layoutId <= 0)
                    throw new RuntimeException("ContentView layout id error");
                return layoutId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return View.NO_ID;
    }
    
    protected abstract void initViews();

    protected boolean isDebounceEnabled() {
        return true;
    }

    protected View[] getClickViews() {
        return null;
    }
    
    @CallSuper
    protected void initClickListeners() {
        View[] views = getClickViews();
        if (views != null && views.length >0) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Only applies the visibility to the views through ViewUtils; no listener is set.
     */
    protected void setClickListeners(int visibility, View... views) {
        ViewUtils.setViewsVisibility(visibility, views);
    }
    
    @Override
    public final void onClick(View view) {
        if (isDebounceEnabled()) {
            // 同一控件在间隔时间内的重复点击被忽略
            long showTime = Calendar.getInstance().getTimeInMillis();
            int viewId = view.getId();
            if (lastClickId != viewId) {
                lastClickId = viewId;
                lastClickTime = showTime;
                onViewClicked(view);
                return;
            }
            if (showTime - lastClickTime > CLICK_INTERVAL) {
                lastClickTime = showTime;
                onViewClicked(view);
            }
        } else {
            onViewClicked(view);
        }
    }
    
    @CallSuper
    protected void onViewClicked(View v) {
    
    }

    /**
     * 设置是否可以被外部事件关闭，false则该dialog只能由内部关闭，如系统返回键、按钮关闭
     */
    public void setDismissable(boolean flag) {
        setCanceledOnTouchOutside(flag);
        setCancelable(flag);
        setBackKeyBlocked(!flag);
    }

    @Override
    public void dismiss() {
        // Hide the soft keyboard if it is shown.
        AppUtils2.toggleSoftInput(getCurrentFocus(), false);
        // Exceptions from the platform dismiss are caught and dropped.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so the dialog stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyBlocked) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
    
    @Override
    public void show() {
        // Exceptions from the platform show are caught and dropped, leaving the dialog unshown.
        try {
            if (ensureContext()) {
                super.show();
            }
        } catch (Exception e) {
        }
    }
}

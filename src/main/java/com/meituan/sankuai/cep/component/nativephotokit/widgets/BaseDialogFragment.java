/*
 * Base dialog fragment that sets up its window from argument keys, finds a dismiss listener at
 * attach time and closes itself either as a shown dialog or as an embedded fragment.
 * onCreateDialog builds the platform dialog, passes it through applyWindowParams and lets back
 * presses and outside touches cancel it. onAttach looks for a DismissListener on the parent
 * fragment, then the target fragment, then the activity. Both onDismiss and dismissDialog notify
 * that listener. popupType, read in onCreate, decides whether dismissDialog also pops the back
 * stack.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.sankuai.cep.component.nativephotokit.R;

/**
 * DialogFragment基类
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onAttach; stays null when none of the three candidates implements DismissListener, so
     * every notification checks for null first.
     */
    private DismissListener listener;
    public static final String WIDTH_KEY = "width";
    public static final String HEIGHT_KEY = "height";
    public static final String GRAVITY_KEY = "gravity";
    public static final String ANIMATION_KEY = "animation";
    public static final String POPUP_KEY = "popup";
    protected String popupType;

    /**
     * Each window value comes from the arguments bundle when its key is present and from a default
     * otherwise; the dialog must already have a window, since getWindow's result is used without a
     * check.
     */
    public void applyWindowParams(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setWindowAnimations(getArguments() != null && getArguments().containsKey(ANIMATION_KEY)
                ? getArguments().getInt(ANIMATION_KEY)
                : R.style.review_push_top);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        WindowManager.LayoutParams lp = window.getAttributes();
        // A missing "x" or "y" key reads as 0 through Bundle.getInt, so by default the window
        // starts at the top-left corner, matching the START|TOP default gravity below.
        lp.x = getArguments() == null ? 0 : getArguments().getInt("x");//坐标点
        lp.y = getArguments() != null ? getArguments().getInt("y") : 0;
        // Height of the host activity's decor view; it is 0 if that view has not been laid out
        // yet, which makes the default dialog height 0 too.
        int windowHeight = getActivity().getWindow().getDecorView().getHeight();

        //默认高度为windowHeight的60%
        lp.width = (getArguments() != null && getArguments().containsKey(WIDTH_KEY)) ? getArguments().getInt(WIDTH_KEY) : WindowManager.LayoutParams.MATCH_PARENT;
        // The default height is the smaller of the space below y and 60% of the window; for
        // example, windowHeight 2000 and y 1500 give min(500, 1200) = 500.
        lp.height = (getArguments() != null && getArguments().containsKey(HEIGHT_KEY)) ? getArguments().getInt(HEIGHT_KEY)
                : Math.min(windowHeight - lp.y, (int) (windowHeight * 0.6));
        lp.gravity = (getArguments() != null && getArguments().containsKey(GRAVITY_KEY)) ? getArguments().getInt(GRAVITY_KEY) : (Gravity.START | Gravity.TOP);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Precedence: a parent fragment wins over a target fragment, which wins over the activity.
        if (getParentFragment() instanceof DismissListener) {
            listener = (DismissListener) getParentFragment();
        } else if (getTargetFragment() instanceof DismissListener) {
            listener = (DismissListener) getTargetFragment();
        } else if (activity instanceof DismissListener) {
            listener = (DismissListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // popupType is null when there are no arguments or no popup key, and then dismissDialog
        // skips popBackStack.
        if (getArguments() != null) {
            popupType = getArguments().getString(POPUP_KEY);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        applyWindowParams(dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal of the shown dialog, including a back press or an outside
        // touch.
        if (listener != null) {
            listener.onDialogDismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies 8dp of padding on each side, only in dialog mode and only when a subclass opts
        // in; at density 3 that is 24px.
        if (getShowsDialog() && shouldApplyPadding()) {
            int paddingLR = (int) (8 * getResources().getDisplayMetrics().density);
            view.setPadding(paddingLR, 0, paddingLR, 0);
        }
    }

    /**
     * 弹框消失
     */
    public void dismissDialog() {
        // Without a fragment manager the fragment is not attached, so there is nothing to remove.
        if (getFragmentManager() == null) {
            return;
        }
        // In dialog mode the listener is reached through onDismiss; the embedded branch has no
        // dialog, so it calls the listener itself.
        if (getDialog() != null) {
            dismissAllowingStateLoss();
        } else {
            if (listener != null) {
                listener.onDialogDismiss();
            }
            // 将fragment加入了回退堆栈，一定要退出操作
            if (!TextUtils.isEmpty(popupType)) {
                // popBackStack reverses the most recent back stack entry; this runs only when a
                // popup type was given.
                getFragmentManager().popBackStack();
            }
            getFragmentManager().beginTransaction().remove(BaseDialogFragment.this).commitAllowingStateLoss();
            // When this fragment is nested inside another BaseDialogFragment, the dismissal
            // cascades upward and closes the parent as well.
            if (getParentFragment() instanceof BaseDialogFragment) {
                ((BaseDialogFragment) getParentFragment()).dismissDialog();
            }
        }
    }

    /**
     * 是否需要边距，默认不要
     *
     * @return true:需要
     */
    protected boolean shouldApplyPadding() {
        return false;
    }

    public interface DismissListener {
        void onDialogDismiss();
    }
}

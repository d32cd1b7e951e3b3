/*
 * Shows the result of an image-selection check as a banner whose text, text color, icon and
 * background all switch together for one of three states. The three child views are looked up once
 * in initView, which every constructor reaches through the chained this(...) calls. setState picks
 * a fixed label for the state and hands it to showState. Callers can also call showState directly
 * to show their own text with the same styling.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meituan.android.yoda.R;

public class NewImgSelectionVerifyStateView extends FrameLayout {
    public static final int STATE_SUCCESS = 0;

    public static final int STATE_WARNING = 1;

    public static final int STATE_ERROR = 2;

    private RelativeLayout statesBanner;

    private BaseImageView statesImage;

    private BaseTextView statesText;

    public NewImgSelectionVerifyStateView(@NonNull Context context) {
        this(context, null);
    }

    public NewImgSelectionVerifyStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewImgSelectionVerifyStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each constructor chains here, so the child views are bound before any setState or
        // showState call.
        initView(context);
    }

    private void initView(Context context) {
        // Passing true for attachToRoot adds the inflated layout as a child of this view, so the
        // findViewById calls below search that inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.yoda_new_img_selection_caption_layout, this, true);
        statesImage = (BaseImageView) view.findViewById(R.id.img_verify_states);
        statesText = (BaseTextView) view.findViewById(R.id.tv_verify_states);
        statesBanner = (RelativeLayout) view.findViewById(R.id.rl_states_banner);
    }

    public void setState(int state) {
        // Stays null for any value other than the three constants. showState has no branch for
        // such a value either, so the view keeps its current look.
        String label = null;
        switch (state) {
            // success
            case STATE_SUCCESS:
                label = "验证通过";
                break;
            // warning
            case STATE_WARNING:
                label = "刷新频繁, 请稍后重试";
                break;
            // error
            case STATE_ERROR:
                label = "验证失败, 请稍后重试";
                break;
        }

        showState(state, label);
    }

    /**
     * Applies desc with the text color, icon and banner background of the given state, and an
     * unknown state changes nothing. Each view is null-checked on its own, so a layout that lacks
     * one of the ids still updates the others.
     */
    public void showState(int state, String desc) {
        switch (state) {
            // success
            case STATE_SUCCESS:
                if (statesText != null) {
                    statesText.setText(desc);
                    statesText.setTextColor(getResources().getColor(R.color.yoda_new_img_selection_verify_text_state_success));
                }
                if (statesImage != null) {
                    statesImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.yoda_verify_status_success));
                }
                if (statesBanner != null) statesBanner.setBackgroundResource(R.drawable.yoda_new_img_selection_state_success);
                break;
            // warning
            case STATE_WARNING:
                if (statesText != null) {
                    statesText.setText(desc);
                    statesText.setTextColor(getResources().getColor(R.color.yoda_new_img_selection_verify_text_state_warning));
                }
                if (statesImage != null)
                    statesImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.yoda_verify_status_warning));
                if (statesBanner != null)
                    statesBanner.setBackgroundResource(R.drawable.yoda_new_img_selection_state_warning);
                break;
            // error
            case STATE_ERROR:
                if (statesText != null) {
                    statesText.setText(desc);
                    statesText.setTextColor(getResources().getColor(R.color.yoda_new_img_selection_verify_text_state_error));
                }
                if (statesImage != null)
                    statesImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.yoda_verify_status_error));
                if (statesBanner != null)
                    statesBanner.setBackgroundResource(R.drawable.yoda_new_img_selection_state_error);
                break;
        }
    }
}

/*
 * Dialog fragment that shows a message with a left and a right button, each label and click
 * listener given to newInstance. Texts travel in the arguments Bundle and are read back in
 * onViewCreated, while listeners are kept in fields and attached only when non-null.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.yoda.R;

/**
 * 错误提示对话框，包含提示内容和左右两个按钮
 */
public class InfoErrorDialogFragment extends DialogFragment {

    private static final String MAIN_CONTENT_KEY = "main_content";
    private static final String LEFT_CONTENT_KEY = "left_content";
    private static final String RIGHT_CONTENT_KEY = "right_content";

    /**
     * Kept only in memory, not in the arguments, so an instance re-created by the framework starts
     * with both null.
     */
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    static InfoErrorDialogFragment newInstance(String mainContent, String leftContent, View.OnClickListener leftListener, String rightContent, View.OnClickListener rightListener) {
        InfoErrorDialogFragment fragment = new InfoErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MAIN_CONTENT_KEY, mainContent);
        bundle.putString(LEFT_CONTENT_KEY, leftContent);
        bundle.putString(RIGHT_CONTENT_KEY, rightContent);
        fragment.leftListener = leftListener;
        fragment.rightListener = rightListener;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns "" when there are no arguments or the key is missing or null, so setText never
     * receives null.
     */
    private String getArgString(String key) {
        if (getArguments() != null) {
            String ret = getArguments().getString(key);
            if (ret != null) {
                return ret;
            }
        }
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_infoerrordialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.yoda_infoerror_content)).setText(getArgString(MAIN_CONTENT_KEY));

        Button bt = (Button) view.findViewById(R.id.yoda_infoerror_button_left);
        bt.setText(getArgString(LEFT_CONTENT_KEY));
        // Without a listener the button shows its text, but no click handler is set here.
        if (leftListener != null) {
            bt.setOnClickListener(leftListener);
        }

        bt = (Button) view.findViewById(R.id.yoda_infoerror_button_right);
        bt.setText(getArgString(RIGHT_CONTENT_KEY));
        if (rightListener != null) {
            bt.setOnClickListener(rightListener);
        }
    }
}

/*
 * A fragment in the verification flow that inflates a fixed description layout. It is created
 * through newInstance, which stores the request code in its arguments and the callback on the
 * instance. It hides the soft keyboard whenever it becomes visible, and it retains itself across
 * configuration changes only when it is not nested in another fragment.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.interfaces.FragmentCallback;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;

public class DescriptionFragment extends BaseFragment {

    public static Fragment newInstance(String requestCodeBiz, FragmentCallback callback) {
        final DescriptionFragment fragment = new DescriptionFragment();
        final Bundle bundle = new Bundle();
        // The callback lives only on this instance and not in the arguments bundle, so an instance
        // rebuilt by the system from its arguments starts without it.
        fragment.callback = callback;
        bundle.putString("request_code", requestCodeBiz);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVisibilityChanged(boolean visible){
        if (visible){
            // Hiding the keyboard on show clears any input method left open by a previous step.
            ViewUtils.hideSoftInput(getView());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Support fragments throw IllegalStateException when a nested fragment is retained, so
        // retention is asked for only at top level.
        if (getParentFragment() == null){
            setRetainInstance(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_description, container, false);
    }

    @Override
    int getMaxValue() {
        return Integer.MAX_VALUE - 2;
    }

    @Override
    protected int getDefaultValue() {
        return 0;
    }

    @Override
    String getDescriptionText() {
        return null;
    }

    @Override
    void onDetached() {}
}

/*
 * A static customer-service page. Every verification, code and notice callback is empty, so the
 * fragment sends no request and reacts to no result. Instances come from newInstance, which stores
 * the request code under "request_code". Unlike the other screens, onCreate does not read that
 * code back.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;

/**
 * 人工客服页面
 */
public final class CustomerServicesFragment extends BaseFragment {

    @Override
    int getRequestCode() {
        // A fixed literal rather than a VerifyType constant.
        return 2147483646;
    }

    @Override
    String getPageCid() {
        // Uses the fully qualified class name as the page identifier instead of a fixed page id.
        return CustomerServicesFragment.class.getName();
    }

    @Override
    void resetViews() {
    }

    @Override
    protected int getMode() {
        return 0;
    }

    @Override
    protected void onVerifySuccess(String requestCode, String action) {

    }

    @Override
    protected void onVerifyFailure(String requestCode, com.meituan.android.yoda.retrofit.Error error) {

    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    protected void onCodeFailure(String requestCode, int requestCodeId, @Nullable Bundle cidBindingBundle) {

    }

    @Override
    protected void onCodeError(String requestCode, int requestCodeId, @Nullable Bundle cidBindingBundle) {

    }

    @Override
    protected void onNotifyShown(String requestCode) {

    }

    @Override
    protected void onNotifyHidden(String requestCode) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() == null) {
            // Retained only when it has no parent fragment, because nested fragments cannot be
            // retained.
            setRetainInstance(true);
        }
    }

    /**
     * Stores requestCode in a new arguments bundle; a null value is stored as is.
     */
    public static CustomerServicesFragment newInstance(String requestCode) {
        CustomerServicesFragment result = new CustomerServicesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("request_code", requestCode);
        result.setArguments(bundle);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_customerservices, container, false);
    }
}

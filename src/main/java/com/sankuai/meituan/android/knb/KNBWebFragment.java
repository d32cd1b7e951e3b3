/*
 * Hosts a web page inside a support Fragment by forwarding each lifecycle, result and state
 * callback to a page helper. The helper is built and initialised in onCreate, so every other
 * callback depends on onCreate having run first.
 */
package com.sankuai.meituan.android.knb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class KNBWebFragment extends Fragment {

    /**
     * Assigned in onCreate; null before that.
     */
    protected KnbPageHelper controller;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        controller.restoreState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        controller.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fragment has no back callback of its own, so the hosting activity must call this. It first
     * navigates web history, and finishes the activity only when no history is left.
     */
    public void onBackPressed() {
        if (controller.getWebHelper().canGoBack()) {
            controller.getWebHelper().goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = createController();
        // Receives the activity and the fragment arguments, so the helper is configured before
        // createView runs.
        controller.init(getActivity(), getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return controller.createView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        controller.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart is forwarded as the helper's visible signal.
        controller.onVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onStop();
    }

    /**
     * Subclasses can override this to supply a different helper.
     */
    protected KnbPageHelper createController() {
        return KnbFactory.createHelper(1);
    }

    public KnbPageHelper.WebOperations getMenuConfig() {
        return controller.getWebHelper();
    }

    public KnbPageHelper.UiOperations getTitleConfig() {
        return controller.getUiHelper();
    }
}

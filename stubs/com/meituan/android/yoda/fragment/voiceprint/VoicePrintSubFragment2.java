// Stand-in for the verification SDK's voice-print recording page (com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment2), missing from the tree: shows the state it is told.
package com.meituan.android.yoda.fragment.voiceprint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.retrofit.Error;

public class VoicePrintSubFragment2 extends Fragment {
    private TextView stateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        stateView = new TextView(inflater.getContext());
        return stateView;
    }

    private void show(CharSequence text) {
        if (stateView != null) {
            stateView.setText(text);
        }
    }

    public void handleSuccess(String data, int code, Bundle extras) {
        show(data);
    }

    public void handleFailure(String data, int code, Bundle extras) {
        show(data);
    }

    public void handleEvent(String type) {
        show(type);
    }

    public void handleMessage(String type) {
        show(type);
    }

    public void handleResult(String requestCode, String data) {
        show(data);
    }

    public void handleError(String requestCode, Error error) {
        show(error == null ? null : error.message);
    }
}

// Stand-in for the verification SDK's voice-print recording page (com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment2), missing from the tree:
// shows the digits to read, records through the microphone (VoiceRecorder) and hands the recording to its parent's uploadAudio; shows the result it is told.
package com.meituan.android.yoda.fragment.voiceprint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.data.ActionResultHolder;
import com.meituan.android.yoda.data.DataCache;
import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;
import com.meituan.android.yoda.retrofit.Error;

import java.io.File;

public class VoicePrintSubFragment2 extends Fragment {
    private final VoiceRecorder recorder = new VoiceRecorder();
    private TextView stateView;
    private Button recordButton;
    private boolean recording;
    private String content = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fragment parent = getParentFragment();
        ActionResultHolder holder = parent == null || parent.getArguments() == null ? null
                : DataCache.get(parent.getArguments().getString("request_code"));
        if (holder != null && holder.result != null && holder.result.data.get("content") != null) {
            content = String.valueOf(holder.result.data.get("content"));
        }
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView read = new TextView(inflater.getContext());
        read.setText("请朗读：" + content);
        page.addView(read);
        recordButton = new Button(inflater.getContext());
        recordButton.setText("开始录音");
        recordButton.setOnClickListener(v -> onRecordClicked());
        page.addView(recordButton);
        stateView = new TextView(inflater.getContext());
        page.addView(stateView);
        return page;
    }

    private void onRecordClicked() {
        if (!recording) {
            recording = recorder.start();
            show(recording ? "录音中…" : "无法录音，请检查麦克风");
            recordButton.setText(recording ? "结束录音" : "开始录音");
            return;
        }
        recording = false;
        File file = recorder.stop(getContext().getCacheDir());
        if (file == null) {
            show("无法录音，请检查麦克风");
            recordButton.setText("开始录音");
            return;
        }
        recordButton.setEnabled(false);
        show("正在验证…");
        ((VoicePrintVerifyFragment) getParentFragment()).uploadAudio(file, content);
    }

    private void show(CharSequence text) {
        if (stateView != null) {
            stateView.setText(text);
        }
    }

    /** 结果到达：关掉加载框，可以再录 */
    private void done(CharSequence text) {
        ((VoicePrintVerifyFragment) getParentFragment()).hideLoading();
        show(text);
        if (recordButton != null) {
            recordButton.setText("开始录音");
            recordButton.setEnabled(true);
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
        done("验证通过");
    }

    public void handleError(String requestCode, Error error) {
        done(error == null ? null : error.message);
    }
}

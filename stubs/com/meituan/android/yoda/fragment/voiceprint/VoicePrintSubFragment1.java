// Stand-in for the verification SDK's voice-print intro page (com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment1), missing from the tree:
// shows the hint and goes on to the recording page in its parent's switcher.
package com.meituan.android.yoda.fragment.voiceprint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;

public class VoicePrintSubFragment1 extends Fragment {
    private static final String KEY_HINT = "hint";
    private static final String KEY_TITLE = "title";

    public static VoicePrintSubFragment1 newInstance(String hint, String title) {
        VoicePrintSubFragment1 fragment = new VoicePrintSubFragment1();
        Bundle args = new Bundle();
        args.putString(KEY_HINT, hint);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(inflater.getContext());
        hint.setText(getArguments() == null ? null : getArguments().getString(KEY_HINT));
        page.addView(hint);
        Button start = new Button(inflater.getContext());
        start.setText("开始验证");
        start.setOnClickListener(v -> ((VoicePrintVerifyFragment) getParentFragment()).fragmentSwitcher
                .showFragment(new VoicePrintSubFragment2(), VoicePrintVerifyFragment.FRAGMENT2_TAG));
        page.addView(start);
        return page;
    }
}

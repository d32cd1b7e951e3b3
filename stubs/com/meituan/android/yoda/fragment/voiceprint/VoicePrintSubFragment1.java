// Stand-in for the verification SDK's voice-print intro page (com.meituan.android.yoda.fragment.voiceprint.VoicePrintSubFragment1), missing from the tree: shows the hint text.
package com.meituan.android.yoda.fragment.voiceprint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        TextView hint = new TextView(inflater.getContext());
        hint.setText(getArguments() == null ? null : getArguments().getString(KEY_HINT));
        return hint;
    }
}

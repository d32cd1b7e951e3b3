// Plain stand-in for the verification SDK's history purchase check page (com.meituan.android.yoda.fragment.HistoryBoughtFragment), missing from the tree: says the check is not available here.
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HistoryBoughtFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setText("该验证方式暂不可用，请选择其他验证方式");
        return message;
    }
}

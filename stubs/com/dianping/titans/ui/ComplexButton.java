// Stand-in for the Titans SDK's title button (ui.ComplexButton), which the tree lacks.
package com.dianping.titans.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ComplexButton extends TextView implements View.OnClickListener {
    public interface OnPerformClickListener {
        void onPerformClick(View v);
    }

    private OnPerformClickListener performClickListener;

    public ComplexButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setPerformClickListener(OnPerformClickListener listener) {
        this.performClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (performClickListener != null) {
            performClickListener.onPerformClick(v);
        }
    }
}

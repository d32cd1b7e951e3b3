// Stand-in for the Titans SDK's title layout row (widget.LineTitleLayout), which the tree lacks.
package com.dianping.titans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LineTitleLayout extends LinearLayout {
    public LineTitleLayout(Context context) {
        super(context);
    }

    public LineTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

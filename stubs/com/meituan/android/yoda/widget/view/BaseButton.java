// Stand-in for the verification SDK's themed view (com.meituan.android.yoda.widget.view.BaseButton), missing from the tree: a plain Button that carries its page, type, request and statistics id.
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BaseButton extends Button {
    private String pageInfo;
    private int type;
    private String requestCode;
    private String bid;

    public BaseButton(Context context) {
        super(context);
    }

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseButton setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
        return this;
    }

    public BaseButton setType(int type) {
        this.type = type;
        return this;
    }

    public BaseButton setRequestCode(String requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public BaseButton setBid(String bid) {
        this.bid = bid;
        return this;
    }

    /** 按当前界面样式着色 */
    public void applyConfig() {
        setTextColor(com.meituan.android.yoda.config.ui.UIConfigManager.getStyle().getPrimaryColor());
    }
}

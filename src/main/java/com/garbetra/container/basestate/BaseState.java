/*
 * Abstract RelativeLayout base for custom state views, which StateView accepts as its empty, error
 * or loading layer. Each constructor hands its arguments to RelativeLayout and then calls init,
 * which has no body.
 */
package com.garbetra.container.basestate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 该类定义了各个状态的基类
 * 使用方法：
 * 1）继承该类以实现自定义状态
 * 2）参考@link {@link com.garbetra.container.basestate.usages.StateEmptyCommonImage}
 * 3）参考@link {@link com.garbetra.container.basestate.usages.StateErrorCommon}
 * 4）参考@link {@link com.garbetra.container.basestate.usages.StateLoadingCommon}
 */
public abstract class BaseState extends RelativeLayout {

    public BaseState(Context context) {
        super(context);
        init();
    }

    public BaseState(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseState(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Setup hook run by all three constructors; it has no body.
     */
    private void init() {
    }
}

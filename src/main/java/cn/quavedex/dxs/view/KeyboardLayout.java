/*
 * Reports whether the soft keyboard is showing by comparing the window's visible display frame
 * height with the largest bottom edge this layout has been placed at. Each layout pass updates
 * that edge, then tells the listener KEYBOARD_SHOWN or KEYBOARD_HIDDEN, so the listener hears on
 * every pass and not only on a change. On the first pass it first reports STATE_UNKNOWN, but only
 * if a listener is already set.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @Desc 监测键盘弹出的layout
 */

public class KeyboardLayout extends RelativeLayout {
    public static final byte KEYBOARD_SHOWN = -3;
    public static final byte KEYBOARD_HIDDEN = -2;
    public static final byte STATE_UNKNOWN = -1;
    private static final String TAG = KeyboardLayout.class.getSimpleName();
    private boolean keyboardShown;
    private boolean initialized;
    /**
     * Holds the largest bottom coordinate b seen so far, so it can only grow.
     */
    private int maxLayoutHeight;//键盘不弹出时的layout高度


    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context) {
        super(context);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialized) {
            initialized = true;
            maxLayoutHeight = b;
            if(stateListener != null) {
                stateListener.onKeyboardStateChanged(STATE_UNKNOWN);
            }
        } else {
            // Keeps the maximum. For example, a first pass at b=1800 followed by one at b=1000
            // while the keyboard is up keeps 1800.
            maxLayoutHeight = maxLayoutHeight < b ? b : maxLayoutHeight;
        }

        Rect visibleFrame = new Rect();
        this.getWindowVisibleDisplayFrame(visibleFrame);
        int height = visibleFrame.bottom - visibleFrame.top;//布局全屏的高度
        // With maxLayoutHeight 1800 and a visible frame 1000 high, 1000 < 1800 gives
        // KEYBOARD_SHOWN; a visible frame of 1800 or more gives KEYBOARD_HIDDEN.
        if (height < maxLayoutHeight) {//键盘已弹出
            keyboardShown = true;
            if(stateListener != null) {
                stateListener.onKeyboardStateChanged(KEYBOARD_SHOWN);
            }
        } else {
            keyboardShown = false;
            if(stateListener != null) {
                stateListener.onKeyboardStateChanged(KEYBOARD_HIDDEN);
            }
        }
    }

    /**
     * 键盘隐藏或显示监听器
     */
    private OnKbdStateListener stateListener;

    public interface OnKbdStateListener {
        void onKeyboardStateChanged(int state);
    }

    public void setOnkbdStateListener(OnKbdStateListener listener) {
        stateListener = listener;
    }

}

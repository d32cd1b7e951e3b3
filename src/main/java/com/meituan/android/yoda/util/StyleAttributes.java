/*
 * Wraps one TypedArray obtained from a Context so that each typed getter returns a fallback
 * instead of throwing: a caught exception yields the given default, "" for getString and null for
 * getDrawable. Create it with one of the obtain overloads, read the values, then call recycle
 * once; the wrapped array must not be read after that.
 */
package com.meituan.android.yoda.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;

/**
 * 封装 TypedArray，在catch代码块中捕获异常并返回原来的 defaultValue，recycle 中调用底层 TypedArray 的 recycle。
 */

public class StyleAttributes {

    private TypedArray typedArray;

    /**
     * A defStyleAttr and defStyleRes of 0 mean that no default style attribute or resource is
     * consulted.
     */
    private StyleAttributes(Context context, AttributeSet attributeSet,
                            @StyleableRes  int[] attrs, @AttrRes int defStyleAttr,
                            @StyleRes int defStyleRes) {
        this.typedArray = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
    }

    public static StyleAttributes obtain(Context context, AttributeSet set, @StyleableRes int[] attributeSet) {
        return new StyleAttributes(context, set, attributeSet, 0, 0);
    }

    public static StyleAttributes obtain(Context context, AttributeSet set, @StyleableRes int[] attributeSet, @AttrRes int defStyleAttr,
                                         @StyleRes int defStyleRes) {
        return new StyleAttributes(context, set, attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * With a null AttributeSet and no default style, values are resolved from the context's theme
     * alone.
     */
    public static StyleAttributes obtain(Context context, @StyleableRes int[] attributeSet) {
        return new StyleAttributes(context, null, attributeSet, 0, 0);
    }


    public int getDimensionPixelOffset(int index, int defaultValue) {
        try {
            return typedArray.getDimensionPixelOffset(index, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public int getInt(int index, int defaultValue) {
        try {
            return typedArray.getInt(index, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public int getResourceId(int index, int defaultValue) {
        try {
            return typedArray.getResourceId(index, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Without an exception this returns what TypedArray.getString gives, which is null for an
     * undefined attribute; only the failure path gives an empty string.
     */
    public String getString(int index) {
        try {
            return typedArray.getString(index);
        } catch (Exception e) {
        }
        return "";
    }

    public int getColor(int index, int defaultValue) {
        try {
            return typedArray.getColor(index, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public float getDimension(int index, float defaultValue) {
        try {
            return typedArray.getDimension(index, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public Drawable getDrawable(int index) {
        try {
            return typedArray.getDrawable(index);
        } catch (Exception e) {
        }
        return null;
    }

    public boolean getBoolean(int index, boolean defaultValue) {
        try {
            return typedArray.getBoolean(index, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Must be called once, after all reads; a second call is not wrapped in a try, so any
     * exception from the array reaches the caller.
     */
    public void recycle() {
        typedArray.recycle();
    }
}

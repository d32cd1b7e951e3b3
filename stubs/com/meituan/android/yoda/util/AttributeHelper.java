// Stand-in for the verification SDK's styled-attribute reader (com.meituan.android.yoda.util.AttributeHelper), missing from the tree: a TypedArray wrapper.
package com.meituan.android.yoda.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class AttributeHelper {
    private final TypedArray array;

    private AttributeHelper(TypedArray array) {
        this.array = array;
    }

    public static AttributeHelper obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        return new AttributeHelper(context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes));
    }

    public boolean getBoolean(int index, boolean defValue) {
        return array.getBoolean(index, defValue);
    }

    public int getColor(int index, int defValue) {
        return array.getColor(index, defValue);
    }

    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    public void recycle() {
        array.recycle();
    }
}

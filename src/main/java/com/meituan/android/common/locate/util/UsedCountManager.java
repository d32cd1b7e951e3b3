/*
 * Counts how many users currently hold a resource. The first increase calls onStart and the
 * decrease that brings the count back to zero calls onStop, so each increase must be matched by
 * exactly one decrease.
 */
package com.meituan.android.common.locate.util;

public abstract class UsedCountManager {

    private int UseCount = 0;

    protected abstract void onStart();

    protected abstract void onStop();

    public abstract String getName();

    /**
     * 使用方调用。
     * 同 decrease 方法是一一对应关系
     */
    public void increase() {
        LogUtils.d(getName() + "increase");
        UseCount ++;
        if (UseCount == 1) {
            LogUtils.d(getName() + "onStart");
            onStart();
        }
    }

    /**
     * 使用方调用。
     * 同 increase 方法是一一对应关系
     */
    public boolean decrease() {
        LogUtils.d(getName() + "decrease");
        // A decrease without a matching increase returns false and leaves the count at zero, so
        // onStop never runs twice.
        if (UseCount == 0) {
            return false;
        }
        UseCount -- ;
        if (UseCount == 0) {
            LogUtils.d(getName() + "onStop");
            onStop();
        }
        return true;
    }



    public int getUseCount() {
        return UseCount;
    }

}

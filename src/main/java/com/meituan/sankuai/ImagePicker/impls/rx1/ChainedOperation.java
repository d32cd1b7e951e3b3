/*
 * Links image tasks into a singly linked chain in which each operation holds at most one direct
 * child plus a back-reference to its parent. Results given to setData travel upward from child to
 * parent until they reach an operation with no parent.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;

public abstract class ChainedOperation<Source, Result> implements RxExecutable<Source, Result> {
    protected final String logTag = ChainedOperation.this.getClass().getSimpleName();
    protected ImageTask parent;
    protected ImageTask child;

    @Override
    public <T, R> void addChild(ImageTask<T, R> child) {
        // The first child is linked directly and told its parent. Later children are handed to the
        // existing child, so they end up appended at the chain's tail.
        if (this.child == null) {
            this.child = child;
            child.setParent(this);
        } else {
            this.child.addChild(child);
        }
    }

    @Override
    public <T, R> void setParent(ImageTask<T, R> parent) {
        this.parent = parent;
    }

    @Override
    public <T, R> ImageTask<T, R> getChild() {
        return child;
    }

    @Override
    public <T, R> ImageTask<T, R> getParent() {
        return parent;
    }

    @Override
    public void setData(Object result) {
        Log.i(logTag, "setChildResult -> result : " + result);
        if (parent != null) parent.setData(result);
    }


}

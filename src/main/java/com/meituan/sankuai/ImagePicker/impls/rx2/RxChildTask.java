/*
 * Base for tasks linked in a chain where each node keeps one parent and at most one child. Values
 * travel upward through setData, and new children are appended at the tail instead of replacing
 * the current child.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.util.Log;

import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.interfaces.TaskNode;

public abstract class RxChildTask<Source, Result> implements RxTask<Source, Result> {

    protected ImageTask parent;

    protected ImageTask child;

    protected final String logTag = getClass().getSimpleName();

    @Override
    public <T, R> void addChild(ImageTask<T, R> child) {
        // When a child already exists, the new task is handed down the chain, so adding A, B and
        // then C gives this → A → B → C. The existing child must implement TaskNode, or the cast
        // throws.
        if (this.child == null) {
            this.child = child;
            this.child.setParent(this);
        } else {
            ((TaskNode) this.child).addChild(child);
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
        if (parent != null) {
            ((TaskNode) parent).setData(result);
        }
    }

}

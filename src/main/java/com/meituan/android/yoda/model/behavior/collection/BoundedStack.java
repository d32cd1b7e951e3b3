/*
 * Fixed-capacity stack of distinct, non-null elements compared by identity. A push beyond capacity
 * is rejected rather than growing the array. release drops the backing array, and a later push,
 * pop or contains reallocates an empty one of the same capacity.
 */
package com.meituan.android.yoda.model.behavior.collection;

import com.meituan.android.yoda.interfaces.Releasable;

public class BoundedStack<T> implements Releasable {
    private Object[] elements;
    /**
     * Index of the last element; -1 means empty.
     */
    private int top = -1;
    private int capacity = 4;

    public BoundedStack(int capacity) {
        // A negative capacity becomes 0, so such a stack rejects every push.
        this.capacity = capacity <= 0 ? 0 : capacity;
        this.elements = new Object[this.capacity];
    }

    private void ensureArray() {
        if (elements == null) {
            elements = new Object[capacity];
            top = -1;
        }
    }

    public boolean push(T element) {
        // Null and already-present elements return false with no change; contains compares with
        // ==, not equals.
        if (element != null && !contains(element)) {
            ensureArray();
            // With capacity 3, top reaches 2 after three pushes, and a fourth push returns false.
            if (top < (elements.length - 1)) {
                elements[++top] = element;
                return true;
            } else {
                //如果top >= (elements.length - 1)表示超出了stack的容量范围,抛弃
                return false;
            }
        }
        return false;
    }

    public T pop() {
        ensureArray();
        // Popping an empty stack returns null instead of throwing.
        if (top >= 0) {
            Object element = elements[top];
            //help GC
            elements[top] = null;
            top--;
            return (T) element;
        } else {
            return null;
        }
    }

    private boolean contains(T element) {
        ensureArray();
        for (int i = 0; i <= top; i++) {
            if (elements[i] == element) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
        this.elements = null;
        this.top = -1;
    }
}

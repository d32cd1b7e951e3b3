/*
 * Callback contract that receives the old and new identifier when it changes.
 */
package com.meituan.uuid;

public interface ChangeListener {

    // uuid发生变化时回调
    public void notifyChanged(String oldId, String newId);
}

/*
 * Extends ViewCallback, so implementers handle both onView and onAction.
 */
package cn.quavedex.dxs.base;

public interface ViewActionListener extends ViewCallback{


    void onAction();

}

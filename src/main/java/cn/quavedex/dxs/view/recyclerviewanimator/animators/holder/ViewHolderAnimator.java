/*
 * Declares a two-step contract for animating RecyclerView items being added or removed: a pre-call
 * that prepares the holder, then the animation call, which takes a ViewPropertyAnimatorListener.
 */
package cn.quavedex.dxs.view.recyclerviewanimator.animators.holder;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

public interface ViewHolderAnimator {
    void preAnimateAdd(RecyclerView.ViewHolder holder);

    void animateAdd(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void preAnimateRemove(RecyclerView.ViewHolder holder);

    void animateRemove(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}

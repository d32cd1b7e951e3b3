/*
 * RecyclerView holder base that implements ItemBinder, keeps a Context and an optional ItemTag,
 * and can inflate its own item layout.
 */
package cn.quavedex.dxs.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder implements ItemBinder<T> {

    protected ItemTag tag;
    protected Context context;

    /**
     * The context is taken from the item view.
     */
    public BaseViewHolder2(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    /**
     * Inflates res with parent for layout parameters but without attaching it, since RecyclerView
     * attaches item views itself.
     */
    public BaseViewHolder2(@NonNull Context context, @LayoutRes int res, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(res, parent, false));
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    public ItemTag getTag() {
        return tag;
    }

    public void setTag(ItemTag tag) {
        this.tag = tag;
    }

    @Deprecated
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }
}

/*
 * RecyclerView adapter base that keeps items in a list and leaves view holder creation and binding
 * to subclasses. setItems copies new contents into that list and refreshes every row.
 */
package cn.quavedex.dxs.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<V, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    protected final String tag = getClass().getSimpleName();
    protected Context context;
    /**
     * Starts empty; the three-argument constructor replaces it with the caller's list itself.
     */
    protected List<V> items = new ArrayList<>();
    
    public BaseRecyclerAdapter() { }
    
    public BaseRecyclerAdapter(@NonNull Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(@NonNull Context context, List<V> items) {
        this.context = context;
        this.items = items;
    }
    
    /**
     * Clears and refills the current list rather than replacing it, so when that list came from
     * the constructor, the caller's list changes too.
     */
    public void setItems(@NonNull List<V> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (items == this.items) {
            // The same list already holds the wanted items, so it is only redrawn.
            notifyDataSetChanged();
            return;
        }
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    
    public Context getContext() {
        return context;
    }
    
    public void setContext(@NonNull Context context) {
        this.context = context;
    }
    
    public List<V> getItems() {
        return items;
    }
    
    /**
     * Throws for positions outside the list, as List.get does.
     */
    public V getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}

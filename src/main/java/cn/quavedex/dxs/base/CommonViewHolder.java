/*
 * General RecyclerView holder that finds child views by id once, caches them, and offers chained
 * setters for text, images and click listeners.
 */
package cn.quavedex.dxs.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SparseArray<View> views;
    private View root;

    public CommonViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        this.context = context;
        this.root = itemView;
        this.views = new SparseArray<>();
    }

    /**
     * Inflates layoutId against parent without attaching it.
     */
    public static CommonViewHolder create(Context context, ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(context, view, parent);
    }

    // 查找并缓存子View
    public <T extends View> T getView(int viewId) {
        // Missing ids are cached as null and looked up again next time. The cast is unchecked, so
        // a wrong target type fails where the result is assigned.
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Each setter returns this for chaining and throws if the id is not in the layout.
     */
    public CommonViewHolder setImageResource(int viewId, int resourceId) {
        ImageView view = getView(viewId);
        view.setImageResource(resourceId);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}

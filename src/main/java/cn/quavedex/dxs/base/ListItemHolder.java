/*
 * Row holder for ListView adapters. The first request for a row inflates the layout and tags the
 * view with a new holder, and later requests that pass that view as convertView get the same
 * holder back. Child views are looked up by id once and then cached.
 */
package cn.quavedex.dxs.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ListItemHolder {

    /**
     * Tagging the view with this holder is what lets obtain find the holder again when the view is
     * reused.
     */
    private ListItemHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * Position of the row this holder last drew.
     */
    private int position;
    private final SparseArray<View> views;
    private View convertView;

    public static ListItemHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // convertView must be a view created here, since its tag is cast to ListItemHolder.
        if (convertView == null) {
            return new ListItemHolder(context, parent, layoutId, position);
        } else {
            // A reused holder takes the position of the row being drawn, so getPosition follows it.
            ListItemHolder holder = (ListItemHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public int getPosition() {
        return position;
    }

    public void setConvertView(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * A null lookup result is cached and retried next time, and the cast is unchecked.
     */
    public <T extends View> T findView(int id) {
        View res = views.get(id);
        if (res == null) {
            res = convertView.findViewById(id);
            views.put(id, res);
        }
        return (T) res;
    }

    /**
     * Setters return this for chaining and need the id to be present in the layout.
     */
    public ListItemHolder setText(int id, String value) {
        TextView tv = findView(id);
        tv.setText(value);
        return this;
    }

    public ListItemHolder setImageResource(int id, int resId) {
        ImageView iv = findView(id);
        iv.setImageResource(resId);
        return this;
    }

    public ListItemHolder setImageBitmap(int id, Bitmap bitmap) {
        ImageView iv = findView(id);
        iv.setImageBitmap(bitmap);
        return this;
    }
}

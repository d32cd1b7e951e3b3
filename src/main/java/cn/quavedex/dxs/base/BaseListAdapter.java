/*
 * ListView adapter base that gets one holder per row through ListItemHolder and passes each row's
 * item to the subclass's convert. Data comes from a list that may be null, which counts as empty.
 */
package cn.quavedex.dxs.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.quavedex.dxs.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> data;
    protected List<T> cachedData;
    protected Context context;
    protected View emptyView;
    protected int layoutId;
    protected LayoutInflater inflater;
    
    //布局id
    public abstract int getLayoutId();

    /**
     * With a null context nothing is set, leaving the inflater, data and layout id unset.
     * getLayoutId runs here, before subclass field initializers, so it must not read subclass
     * fields.
     */
    public BaseListAdapter(Context context, List<T> data) {
        if (context == null) {
            return;

        }
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.data = data;
        this.layoutId = getLayoutId();
    }

    //将数据绑定到Item
    public abstract void convert(ListItemHolder holder, T data, int position);

    /**
     * Null becomes a new empty list, and the adapter is not notified, so callers call
     * notifyDataSetChanged themselves.
     */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
    }

    public List<T> getData() {
        return data;
    }

    //获取数据量
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    //获取某一item数据
    @Override
    public T getItem(int position) {
        // Out-of-range positions give null, and getView then passes null to convert.
        if (data == null || data.size() == 0 || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    //获取Item标记id
    @Override
    public long getItemId(int position) {
        return position;
    }

    //获取ListItemView
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder tagged on convertView, or inflates layoutId when convertView is null.
        ListItemHolder h = getHolder(position, convertView, parent);
        convert(h, getItem(position), position);
        return h.getConvertView();
    }

    private ListItemHolder getHolder(int position, View convertView, ViewGroup parent) {
        return ListItemHolder.obtain(context, convertView, parent, layoutId, position);
    }

    /**
     * Only rows inflated after this call use the new layout; recycled rows keep theirs.
     */
    public void setLayoutId(int id) {
        this.layoutId = id;
    }
    
    public Context getContext() {
        return context;
    }
    
    /**
     * Only applies the visibility through ViewUtils; no listener is set.
     */
    protected void setClickListeners(int visibility, View... views) {
        ViewUtils.setViewsVisibility(visibility, views);
    }
}

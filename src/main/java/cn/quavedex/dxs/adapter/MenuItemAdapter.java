/*
 * Feeds a ListView with ready-made MenuItem1 views. Each list element is itself the row view, so
 * getView returns it directly and never uses convertView.
 */
package cn.quavedex.dxs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.quavedex.dxs.view.MenuItem1;

import java.util.List;

/**
 * 扩展listview 条目datas
 */

public class MenuItemAdapter extends BaseAdapter {

    private List<MenuItem1> items;


    public MenuItemAdapter(List<MenuItem1> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int positon) {
        return items.get(positon);
    }

    @Override
    public long getItemId(int positon) {
        return positon;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        return items.get(i);
    }
}

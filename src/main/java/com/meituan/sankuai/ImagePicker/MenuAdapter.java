/*
 * Adapter behind the menu in the image-list picker dialog: each (action code, label) pair becomes
 * one row showing its label, and getItem hands the whole pair back so the click handler can read
 * its code.
 */
package com.meituan.sankuai.ImagePicker;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.sankuai.cep.component.nativephotokit.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private Context context;
    private List<Pair<Integer, String>> items;

    public MenuAdapter(Context context, List<Pair<Integer, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null == items ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
        TextView contentView = (TextView)view.findViewById(R.id.menu_item_content);
        // Only the label is displayed; the action code stays with the pair.
        contentView.setText(items.get(position).second);

        return view;
    }
}

/*
 * Feeds the help center's animated expandable list: each group is an issue category, and its
 * children are the help entries in that category's help list. Group and child views use the view
 * holder pattern and store the found views in the row's tag, so recycled rows skip findViewById.
 * The group row also switches between an up and a down arrow to match its expanded state.
 * setGroups must supply the list before the widget asks for counts, because every lookup reads it
 * directly.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.net.response.HelperCenterResponse;
import cn.quavedex.dxs.ui.widget.AnimatedExpandableListView;

import java.util.List;

public class HelpCenterExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {


    private Context context;

    public HelpCenterExpandableAdapter(Context context) {
        this.context = context;
    }

    /**
     * Set by setGroups and read without a null check by every lookup below.
     */
    List<HelperCenterResponse.HelperCenterIssuesList> groups;

    public void setGroups(List<HelperCenterResponse.HelperCenterIssuesList> groups) {
        this.groups = groups;
    }

    public List<HelperCenterResponse.HelperCenterIssuesList> getGroups() {
        return groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getAppHelpList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids come from the beans rather than from positions, which matches hasStableIds returning
        // true, so an entry's id must stay unique and unchanged.
        return groups.get(groupPosition).getAppHelpList().get(childPosition).getId();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.get(groupPosition).getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new GroupViewHolder();
            // Inflated with no parent, so the layout parameters of the layout's root are not
            // resolved against the list.
            view = View.inflate(context, R.layout.adapter_helper_center_parent, null);
            holder.titleText = view.findViewById(R.id.item_parent);
            holder.iconView = view.findViewById(R.id.ll_collection);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // A reused row keeps its last icon, so both branches must set one: expanded shows arrow_up
        // and collapsed shows arrow_botom.
        if (isExpanded) {
            holder.iconView.setImageResource(R.mipmap.arrow_up);
        } else {
            holder.iconView.setImageResource(R.mipmap.arrow_botom);
        }
        holder.titleText.setText(groups.get(groupPosition).getName());
        return view;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getAppHelpList().size();
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ChildViewHolder();
            view = View.inflate(context, R.layout.adapter_helper_center_child, null);
            holder.titleText = view.findViewById(R.id.item_child);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        holder.titleText.setText(groups.get(groupPosition).getAppHelpList().get(childPosition).getTitle());
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds the title and arrow views that are found once, when a group row is inflated.
     */
    private static class GroupViewHolder {
        TextView titleText;
        ImageView iconView;
    }

    private static class ChildViewHolder {
        TextView titleText;
    }
}

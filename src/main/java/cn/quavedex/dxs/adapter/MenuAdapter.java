/*
 * Builds a function menu list from groups of menu items. buildWrappers flattens the groups into
 * one wrapper list and marks which rows get split areas and lines, and getView draws each wrapper
 * with a layout chosen by its menu style. An item is enabled when allAvailable is set or when the
 * item is always available. A click first notifies any listener, then either jumps to the item's
 * page and records analytics or shows the unavailability dialog. setGroups rebuilds the wrappers,
 * and the availability, analytics and click settings are read at draw and click time.
 */
package cn.quavedex.dxs.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.MenuItemBean;
import cn.quavedex.dxs.bean.MenuItemBeanWrapper;
import cn.quavedex.dxs.helper.MenuCreateHelper;
import cn.quavedex.dxs.minterface.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能
 */
public class MenuAdapter extends BaseAdapter {

    /**
     * The number of fields declared on MenuStyle is reported as the view type count, so every
     * style returned by getItemViewType must be below it.
     */
    private static final int styleCount = MenuItemBean.MenuStyle.class.getDeclaredFields().length;
    private List<MenuItemBeanWrapper> wrappers = new ArrayList<>();
    private Context context;
    private List<List<MenuItemBean>> groups;
    private boolean showTopSplit = true;
    private Dialog dialog;
    /**
     * False by default, so until setAvailability is called only items marked always available are
     * enabled and navigable.
     */
    private boolean allAvailable = false;
    private OnMenuItemClickListener listener;
    /**
     * When false, a click still reaches the listener but neither navigates nor shows the dialog.
     */
    private boolean clickEnabled = true;
    private String pageName;
    private String pageCode;

    public MenuAdapter(Context context, List<List<MenuItemBean>> groups) {
        this.context = context;
        this.groups = groups;
        if (groups != null) {
            buildWrappers();
        }
    }

    @Override
    public int getCount() {
        if (wrappers == null) return 0;
        return wrappers.size();
    }

    @Override
    public Object getItem(int position) {
        return wrappers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapper's menu style is the view type, so the list hands back only recycled rows
        // that were inflated for the same style.
        return wrappers.get(position).getMenuStyle();
    }

    @Override
    public int getViewTypeCount() {
        return styleCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        MenuViewHolder holder;
        if (convertView == null) {
            // Style 0 uses the item_function_type1 layout and style 1 uses item_function_type2;
            // the views below are looked up by the same ids in both.
            if (itemViewType == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_function_type1, parent, false);
            } else if (itemViewType == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_function_type2, parent, false);
            }
            holder = new MenuViewHolder();
            holder.topSplitArea = convertView.findViewById(R.id.topSplitAreaV);
            holder.bottomSplitArea = convertView.findViewById(R.id.bottomSplitAreaV);
            holder.bottomSplitLine = convertView.findViewById(R.id.bottomSplitLineV);
            holder.menuName = (TextView) convertView.findViewById(R.id.menuNameTv);
            holder.icon = (ImageView) convertView.findViewById(R.id.iconIv);
            holder.desc = (TextView) convertView.findViewById(R.id.descTv);
            holder.newFlag = (ImageView) convertView.findViewById(R.id.newFlagIv);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        holder.desc.setText(wrappers.get(position).getDesc());
        holder.icon.setImageURI(wrappers.get(position).getIcon());
        holder.menuName.setText(wrappers.get(position).getMenuName());
        // The same availability test drives both the greyed-out look here and the click handling
        // in bindClickListener.
        holder.icon.setEnabled(allAvailable || wrappers.get(position).isAwaysAvailable());
        holder.menuName.setEnabled(allAvailable || wrappers.get(position).isAwaysAvailable());
        holder.desc.setEnabled(allAvailable || wrappers.get(position).isAwaysAvailable());
        holder.newFlag.setVisibility(wrappers.get(position).isNew() ? View.VISIBLE : View.GONE);

        holder.topSplitArea.setVisibility(wrappers.get(position).isHasTopSplitArea() ? View.VISIBLE : View.GONE);
        holder.bottomSplitLine.setVisibility(wrappers.get(position).isHasBottomSplitLine() ? View.VISIBLE : View.GONE);
        holder.bottomSplitArea.setVisibility(wrappers.get(position).isHasBottomSplitArea() ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind because a recycled row may now show a different
        // wrapper.
        bindClickListener(convertView, wrappers.get(position));
        return convertView;
    }

    private void bindClickListener(View view, final MenuItemBeanWrapper wrapper) {
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The listener runs before the availability check, so it also hears clicks on
                // unavailable items.
                if (listener != null) {
                    listener.onMenuItemClick(wrapper.getMenuItemBean());
                }
                if (clickEnabled) {
                    if (allAvailable || wrapper.isAwaysAvailable()) {
                        MenuCreateHelper.INSTANCE.pageJump(context, wrapper.getMenuItemBean());
                        //数据统计
                        MenuCreateHelper.INSTANCE.clickDataAnalyze(wrapper, pageName, pageCode);
                    } else {
                        // The dialog is shown only if one was supplied and it is not already on
                        // screen, so repeated clicks do not call show again.
                        if (dialog != null && (!dialog.isShowing())) {
                            dialog.show();
                        }
                    }
                }

            }
        });
    }

    /**
     * Example: groups [[A,B,C],[D]] give A a top split area and a bottom line, give B and C bottom
     * lines, and give D only a top split area; no item gets a bottom split area here.
     */
    private void buildWrappers() {
        wrappers.clear();
        if (groups == null || groups.isEmpty()) return;

        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).size(); j++) {
                MenuItemBeanWrapper wrapper = new MenuItemBeanWrapper(groups.get(i).get(j));
                wrapper.setIndex(0);
                if (j == 0) {
                    wrapper.setHasTopSplitArea(true);
                } else if ((j - 1) != groups.get(i).size()) {
                    wrapper.setHasBottomSplitLine(true);
                }
                if (j == 0 && groups.get(i).size() != 1) {
                    wrapper.setHasBottomSplitLine(true);
                }
                wrappers.add(wrapper);
            }
        }
        // Reapplies the top-split choice to the first row, because the loop marks the first item
        // of each group with a top split area.
        setShowTopSplit(showTopSplit);
    }

    /**
     * Rebuilds the wrappers but does not call notifyDataSetChanged, so the caller must refresh the
     * list.
     */
    public void setGroups(List<List<MenuItemBean>> groups){
        this.groups = groups;
        buildWrappers();
    }

    public void setAvailability(boolean allAvailable, Dialog dialog) {
        this.allAvailable = allAvailable;
        this.dialog = dialog;
    }

    public void setAnalyzeInfo(String pageName, String pageCode) {
        this.pageName = pageName;
        this.pageCode = pageCode;
    }

    public boolean isShowTopSplit() {
        return showTopSplit;
    }

    /**
     * Only the first wrapper is affected. If this is called before any wrappers exist, the value
     * is still kept and the next buildWrappers applies it.
     */
    public void setShowTopSplit(boolean showTopSplit) {
        this.showTopSplit = showTopSplit;
        if (!wrappers.isEmpty()) wrappers.get(0).setHasTopSplitArea(showTopSplit);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener, boolean clickEnabled) {
        this.listener = listener;
        this.clickEnabled = clickEnabled;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItemBean bean);
    }

    public static class MenuViewHolder {
        ImageView icon;
        TextView menuName;
        TextView desc;
        View topSplitArea;
        View bottomSplitArea;
        View bottomSplitLine;
        ImageView newFlag;
    }
}

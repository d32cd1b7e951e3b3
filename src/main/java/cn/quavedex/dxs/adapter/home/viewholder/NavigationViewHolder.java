/*
 * Holds the home list's navigation bar row. The three-argument constructor finds the
 * NavigationView and selects index 0 once, and binding changes nothing.
 */
package cn.quavedex.dxs.adapter.home.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.home.HomeTwoBean;
import cn.quavedex.dxs.view.NavigationView;

public class NavigationViewHolder extends BaseViewHolder2<HomeTwoBean> {
    private NavigationView navigationView;

    public NavigationViewHolder(View view) {
        super(view);
    }

    public NavigationViewHolder(@NonNull Context context, int resource, ViewGroup root) {
        super(context, resource, root);
        navigationView = (NavigationView) itemView.findViewById(R.id.navigation_view);
        // Runs only at construction, so a recycled holder keeps whatever selection the user made.
        navigationView.setSelect(0);
    }

    /**
     * Empty, so the item and position are ignored.
     */
    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, HomeTwoBean item) {


    }
}

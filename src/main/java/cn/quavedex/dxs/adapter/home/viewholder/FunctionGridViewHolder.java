/*
 * Shows a three-column grid of business figures inside a home-page row, and each cell opens a link
 * or a DiagnosisStateDialog when tapped. The holder keeps one adapter and one GridLayoutManager
 * for its lifetime. bindItem attaches both to the row's RecyclerView and hands the list to the
 * adapter, which creates and binds FunctionItemViewHolder cells. Every tap is logged through
 * PageStats after its action.
 */
package cn.quavedex.dxs.adapter.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.home.BusinessBriefBean;
import cn.quavedex.dxs.dialog.DiagnosisStateDialog;
import cn.quavedex.dxs.fragments.HomePageTwoFragment;
import cn.quavedex.dxs.minterface.StateListener;
import cn.quavedex.dxs.platform.statistics.PageStats;

import java.util.ArrayList;

/**
 * <p> 功能宫格 <p>
 */
public class FunctionGridViewHolder extends BaseViewHolder2<ArrayList<BusinessBriefBean.DynamicSquare>> {
    /**
     * Created once per holder and reused by every bind; setItems swaps its list and refreshes all
     * cells.
     */
    private FunctionGridAdapter functionAdapter = new FunctionGridAdapter();
    private GridLayoutManager gridLayoutManager;

    public FunctionGridViewHolder(@NonNull Context context, int viewId, ViewGroup parent) {
        super(context, viewId, parent);
        // Three columns, matching the split-line rule in FunctionItemViewHolder.bind.
        gridLayoutManager = new GridLayoutManager(context, 3);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, ArrayList<BusinessBriefBean.DynamicSquare> data) {
        // Uses the passed holder's view: either that view is the grid itself, or the grid is its
        // child with id function_grid.
        View itemView = viewHolder.itemView;
        RecyclerView recyclerView;
        if (itemView instanceof RecyclerView) {
            recyclerView = (RecyclerView) itemView;
        } else {
            recyclerView = (RecyclerView) itemView.findViewById(R.id.function_grid);
        }

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(functionAdapter);
        functionAdapter.setItems(data);
    }

    private class FunctionGridAdapter extends RecyclerView.Adapter<FunctionItemViewHolder> {

        private ArrayList<BusinessBriefBean.DynamicSquare> items;

        /**
         * Stores the list as given, not a copy, and redraws every cell through
         * notifyDataSetChanged.
         */
        void setItems(ArrayList<BusinessBriefBean.DynamicSquare> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of failing.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public FunctionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FunctionItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_home_function_grid_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull FunctionItemViewHolder viewHolder, int position) {
            BusinessBriefBean.DynamicSquare item = items.get(position);
            viewHolder.bind(item, position);
        }
    }

    /**
     * 显示提示窗口，回调后打开对应链接
     *
     * @param context Context
     */
    private void showFunctionDialog(final Context context, final BusinessBriefBean.DynamicSquare square) {
        // The dialog gets the holder's context, while the link is started with the context passed
        // in. Nothing happens on enter; on exit, the square's URL opens in an ACTION_VIEW intent
        // carrying a fixed title extra.
        DiagnosisStateDialog dialog = new DiagnosisStateDialog(getContext(), new StateListener() {
            @Override
            public void onEnter() {

            }

            @Override
            public void onExit() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(square.getUrl()));
                intent.putExtra("title", "盈亏红线");
                context.startActivity(intent);
            }
        });
        dialog.show();
    }


    class FunctionItemViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView titleView;
        View splitLine;

        FunctionItemViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.function_content);
            titleView = (TextView) itemView.findViewById(R.id.function_title);
            splitLine = itemView.findViewById(R.id.middle_vertical_split_line);
        }

        void bind(final BusinessBriefBean.DynamicSquare briefItem, int position) {
            // Hides the divider in the first column: with three columns, positions 0, 3 and 6 get
            // GONE, while 1, 2, 4 and 5 show it.
            splitLine.setVisibility(position % 3 == 0 ? View.GONE : View.VISIBLE);
            titleView.setText(briefItem.getTitle());
            // A null or empty value shows "--".
            contentView.setText(TextUtils.isEmpty(briefItem.getValue()) ? "--" : briefItem.getValue());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TYPE_SPECIAL squares go through the dialog before their link opens. Other
                    // squares open directly only when their URL is non-empty; otherwise the tap is
                    // only logged.
                    if (briefItem.getType() == BusinessBriefBean.DynamicSquare.TYPE_SPECIAL) {
                        showFunctionDialog(itemView.getContext(), briefItem);
                    } else if (!TextUtils.isEmpty(briefItem.getUrl())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(briefItem.getUrl()));
                        itemView.getContext().startActivity(intent);
                    }
                    // Logged for every tap, whichever branch ran, keyed to HomePageTwoFragment's
                    // page with the square's cid and bid.
                    PageStats.logModelClick(PageStats.pageKey(HomePageTwoFragment.class),
                            briefItem.getCid(), briefItem.getBid());
                }
            });
        }
    }


}

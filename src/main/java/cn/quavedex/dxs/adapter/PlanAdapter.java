/*
 * Fills item_plan rows with a plan's text, its improvement text and its score. convert receives a
 * row holder and the row's item, and looks up the three text views by id.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseListAdapter;
import cn.quavedex.dxs.base.ListItemHolder;
import cn.quavedex.dxs.bean.PlanBean;
import cn.quavedex.dxs.util.StringUtils;

import java.util.List;

public class PlanAdapter extends BaseListAdapter<PlanBean> {
    public PlanAdapter(Context context, List<PlanBean> items) {
        super(context, items);
    }

    @Override
    public void convert(ListItemHolder holder, PlanBean data, int position) {
        TextView plan = (TextView) holder.findView(R.id.tv_plan);
        TextView index = (TextView) holder.findView(R.id.tv_index);
        TextView scroe = (TextView) holder.findView(R.id.tv_scroe);
        // The score is formatted by StringUtils.formatNumber and the unit 分 is appended.
        scroe.setText(StringUtils.formatNumber(data.getScroe()) + "分");
        index.setText(data.getImprove());
        plan.setText(data.getPlan());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_plan;
    }
}

/*
 * Fills recommendation grid cells with an image, title, introduction and tag name. convert looks
 * up five views in the row holder and writes one bean's fields into them, and getLayoutId names
 * the cell layout.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseListAdapter;
import cn.quavedex.dxs.base.ListItemHolder;
import cn.quavedex.dxs.bean.DiagnosisReventListBean;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

import java.util.List;

public class RecommendAdapter extends BaseListAdapter<DiagnosisReventListBean.DiagnosisReventBean> {
    public RecommendAdapter(Context context, List<DiagnosisReventListBean.DiagnosisReventBean> items) {
        super(context, items);
    }

    @Override
    public void convert(ListItemHolder holder, final DiagnosisReventListBean.DiagnosisReventBean data, int position) {
        ImageView img = (ImageView) holder.findView(R.id.image);
        TextView title = (TextView) holder.findView(R.id.title);
        TextView text_info = (TextView) holder.findView(R.id.text_info);
        TextView tv_need_improve = (TextView) holder.findView(R.id.tv_need_improve);
        TextView tvHint = (TextView) holder.findView(R.id.tv_hint);
        // The image request uses the inherited getContext(), with service_defult as the
        // placeholder.
        ImageLoadHelper.loadWithPlaceholderTransform(getContext(), data.getImg(), img, R.mipmap.service_defult);
        title.setText(data.getTitle());
        text_info.setText(data.getIntroduction());
        // The bean's static lookup turns the tag code into display text, and the same text goes
        // into both the hint view and the need-improve view.
        tvHint.setText(DiagnosisReventListBean.DiagnosisReventBean.getTagNameByTag(data.getTag()));
        tv_need_improve.setText(DiagnosisReventListBean.DiagnosisReventBean.getTagNameByTag(data.getTag()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_recommed_gridview;
    }
}

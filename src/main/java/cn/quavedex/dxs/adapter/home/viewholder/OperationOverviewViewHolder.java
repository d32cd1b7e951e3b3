/*
 * Binds the business overview row of the home page: a banner image, two rate numbers and two
 * FoldLineDiagramView charts. The three-argument constructor finds the views and applies a font to
 * both numbers. bind installs click listeners that call into a HomeIndexView returned by getTag(),
 * loads the banner, and passes the analysis data to handle, which formats the rates and feeds the
 * charts.
 */
package cn.quavedex.dxs.adapter.home.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.home.AnalysisBriefDataBean;
import cn.quavedex.dxs.bean.home.BannerBean;
import cn.quavedex.dxs.bean.home.HomeTwoBean;
import cn.quavedex.dxs.bean.home.IndexDataBean;
import cn.quavedex.dxs.bean.home.ReceiveDataBean;
import cn.quavedex.dxs.fragments.home.HomeIndexView;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;
import cn.quavedex.dxs.util.ViewUtils;
import cn.quavedex.dxs.view.FoldLineDiagramView;

import java.util.List;

/**
 * <p> 经营视图 <p>
 */
public class OperationOverviewViewHolder extends BaseViewHolder2<HomeTwoBean> {
    private ImageView bannerImage;
    private FoldLineDiagramView objectivesChart;
    private FoldLineDiagramView profitLossChart;
    private View chat1Container;
    private View chat2Container;
    private TextView chat1Count;
    private TextView chat2Count;

    /**
     * Finds no child views and leaves every field null, so bind needs a holder from the
     * three-argument constructor.
     */
    public OperationOverviewViewHolder(View itemView) {
        super(itemView);
    }

    public OperationOverviewViewHolder(@NonNull Context context, int viewId, ViewGroup parent) {
        super(context, viewId, parent);

        bannerImage = (ImageView) itemView.findViewById(R.id.streamer);
        objectivesChart = (FoldLineDiagramView) itemView.findViewById(R.id.operationalObjectives);
        profitLossChart = (FoldLineDiagramView) itemView.findViewById(R.id.profitAndLossLine);
        chat1Container = itemView.findViewById(R.id.chat1_layout);
        chat2Container = itemView.findViewById(R.id.chat2_layout);
        chat1Count = (TextView) itemView.findViewById(R.id.chat1_num);
        chat2Count = (TextView) itemView.findViewById(R.id.chat2_num);
        ViewUtils.applyFont(chat1Count);
        ViewUtils.applyFont(chat2Count);
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, int position, HomeTwoBean data) {
        // Taps on the two number panels and on the banner act only when getTag() returns a
        // HomeIndexView at tap time.
        chat1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTag() != null && getTag() instanceof HomeIndexView) {
                    ((HomeIndexView) getTag()).showLoadError();
                }
            }
        });
        chat2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTag() != null && getTag() instanceof HomeIndexView) {
                    ((HomeIndexView) getTag()).hideLoadError();
                }
            }
        });
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTag() != null && getTag() instanceof HomeIndexView) {
                    // Index data is read at tap time and passed on even when it is null.
                    IndexDataBean indexData = data.getIndexData();
                    ((HomeIndexView) getTag()).onIndexDataLoaded(indexData);
                }
            }
        });
        final IndexDataBean indexData = data.getIndexData();
        // Any missing link, from index data to banner to image URL, skips the load and leaves the
        // banner image as it was.
        if (null != indexData) {
            final BannerBean banner = indexData.getBanner();
            if (null != banner) {
                final String img = banner.getImg();
                if (!StringUtils.isEmpty(img)) {
                    ImageLoadHelper.loadRoundedWithSize(getContext(), img, bannerImage,
                            R.drawable.icon_default_streamer, 3);
                }
            }
        }
        handle(data.getAnalysisBriefData());
    }

    private void handle(AnalysisBriefDataBean bean) {
        // Without analysis data, both numbers show "--" and the charts are not touched.
        if (null == bean) {
            chat1Count.setText("--");
            chat2Count.setText("--");
        } else {
            Float f = bean.getRedLineRate();
            if (null != f) {
                // Negative rates show 未设置, and rates above 999 show "999+%". Other rates are
                // truncated, so 45.8 shows "45%" and 999.0 shows "999%".
                if (0 > f) {
                    chat1Count.setText("未设置");
                } else {
                    chat1Count.setText(f > 999 ? "999+%" : (f.intValue() + "%"));
                }
            } else {
                chat1Count.setText("--");
            }
            // The revenue rate follows the same rules into the second number.
            f = bean.getRevenueRate();
            if (null != f) {
                if (0 > f) {
                    chat2Count.setText("未设置");
                } else {
                    chat2Count.setText(f > 999 ? "999+%" : (f.intValue() + "%"));
                }
            } else {
                chat2Count.setText("--");
            }
            List<ReceiveDataBean> datas = bean.getReceiveData();
            // An empty or null list leaves both charts as they were.
            if (null != datas && !datas.isEmpty()) {
                int length = datas.size();
                // One value per received entry, in list order; a null entry leaves its slot at
                // 0.0.
                double[] values = new double[length];
                for (int i = 0; i < length; i++) {
                    ReceiveDataBean data = datas.get(i);
                    if (null != data) {
                        values[i] = Float.valueOf(data.getReceiveTotal()).doubleValue();
                    }
                }
                // Both charts get the same series but a different figure: the red-line figure goes
                // to profitLossChart and the revenue figure to objectivesChart. The invalidate
                // calls then redraw them.
                profitLossChart.setScoreAndTarget(bean.getRedLineFigure().doubleValue(), values);
                objectivesChart.setScoreAndTarget(bean.getRevenueFigure().doubleValue(), values);
                profitLossChart.invalidate();
                objectivesChart.invalidate();
            }
        }
    }
}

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
import cn.quavedex.dxs.fragments.home.HomeIndexView;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

/**
 * <p> 数据中心: 盈亏红线、营收目标、实时桌态、运营横幅 <p>
 */
public class DataCenterViewHolder extends BaseViewHolder2<HomeTwoBean> {
    private View redLineLayout;
    private View revenueLayout;
    private View tableStatusLayout;
    private TextView redLineRateView;
    private TextView revenueRateView;
    private ImageView bannerImage;

    public DataCenterViewHolder(@NonNull Context context, int viewId, ViewGroup parent) {
        super(context, viewId, parent);
        redLineLayout = itemView.findViewById(R.id.chat1_layout);
        revenueLayout = itemView.findViewById(R.id.chat2_layout);
        tableStatusLayout = itemView.findViewById(R.id.table_status_layout);
        redLineRateView = (TextView) itemView.findViewById(R.id.chat1_num);
        revenueRateView = (TextView) itemView.findViewById(R.id.chat2_num);
        bannerImage = (ImageView) itemView.findViewById(R.id.streamer);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, final HomeTwoBean data) {
        redLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTag() instanceof HomeIndexView) {
                    ((HomeIndexView) getTag()).showLoadError();
                }
            }
        });
        revenueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTag() instanceof HomeIndexView) {
                    ((HomeIndexView) getTag()).hideLoadError();
                }
            }
        });
        tableStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTag() instanceof HomeIndexView) {
                    ((HomeIndexView) getTag()).showContent();
                }
            }
        });
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTag() instanceof HomeIndexView) {
                    ((HomeIndexView) getTag()).onBannerClicked(data == null ? null : data.getIndexData());
                }
            }
        });
        if (data == null) {
            return;
        }
        IndexDataBean indexData = data.getIndexData();
        BannerBean banner = indexData == null ? null : indexData.getBanner();
        if (banner != null && !StringUtils.isEmpty(banner.getImg())) {
            ImageLoadHelper.loadRoundedWithSize(getContext(), banner.getImg(), bannerImage,
                    R.drawable.icon_default_streamer, 3);
        }
        AnalysisBriefDataBean brief = data.getAnalysisBriefData();
        redLineRateView.setText(rateText(brief == null ? null : brief.getRedLineRate()));
        revenueRateView.setText(rateText(brief == null ? null : brief.getRevenueRate()));
    }

    /**
     * 无数据 "--", 负数 "未设置", 超过 999 "999+%", 其余取整百分比
     */
    private static String rateText(Float rate) {
        if (rate == null) {
            return "--";
        }
        if (rate < 0) {
            return "未设置";
        }
        return rate > 999 ? "999+%" : (rate.intValue() + "%");
    }
}

/*
 * Binds the home page's business summary card: today's and yesterday's received amount and
 * customer count, plus a binding tip that is shown only when the login info reports no bound
 * store. The three-argument constructor inflates the layout, caches the child views and applies a
 * font to the four number fields. On each bind, bindItem attaches click listeners that forward to
 * the holder's tag when it is a HomeView. It then fills the numbers through bindSummary, or shows
 * "--" and a default status title when there is no data. Last, it shows or hides the tip view.
 */
package cn.quavedex.dxs.adapter.home.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.base.BaseViewHolder2;
import cn.quavedex.dxs.bean.home.BusinessBriefBean;
import cn.quavedex.dxs.bean.home.HomeTwoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.fragments.home.HomeStatusView;
import cn.quavedex.dxs.fragments.home.HomeView;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ViewUtils;

/**
 * 首页经营概要View
 */
public class BusinessBriefViewHolder extends BaseViewHolder2<HomeTwoBean> {

    //经营概要：实收金额，客流量，昨日实收金额，昨日客流量
    private TextView passengerFlowView, actualMoneyView, yesterdayMoneyView, passengerFlowYdayView;
    /**
     * Taps on these two areas are forwarded to the tag's HomeView in bindItem.
     */
    private RelativeLayout actualDataLayout, yesterdayDataLayout;


    //合作商的view
    private LinearLayout bindTipsView;

    /**
     * Looks up no child views, so with this constructor the view fields stay unset.
     */
    public BusinessBriefViewHolder(View view) {
        super(view);
    }

    /**
     * The inflated layout must contain every id looked up below, because bindItem uses all the
     * fields without null checks.
     */
    public BusinessBriefViewHolder(@NonNull Context context, int resource, ViewGroup root) {
        super(context, resource, root);

        //合作商tips绑定
        bindTipsView = itemView.findViewById(R.id.home_bind_tips2);

        passengerFlowView = itemView.findViewById(R.id.tv_passenger_flow);
        actualMoneyView = itemView.findViewById(R.id.tv_actual_money);
        yesterdayMoneyView = itemView.findViewById(R.id.tv_yesterday_money);
        passengerFlowYdayView = itemView.findViewById(R.id.tv_passenger_flow_yesterday);
        actualDataLayout = itemView.findViewById(R.id.rl_actual_data);
        yesterdayDataLayout = itemView.findViewById(R.id.rl_yesterday_data);

        // Only the four number fields get the custom font.
        ViewUtils.applyFont(actualMoneyView);
        ViewUtils.applyFont(passengerFlowView);
        ViewUtils.applyFont(yesterdayMoneyView);
        ViewUtils.applyFont(passengerFlowYdayView);
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, int position, final HomeTwoBean item) {
        // Listeners are reassigned on every bind, and setOnClickListener replaces the previous
        // one, so recycling a holder does not stack handlers.
        actualDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap does nothing unless the tag is a HomeView.
                if (getTag() != null && getTag() instanceof HomeView) {
                    ((HomeView) getTag()).hideContent();
                }
            }
        });

        yesterdayDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTag() != null && getTag() instanceof HomeView) {
                    ((HomeView) getTag()).onRefreshComplete();
                }
            }
        });

        //经营概要
        if (item != null && item.getBusinessBriefBean() != null) {
            // If the brief exists but its summary is null, bindSummary returns at once and the
            // four text views keep whatever a previous bind set.
            bindSummary(item);
        } else {
            // No brief at all: every figure becomes the "--" placeholder.
            actualMoneyView.setText("--");
            passengerFlowView.setText("--");
            yesterdayMoneyView.setText("--");
            passengerFlowYdayView.setText("--");

            //默认名称
            if (getTag() != null && getTag() instanceof HomeStatusView) {
                ((HomeStatusView) getTag()).setStatusText("示例演示店", false);
            }
        }

        //重新设置合作商的view

        //数字代表是否已经绑定门店，LoginSession
        boolean isBindHotel = LoginSession.getLoginInfo(getContext()).getIsBindHotel() == 1;//1：绑定了，0：未绑定
        // Only a value of exactly 1 counts as bound; any other value shows the tip.
        if (isBindHotel) {//如果合作商绑定过
            bindTipsView.setVisibility(View.GONE);
        } else {
            bindTipsView.setVisibility(View.VISIBLE);
            // The listener is attached only while the tip is visible; in the bound branch the view
            // is GONE and cannot be tapped.
            bindTipsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getTag() != null && getTag() instanceof HomeView) {
                        ((HomeView) getTag()).showPageLoading();
                    }
                }
            });
        }
    }

    /**
     * Fills the status title and the four figures from the brief's summary, and returns without
     * touching any view when the summary is null.
     */
    private void bindSummary(HomeTwoBean item) {
        BusinessBriefBean.Summary summary = item.getBusinessBriefBean().getSummary();
        if (summary == null) {
            return;
        }


        // The title is MainActivity.initTitle when it is non-empty, else the hotel name. The flag
        // is true if either string passes StringUtils.checkTitle.
        if (getTag() != null && getTag() instanceof HomeStatusView) {
            ((HomeStatusView) getTag()).setStatusText(StringUtils.isEmpty(MainActivity.initTitle) ?
                            summary.getHotelName()
                            : MainActivity.initTitle,
                    StringUtils.checkTitle(MainActivity.initTitle) || StringUtils.checkTitle(summary.getHotelName()));
        }

        //当日实收、客流率
        // 当日实收
        double actual = summary.getReceiveMoney();
        // Negative amounts show "--". A value of 12.5 is passed to formatMoney as the string
        // "12.5".
        actualMoneyView.setText(actual >= 0 ? StringUtils.formatMoney(String.valueOf(actual)) : "--");
        //昨日
        double yesterdayMoney = TextUtils.isEmpty(summary.getReceiveMoneyYday())
                ? 0 : Double.parseDouble(summary.getReceiveMoneyYday());
        // Yesterday's amount arrives as a string. Null or empty becomes 0 and shows as a formatted
        // zero, not "--". Non-numeric text makes parseDouble throw NumberFormatException.
        yesterdayMoneyView.setText(yesterdayMoney >= 0 ? StringUtils.formatMoney(String.valueOf(yesterdayMoney)) : "--");
        //当日客流率
        int passengerFlow = summary.getCustomerNum();
        // A count of 35 goes to formatCount as "35"; a negative count shows "--".
        passengerFlowView.setText(passengerFlow >= 0 ? StringUtils.formatCount(String.valueOf(passengerFlow)) : "--");
        //昨日客流率
        int yesterdayFlow = TextUtils.isEmpty(summary.getCustomerNumYday()) ? 0 : Integer.parseInt(summary.getCustomerNumYday());
        // parseInt accepts only integer text, so "12.0" throws NumberFormatException, while an
        // empty value shows a formatted zero.
        passengerFlowYdayView.setText(yesterdayFlow >= 0 ? StringUtils.formatCount(String.valueOf(yesterdayFlow)) : "--");
    }
}

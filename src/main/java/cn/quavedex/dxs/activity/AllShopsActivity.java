/*
 * Shows summary figures (money received, customer count, exception orders, a comparison shop and a
 * progress dial) fetched for the fixed shop id "-1", inside a pull-to-refresh layout whose loading
 * header sits 50dp above the content. getData hides the figures, opens the header and starts the
 * request; the callbacks close the header, and on success updateView fills the figures and arrow
 * icons. The onShowing flag, shared by the pull listener, showLoadingView and closeLoadingView,
 * decides whether a pull may still move the header. Every tap opens a web page and logs a click
 * id, and the back key exits the app only when pressed twice within two seconds.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.AllShopInfoDetailBean;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.databinding.AllShopsActivityBinding;
import cn.quavedex.dxs.eventbean.ExitAppEvent;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.ShopRequest;
import cn.quavedex.dxs.net.response.AllShopInfoResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.PriceUtils;
import cn.quavedex.dxs.util.WebViewHelper;
import cn.quavedex.dxs.view.RefreshLayout;
import cn.quavedex.dxs.view.ToastUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

@BindLayout(R.layout.activity_all_shops)
public class AllShopsActivity extends BaseBindingActivity<AllShopsActivityBinding> {

    /**
     * Applied to the progress view by init only when both are above zero; otherwise the view keeps
     * its layout size.
     */
    public static int dpv_width;
    public static int dpv_height;
    /**
     * Sent unchanged with every fetchAllShopInfo call.
     */
    private static final String hotelId = "-1";
    /**
     * True while the header is held fully open (set by showLoadingView and by a pull reaching
     * 50dp); while it is true, onPull stops moving the header with the finger.
     */
    private boolean onShowing = false;

    /**
     * Called from onResume, onRestart, onReLoad and a pull refresh; spinners replace the two
     * figures until a response arrives.
     */
    private void getData() {
        showLoadingView();
        bindingView.tvActualIn.setVisibility(View.GONE);
        bindingView.tvPassengerVolume.setVisibility(View.GONE);
        bindingView.actualInLoading.setVisibility(View.VISIBLE);
        bindingView.passengerLoading.setVisibility(View.VISIBLE);
        ShopRequest request = new ShopRequest();
        request.fetchAllShopInfo(hotelId, new ResultObserver<AllShopInfoResponse>() {
            @Override
            public void onError(Throwable t) {
                // Only the header is closed here; the spinners set above are left as they are.
                closeLoadingView();
                ToastUtils.show(getResources().getString(R.string.home_request_error));
            }

            @Override
            public void onResult(AllShopInfoResponse response, int code) {
                // The header closes in both cases. With no data, a toast is shown and the figures
                // keep their previous values.
                AllShopInfoDetailBean detailBean = response.getData();
                closeLoadingView();
                if (detailBean != null) {
                    // updateView calls showFigures itself, so both branches end with the figures
                    // visible.
                    updateView(detailBean);
                } else {
                    showFigures();
                    ToastUtils.show(getResources().getString(R.string.home_request_error));
                }
            }
        });
    }

    private void init() {
        // A zero or negative value in either field skips the resize entirely.
        if (dpv_width > 0 && dpv_height > 0) {
            ViewGroup.LayoutParams params = bindingView.dashproress.getLayoutParams();
            params.width = dpv_width;
            params.height = dpv_height;
            // Layout params changed in place take effect only after a new layout pass, which this
            // requests.
            bindingView.dashproress.requestLayout();
        }
        bindingView.loadingView.playAnimation();
        bindingView.refreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = bindingView.refreshLayout.getLayoutParams();
                // 尺寸没变时不再设置, 否则每次布局都再请求布局, 永不停歇
                if (params.height == bindingView.refreshLayout.getMeasuredHeight() && params.width == bindingView.refreshLayout.getMeasuredWidth()) {
                    return;
                }
                // Copies the measured size into the params, so later passes reuse the size from
                // this layout.
                params.height = bindingView.refreshLayout.getMeasuredHeight();
                params.width = bindingView.refreshLayout.getMeasuredWidth();
                bindingView.refreshLayout.setLayoutParams(params);
            }
        });
        titleBar.setRightVisible(false);
        TextView titleTextView = titleBar.setTitle("所有门店");
        titleTextView.setCompoundDrawablePadding(DensityUtils.dp2px(5));
        // The release limit is 80% of the 50dp header; at a density of 2, 50dp is 100px and the
        // limit is 80.0.
        bindingView.refreshLayout.setLimited(DensityUtils.dp2px(getContext(), 50) * 0.8);
        bindingView.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onPull(float scrollY, float offset, int limited) {
                // When the pull reaches 50dp the header is shown fully and locked; below that,
                // scrollY is 50dp minus the offset, so at 100px per 50dp an offset of 30 gives
                // scrollY 70.
                if (offset >= DensityUtils.dp2px(getContext(), 50)) {
                    bindingView.refreshLayout.scrollTo(0, 0);
                    onShowing = true;
                } else {
                    if (!onShowing) {
                        bindingView.refreshLayout.setScrollY((int) (DensityUtils.dp2px(getContext(), 50) - offset));
                    }
                }
            }

            @Override
            public void onReset() {
                // Scrolling back to 50dp hides the header again.
                bindingView.refreshLayout.scrollTo(0, DensityUtils.dp2px(getContext(), 50));
            }

            @Override
            public void onRefresh() {
                getData();
                // getData has already set onShowing through showLoadingView, so this leaves the
                // flag false while the request runs.
                onShowing = false;
            }
        });
    }

    @Override
    protected View[] bindOnClickListener() {
        // Each view listed here is routed to onViewClick.
        return new View[]{bindingView.rlDaily, bindingView.rlException, bindingView.rlStoreContrast,bindingView.dashproress, bindingView.rlActualIn,
                bindingView.rlPassengerVolume};
    }

    protected void closeLoadingView() {
        // Hides the header by returning to the 50dp offset and frees onShowing so the next pull
        // moves the header again.
        bindingView.refreshLayout.smoothScrollTo(DensityUtils.dp2px(getContext(), 50));
        onShowing = false;
    }

    /** 实收与客流的数字替下加载中的圈 */
    private void showFigures() {
        bindingView.tvActualIn.setVisibility(View.VISIBLE);
        bindingView.tvPassengerVolume.setVisibility(View.VISIBLE);
        bindingView.actualInLoading.setVisibility(View.GONE);
        bindingView.passengerLoading.setVisibility(View.GONE);
    }

    @Override
    protected String getCid() {
        // Page id passed with every click logged by onViewClick.
        return "c_eco_1wjsslcb";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // init must run before the content is shown so the sizes and listeners are in place for
        // the first layout.
        titleBar.setBackVisible(false);
        init();
        showContentView();
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                ToastUtils.show("再按一次退出程序...");
                firstTime = secondTime;//更新firstTime
                return true;
            }  else {
                // A second press within 2000 ms closes every activity and posts ExitAppEvent; at
                // 1500 ms it exits, at 2500 ms the toast shows again and the timer restarts.
                AppUtils2.finishAllActivities();
                EventBus.getDefault().post(new ExitAppEvent());
            }
        }
        // Other keys, and the exiting back press, go on to the default handling.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onTitleBarBackClicked() {
        // Opens the shop chooser through startDiffActivity, while a title tap opens it with a
        // plain startActivity.
        Intent intentAllShops = new Intent(this, ChangeShopActivity.class);
        startDiffActivity(intentAllShops);
    }

    @Override
    protected void onTitleBarTitleClicked(TextView t) {
        Intent intent = new Intent(this, ChangeShopActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Stays empty for ids the switch does not match, so no click is logged for them.
        String modelBid = "";
        switch (v.getId()) {
            case R.id.rl_daily://每日经营
                startActivity(Confield.getDailyIndexUrl(), getString(R.string.bussiness_daily_text));
                modelBid = "b_eco_ewogqk3b_mc";
                break;
            case R.id.rl_exception://异常监控
                startActivity(Confield.getErrorControlUrl(), getString(R.string.exception_monitoring_text));
                modelBid = "b_eco_krml9v7f_mc";
                break;
            case R.id.rl_actual_in://实收入账
                // Tapping the money card or the customer card opens the same daily page but logs
                // its own click id.
                startActivity(Confield.getDailyIndexUrl(), getString(R.string.bussiness_daily_text));
                modelBid = "b_eco_204bitot_mc";
                break;
            case R.id.rl_passenger_volume://客流量
                startActivity(Confield.getDailyIndexUrl(), getString(R.string.bussiness_daily_text));
                modelBid = "b_eco_vh0d2fcf_mc";
                break;
            case R.id.rl_store_contrast://门店对比
                startActivity(Confield.getStoresContrastUrl(), getString(R.string.multi_shop_contrast_text));
                modelBid = "b_eco_b99gkdoc_mc";
                break;
            case R.id.dashproress://进度条
                startActivity(Confield.getRedLineUrl(), getString(R.string.red_line));
                modelBid = "b_eco_toij63qy_mc";
                break;
        }
        if (!TextUtils.isEmpty(modelBid)) {
            PageStats.logModelClick(getPageInfo(), getCid(), modelBid);
        }
    }

    protected void showLoadingView() {
        // Scrolling to 0 shows the header fully while the animation plays.
        bindingView.refreshLayout.scrollTo(0, 0);
        bindingView.loadingView.playAnimation();
        onShowing = true;
    }

    private void startActivity(String url, String title) {
        // Opens the URL in a web view with the title and the tag "allshopsflag".
        WebViewHelper.openWebView(this, null, url, title, "allshopsflag", false);
    }

    private void updateView(AllShopInfoDetailBean detailBean) {
        AllShopInfoDetailBean.StatisticsBriefBean briefBean = detailBean.getStatisticsBrief();
        // Kept as the shown amount when parsing or formatting below throws.
        String recieveText = "0.00";
        if (briefBean != null) {
            showFigures();
            bindingView.tvPassengerVolume.setText(detailBean.getStatisticsBrief().getCustomerNum());
            try {
                // The amount is moved two places right and truncated by longValue, so "123.456"
                // becomes 12345.6 and then 12345 before it goes to formatPrice.
                BigDecimal recieveAmount = new BigDecimal(detailBean.getStatisticsBrief().getRecieveMoney()).movePointRight(2);
                recieveText = PriceUtils.formatPrice(recieveAmount.longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            bindingView.tvActualIn.setText(getString(R.string.money_unit_text, recieveText));
            // The daily card shows the same received amount as the main figure.
            bindingView.tvDaily.setText(getString(R.string.money_unit_text, recieveText));
            bindingView.tvException.setText(detailBean.getStatisticsBrief().getExceptionOrderNum());
        } else {
            // Without a brief, every figure shows a zero value.
            showFigures();
            bindingView.tvActualIn.setText(getString(R.string.money_unit_text, "0.00"));
            bindingView.tvPassengerVolume.setText("0");
            bindingView.tvDaily.setText(getString(R.string.money_unit_text, "0.00"));
            bindingView.tvException.setText("0");
        }
        bindingView.tvStoreContrast.setText(detailBean.getDiffHotelName());
        // A missing dataContrast is handled like a missing compare, giving flat arrows.
        AllShopInfoDetailBean.DataContrastBean.CompareBean compareBean = detailBean.getDataContrast() != null ? detailBean.getDataContrast().getCompare() : null;
        if (compareBean != null) {
            // 0 means flat, 1 up and -1 down; any other value leaves the icon from the previous
            // update.
            if (compareBean.getRecieveMoney() == 0) {
                bindingView.ivActualInCompare.setBackgroundResource(R.mipmap.same_arrow_icon);
            } else if (compareBean.getRecieveMoney() == 1) {
                bindingView.ivActualInCompare.setBackgroundResource(R.mipmap.up_arrow_icon);
            } else if (compareBean.getRecieveMoney() == -1) {
                bindingView.ivActualInCompare.setBackgroundResource(R.mipmap.down_arrow_icon);
            }
            if (compareBean.getCustomerNum() == 0) {
                bindingView.ivPassengerCompare.setBackgroundResource(R.mipmap.same_arrow_icon);
            } else if (compareBean.getCustomerNum() == 1) {
                bindingView.ivPassengerCompare.setBackgroundResource(R.mipmap.up_arrow_icon);
            } else if (compareBean.getCustomerNum() == -1) {
                bindingView.ivPassengerCompare.setBackgroundResource(R.mipmap.down_arrow_icon);
            }
        } else {
            bindingView.ivActualInCompare.setBackgroundResource(R.mipmap.same_arrow_icon);
            bindingView.ivPassengerCompare.setBackgroundResource(R.mipmap.same_arrow_icon);
        }

        // The dial animates today's fee against the total; with no profit data its maximum is set
        // to 0.
        if (detailBean.getProfitLoss() != null) {
            double nowfeeAll = detailBean.getProfitLoss().getTodayNowFeeAll();
            double oldfeeAll = detailBean.getProfitLoss().getTotalFeeAll();
            bindingView.dashproress.setProgressAnimated(nowfeeAll, oldfeeAll, true);
        } else {
            bindingView.dashproress.setMax(0);
        }
    }
}

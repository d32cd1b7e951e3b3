/*
 * Lets a merchant buy SMS message packages for a shop and pay for them through the WeChat API. The
 * constructor fills in default shop id, name and address from the login session and cache.
 * initData may replace the id and name from the launching intent, and initView then loads that
 * shop's package list. Tapping a row stores its price and count. The pay button opens either the
 * agreement dialog or a confirm dialog, and confirming places an order whose returned fields are
 * handed to WeChat. A GET_PAY_STATUS broadcast shows the outcome, and an EventBus shop event
 * switches the shop and reloads.
 */
package cn.quavedex.dxs.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.SmsAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.SmsBean;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.databinding.ActivityBuySmsBinding;
import cn.quavedex.dxs.dialog.BuySmsAgreementDialog;
import cn.quavedex.dxs.dialog.BuySmsConfirmDialog;
import cn.quavedex.dxs.dialog.HintTextDialog;
import cn.quavedex.dxs.dialog.LoadingDialog;
import cn.quavedex.dxs.dialog.PayStateDialog;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.minterface.SuccessCallback;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.PayRequest;
import cn.quavedex.dxs.net.request.SmsListRequest;
import cn.quavedex.dxs.net.response.BysSmsShopListResponse;
import cn.quavedex.dxs.net.response.GetPayStatusResponse;
import cn.quavedex.dxs.net.response.PayResponse;
import cn.quavedex.dxs.net.response.SmsListResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.ui.module.function.buymsm.activity.RecordNewActivity;
import cn.quavedex.dxs.ui.module.function.buymsm.activity.SelectShopListActivity;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.PriceUtils;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ThreadUtils;
import cn.quavedex.dxs.util.ToastUtils;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买短信
 */
@BindLayout(R.layout.activity_buy_sms)
public class BuySmsActivity extends BaseBindingActivity<ActivityBuySmsBinding> {

    private final String TAG = BuySmsActivity.class.getName();
    /**
     * Package size of the selected row as text; set by the list click listener and passed to the
     * confirm dialog.
     */
    private String messageCount = "";
    /**
     * Package-private and reassigned by initData and the shop event, so each later list load and
     * order uses the latest shop.
     */
    String hotelId;
    String hotelName;
    String hotelAddress;
    /**
     * Shop type sent with both the list request and the order; stays 0 until a shop event sets it.
     */
    int hotelType = 0;

    /**
     * Whether the usage terms were accepted; while false, payClick opens the agreement dialog
     * instead of the confirm dialog.
     */
    private boolean hasRead = false;

    private SmsAdapter smsAdapter;
    private BuySmsConfirmDialog buySmsConfirmDialog;
    private BuySmsAgreementDialog buySmsAgreementDialog;
    private PayStateDialog payStateDialog;
    private PayStateReceiver receiver;
    /**
     * Order data from the last successful submitPay; getPayStatus reads its order id, so it needs
     * a completed order first.
     */
    private PayResponse.PayBean bean;
    private LoadingDialog getStatusDialog;

    private List<SmsBean> msgList;

    /**
     * Raw price of the selected package from SmsBean.getPrice; zero means nothing is selected,
     * which payClick rejects, and a shop change resets it.
     */
    private long totalFee;
    private LoadingDialog payDialog;
    private SmsListRequest smsListRequest;

    /**
     * Runs before any intent is available, so it reads defaults through the application instance;
     * initData replaces id and name only when the intent carries non-empty values, and the address
     * never comes from the intent.
     */
    public BuySmsActivity() {
        hotelId = LoginSession.getHotelId(DxsApplication.getInstance());
        hotelName = PosDataCache.getInstance(DxsApplication.getInstance()).getString("hotelName");
        hotelAddress = PosDataCache.getInstance(DxsApplication.getInstance()).getString("hotelAddress");
    }

    /**
     * 查询订单支付状态
     */
    private void getPayStatus()
    {
        // Queries the status of the order held in bean; any status other than 2 toasts a failure,
        // and any non-null status data triggers a reload so the quota and used counts refresh.
        PayRequest payRequest = new PayRequest();
        int from = 1;
        String orderId = bean.getOrderId();
        payRequest.fetchPayStatus(from, orderId, new ResultObserver<GetPayStatusResponse>() {
            @Override
            public void onResult(GetPayStatusResponse getPayStatusResponse, int code) {

                // The spinner is dismissed on both result and error so it cannot stay on screen
                // after the query.
                getStatusDialog.dismiss();
                GetPayStatusResponse.PayStatusBean data = getPayStatusResponse.getData();
                if (data != null) {
                    if (data.getPayStatus() != 2) {
                        ToastUtils.showShort(getContext(), "支付失败。。");
                    }
                    loadShopSmsList();
                }
            }

            @Override
            public void onError(Throwable e) {
                getStatusDialog.dismiss();
            }
        });
    }

    @Override
    protected View[] bindOnClickListener() {
        // Clicks on these views are routed to onViewClick.
        return new View[]{ bindingView.payButton, bindingView.changeShopButton};
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; shop selections posted on the bus arrive
        // in MessageEvent.
        EventBus.getDefault().register(this);
        String tempHotelId = getIntent().getStringExtra("hotelId");
        String tempHotelName = getIntent().getStringExtra("hotelName");

        if (StringUtils.isNotEmpty(tempHotelId)){
            hotelId = tempHotelId;
        }
        if (StringUtils.isNotEmpty(tempHotelName)){
            hotelName = tempHotelName;
        }
        // Restores the agreement state; once saved as true it is not cleared by unticking, because
        // only the ticked state is written.
        hasRead = PosDataStore.isBuySmsCheck();
    }

    /**
     * Refreshes the shop header, then fetches the packages for hotelId and hotelType. An empty
     * name or address becomes an empty string. Without a network, the request is skipped and the
     * network-error view is shown. It is called from initView, onReLoad, the shop event, the
     * status query and the delayed refresh after a payment.
     */
    protected void loadShopSmsList() {

        if (TextUtils.isEmpty(hotelName))
        {
            hotelName = "";
        } else
        {
            bindingView.shopNameText.setText(hotelName);
        }

        if (TextUtils.isEmpty(hotelAddress))
        {

            hotelAddress = "";
            bindingView.shopAddressText.setText("");
        } else
        {
            bindingView.shopAddressText.setText(String.format(getString(R.string.shop_address_title), hotelAddress));
        }

        // Closes the status spinner shown after a payment result before the new request starts;
        // the null check covers calls made before initView creates it or after onBackPressed
        // clears it.
        if (getStatusDialog != null && getStatusDialog.isShowing()) {
            getStatusDialog.dismiss();
        }

        if (!NetworkUtils2.isNetworkAvailable(this)) {
            showNetError();
            return;
        }
        showLoading();
        smsListRequest = new SmsListRequest();
        smsListRequest.getSmsList(StringUtils.toInt(hotelId), "", hotelType, new ResultObserver<SmsListResponse>() {
            @Override
            public void onResult(SmsListResponse smsListResponse, int code) {
                // A response without data or without a message list counts as a load error and
                // leaves the previous list untouched.
                if (smsListResponse.getData() == null || smsListResponse.getData().getMsgList() == null) {
                    showLoadError();
                    return;
                }
                showContentView();
                // Caps the name width to the header row minus the type icon and a 3dp gap, so a
                // long name cannot push the icon off the row.
                bindingView.shopNameText.setMaxWidth(bindingView.shopInfoLayout.getMeasuredWidth()
                        - bindingView.shopTypeIcon.getMeasuredWidth()
                        - DensityUtils.dp2px(getContext(), 3.0F));
                long quota = smsListResponse.getData().getQuota();
                long used = smsListResponse.getData().getUsed();
                msgList = smsListResponse.getData().getMsgList();
                // Each load shows a total of 0.00 and builds a fresh adapter with selection index
                // -1, so no row appears chosen.
                bindingView.totalPriceText.setText(String.format(getResources().getString(R.string.money_unit_text),"0.00"));
                bindingView.quotaText.setText("" + quota);
                bindingView.usedText.setText("" + used);
                smsAdapter = new SmsAdapter(getContext(), msgList);
                bindingView.smsListView.setAdapter(smsAdapter);
                smsAdapter.setSelectedIndex(-1);//不默认选中
            }

            @Override
            public void onError(Throwable e) {
                // Timeouts and refused connections show the network-error view; any other failure
                // shows the generic load-error view.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    showNetError();
                } else {
                    showLoadError();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The list request starts before getStatusDialog exists; the null check in loadShopSmsList
        // allows for that.
        loadShopSmsList();
        initViewListener();
        receiver = new PayStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GET_PAY_STATUS");
        // Listens for GET_PAY_STATUS broadcasts until onDestroy unregisters the receiver.
        registerReceiver(receiver, intentFilter);
        getStatusDialog = new LoadingDialog(this);
        //禁用滑动事件
        bindingView.smsListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_MOVE is consumed, so the list cannot scroll while taps still reach
                // the item click listener.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    @Override
    protected int getHelpId() {
        return ServerCenterHelper.FROM_SMS_PAGE;
    }

    @Override
    public void onBackPressed() {
        // Dialogs are dismissed and nulled once finishing starts, so none outlives the window; a
        // null getStatusDialog also makes the delayed success path skip showing it.
        super.onBackPressed();
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
        if (payStateDialog != null) {
            payStateDialog.dismiss();
            payStateDialog = null;
        }
        if (getStatusDialog != null) {
            getStatusDialog.dismiss();
            getStatusDialog = null;
        }
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
    }

    private void initViewListener() {
        // Draws the checkbox from the restored hasRead before any tap.
        judgeCheck();//默认选中状态
        //点击选中协议事件
        bindingView.agreementCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and redraws the box.
                hasRead = !hasRead;
                if (hasRead) {
                    PosDataStore.setBuySmsCheck(true);
                }
                judgeCheck();
            }
        });
        //跳转协议内容
        bindingView.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToAgreement();
            }
        });
        //选中短信购买的套餐
        bindingView.smsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads price and count from the tapped row; for example, a row priced 1000 sets
                // totalFee to 1000 and fills the money_unit_text template with PriceUtils'
                // formatting of 1000.
                String format = String.format(getResources().getString(R.string.money_unit_text), PriceUtils.formatPrice(msgList.get(position).getPrice()));
                bindingView.totalPriceText.setText(format);
                messageCount = "" + msgList.get(position).getNum();
                totalFee = msgList.get(position).getPrice();
                // Tells the adapter which row to draw as selected.
                smsAdapter.setSelectedIndex(position);
            }
        });
        // Tapping the right title text opens RecordNewActivity through onTitleBarSettingClicked.
        titleBar.setTitle(getString(R.string.sms));
        titleBar.setRightText(getString(R.string.trading_record));
    }

    /**
     * 根据是否同意协议显示勾选状态
     */
    private void judgeCheck() {
        if (hasRead) {
            bindingView.agreementCheck.setImageResource(R.drawable.bg_checked);
        } else {
            bindingView.agreementCheck.setImageResource(R.drawable.bg_uncheck);
        }
    }

    private void jumpToAgreement() {
        // Opens the protocol URL from the server config in the in-app web view, with a fixed title
        // and page id.
        String url = ServerConfig.getProtocolUrls().getCrmUrl();
        Intent intent = new Intent(this, WebViewJSBridgeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "会员消息使用协议");
        intent.putExtra("cid", "c_eco_pugp4ij4");
        startActivity(intent);
    }


    @Override
    protected void onTitleBarSettingClicked(TextView view) {
        Intent intent = new Intent(getContext(), RecordNewActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.bt_pay:
                // The click is logged before payClick, so it is counted even when no package is
                // selected.
                PageStats.logModelClick(getPageInfo(), getCid(), "b_1m6qd1f0");
                payClick();
                break;
            case R.id.ivBuySmsChangeShop:
                //跳转到门店列表选择门店
                Intent intent = new Intent(getContext(), SelectShopListActivity.class);
                intent.putExtra("onlyShop", false);
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    public void onReLoad() {
        // Retrying from an error view repeats the full load for the current shop.
        super.onReLoad();
        loadShopSmsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 点击确认支付后弹窗
     *
     **/
    private void payClick() {
        // A totalFee of 0 means no row has been chosen since the shop was last changed.
        if (totalFee == 0) {
            ToastUtils.showWithRetry(getContext(), "请先选择购买数量");
        } else {

            // The confirm dialog is built once with the first values; later clicks refresh it
            // through bindData before showing, so a changed shop or package is reflected.
            if (buySmsConfirmDialog == null) {
                buySmsConfirmDialog = new BuySmsConfirmDialog(this, hotelName, hotelAddress, messageCount, totalFee);
                buySmsConfirmDialog.setDismissCallback(new BuySmsConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        pay();
                    }
                });
            }

            if (hasRead) {
                buySmsConfirmDialog.bindData(hotelName, hotelAddress, messageCount, totalFee);
                buySmsConfirmDialog.show();
            } else {
                // Without agreement, only the terms dialog appears and no order is placed.
                if (buySmsAgreementDialog == null) {
                    buySmsAgreementDialog = new BuySmsAgreementDialog(this);
                }
                buySmsAgreementDialog.show();
            }
        }
    }

    /**
     * 下单并发起微信支付
     */
    private void pay() {
        // A new loading dialog is created for each order, so payDialog refers to the latest one,
        // which onBackPressed dismisses.
        payDialog = new LoadingDialog(this);
        payDialog.show();
        PayRequest payRequest = new PayRequest();
        // totalFee is narrowed to int for the request, hotelId must parse as a long, and the
        // payment channel is fixed to WEIXIN.
        payRequest.submitPay((int)totalFee, "WEIXIN", Long.parseLong(hotelId), hotelName, hotelType,  new ResultObserver<PayResponse>() {


            @Override
            public void onResult(PayResponse payResponse, int code) {
                LogUtil.info(new Gson().toJson(payResponse));
                payDialog.dismiss();
                // The order data is kept in bean for a later status query and is passed to WeChat
                // only when present; otherwise an error is logged.
                bean = payResponse.getData();
                if (bean != null) {
                    payWechat(bean);
                } else {
                    LogUtil.error("paySms-result:无返回数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                // The exception message is toasted as is, and the spinner is closed either way.
                ToastUtils.showShort(getContext(), e.getMessage());
                payDialog.dismiss();
            }
        });

    }

    /**
     * 调微信支付接口
     */
    private void payWechat(PayResponse.PayBean mData) {
        String appId = mData.getAppId();// 在微信开放平台注册的applicationId
        // The API object is created with the app id returned alongside the order.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);

        // 检查微信是否安装
        if (!api.isWXAppInstalled()) {
            final HintTextDialog dialog = new HintTextDialog(this);
            dialog.setTitle("请先安装微信客户端");
            dialog.setMessage("确定");
            dialog.show();
            return;
        }

        // 检查微信版本是否支持支付
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            final HintTextDialog dialog = new HintTextDialog(this);
            dialog.setTitle("微信版本过低，请升级微信！");
            dialog.show();
            return;
        }

        // IWXAPI 是第三方app和微信通信的openApi接口
        PayReq req = new PayReq();
        // Each field is copied unchanged from the server response, including the signature, so
        // nothing is signed on the device.
        req.appId = mData.getAppId();
        req.partnerId = mData.getPartnerId(); // 商户号
        req.prepayId = mData.getPrepayId();
        req.packageValue = mData.getPackageValue();
        req.nonceStr = mData.getNonceStr();
        req.timeStamp = mData.getTimeStamp();
        req.sign = mData.getPaySign();

        // sendReq only hands off the request; this class reacts to the outcome only in
        // PayStateReceiver.
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(BysSmsShopListResponse.SelectShopBean.Shop mData) {
        if (mData != null) {
            bindingView.shopNameText.setText(mData.getHotelName());
            bindingView.shopAddressText.setText(String.format(getString(R.string.shop_address_title), mData.address));
            hotelName = mData.getHotelName();
            hotelAddress = mData.address;
            if (mData.getType() == 0) {
                bindingView.shopTypeIcon.setImageResource(R.mipmap.chain_shop);
            } else {
                bindingView.shopTypeIcon.setImageResource(R.mipmap.head_quarters);
            }
            totalFee = 0;
            hotelId = mData.getHotelId();
            hotelName = mData.getHotelName();
            hotelType = mData.getType();
            loadShopSmsList();
        }
    }

    @Override
    protected String getCid() {
        return "c_istse4pg";
    }

    /**
     * An inner class, so it can reach the activity's dialogs and reload method.
     */
    class PayStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String isSuccess = intent.getStringExtra("isSuccess");
            // A new dialog is created for each broadcast and replaces the field, so onBackPressed
            // dismisses only the latest one.
            payStateDialog = new PayStateDialog(BuySmsActivity.this);
            payStateDialog.setSuccessCallback(new SuccessCallback() {
                @Override
                public void success() {
                    // Once the dialog's success callback fires, the spinner is shown and the list
                    // reloads 3000 ms later; loadShopSmsList then dismisses the spinner.
                    if (getStatusDialog != null && !getStatusDialog.isShowing()) {
                        getStatusDialog.show();
                    }
                    //3秒后刷新短信数据
                    ThreadUtils.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadShopSmsList();
                        }
                    }, 3000);
                }
            });
            // isSuccess "1" sets the success message and "2" the failure message; any other value
            // still shows the dialog, with no state or message set.
            if (StringUtils.isNotEmpty(isSuccess) && isSuccess.equals("1")) {

                payStateDialog.setPayState(isSuccess);
                payStateDialog.setMessage("支付成功");
            } else if (StringUtils.isNotEmpty(isSuccess) && isSuccess.equals("2")) {
                payStateDialog.setPayState(isSuccess);
                payStateDialog.setMessage("支付失败");
            }
            payStateDialog.show();
        }
    }
}

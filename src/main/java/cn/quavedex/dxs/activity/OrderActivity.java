/*
 * Shows one training order fetched by id, lets the user pick how the order is attributed (no one,
 * an invite code, or a region) and an invoice, then saves that choice and starts a WeChat payment.
 * initData parses the order id, creates the WeChat API and registers the pay-status receiver;
 * initView then sets the selection state. Shared fields tie the steps together: setStatus writes
 * invitationType, which saveOrderRecord sends; onRefreshStatus and the invoice page result write
 * needInvoice, which pay sends. Paying runs saveOrderRecord, then pay() only on a successful save,
 * then payWechat, and the page closes only when the GET_PAY_STATUS broadcast reports "1".
 */
package cn.quavedex.dxs.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.api.train.TrainApi;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.UserInfo;
import cn.quavedex.dxs.bean.train.InvoiceInfoBean;
import cn.quavedex.dxs.bean.train.OrderIdBean;
import cn.quavedex.dxs.bean.train.TrainOrderAddressBean;
import cn.quavedex.dxs.bean.train.TrainOrderInfoBean;
import cn.quavedex.dxs.bean.train.TrainOrderInvoiceBean;
import cn.quavedex.dxs.bean.train.TrainPayInfoBean;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.databinding.ActivityOrderBinding;
import cn.quavedex.dxs.dialog.HintTextDialog;
import cn.quavedex.dxs.dialog.LoadingDialog;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.SoftInputUtil;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.common.statistics.Statistics;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@BindLayout(R.layout.activity_order)
public class OrderActivity extends BaseBindingActivity<ActivityOrderBinding> {

    /**
     * The extra carries a JSON object that initData parses into OrderIdBean; the id is its
     * order_id field, not the extra's raw text.
     */
    public final static String KEY_ORDER_ID = "order_id";

    public final static int MEITUAN_REQUEST_CODE = 100;

    public final static int INVOICE_REQUEST_CODE = 101;

    public final static int PAY_REQUEST_CODE = 102;

    /**
     * Set as this page's result when the pay-status broadcast reports success, just before
     * finish().
     */
    public final static int PAY_RESULT_CODE = 103;

    /**
     * 0 means no invoice. It is set to 1 or 0 from the server's invoice list, or to the invoice
     * page's getNeedInvoice() value, and is sent to loadPayInfo.
     */
    private int needInvoice;

    /**
     * While this stays empty, loadOrderInfo and saveOrderRecord are both skipped, so the pay
     * button does nothing.
     */
    private String orderId = "";

    /**
     * Holds 0, 1 or 2 as written by setStatus for NONE, AGENT and MEITUAN; saveOrderRecord
     * switches on it to choose the code it sends.
     */
    private int invitationType;

    private UserInfo userInfo;

    /**
     * Filled from the first invoice in the server response, then overwritten by
     * synchronousInvoiceInfoStatus. It is passed to the invoice page along with its id, or 0 when
     * it is null.
     */
    private TrainOrderInvoiceBean orderInvoiceBean;

    private TrainOrderAddressBean orderAddressBean;

    private InvoiceInfoBean invoiceInfoBean;

    /**
     * These constants (-1, 0, 1) are only selectors for setStatus; the value stored and sent is
     * invitationType (0, 1, 2).
     */
    @IntDef({StatusType.NONE, StatusType.AGENT, StatusType.MEITUAN})
    public @interface StatusType {
        int NONE = -1; //不使用

        int AGENT = 0; // 推广员

        int MEITUAN = 1; // 美团员工
    }

    /**
     * dp values for the pay button's top margin, converted with DensityUtils.dp2px: 264.5 when the
     * invoice-title section is hidden (NONE), 96 otherwise.
     */
    private final float topMarginOfNone = 264.5f;

    private final float topMarginOfDefault = 96.0f;

    /**
     * Created lazily on the first pay() and reused after that; both pay callbacks dismiss it.
     */
    private LoadingDialog payDialog;

    @Override
    protected View[] bindOnClickListener() {
        return new View[]{bindingView.none, bindingView.agent, bindingView.meituan,
                bindingView.btnPay, bindingView.invoiceContainer, bindingView.regionContainer};
    }

    /**
     * Checks "none" first so the page has a selection even with no user info;
     * onRestoreInvoiceState may then replace it. Runs from initView after the content view is
     * shown.
     */
    protected void dealLogic() {
        bindingView.none.setChecked(true);
        userInfo = DxsApplication.getUserInfo();
        if (userInfo != null) {
            onRestoreInvoiceState();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Starts at 0 to match the "none" button that dealLogic checks.
        invitationType = 0;
        Intent intent = getIntent();
        String attr = intent.getStringExtra(KEY_ORDER_ID);
        // 传递过来的id
        if (StringUtils.isNotEmpty(attr)) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            OrderIdBean bean = gson.fromJson(attr, OrderIdBean.class);
            if (bean != null) {
                orderId = bean.getOrder_id();
            }
        }
        // payWechat uses this instance, so initData must run before any payment attempt.
        api = WXAPIFactory.createWXAPI(this, Confield.REDLINE_URL,false);
        if (StringUtils.isNotEmpty(orderId)) {
            TrainApi trainApi = new TrainApi();
            trainApi.loadOrderInfo(orderId, new ResultObserver<TrainOrderInfoBean>() {
                @Override
                public void onResult(TrainOrderInfoBean bean, int statusCode) {
                    // A null body or null data leaves the page unchanged and shows no message.
                    if (bean == null || bean.getData() == null)
                        return;
                    TrainOrderInfoBean.TrainOrderInfo orderInfo = bean.getData();
                    onRefreshStatus(orderInfo);
                }

                @Override
                public void onError(Throwable e) {
                    // A client error shows the server's message; any other failure shows the
                    // generic network-failure string.
                    if (e instanceof ClientErrorException) {
                        ToastUtils.showShort(e.getMessage());
                    } else {
                        ToastUtils.showShort(getString(R.string.network_fail));
                    }
                }
            });
        }
        // Paired with unregisterReceiver in onDestroy, so the receiver lives as long as the page.
        registerReceiver();
    }

    @Override
    protected void initView() {
        showContentView();
        titleBar.setTitle("订单信息");
        dealLogic();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MEITUAN_REQUEST_CODE) {
                // The region picker returns its choice under "value". For type 2, saveOrderRecord
                // later sends this text as the invite code.
                String regionCode = data.getStringExtra("value");
                bindingView.regionCodeValue.setText(regionCode);
            }
            if (requestCode == INVOICE_REQUEST_CODE) {
                invoiceInfoBean = data.getParcelableExtra("invoice_info");
                // 从发票页面返回的结果
                synchronousInvoiceInfoStatus();
                // 设置开票的状态
                if (invoiceInfoBean != null) {
                    needInvoice = invoiceInfoBean.getNeedInvoice();
                    // A needInvoice of 0 shows the no-invoice label whatever type is set;
                    // otherwise the label follows the invoice type, e.g. 3 shows 企事业单位.
                    if (needInvoice == 0)
                        setInvoiceDescribeStatus(0);
                    else
                        setInvoiceDescribeStatus(invoiceInfoBean.getType());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    /**
     * Needs a non-null userInfo, which dealLogic checks. Types 1 and 2 put the same profile value
     * into the invite-code field or the region field respectively. Any type outside 0 to 2 leaves
     * the "none" state that dealLogic set.
     */
    protected void onRestoreInvoiceState() {
        // 恢复重新进入这个页面之前的发票状态
        // 0：不开发票；1：推广员；2：美团员工
        int type = userInfo.getInvitationType();
        switch (type) {
            case 0:
                setStatus(StatusType.NONE);
                break;
            case 1:
                setStatus(StatusType.AGENT);
                bindingView.inviteCodeValue.setText(String.format("%1$s",
                        userInfo.getInvitationProfile()));
                bindingView.recipientValue.setText(String.format("%1$s", userInfo.getInvitationName()));
                bindingView.recipientPhone.setText(String.format("%1$s", userInfo.getInvitationTel()));
                break;
            case 2:
                setStatus(StatusType.MEITUAN);
                bindingView.regionCodeValue.setText(String.format("%1$s", userInfo.getInvitationProfile()));
                bindingView.recipientValue.setText(String.format("%1$s", userInfo.getInvitationName()));
                bindingView.recipientPhone.setText(String.format("%1$s", userInfo.getInvitationTel()));
                break;
        }
    }

    @Override
    protected void onStart() {
        // Turns off automatic page-view reporting for this page's key before the base class's
        // onStart runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    @Override
    protected void onTitleBarBackClicked() {
        exitLeftToRight();
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.none:
                setStatus(StatusType.NONE);
                // 软键盘打开时将其收起
                if (SoftInputUtil.isSoftInputShowing(this)) {
                    // Called with each recipient field so the keyboard closes whichever of the two
                    // has focus.
                    SoftInputUtil.hideSoftInput(this, bindingView.recipientValue);
                    SoftInputUtil.hideSoftInput(this, bindingView.recipientPhone);
                }
                break;
            case R.id.agent:
                setStatus(StatusType.AGENT);
                break;
            case R.id.meituan:
                setStatus(StatusType.MEITUAN);
                break;
            case R.id.region_container:
                // 点击大区，进入选择大区页面
                Intent intent = new Intent(OrderActivity.this, BigRegionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, MEITUAN_REQUEST_CODE);
                break;
            case R.id.invoice_container:
                // 进入开票页面
                Intent invoceIntent = new Intent(OrderActivity.this, InvoiceInformationActivity.class);
                // The invoice page gets the current beans plus their ids, with 0 standing for a
                // bean that is still null.
                invoceIntent.putExtra("invoice_info", orderInvoiceBean);
                invoceIntent.putExtra("address_info", orderAddressBean);
                invoceIntent.putExtra("order_id", orderId);
                invoceIntent.putExtra("invoice_id", orderInvoiceBean == null ? 0 : orderInvoiceBean.getId());
                invoceIntent.putExtra("address_id", orderAddressBean == null ? 0 : orderAddressBean.getId());
                invoceIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(invoceIntent, INVOICE_REQUEST_CODE);
                break;
            case R.id.btn_pay:
                // 保存 相关信息
                saveOrderRecord();
                break;

        }
    }

    /**
     * Picks the code to send from invitationType: 1 requires a non-empty invite code, otherwise it
     * shows a hint and stops; 0 sends a single space; any other value (2 in practice) sends the
     * region text, even if it is empty. Payment starts only if the save response has isStatus()
     * true; a false status or an error never reaches pay().
     */
    private void saveOrderRecord() {
        // 点击确认完成支付
        // 判断 需要保存的信息 有哪些
        String strReceiptPhone = bindingView.recipientPhone.getText().toString().trim();
        String strReceipt = bindingView.recipientValue.getText().toString().trim();
        String strInviteCode;
        switch (invitationType) {
            case 1:
                strInviteCode = bindingView.inviteCodeValue.getText().toString().trim();
                if (StringUtils.isEmpty(strInviteCode)) {
                    ToastUtils.showShort(getResources().getString(R.string.order_invoice_inviteCode_hint));
                    return;
                }
                break;
            case 0:
                strInviteCode = " ";
                break;
            default:
                strInviteCode = bindingView.regionCodeValue.getText().toString().trim();
                break;
        }
        if (StringUtils.isNotEmpty(orderId)) {
            TrainApi trainApi = new TrainApi ();
            trainApi.saveOrderRecord(orderId, invitationType,strInviteCode,
                    new ResultObserver<BaseResponse>() {
                        @Override
                        public void onResult(BaseResponse response, int statusCode) {
                            if (response != null && response.isStatus()) {
                                pay();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof ClientErrorException) {
                                ToastUtils.showShort(e.getMessage());
                            } else {
                                ToastUtils.showShort(getString(R.string.network_fail));
                            }
                        }
                    });
        }

    }

    private PayStatusReceiver payResultReceiver;

    /**
     * Reads the "isSuccess" extra: "1" shows a toast, sets PAY_RESULT_CODE and finishes the page;
     * "2" shows a failure toast and keeps the page open; a missing or other value is ignored.
     */
    private class PayStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("isSuccess");
            if (StringUtils.isNotEmpty(status) && status.equals("1")) {

                //支付成功 并返回到上一页
                ToastUtils.showShort("支付成功");
                OrderActivity.this.setResult(PAY_RESULT_CODE);
                finish();
            } else if (StringUtils.isNotEmpty(status) && status.equals("2")) {
                // 支付失败 提示
                ToastUtils.showShort("支付失败");
            }
        }
    }

    private void registerReceiver() {
        payResultReceiver = new PayStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GET_PAY_STATUS");
        registerReceiver(payResultReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(payResultReceiver);
    }

    /**
     * Keeps the three choices mutually exclusive by setting each checked state explicitly. It also
     * stores invitationType, switches which sections are shown, and moves the pay button. For
     * example, MEITUAN sets invitationType to 2, shows the region container and gives the button a
     * 96dp top margin.
     */
    protected final void setStatus(@StatusType final int status) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bindingView.btnPay.getLayoutParams();
        switch (status) {
            case StatusType.NONE:
                invitationType = 0;
                bindingView.none.setChecked(true);
                bindingView.agent.setChecked(false);
                bindingView.meituan.setChecked(false);
                bindingView.llInvoiceTitle.setVisibility(View.GONE);
                params.topMargin = DensityUtils.dp2px(topMarginOfNone);
                bindingView.btnPay.setLayoutParams(params);
                break;
            case StatusType.AGENT:
                invitationType = 1;
                bindingView.none.setChecked(false);
                bindingView.agent.setChecked(true);
                bindingView.meituan.setChecked(false);
                bindingView.llInvoiceTitle.setVisibility(View.VISIBLE);
                bindingView.layoutAgent.setVisibility(View.GONE);
                bindingView.layoutMeituan.setVisibility(View.VISIBLE);
                bindingView.regionContainer.setVisibility(View.GONE);
                params.topMargin = DensityUtils.dp2px(topMarginOfDefault);
                bindingView.btnPay.setLayoutParams(params);
                break;
            case StatusType.MEITUAN:
                invitationType = 2;
                bindingView.none.setChecked(false);
                bindingView.agent.setChecked(false);
                bindingView.meituan.setChecked(true);
                bindingView.llInvoiceTitle.setVisibility(View.VISIBLE);
                bindingView.layoutAgent.setVisibility(View.GONE);
                bindingView.layoutMeituan.setVisibility(View.GONE);
                bindingView.regionContainer.setVisibility(View.VISIBLE);
                params.topMargin = DensityUtils.dp2px(topMarginOfDefault);
                bindingView.btnPay.setLayoutParams(params);
                break;
        }
    }

    /**
     * Does nothing without an invoice page result. Otherwise it creates missing beans and copies
     * the fields onto them. Existing ids are kept, so the next launch of the invoice page passes
     * the old ids with the new contents.
     */
    protected final void synchronousInvoiceInfoStatus() {
        // 同步最新的发票信息到订单的发票和地址信息内
        if (invoiceInfoBean == null)
            return;
        if (orderInvoiceBean == null)
            orderInvoiceBean = new TrainOrderInvoiceBean();
        // {0，不开发票；1，企业；2，个人；3，企事业单位}
        orderInvoiceBean.setType(invoiceInfoBean.getType());
        orderInvoiceBean.setContent(invoiceInfoBean.getContent());
        orderInvoiceBean.setHeader(invoiceInfoBean.getHeader());
        orderInvoiceBean.setTax_num(invoiceInfoBean.getTaxNum());
        orderInvoiceBean.setAddress_tel(invoiceInfoBean.getAddressTel());
        orderInvoiceBean.setBank(invoiceInfoBean.getBank());
        if (orderAddressBean == null)
            orderAddressBean = new TrainOrderAddressBean();
        orderAddressBean.setAddress(invoiceInfoBean.getAddress());
        orderAddressBean.setName(invoiceInfoBean.getName());
        orderAddressBean.setTel(invoiceInfoBean.getTel());
        orderAddressBean.setZip_code(invoiceInfoBean.getZipCode());
    }

    /**
     * Any value other than 1, 2 or 3, including 0, shows 不开发票.
     */
    private void setInvoiceDescribeStatus(final int type) {
        // {0，不开发票；1，企业；2，个人；3，企事业单位}
        switch (type) {
            case 1:
                bindingView.invoiceDescribe.setText("企业");
                break;
            case 2:
                bindingView.invoiceDescribe.setText("个人");
                break;
            case 3:
                bindingView.invoiceDescribe.setText("企事业单位");
                break;
            default:
                bindingView.invoiceDescribe.setText("不开发票");
                break;
        }
    }

    /**
     * Returns the first match of a four-digit year, one- or two-digit month and day joined by
     * hyphens, dropping any text around it such as a time part; returns null when there is no
     * match.
     */
    private String obtainDateFormat(@NonNull String dateString) {
        // 调取指定格式的yyyy-mm-dd方法
        Pattern p = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");
        Matcher m = p.matcher(dateString);
        // The return inside the loop means only the first match is ever used, so the loop behaves
        // like an if.
        while (m.find()) {
            return m.group();
        }
        return null;
    }

    private void onRefreshStatus(@NonNull TrainOrderInfoBean.TrainOrderInfo orderInfo) {
        //更新类型名称和有效日期
        bindingView.typeName.setText(orderInfo.getTraclass_name());
        bindingView.validTime.setText(String.format("有效期： %1$s至%2$s",
                obtainDateFormat(orderInfo.getStart_time()), obtainDateFormat(orderInfo.getEnd_time())));
        // 更新价格数据，同时处理一些富文本格式
        SpannableStringBuilder builder = new SpannableStringBuilder(
                String.format(Locale.getDefault(), "合计：¥%.2f", orderInfo.getPrice()));
        //设置颜色
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_color)), 3, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        bindingView.orderPrice.setText(builder);

        // 解析地址的信息
        List<TrainOrderAddressBean> addressList = orderInfo.getAddress();
        // Only the first address and the first invoice in the response are used.
        if (addressList != null && !addressList.isEmpty())
            orderAddressBean = addressList.get(0);

        // 解析发票的信息
        List<TrainOrderInvoiceBean> invoiceList = orderInfo.getInvoice();
        if (invoiceList != null && !invoiceList.isEmpty()) {
            orderInvoiceBean = invoiceList.get(0);
            // The presence of a server-side invoice sets needInvoice to 1 and labels it by its
            // type; no invoice resets both needInvoice and the label to the no-invoice state.
            needInvoice = 1;
            setInvoiceDescribeStatus(orderInvoiceBean.getType());
        } else {
            needInvoice = 0;
            setInvoiceDescribeStatus(0);
        }
    }

    private IWXAPI api;

    /**
     * Reuses one loading dialog: if it is still showing from an earlier call, it is cancelled and
     * shown again before loadPayInfo runs.
     */
    private void pay() {
        if (payDialog == null) {
            payDialog = new LoadingDialog(this);
        } else if (payDialog.isShowing()) {
            payDialog.cancel();
        }
        payDialog.show();

        TrainApi trainApi = new TrainApi();

        trainApi.loadPayInfo(orderId, needInvoice, new ResultObserver<TrainPayInfoBean>() {
            @Override
            public void onResult(TrainPayInfoBean bean, int statusCode) {
                LogUtil.info(new Gson().toJson(bean));
                payDialog.dismiss();
                // Missing pay data is only logged; the dialog is already dismissed, so the user
                // sees no message.
                TrainPayInfoBean.TrainPayInfo payInfo = bean.getData();
                if (payInfo != null)
                    payWechat(payInfo);
                else
                    LogUtil.error("paySms-result:无返回数据");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(getContext(), e.getMessage());
                LogUtil.error("调用支付中心错误\n" + e.getMessage());
                payDialog.dismiss();
            }
        });
    }

    /**
     * Stops with a hint dialog when WeChat is not installed or its reported API level is below the
     * required constant. Otherwise it registers the app with the same Confield value used when
     * creating the API and sends a PayReq built from the server's fields. The outcome is not
     * handled here; the page reacts only to the GET_PAY_STATUS broadcast.
     */
    private void payWechat(TrainPayInfoBean.TrainPayInfo payInfo) {


        if (!api.isWXAppInstalled()) {
            HintTextDialog hintTextDialog = new HintTextDialog(this);
            hintTextDialog.setTitle("请先安装微信客户端");
            hintTextDialog.setMessage("确定");
            hintTextDialog.show();
            return;
        }
        boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
        if (!isPaySupported) {
            HintTextDialog hintTextDialog = new HintTextDialog(this);
            hintTextDialog.setTitle("微信版本过低，请升级微信！");
            hintTextDialog.show();
            return;
        }

        api.registerApp(Confield.REDLINE_URL);
        PayReq req = new PayReq();
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimeStamp();
        req.sign = payInfo.getPaySign();
        api.sendReq(req);
    }
}

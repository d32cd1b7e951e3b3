/*
 * Runs the invoice purchase screen: it loads the hotel's invoice products, keeps the user's
 * selection and a running total, and pays through the WeChat SDK. initInvoiceData shows cached
 * hotel details and fetches the detail response into mData. Selection and count changes recompute
 * totalPrice. prepayInvoice asks the view to confirm, and payInvoice posts the order and hands the
 * returned pay data to WeChat. The payment outcome arrives only through a GET_PAY_STATUS
 * broadcast, whose receiver is registered in the constructor and unregistered in onDestroy.
 */
package cn.quavedex.dxs.mvp.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.bean.BuyInvoiceBean;
import cn.quavedex.dxs.bean.BuyInvoiceRequestBean;
import cn.quavedex.dxs.bean.ProductInfo;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.dialog.HintTextDialog;
import cn.quavedex.dxs.mvp.contract.BuyInvoiceContract;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.net.response.InvoiceDetailResponse;
import cn.quavedex.dxs.net.response.PayInvoiceResponse;
import cn.quavedex.dxs.util.JsonUtil2;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.PriceUtils;

import com.garbetra.container.mvp.BasePresenter;
import com.sankuai.common.utils.CollectionUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BuyInvoicePresenter extends BasePresenter<BuyInvoiceContract.View> implements BuyInvoiceContract.Presenter{

    private MyReceiver receiver;
    private Context context;
    private String hotelId;
    /**
     * The last invoice detail that had data; it is null until such a response arrives, and every
     * selection helper reads its products from it.
     */
    private InvoiceDetailResponse.Data  mData;
    /**
     * Sum of the selected products. Only computeSelectInvoicePrice rewrites it, and it is used as
     * the pay amount and in the results.
     */
    private long totalPrice;
    private String hotelName;
    private String hotelAddress;
    public BuyInvoicePresenter(BuyInvoiceContract.View view) {
        super(view);
        context = view.getContext();
        hotelId = LoginSession.getHotelId(DxsApplication.getInstance());
        hotelName = PosDataCache.getInstance(context).getString("hotelName");
        hotelAddress = PosDataCache.getInstance(DxsApplication.getInstance()).getString("hotelAddress");
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GET_PAY_STATUS");
        view.getContext().registerReceiver(receiver,intentFilter);
    }

    private void computeSelectInvoicePrice(){
        // The total is reset first, so each call recomputes from the current selection; with no
        // data or nothing selected, the view is shown the formatted 0.
        totalPrice =0;
        if (mData != null && ! CollectionUtils.isEmpty(mData.invoiceSingleSets)){
            // Only the first single set counts, and its price is multiplied by the chosen count,
            // while each selected combination adds its price once. For example, a selected single
            // set priced 500 with count 3 plus one selected combination priced 2000 gives 500 × 3
            // + 2000 = 3500.
            ProductInfo set = mData.invoiceSingleSets.get(0);
            if (set.isSelected()){
                totalPrice += set.getPrice() * set.getCount();
            }
        }

        if (mData != null && ! CollectionUtils.isEmpty(mData.invoiceCombSets)){
            for (ProductInfo set : mData.invoiceCombSets){
                if (set.isSelected()){
                    totalPrice += set.getPrice();
                }
            }
        }
        mView.showTotalPrice("¥"+ PriceUtils.formatPrice(totalPrice));
    }

    /**
     * Collects the selected products, combinations first and then the single set. An empty list
     * means either nothing is selected or no data has loaded, and callers treat it as nothing to
     * buy.
     */
    private List<ProductInfo > getConfirmInvoice(){
        List<ProductInfo > sets = new ArrayList<>();
        if (mData == null){
            return sets;
        }
        if (! CollectionUtils.isEmpty(mData.invoiceCombSets)){
            for (ProductInfo set : mData.invoiceCombSets){
                if (set.isSelected()){
                    sets.add(set);
                }
            }
        }
        if (! CollectionUtils.isEmpty(mData.invoiceSingleSets)){
            ProductInfo set = mData.invoiceSingleSets.get(0);
            if (set.isSelected()){
                sets.add(set);
            }
        }
        return sets;
    }

    private void getInvoiceDetail(){
        mView.showLoadingDlg();
        addDisposable(ApiManager.getApiService().getInvoiceDetail(hotelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<InvoiceDetailResponse>() {
                    @Override
                    public void accept(InvoiceDetailResponse invoiceDetailResponse) {
                        handleResponse(invoiceDetailResponse);
                        mView.hideLoadingDlg();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoadingDlg();
                        mView.showNetError();
                    }
                }));
    }


    /**
     * Builds the request items, single set first and then combinations, each with its id and
     * count. It reads mData without a null check. That holds because payInvoice calls it only
     * after getConfirmInvoice returns a non-empty list, which happens only when mData is set.
     */
    private List<BuyInvoiceBean> getSelectedInvoice(){
        List<BuyInvoiceBean> merchandiseItems = new ArrayList<>();
        if (! CollectionUtils.isEmpty(mData.invoiceSingleSets)){
            ProductInfo board = mData.invoiceSingleSets.get(0);
            if (board.isSelected()){
                BuyInvoiceBean bean = new BuyInvoiceBean();
                bean.setId(board.getId());
                bean.setCount(board.getCount());
                merchandiseItems.add(bean);
            }
        }
        if (! CollectionUtils.isEmpty(mData.invoiceCombSets)){
            for (int i = 0; i < mData.invoiceCombSets.size(); i++) {
                ProductInfo combo = mData.invoiceCombSets.get(i);
                if (combo.isSelected()){
                    BuyInvoiceBean bean = new BuyInvoiceBean();
                    bean.setId(combo.getId());
                    bean.setCount(combo.getCount());
                    merchandiseItems.add(bean);
                }
            }
        }
        return merchandiseItems;
    }

    class MyReceiver extends  BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the string extra "1" counts as success; a missing extra or any other value
            // reports failure.
            boolean isSuccess = TextUtils.equals("1",intent.getStringExtra("isSuccess")) ;
            mView.showPayInvoiceResult(isSuccess,totalPrice,getConfirmInvoice());
            if (isSuccess){
                // After a successful payment, the hotel info and the invoice detail are reloaded
                // so the quota and products are refreshed.
                initInvoiceData();
            }
        }
    }
    private void handleResponse(InvoiceDetailResponse responseData ) {
        // A null response, a false status or null data each show the network error and leave mData
        // unchanged.
        if (responseData == null|| ! responseData.status || responseData.data == null) {
           mView.showNetError();
        } else {
            InvoiceDetailResponse.Data data = responseData.data;
            // mData is stored before the product lists are checked, so it is replaced even when
            // the response holds no products.
            mData = data;
            InvoiceDetailResponse.Amounts amounts =  data.invoiceAmounts;
            if (amounts != null){
                // When the amounts report a false state, the view gets "0" instead of the quota;
                // missing amounts get a failure message instead of a count.
                mView.showInvoiceCount(amounts.state ?String.valueOf(amounts.quota):"0");
            }else {
                mView.showInvoiceCount("发票余量信息获取失败，请稍后再试");
            }

            ProductInfo productBoards = null;
            if (! CollectionUtils.isEmpty(responseData.data.invoiceSingleSets)){
                productBoards = responseData.data.invoiceSingleSets.get(0);
            }
            // The list needs at least a single set or one combination; with neither, the view is
            // shown a network error.
            if (productBoards == null && CollectionUtils.isEmpty(responseData.data.invoiceCombSets)){
                mView.showNetError();
            }else {
                mView.showInvoiceList(productBoards,responseData.data.invoiceCombSets);
            }
        }
    }

    @Override
    public void initInvoiceData() {
        mView.showHotelInfo(hotelName,hotelAddress,"");
        getInvoiceDetail();
    }

    @Override
    public void invoiceSelectStageChanged() {
        computeSelectInvoicePrice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in the constructor; without it, the receiver would stay
        // registered with the context after the presenter is gone.
        context.unregisterReceiver(receiver);
    }

    /**
     * 单品发票数量选择
     * @param count
     */
    @Override
    public void singleInvoiceCountChanged(int count) {
        // The count is stored on the first single set only, and the total is recomputed at once;
        // before data arrives the call does nothing.
        if (mData != null && ! CollectionUtils.isEmpty(mData.invoiceSingleSets)){
            ProductInfo set =mData.invoiceSingleSets.get(0);
            set.setCount(count);
            computeSelectInvoicePrice();
        }
    }

    @Override
    public void prepayInvoice() {
        if (CollectionUtils.isEmpty(getConfirmInvoice())){
            mView.showTips(true,"请选择需要购买的产品",null);
        }else {
            mView.confirmPay(hotelName,hotelAddress,totalPrice,getConfirmInvoice());
        }
    }

    /**
     * 支付发票
     */
    @Override
    public void payInvoice() {
        // The total is recomputed before it is used as the pay amount, so the request matches the
        // current selection.
        computeSelectInvoicePrice();
        if (! CollectionUtils.isEmpty(getConfirmInvoice())){
            BuyInvoiceRequestBean parameter = new BuyInvoiceRequestBean();
            parameter.setPayAmount(totalPrice);
            parameter.setType(0);
            parameter.setHotelId(Long.valueOf(hotelId));
            parameter.setHotelName(hotelName);
            parameter.setSets(getSelectedInvoice());

            addDisposable(ApiManager.getApiService().getInvoicePayData(JsonUtil2.createGson().toJson(parameter))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<PayInvoiceResponse>() {
                                @Override
                                public void accept(PayInvoiceResponse payInvoiceResponse) {
                                    if (payInvoiceResponse == null || payInvoiceResponse.getData() == null){
                                        mView.showTips(false,"获取支付信息失败",null);
                                    }else {
                                        payWechat(payInvoiceResponse.getData());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // A failed request is reported as a payment failure, with the
                                    // last total and no product list.
                                    mView.showPayInvoiceResult(false,totalPrice,null);
                                }
                            }));

        }else {
            mView.showTips(true,"请选择需要购买的产品",null);
        }
    }

    private void payWechat(PayInvoiceResponse.PayBean bean){
        Context context = mView.getContext();
        // The SDK object is created with the app id the server returned. The view's context is
        // used here, while the dialogs below use the context saved at construction.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context,bean.getAppId(),false);
        final boolean hasInstalledWXClient = wxapi.isWXAppInstalled() ;
        if (!hasInstalledWXClient){
            final HintTextDialog hintTextDialog = new HintTextDialog(this.context);
            hintTextDialog.setTitle("请先安装微信客户端");
            hintTextDialog.setMessage("确定");
            hintTextDialog.show();
            return ;
        }
        // 判断微信版本是否支持微信支付
        int wxSdkVersion = wxapi.getWXAppSupportAPI();
        final boolean hasWXClientCanSupportPay = wxSdkVersion >= 570425345;
        if (!hasWXClientCanSupportPay){
            final HintTextDialog hintTextDialog = new HintTextDialog(this.context);
            hintTextDialog.setTitle("微信版本过低，请升级微信！");
            hintTextDialog.show();
            return;
        }

        PayReq request = new PayReq();
        request.appId =  bean.getAppId();
        request.partnerId = bean.getPartnerId();
        request.prepayId= bean.getPrepayId();
        request.packageValue = bean.getPackageValue();
        request.nonceStr= bean.getNonceStr();
        request.timeStamp= bean.getTimeStamp();
        request.sign= bean.getPaySign();
        // This method neither waits for nor reads a result; the presenter learns the outcome only
        // from the GET_PAY_STATUS broadcast.
        wxapi.sendReq(request);
    }
}

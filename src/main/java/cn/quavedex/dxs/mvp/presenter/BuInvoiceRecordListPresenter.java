/*
 * Fetches one page of invoice purchase records for the logged-in hotel and hands them to the view.
 * The hotel id is read once at construction. Each call subscribes on the io scheduler, delivers on
 * the main thread and registers the subscription through addDisposable.
 */
package cn.quavedex.dxs.mvp.presenter;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.mvp.contract.BuyInvoiceRecordContract;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.net.response.PayInvoiceRecordResponse;

import com.garbetra.container.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BuInvoiceRecordListPresenter extends BasePresenter<BuyInvoiceRecordContract.View> implements BuyInvoiceRecordContract.Presenter{

    private String hotelId;

    public BuInvoiceRecordListPresenter(BuyInvoiceRecordContract.View view) {
        super(view);
        hotelId = LoginSession.getHotelId(DxsApplication.getInstance());
    }

    @Override
    public void getBuyInvoiceRecordList(long  cursor, int pageSize,final int page) {
        addDisposable(ApiManager.getApiService().getPurchaseRecord(hotelId,cursor,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<PayInvoiceRecordResponse>() {
                    @Override
                    public void accept(PayInvoiceRecordResponse recordResponse) {
                        // A null response or null data counts as a network error. On this path, on
                        // success and on a thrown error alike, the loading dialog is hidden.
                        if (recordResponse == null || recordResponse.getData() == null){
                            mView.showNetError();
                        }else {
                            mView.showBuyInvoiceRecordList(page,recordResponse.getData());
                        }
                        mView.hideLoadingDlg();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showNetError();
                        mView.hideLoadingDlg();
                    }
                }));
    }
}

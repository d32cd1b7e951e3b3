package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.response.RecordListResponse;
import cn.quavedex.dxs.net.response.SmsListResponse;

import io.reactivex.Observable;

/**
 * Each method wraps one API call and hands the observable to RxRequest, so the result reaches the
 * caller only through the observer.
 */
public class SmsListRequest extends NetConfig {
    public void getSmsList(long beginTimeStamp, String userAccount, int pageIndex, ResultObserver<SmsListResponse> observer) {
        RxRequest<SmsListResponse> request = new RxRequest<>();
        Observable<SmsListResponse> smsListObservable = getDefaultApi().getSmsList(beginTimeStamp, userAccount,
                pageIndex);
        request.request(smsListObservable, observer);
    }

    public void getRecordList(String userAccount, ResultObserver<RecordListResponse> observer) {
        RxRequest<RecordListResponse> request = new RxRequest<>();
        // The second argument is always the fixed text "10", and callers cannot choose it.
        Observable<RecordListResponse> recordListObservable = getDefaultApi().getRecordList(userAccount,
                String.valueOf(10));
        request.request(recordListObservable, observer);
    }
}

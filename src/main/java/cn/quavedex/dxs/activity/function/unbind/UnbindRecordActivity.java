/*
 * Shows a list of unbind records, fetched when the view is built and again on each reload.
 * initView builds the empty-state view and a header row and attaches an adapter to the list. It
 * then calls getData, which subscribes to the request and switches the page between loading,
 * content, empty and error states on the main thread. The subscription is kept in recordDisposable
 * so onDestroy can drop it.
 */
package cn.quavedex.dxs.activity.function.unbind;

import android.accounts.NetworkErrorException;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.UnbindRecordAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.databinding.ActivityUnbindRecordBinding;
import cn.quavedex.dxs.databinding.ViewUnbindHeadBinding;
import cn.quavedex.dxs.databinding.ViewUnbindRecordEmptyBinding;
import cn.quavedex.dxs.net.request.UnbindRequest;
import cn.quavedex.dxs.net.response.UnbindRecordResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.NetworkUtils2;

import com.meituan.android.common.statistics.Statistics;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

@BindLayout(R.layout.activity_unbind_record)
public class UnbindRecordActivity extends BaseBindingActivity<ActivityUnbindRecordBinding> {
    /**
     * Inflated once in initView and reused as the empty-state view each time a response has no
     * records.
     */
    ViewUnbindRecordEmptyBinding emptyBinding;
    ViewUnbindHeadBinding headBinding;
    UnbindRecordAdapter adapter;
    private Disposable recordDisposable;

    @Override
    protected void initView() {
        initTitle();
        emptyBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_unbind_record_empty,
                null, false);
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_unbind_head,
                null, false);
        headBinding.headText.setText("已解绑人员信息");
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        bindingView.listView.addHeaderView(headBinding.getRoot());
        adapter = new UnbindRecordAdapter(getContext());
        bindingView.listView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        showLoading();
        // With no network the method returns here without subscribing, so nothing later in this
        // method changes the page state.
        if (!NetworkUtils2.checkNetwork()) {
            return;
        }
        UnbindRequest request = new UnbindRequest();
        Observable<UnbindRecordResponse> observable = request.getUnbindRecords();
        // observeOn moves the callbacks to the main thread because they touch the adapter and the
        // page views.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UnbindRecordResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Stored so onDestroy can dispose a request that is still running.
                recordDisposable = disposable;
            }

            @Override
            public void onNext(UnbindRecordResponse response) {
                // A null list and an empty list both lead to the same empty view. Only a non-empty
                // list replaces the adapter items and reveals the content.
                if (response.getData() != null) {
                    if (response.getData().isEmpty()) {
                        showLoadEmpty(emptyBinding.getRoot());
                    } else {
                        adapter.setItems(response.getData());
                        adapter.notifyDataSetChanged();
                        showContentView();
                    }
                } else {
                    showLoadEmpty(emptyBinding.getRoot());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Timeouts, refused connections and NetworkErrorException count as network
                // failures and get the network-error page. Any other throwable gets the generic
                // load error.
                if (t instanceof SocketTimeoutException ||
                        t instanceof ConnectException || t instanceof NetworkErrorException) {
                    showNetError();
                } else {
                    showLoadError();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void initTitle() {
        titleBar.setTitle("解绑记录");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        exitLeftToRight();
    }
    @Override
    public void onReLoad() {
        super.onReLoad();
        // Retries the whole fetch, which shows the loading state again first.
        getData();
    }

    @Override
    protected void onStart() {
        // Turns off automatic page-view reporting for this page before super.onStart runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // recordDisposable is still null if getData returned early for lack of network.
        if (recordDisposable != null) {
            recordDisposable.dispose();
        }
        super.onDestroy();
    }
}

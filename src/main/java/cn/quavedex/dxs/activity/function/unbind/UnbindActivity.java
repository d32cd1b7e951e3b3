/*
 * Lists the hotel's staff entries that can be unbound, loaded by hotel id with the logged-in
 * user's own entry moved to the top, and opens the unbind records from the title bar. initData
 * reads the auth code passed in by LoginForUnbindActivity and the hotel id; initView builds the
 * adapter over dataList and starts the first load. Taps on an item's unbind button go to
 * UnbindClickListener. The listeners chained behind it read this activity's package-private fields
 * dataList, adapter, authToken, hotelId and unbindDialog directly.
 */
package cn.quavedex.dxs.activity.function.unbind;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.UnbindAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.UnbindModel;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.ActivityUnbindBinding;
import cn.quavedex.dxs.dialog.UnbindDialog;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.net.request.UnbindRequest;
import cn.quavedex.dxs.net.response.UnbindListResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.view.recyclerviewanimator.animators.RecyclerItemAnimator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_unbind)
public class UnbindActivity extends BaseBindingActivity<ActivityUnbindBinding> {

    /**
     * The single list object handed to the adapter; each load clears and refills it rather than
     * replacing it.
     */
    List<UnbindModel> dataList = new ArrayList<>();
    UnbindAdapter adapter;
    String authToken;
    String hotelId;
    /**
     * Created by UnbindClickListener on the first unbind tap and reused for later taps.
     */
    UnbindDialog unbindDialog;
    private Disposable unbindListDisposable;


    @Override
    protected String getCid() {
        // Page id passed to PageStats with click events from this page and from
        // UnbindClickListener.
        return "c_30r3wygu";
    }

    // 解绑的各监听类与本类同包, 经这里取上下文与页面信息
    @Override
    protected Context getContext() {
        return super.getContext();
    }

    @Override
    protected String getPageInfo() {
        return super.getPageInfo();
    }

    @Override
    protected int getHelpId() {
        return ServerCenterHelper.FROM_UNBIND_PAGE;
    }

    private void getData() {
        showLoading();
        if (!NetworkUtils2.isNetworkAvailable()) {
            return;
        }
        UnbindRequest request = new UnbindRequest();
        request.getUnbindList(hotelId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UnbindListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                unbindListDisposable = d;
            }

            @Override
            public void onNext(UnbindListResponse unbindListResponse) {
                if (unbindListResponse.getData() != null) {
                    UnbindModel myInfo = new UnbindModel();
                    // move the logged-in user's own entry to the top of the list
                    for (int i = 0; i < unbindListResponse.getData().size(); i++) {
                        // Matching is by phone number against the login session. Example: entries
                        // A, B, Me with Me at index 2 become Me, A, B; an own entry already at
                        // index 0 stays where it is.
                        if (unbindListResponse.getData().get(i).getPhoneNum().equals(LoginSession.getLoginInfo(getContext()).getPhoneNum())) {
                            if (i != 0) {
                                myInfo = unbindListResponse.getData().get(i);
                                unbindListResponse.getData().remove(i);
                                unbindListResponse.getData().add(0, myInfo);
                            }
                        }
                    }

                    dataList.clear();
                    dataList.addAll(unbindListResponse.getData());
                    adapter.notifyDataSetChanged();
                    showContentView();

                } else {
                    // A response without data shows the empty state instead of an empty list.
                    showLoadEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Timeouts, refused connections and NetworkErrorException show the network error
                // state; any other error shows the general load error.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof NetworkErrorException) {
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
        titleBar.setTitle("人员解绑").setTextColor(getResources().getColor(R.color.white));
        titleBar.setRightText("解绑记录").setTextColor(getResources().getColor(R.color.white));
    }

    private void initTokenAndHotelId() {
        authToken = getIntent().getStringExtra("authToken");
        hotelId = LoginSession.getLoginInfo(getContext()).getHotelId();
    }

    @Override
    public void onBackPressed() {
        exitLeftToRight();
    }



    @Override
    public void onReLoad() {
        super.onReLoad();
        // Fetches the list again when the base class asks for a reload.
        getData();
    }

    @Override
    protected void initData() {
        initTokenAndHotelId();
    }

    @Override
    protected void initView() {
        initTitle();
        adapter = new UnbindAdapter(getContext(), dataList);
        bindingView.recyclerView.setAdapter(adapter);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.recyclerView.setItemAnimator(new RecyclerItemAnimator());
        // Change animations are turned off, so items redraw in place when the adapter reports
        // changes.
        bindingView.recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) bindingView.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The first load starts only after the adapter is attached, because onNext notifies that
        // adapter.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the token or hotel id is still empty; otherwise resuming keeps the
        // current list.
        if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(hotelId)) {
            initTokenAndHotelId();
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the list request so that its callbacks do not update views after the activity is
        // destroyed.
        if (unbindListDisposable != null) {
            unbindListDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onTitleBarSettingClicked(TextView view) {
        super.onTitleBarSettingClicked(view);
        // The right-hand title text opens the unbind records page and logs the click with this
        // page's id.
        startActivity(new Intent(this, UnbindRecordActivity.class));
        PageStats.logModelClick(getPageInfo(),getCid()
        ,"b_eco_8d3d155b_mc");
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Uses adapter, so initView must have created it before this runs.
        adapter.setOnUnbindClickListener(new UnbindClickListener(this));
    }
}

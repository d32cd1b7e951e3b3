/*
 * Lists the shops tied to the logged-in user's phone number and lets the user switch the active
 * shop. initView reads the phone from the login session, then builds the header, adapter and
 * listeners and calls getData. getData fetches the shop list and refills the shared shops list
 * that the adapter shows. Tapping a row writes the chosen hotel's id, name and address into the
 * login session and cache, posts change events, returns to MainActivity and finishes any open
 * AllShopsActivity screens. The "flag" intent extra decides how the back key and title-bar back
 * button behave.
 */
package cn.quavedex.dxs.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.ShopAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.bean.ShopListInfoBean;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.ActivityChangeShopBinding;
import cn.quavedex.dxs.dialog.ChangeShopBackDialog;
import cn.quavedex.dxs.dialog.LoadingDialog;
import cn.quavedex.dxs.eventbean.ChangeShopEvent;
import cn.quavedex.dxs.eventbean.ShopStatusEvent;
import cn.quavedex.dxs.net.request.ShopRequest;
import cn.quavedex.dxs.net.response.ShopListResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.ToastUtils;

import com.garbetra.log.Logger2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_change_shop)
public class ChangeShopActivity extends BaseBindingActivity<ActivityChangeShopBinding> {


    private ShopAdapter mAdapter;
    /**
     * The one list shared by the adapter and the click handler; it is refilled in place, so the
     * adapter's reference stays valid across reloads.
     */
    private List<ShopListInfoBean.ListHotelInfoBean> shops = new ArrayList<>();
    View head;
    LinearLayout rlAllShops;
    LinearLayout all_shop_ll;
    private LoadingDialog dialog;
    private String phone = "";
    /**
     * Comes from the "flag" extra: -1 when the extra is absent, 1 hides the title-bar back button
     * and makes the back key show a dialog.
     */
    int flag;
    View seg_line;
    private ChangeShopBackDialog backDialog;
    /**
     * Held so that onDestroy can cancel an in-flight shop-list request.
     */
    private Disposable mShopListDisposable;

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // Without login info nothing else is built, so there is no list, no listener and no
        // request.
        if (LoginSession.getLoginInfo(getContext()) != null) {
            phone = LoginSession.getLoginInfo(getContext()).getPhoneNum();
            LogUtil.debug("phone" + phone);
            init();
        } else {
            ToastUtils.showShort(getContext(), "手机号为空");
        }
    }

    private void init() {
        if (getIntent() != null) {
            // If there is no intent at all, flag keeps the int default of 0.
            flag = getIntent().getIntExtra("flag", -1);
        }
        if (head == null) {
            // Inflated with no parent because ListView attaches it as a header view.
            head = LayoutInflater.from(getContext()).inflate(R.layout.view_change_shop_head, null);
            rlAllShops = (LinearLayout) head.findViewById(R.id.rl_all_shops);
            all_shop_ll = (LinearLayout) head.findViewById(R.id.all_shop_ll);
            seg_line = head.findViewById(R.id.seg_line);
            rlAllShops.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转全部店铺
                    Intent intent = new Intent(getContext(), AllShopsActivity.class);
                    // Existing AllShopsActivity instances are finished before the new one starts,
                    // so the new one is not among them.
                    clearUselessAllShopActivity();
                    startActivity(intent);
                    finish();
                }
            });
        }
        // The header is added before setAdapter, which older ListView versions require.
        bindingView.listView.addHeaderView(head);
        titleBar.setTitle("切换店铺");
        if (flag == 1) {
            titleBar.setBackVisible(false);
        }
        mAdapter = new ShopAdapter(getContext());
        // The adapter starts with the empty list and shows rows once getData fills it.
        mAdapter.setItems(shops);
        bindingView.listView.setAdapter(mAdapter);
        initListener();
        getData();
    }

    private void initListener() {
        //点击
        bindingView.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the header rows, so they are subtracted. With one
                // header, position 3 maps to shops index 2, and a tap on the header gives -1 and
                // is ignored.
                position = position - bindingView.listView.getHeaderViewsCount();
                if (position < 0 || position >= shops.size()) {
                    return;
                }
                ShopListInfoBean.ListHotelInfoBean shop = shops.get(position);
                String hotelId = shop.getHotelId();
                // The previous hotel id, the session name and the cached name are read before
                // anything is overwritten, because the log line and the event compare against
                // them.
                String fromHotelId = LoginSession.getHotelId(getContext());
                String fromHotelName = LoginSession.getLoginInfo(getContext())
                        .getHotelName();
                String srcHotelName = PosDataCache.get(DxsApplication.getInstance()).getString("hotelName");
                // The new hotel is saved in three places: the session hotel id, the login bean,
                // and the PosDataCache name and address.
                LoginSession.saveHotelId(getContext(), String.valueOf(hotelId));
                LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(getContext());
                loginInfoBean.setHotelId(String.valueOf(hotelId));
                loginInfoBean.setHotelName(shop.getSubname());
                loginInfoBean.setHotelAddress(shop.getAddress());
                LoginSession.saveLoginInfoBean(getContext(), loginInfoBean);
                PosDataCache.get(DxsApplication.getInstance()).putString("hotelName", shop.getSubname());
                PosDataCache.get(DxsApplication.getInstance()).putString("hotelAddress", shop.getAddress());
                Logger2.error("ChangeShopActivity.changeShop fromHotelId : [" + fromHotelId + "] from " +
                        "hotelName [" + fromHotelName + "]\n ------ to HotelId : [" + hotelId + "] to hotelName [" + shop.getSubname() + "]");
                PageStats.logModelClick(getPageInfo(), getCid(), "b_hz3lgdgi");
                // The event carries true only when the cached name differs from the chosen shop's
                // name, so picking the current shop again posts false.
                EventBus.getDefault().post(new ChangeShopEvent(!TextUtils.equals(srcHotelName, shop.getSubname())));
                EventBus.getDefault().post(new ShopStatusEvent("" + shop.getStatus()));
                // 回到首页 (MainActivity.onNewIntent: 显示首页, 以新门店名刷新)
                Intent main = new Intent(getContext(), MainActivity.class);
                main.putExtra("from", Confield.SHOP_ACTIVITY_TAG);
                main.putExtra("title", shop.getSubname());
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the
                // activities above it instead of creating a new instance.
                main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(main);
                finish();
                clearUselessAllShopActivity();
            }
        });
    }

    /**
     * Matches are collected in a first pass and finished in a second, so no activity is finished
     * while the history list is being iterated.
     */
    private void clearUselessAllShopActivity() {
        List<BaseBindingActivity> history = DxsApplication.getActivityHistory();
        List<WeakReference<Activity>> weakReferenceList = new ArrayList<>();

        for (Activity activity : history) {
            // Class names are compared exactly, so subclasses of AllShopsActivity are not matched.
            if (activity.getClass().getName().equals(AllShopsActivity.class.getName())) {
                weakReferenceList.add(new WeakReference<Activity>(activity));
            }
        }
        for (WeakReference<Activity> weakReference : weakReferenceList) {
            Activity finishActivity = weakReference.get();
            if (finishActivity != null) {
                finishActivity.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With flag 1 the dialog is created on first use and reused, and with -1 the screen exits
        // with an animation. Any other flag value, such as 0, leaves the back key doing nothing
        // here.
        if (flag == 1) {
            if (backDialog == null) {
                backDialog = new ChangeShopBackDialog(this);
            }
            backDialog.show();
        } else if (flag == -1) {
            exitLeftToRight();
        }

    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        // A retry from the base class's reload action fetches the list again.
        getData();
    }


    private void getData() {
        // The loading view is shown first. When offline, it is replaced by the network-error view
        // and no request is made.
        showLoading();
        if (!NetworkUtils2.isNetworkConnected(this)) {
            showNetError();
            return;
        }
        new ShopRequest().observeShopList(phone)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShopListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                mShopListDisposable = d;
            }

            @Override
            public void onNext(ShopListResponse response) {
                ShopListInfoBean data = response.getData();
                if (data != null && data.getListHotelInfo() != null) {
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // and click handler hold the same list object.
                    shops.clear();
                    shops.addAll(data.getListHotelInfo());
                    mAdapter.setItems(shops);
                    mAdapter.notifyDataSetChanged();
                    // The all-shops entry and its divider appear only for two or more shops. For
                    // example, 2 shops show them and 1 shop hides them.
                    if (data.getListHotelInfo().size() > 1) {
                        rlAllShops.setVisibility(View.VISIBLE);
                        seg_line.setVisibility(View.VISIBLE);
                    } else {
                        rlAllShops.setVisibility(View.GONE);
                        seg_line.setVisibility(View.GONE);
                    }
                    showContentView();
                } else {
                    // A null data object or a null list shows the load error. An empty list still
                    // shows the content view, with the entry hidden.
                    showLoadError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Timeouts and failed connections show the network-error view. Any other failure
                // shows the generic load error.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    showNetError();
                } else {
                    showLoadError();
                }
                LogUtil.error("获取店铺列表失败：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onTitleBarBackClicked() {
        exitLeftToRight();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late response from touching the views after the activity is destroyed.
        if (mShopListDisposable != null) {
            mShopListDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected String getCid() {
        // A fixed page id for statistics, also passed with the row-click log.
        return "c_fxzw5dk3";
    }
}

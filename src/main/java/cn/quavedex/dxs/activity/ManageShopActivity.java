/*
 * Lists the shops bound to the logged-in phone number, lets the user pick one as the current shop
 * or swipe-delete (unbind) one, and opens the add-shop screen. initView runs dealLogic, which sets
 * the title, inflates the empty-state layout and calls getData; getData fills `shops` and builds a
 * new adapter whose slide listener drives both the selection path (selectShop, then back to
 * MainActivity) and the unbind path (dialog, unbundle, list update). selectShop and the unbind
 * result write the chosen hotel into LoginSession and PosDataCache and post EventBus events. The
 * fields `shops`, `unBindHotelId`, `delePos` and `needTransfer` carry state between these
 * callbacks, and onBackPressed reads `needTransfer` to decide whether a status event still has to
 * be posted.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.adapter.ShopListAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.bean.ShopListInfoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.ActivityMessageShopBinding;
import cn.quavedex.dxs.databinding.LayoutManageShopEmptyBinding;
import cn.quavedex.dxs.dialog.CleanDataDialog;
import cn.quavedex.dxs.eventbean.BindShopEvent;
import cn.quavedex.dxs.eventbean.ChangeShopEvent;
import cn.quavedex.dxs.eventbean.ShopStatusEvent;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.minterface.Cleanable;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.ShopRequest;
import cn.quavedex.dxs.net.request.UnbindRequest;
import cn.quavedex.dxs.net.response.ShopListResponse;
import cn.quavedex.dxs.net.response.UnBindResponse;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.ViewUtils;

import com.solo.library.ISlide;
import com.solo.library.OnClickSlideItemListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺管理的页面
 *
 */
@BindLayout(value = R.layout.activity_message_shop)
public class ManageShopActivity extends BaseBindingActivity<ActivityMessageShopBinding> {
    /**
     * Inflated in dealLogic before getData, because the empty branch of getData shows its root and
     * bindOnClickListener registers its emptyTitle.
     */
    private LayoutManageShopEmptyBinding emptyBinding;
    /**
     * Stays null until a load returns a non-empty list; each such load replaces it with a new
     * adapter, which is why onBackPressed checks it for null.
     */
    private ShopListAdapter manageShopAdapter;
    private boolean isDelete = false;
    // 标记解绑的位置
    private int delePos = -1;

    List<Integer> list = new ArrayList<>();

    private String phoneNumber = "";
    /**
     * Holds the hotel id of the pending unbind and is also overwritten by selectShop; the unbind
     * result compares it with the stored current hotel id and then resets it to "".
     */
    private String unBindHotelId = "";
    private List<ShopListInfoBean.ListHotelInfoBean> shops = new ArrayList<>();
    /**
     * Starts true and becomes false once selectShop or an unbind of the current shop has already
     * posted the shop change, so onBackPressed does not post a second ShopStatusEvent.
     */
    private boolean needTransfer = true;
    /**
     * Kept from onSubscribe so onDestroy can dispose the list request and its callbacks no longer
     * touch this activity's views.
     */
    private Disposable mShopListDisposable;

    @Override
    protected String getCid() {
        // Page id for statistics; onItemClick passes the same value to PageStats.logModelClick.
        return "c_prphony9";
    }

    @Override
    protected int getHelpId() {
        return ServerCenterHelper.FROM_UNION_PAGE;
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // The add button on the list and the "去添加" button on the empty view both lead to the
        // add-shop screen.
        switch (v.getId()) {
            case R.id.bt_add_shop:
            case R.id.tvManageShopEmptyAdd:  //空白界面“去添加”按钮
                onAddShopClick();
                break;
            default:
                break;
        }
    }

    /**
     * Without a network the request is skipped and the net-error view is shown; otherwise the
     * phone number is cached in the field (unbundle sends it too) and the result is observed on
     * the main thread.
     */
    private void getData() {
        if (!NetworkUtils2.isNetworkAvailable(ManageShopActivity.this)) {
            showNetError();
            return;
        }
        phoneNumber = LoginSession.getLoginInfo(getContext()).getPhoneNum();
        new ShopRequest().observeShopList(phoneNumber).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShopListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                mShopListDisposable = d;
            }

            @Override
            public void onNext(ShopListResponse response) {
                // Shows the confirm button, right layout and content before deciding between the
                // empty view and the list.
                closeLoadingView();
                ShopListInfoBean data = response.getData();
                if (data != null) {

                    // An empty list returns early, and leaves shops and the adapter untouched.
                    if (data.getListHotelInfo() == null || data.getListHotelInfo().size() == 0) {
                        showLoadEmpty(emptyBinding.getRoot());
                        return;
                    }
                    // Clear-then-add makes every reload (after adding a shop or via onReLoad)
                    // replace the list instead of appending to it.
                    shops.clear();
                    shops.addAll(data.getListHotelInfo());
                    manageShopAdapter = new ShopListAdapter(getContext(), shops);
                    manageShopAdapter.attachToListView(bindingView.listView);
                    bindingView.listView.setAdapter(manageShopAdapter);
                    manageShopAdapter.setItemClickListener(new OnClickSlideItemListener() {
                        @Override
                        public void onClick(final ISlide slide, View view, final int position) {
                            switch (view.getId()) {
                                case R.id.btn_del:
                                    // Deleting is refused while one or no shops remain; unbundle
                                    // repeats the same check.
                                    if (shops.size() <= 1) {
                                        ToastUtils.showWithRetry(getContext(), "至少保留一个店铺");
                                        return;
                                    }
                                    CleanDataDialog cleanDataDialog = new CleanDataDialog(ManageShopActivity.this);
                                    cleanDataDialog.setMessage("确定删除门店吗？");
                                    cleanDataDialog.show();
                                    cleanDataDialog.setDismissCallback(new Cleanable() {

                                        @Override
                                        public void clean() {
                                            // Runs through the dialog's callback, possibly after
                                            // the list changed, so position is checked again
                                            // against the current `shops` before it is read.
                                            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                                                ToastUtils.showWithRetry(getContext(), "当前网络不可用！");
                                                return;
                                            }
                                            if (shops.isEmpty()) {
                                                return;
                                            }
                                            if (position < 0 || position >= shops.size()) {
                                                return;
                                            }
                                            ShopListInfoBean.ListHotelInfoBean item = shops.get(position);

                                            // Stored as a string so the unbind result can compare
                                            // it with LoginSession.getHotelId.
                                            unBindHotelId = item.getHotelId() + "";
                                            unbundle();
                                            // Set after unbundle() has issued the request; the
                                            // request's onResult reads delePos to know which row
                                            // to remove.
                                            delePos = position;
                                            slide.close();
                                        }
                                    });


                                    break;
                            }
                        }

                        @Override
                        public void onItemClick(ISlide slide, View view, int position) {
                            PageStats.logModelClick(ManageShopActivity.this.getPageInfo(),getCid(), "b_jg38bluj");
                            ShopListInfoBean.ListHotelInfoBean listHotelInfoBean = shops.get(position);
                            selectShop(listHotelInfoBean);
                            // 回到首页 (MainActivity.onNewIntent: 显示首页, 以新门店名刷新)
                            Intent main = new Intent(getContext(), MainActivity.class);
                            main.putExtra("from", Confield.SHOP_ACTIVITY_TAG);
                            main.putExtra("title", listHotelInfoBean.getSubname());
                            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance,
                            // finishing the activities above it and delivering this intent through
                            // onNewIntent.
                            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(main);
                            finish();
                        }
                    });

                    // With exactly one shop it becomes the current shop automatically; for a list
                    // [A] this calls selectShop(A), which also sets needTransfer to false.
                    if (response.getData().getListHotelInfo() != null && response.getData().getListHotelInfo().size() == 1) {
                        selectShop(response.getData().getListHotelInfo().get(0));
                    }
                    manageShopAdapter.notifyDataSetChanged();
                    // Runs after the adapter is set, because the height calculation measures the
                    // adapter's rows.
                    requestLayout();
                } else {
                    showLoadError();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error("获取店铺列表失败：" + e.getMessage());
                // Errors other than these three types show the load error view.
                if (e instanceof ClientErrorException) {
                    showLoadError();
                } else if (e instanceof SocketTimeoutException) {
                    showNetError();
                } else if (e instanceof ConnectException) {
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

    private void initHeadViewListener() {
        titleBar.setTitle(getString(R.string.manage_shop_title));

        bindingView.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });
    }

    /**
     * Measuring with 0 is an UNSPECIFIED spec. The list height is first set to its full content
     * height, then capped. Example: screen 1920, title bar 144, left layout 300, status bar 72
     * gives a maximum of 1404; ten rows of 180 total 1800, so the height becomes 1404 and the list
     * scrolls.
     */
    private void requestLayout() {
        bindingView.leftLayout.measure(0, 0);
        titleBar.measure(0, 0);
        int leftLayoutHeight = bindingView.leftLayout.getMeasuredHeight();//本来的左边布局的高度
        int listViewMaxHeight = ViewUtils.getScreenHeight() - titleBar.getMeasuredHeight() - leftLayoutHeight - DensityUtils.getStatusBarHeight(ManageShopActivity.this);//显示最大listView的高度

        int totalHeightofListView = getTotalHeightofListView(bindingView.listView);//listview原本的高度

        if (totalHeightofListView > listViewMaxHeight) {
            //超过最大高度，显示listview最大高度
            ViewGroup.LayoutParams layoutParams = bindingView.listView.getLayoutParams();
            layoutParams.height = listViewMaxHeight;//显示listView的高度
            bindingView.listView.setLayoutParams(layoutParams);

        }
    }

    /**
     * 选择某个店铺
     */
    private void selectShop(ShopListInfoBean.ListHotelInfoBean listHotelInfoBean) {
        // The old name is read before it is overwritten so ChangeShopEvent can report whether the
        // name changed; selecting "A" while "A" is stored posts false.
        String oldHotelName = PosDataCache.getInstance(DxsApplication.getInstance()).getString("hotelName");
        needTransfer = false;
        unBindHotelId = listHotelInfoBean.getHotelId() + "";
        PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelName", listHotelInfoBean.getSubname());
        PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelAddress", listHotelInfoBean.getAddress());


        // The same hotel id is written both as the plain saved id and inside the saved
        // LoginInfoBean, so readers of either see the new shop.
        LoginSession.saveHotelId(getContext(), unBindHotelId + "");

        LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(getContext());
        loginInfoBean.setHotelId(String.valueOf(unBindHotelId + ""));
        loginInfoBean.setHotelName(listHotelInfoBean.getSubname());
        LoginSession.saveLoginInfoBean(getContext(), loginInfoBean);

        EventBus.getDefault().post(new ShopStatusEvent(listHotelInfoBean.getStatus() + ""));

        EventBus.getDefault().post(new ChangeShopEvent(!TextUtils.equals(oldHotelName, listHotelInfoBean.getSubname())));
    }

    /**
     * Sends the phone number from the last getData and the id held in unBindHotelId.
     */
    private void unbundle() {
        if (shops.size() <= 1) {
            ToastUtils.showWithRetry(getContext(), "不能解绑全部店铺");
            return;
        }

        new UnbindRequest().unbind(phoneNumber, unBindHotelId, new ResultObserver<UnBindResponse>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showWithRetry(getContext(), "解绑失败");
            }

            @Override
            public void onResult(UnBindResponse response, int code) {
                // Removes the row at delePos, then re-attaches and re-sets the adapter and
                // recalculates the list height, so the list can shrink after the cap was applied.
                if (delePos != -1) {
                    ToastUtils.showShort("解绑成功");
                    shops.remove(delePos);
                    manageShopAdapter.notifyDataSetChanged();
                    manageShopAdapter.attachToListView(bindingView.listView);
                    bindingView.listView.setAdapter(manageShopAdapter);
                    requestLayout();
                }

                //解绑的是当前店铺时，切换到第一个店铺
                if (unBindHotelId.equals(LoginSession.getHotelId(getContext()))) {
                    // After the removal, index 0 is the first remaining shop; it is written to the
                    // same stores selectShop uses, and a BindShopEvent carries its id and name.
                    LoginSession.saveHotelId(getContext(), shops.get(0).getHotelId() + "");
                    LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(getContext());
                    loginInfoBean.setHotelId(shops.get(0).getHotelId() + "");
                    loginInfoBean.setHotelName(shops.get(0).getSubname());
                    LoginSession.saveLoginInfoBean(getContext(), loginInfoBean);
                    PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelName", shops.get(0).getSubname());
                    PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelAddress", shops.get(0).getAddress());
                    needTransfer = false;
                    EventBus.getDefault().post(new BindShopEvent(true, false, true, shops.get(0).getHotelId() + "", shops.get(0).getSubname()));
                }
                unBindHotelId = "";
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finds the entry whose id equals the stored current hotel id; if several match, the loop
        // keeps the last one.
        super.onBackPressed();
        ShopListInfoBean.ListHotelInfoBean listHotelInfoBean = null;

        if (manageShopAdapter != null && manageShopAdapter.getShops() != null && !manageShopAdapter.getShops().isEmpty()) {
            for (ShopListInfoBean.ListHotelInfoBean item : manageShopAdapter.getShops()) {
                if (LoginSession.getHotelId(getContext()).equals(item.getHotelId() + "")) {
                    listHotelInfoBean = item;
                }
            }
        }
        // Posts the current shop's status only if no selection or switch already did so during
        // this visit.
        if (listHotelInfoBean != null && needTransfer) {
            EventBus.getDefault().post(new ShopStatusEvent(listHotelInfoBean.getStatus() + ""));
        }
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    @Override
    protected View[] bindOnClickListener() {
        // Reads emptyBinding, so it depends on dealLogic having inflated it first.
        return new View[]{bindingView.confirmButton, emptyBinding.emptyTitle};
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        dealLogic();
    }

    protected void dealLogic() {
        initHeadViewListener();
        emptyBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_manage_shop_empty, null, false);
        getData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the add-shop screen (request code 1 below) reloads the list behind a
        // loading view.
        if (resultCode == 1) {
            showLoading();
            getData();
        }
    }

    public void onAddShopClick() {
        //添加店铺
        Intent intent = new Intent(ManageShopActivity.this, ManageAddShopActivity.class);
        startActivityForResult(intent, 1);
    }

    protected void closeLoadingView() {
        bindingView.confirmButton.setVisibility(View.VISIBLE);
        bindingView.rightLayout.setVisibility(View.VISIBLE);
        showContentView();
    }

    /**
     * Inflates every row with a null convertView, measures it unbounded and sums the heights. The
     * list's layout height becomes that sum plus the dividers, while the return value leaves the
     * dividers out: three rows of 100 with a divider of 2 set the height to 304 and return 300. A
     * missing adapter returns 0 and leaves the layout params untouched.
     */
    public int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();//一个条目的高度

            LogUtil.debugWithTag("数据" + i, String.valueOf(totalHeight));
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));//加上分割线的高度
        LogUtil.debugWithTag("数据", "listview总高度=" + params.height);
        listView.setLayoutParams(params);
        listView.requestLayout();
        return totalHeight;
    }

    @Override
    protected void onDestroy() {
        if (mShopListDisposable != null) {
            mShopListDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        // Reloads whether or not a shop list has loaded before.
        showLoading();
        // Shows the loading view and then repeats the whole request.
        getData();
    }
}

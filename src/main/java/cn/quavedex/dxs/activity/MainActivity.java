/*
 * Hosts the app's main screen: a bottom tab bar switches among a home fragment, a tools fragment
 * and a mine fragment, and each is kept in the fragment manager under its class name so it is
 * hidden and shown rather than recreated. On start it sets push tags and alias, runs the update
 * check behind a permission request, checks the login token and caches hotel info. It also fires a
 * shop-status request and a home-popup request, whose dialogs are queued and shown only after two
 * dialog ids have reported through checkDialogsState. EventBus events for pushes, shop changes,
 * shop binding and shop status feed back into these paths, and onNewIntent returns to the home tab
 * after a shop change.
 */
package cn.quavedex.dxs.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;
import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.databinding.ActivityMainBinding;
import cn.quavedex.dxs.dialog.FreezeShopDialog;
import cn.quavedex.dxs.eventbean.BindShopEvent;
import cn.quavedex.dxs.eventbean.ChangeShopEvent;
import cn.quavedex.dxs.eventbean.PushReceivedEvent;
import cn.quavedex.dxs.eventbean.ShopStatusEvent;
import cn.quavedex.dxs.fragments.HomePageTwoFragment;
import cn.quavedex.dxs.fragments.MineNewFragment;
import cn.quavedex.dxs.helper.ReportChangeShopHelper;
import cn.quavedex.dxs.minterface.FragmentSwitcher;
import cn.quavedex.dxs.mvp.fragment.FunctionFragmentV2;
import cn.quavedex.dxs.mvp.presenter.FunctionPresenter;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.SimpleResultObserver;
import cn.quavedex.dxs.net.request.HomePopupRequest;
import cn.quavedex.dxs.net.request.MessageRequest;
import cn.quavedex.dxs.net.request.OrderAssistantRequest;
import cn.quavedex.dxs.net.request.ShopRequest;
import cn.quavedex.dxs.net.response.CheckTokenResponse;
import cn.quavedex.dxs.net.response.HomePopupViewResponse;
import cn.quavedex.dxs.net.response.HotelInfoResponse;
import cn.quavedex.dxs.net.response.LastMsgResponse;
import cn.quavedex.dxs.net.response.LimetedTimeFreeResponse;
import cn.quavedex.dxs.net.response.MessageListResponse;
import cn.quavedex.dxs.net.response.ShopStatusResponse;
import cn.quavedex.dxs.ui.dialog.HomePopupDialog;
import cn.quavedex.dxs.ui.module.mine.messagecenter.model.MessageStatusBean;
import cn.quavedex.dxs.update.UpdateHandler;
import cn.quavedex.dxs.update.checker.UpdateChecker;
import cn.quavedex.dxs.util.DialogItem;
import cn.quavedex.dxs.util.MessageStatusManager;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.view.BottomView;
import cn.quavedex.dxs.view.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_main)
public class MainActivity extends BaseBindingActivity<ActivityMainBinding> implements FragmentSwitcher {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * count as a first tap.
     */
    private long firstTime = 0;
    private FragmentManager fragmentManager;
    /**
     * Set from the intent extra in onNewIntent and compared there against "CHAGNESHOPACTIVITY".
     */
    String from = null;
    /**
     * Set by ChangeShopEvent together with shopHasChanged; replaceHomePageTwoFragment consumes
     * both to refresh the home tab once, and onNewIntent clears them.
     */
    boolean backFromChangeShop = false;
    boolean shopHasChanged = false;

    /**
     * Keys for dialogCheck; the requests in this class record SHOP_STATUS and HOME_AD.
     */
    public @interface DialogId {
        int UPDATE = 1;
        int SHOP_STATUS = 2;
        int HOME_AD = 3;
    }

    /**
     * Maps a dialog id to whether that check queued a dialog; only the number of keys decides when
     * the queue is shown, not the values.
     */
    private Map<Integer, Boolean> dialogCheck = new HashMap<>();

    /**
     * Synchronized so reports from the callbacks update the map one at a time. Once two distinct
     * ids are present, for example SHOP_STATUS false and then HOME_AD true, the dialog queue is
     * shown. Any later report, such as one from a ShopStatusEvent, finds two keys and shows the
     * queue again. Repeating one id only overwrites its value, so two shop-status reports alone
     * don't trigger it.
     */
    private synchronized void checkDialogsState(@DialogId int dialogId, boolean value) {
        dialogCheck.put(dialogId, value);
        if (dialogCheck.keySet().size() >= 2) {
            dialogs.showDialogQueue();
        }
    }

    /**
     * Static, so other screens can read the latest message start time posted by judgeNewestId
     * without holding this activity.
     */
    public static MessageListResponse.MessageBean.MessageContentBean transfer;
    /**
     * Static, so the selected tab outlives this activity instance; resetState sets it back to the
     * home tab.
     */
    private static int currentFragmentIndex = BottomView.TAB_HOME;
    public static String nickName = "";
    /**
     * Title from the launching intent, onNewIntent or a BindShopEvent; it is applied to the home
     * fragment's status text only when non-empty.
     */
    public static String initTitle;
    /**
     * True only when the last fetchLimitedTimeFree response carried "0".
     */
    public static boolean limetedTimeFree;
    /**
     * Time of the last same-tab tap on the home tab, used to detect a second tap within one
     * second.
     */
    private long currentTimestamp;
    /**
     * Tag (full class name) of the fragment currently shown; replaceFragment and onNewIntent hide
     * it before showing another.
     */
    private String currentClassName;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(PushReceivedEvent event) {
        getFinalMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(ChangeShopEvent event) {
        // Only records the flags; the home fragment reacts the next time it is shown through
        // replaceHomePageTwoFragment.
        backFromChangeShop = true;
        shopHasChanged = event.shopChanged;
        ReportChangeShopHelper.INSTANCE.reportHotelChanged(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopStatusTrans(ShopStatusEvent event) {
        // Shares the dialog path with checkShopState, so the event both queues a freeze dialog and
        // reports SHOP_STATUS.
        showCheckShopStateDialog(event.status);
    }

    @Override
    public void changeFragment(Class fragmentClass, int currentIndex) {
        // The index is stored first so initFragment restores this tab after recreation; isSameObj
        // is true here, which enables repeat-tap detection on the home fragment.
        currentFragmentIndex = currentIndex;
        replaceFragment(fragmentClass, true);
    }

    @Override
    protected String getCid() {
        return "c_eco_v0gdxcmm";
    }

    private void initJPushTagAndAlias() {
        // Initialises push, then sets the tag set to the fixed version tags plus one tag chosen by
        // whether a hotel is bound, and uses the phone number as alias. onBindShopSuccess calls
        // this again after isBindHotel changes, so the tag follows the binding.
        JPushInterface.init(DxsApplication.getInstance());
        Set<String> set = new HashSet<>();
        set.add("DXS_v1.1.0");
        set.add("DXS_v1.2.0");
        set.add("DXS_v1.6.0");
        set.add("DXS_v1.7.0");
        set.add("DXS_v1.7.1");
        // An isBindHotel of 1 adds easyFans; any other value adds shopFans.
        if (LoginSession.getLoginInfo(getContext()).getIsBindHotel() == 1)
            set.add("easyFans");
        else
            set.add("shopFans");
        JPushInterface.setTags(getApplication(), 0, set);
        JPushInterface.setAlias(getApplication(), 0, LoginSession.getLoginInfo(getApplication()).getPhoneNum());
        JPushInterface.resumePush(DxsApplication.getInstance());
    }

    public void checkUpdate() {
        // The update check runs only from the granted-permission callback, which covers storage
        // and coarse location.
        checkPermission(new PermissionGrantedListener() {
            @Override
            public void superPermission() {
                UpdateChecker.INSTANCE.checkUpgrade(new UpdateHandler(MainActivity.this));
            }
        }, R.string.write_external_storage, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void getHotelInfo() {
        // Caches the hotel name and address under the hotelName and hotelAddress keys, the same
        // keys ManageAddShopActivity writes after a first bind.
        new ShopRequest().observeHotelInfo(LoginSession.getHotelId(getContext())).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<HotelInfoResponse>() {
            @Override
            public void onNext(HotelInfoResponse response) {
                super.onNext(response);
                if (response != null && response.data != null) {
                    PosDataCache.getInstance(getContext()).putString("hotelName", response.data.hotelName);
                    PosDataCache.getInstance(getContext()).putString("hotelAddress", response.data.address);
                }
            }
        });
    }

    public void replaceFragment(Class<? extends Fragment> fragmentclazz) {
        // The Class-only overload passes isSameObj false, so a tap that lands on the already shown
        // home tab is not treated as a repeat.
        replaceFragment(fragmentclazz, false);
    }

    public void replaceFragment(Class<? extends Fragment> fragmentclazz, boolean isSameObj) {
        String currentFragmentTag = fragmentclazz.getName(); //获取类 全称。
        // Fragments are tagged by full class name, so one instance per class is looked up and
        // reused.
        Fragment fragment = fragmentManager.findFragmentByTag(currentFragmentTag);

        // 判断指定类对象是否存在实例，如果存在则无须创建，否则，就先通过 newInstance 创建实例
        if (fragment == null) {
            try {
                // 注意 ，需要类名.class ，类 不能为 抽象的
                fragment = fragmentclazz.newInstance();// 通过反射 进行 通用 创建类实例
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isSameClick is always false on this path, so replaceHomePageTwoFragment decides its
        // refresh only from the activity's change-shop flags.
        replaceFragment(fragment, false, isSameObj);
    }

    /**
     * Hides the previous fragment, adds the new one under its class-name tag on first use, and
     * shows it in a separate transaction. Each commit allows state loss, so it doesn't throw when
     * called after the activity state has been saved.
     */
    public void replaceFragment(Fragment fragment, boolean isSameClick, boolean isSameObj) {
        String currentFragmentTag = fragment.getClass().getName();
        // 隐藏当前fragment
        if (currentClassName != null) {
            Fragment currentFragment = fragmentManager.findFragmentByTag(currentClassName);
            if (currentFragment != null) {
                fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            }
        }
        // 未添加过则先添加
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fl_content, fragment, currentFragmentTag).addToBackStack(currentFragmentTag).commitAllowingStateLoss();
        } else if (fragment instanceof HomePageTwoFragment) {
            replaceHomePageTwoFragment(currentFragmentTag, fragment, isSameClick, isSameObj);
        }
        fragmentManager.beginTransaction().addToBackStack(currentFragmentTag).show(fragment).commitAllowingStateLoss();
        // 保存当前显示的fragment
        currentClassName = fragment.getClass().getName();
    }


    /**
     * The parameter backFromChangeShop shadows the field of the same name; the field is read as
     * this.backFromChangeShop.
     */
    private void replaceHomePageTwoFragment(String fragmentClassName, Fragment fragment, boolean backFromChangeShop, boolean isSameObj) {
        if (fragmentClassName != null && fragmentClassName.equalsIgnoreCase(currentClassName) && isSameObj) {

            // A second tap within one second triggers onAction. For example, taps at 5000 ms and
            // 5600 ms are 600 apart, so onAction runs; taps at 5000 and 6200 are 1200 apart and
            // only update the timestamp.
            if (System.currentTimeMillis() - currentTimestamp < 1000) {
                ((HomePageTwoFragment) fragment).onAction();
            }
            currentTimestamp = System.currentTimeMillis();
        } else {
            // After a shop change the fragment gets setRefreshing(false) once, and both flags are
            // cleared so later switches take the showRetry branch.
            if (!backFromChangeShop && this.backFromChangeShop && shopHasChanged) {
                ((HomePageTwoFragment) fragment).setRefreshing(false);
                shopHasChanged = false;
                this.backFromChangeShop = false;
            } else {
                ((HomePageTwoFragment) fragment).showRetry();
            }
            if (StringUtils.isNotEmpty(initTitle)) {
                ((HomePageTwoFragment) fragment).setStatusText(initTitle, true);
            }
        }
    }

    private void initFragment() {
        // Any index other than tools or mine, including the reset home value, opens the home
        // fragment.
        switch (currentFragmentIndex) {
            case BottomView.TAB_TOOLS:
                replaceFragment(FunctionFragmentV2.class);
                break;
            case BottomView.TAB_MINE:
                replaceFragment(MineNewFragment.class);
                break;
            default:
                replaceFragment(HomePageTwoFragment.class);
                break;
        }
        bindingView.bottomView.selectTab(currentFragmentIndex);
    }

    public static void resetState() {
        currentFragmentIndex = BottomView.TAB_HOME;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reset before the base restore so a recreated activity starts on the home tab rather than
        // the stale static index.
        resetState();
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void dealLogic() {
        hideTitleBar();
        showContentView();
        Confield.SHOW_GUIDE = true;
        // Must be assigned before initFragment, which looks fragments up through it.
        fragmentManager = getSupportFragmentManager();
        bindingView.bottomView.setOnBottomMenuClickListener(this);
        initTitle = getIntent().getStringExtra("title");
        initFragment();
        getFinalMessage();
        getLimetedTimeFree();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        initJPushTagAndAlias();
        checkUpdate();
        checkToken();
        // checkShopState and checkIndexADDialog each report one dialog id, and the queued dialogs
        // appear once both have answered.
        checkShopState();
        checkIndexADDialog();
        getHotelInfo();
    }

    @Override
    protected void initView() {
        dealLogic();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Two back presses within 2000 ms exit. A press at 10000 ms shows the toast and is
            // consumed; one at 11500 ms (1500 apart) finishes all activities and resets the tab. A
            // press at 12500 ms would instead start the window again.
            if (secondTime - firstTime > 2000) {
                ToastUtils.show("再按一次退出程序...");
                firstTime = secondTime;
                return true;
            } else {
                AppUtils2.finishAllActivities();
                resetState();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void checkToken() {
        // Skipped once an earlier check has marked the session ready.
        if (LoginSession.isSessionReady()) {
            return;
        }
        ApiManager.getApiService().checkToken().subscribe(new
                Consumer<CheckTokenResponse>() {
                    @Override
                    public void accept(CheckTokenResponse result) {
                        if (result == null || result.getData() == null)
                            return;
                        // The session is marked ready only on a response with data; errors are
                        // swallowed and leave it unmarked, so the next start checks again.
                        LoginSession.markSessionReady();
                        String cache = LoginSession.getToken(getContext());
                        String result_token = result.getData().getToken();
                        boolean isSame = TextUtils.equals(result_token, cache);
                        // The stored token is overwritten only when the server's token differs
                        // from the cached one.
                        if (!isSame)
                            LoginSession.saveToken(getContext(), result_token);
                    }
                }, new
                Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    public void getFinalMessage() {
        new MessageRequest().fetchLastMessage(new ResultObserver<LastMsgResponse>() {
            @Override
            public void onResult(LastMsgResponse result, int tag) {
                // Errors and empty data are ignored, which leaves the previous nickName in place.
                if (result != null && result.data != null) {
                    judgeNewestId(result.data.getStart_time());
                    nickName = result.data.nickName;
                    PosDataStore.setNickName(nickName);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    public void getLimetedTimeFree() {
        new OrderAssistantRequest().fetchLimitedTimeFree(LoginSession.getHotelId(DxsApplication.getInstance()), new ResultObserver<LimetedTimeFreeResponse>() {
            @Override
            public void onResult(LimetedTimeFreeResponse result, int tag) {
                if (result != null && result.data != null) {
                    limetedTimeFree = "0".equals(result.data.limitedTimeFree);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    private void judgeNewestId(String lastStartRime) {
        // An empty start time never posts a new-message event.
        if (TextUtils.isEmpty(lastStartRime)) {
            return;
        }
        MessageStatusBean status = MessageStatusManager.INSTANCE.getStatus();
        // A message counts as new when nothing is stored yet or the stored start time differs.
        // initStatus then stores this time, so the same message isn't posted again on the next
        // fetch.
        if (status == null || (status != null && !status.getLastStartTime().equals(lastStartRime))) {
            MessageListResponse.MessageBean.MessageContentBean contentBean = new MessageListResponse.MessageBean.MessageContentBean();
            contentBean.setStart_time(lastStartRime);
            transfer = contentBean;
            EventBus.getDefault().post(contentBean);
            MessageStatusManager.INSTANCE.initStatus(lastStartRime);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A non-empty title replaces initTitle, but only the change-shop branch applies it to
            // the fragment right away.
            from = intent.getStringExtra("from");
            String title = intent.getStringExtra("title");
            if (StringUtils.isNotEmpty(title)) {
                initTitle = title;
            }
            // Returning from the shop-change screen, an existing home fragment is shown directly,
            // cleared and set refreshing. Both change-shop flags are then reset so
            // replaceHomePageTwoFragment doesn't refresh it a second time.
            if ("CHAGNESHOPACTIVITY".equals(from)) {
                Fragment fragment = fragmentManager.findFragmentByTag(HomePageTwoFragment.class.getName());
                if (fragment != null && fragment instanceof HomePageTwoFragment) {
                    if (currentClassName != null) {
                        Fragment currentFragment = fragmentManager.findFragmentByTag(currentClassName);
                        if (currentFragment != null) {
                            fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
                        }
                    }
                    fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getName()).show(fragment).commitAllowingStateLoss();
                    ((HomePageTwoFragment) fragment).clearBusinessSummary();
                    ((HomePageTwoFragment) fragment).setRefreshing(true);
                    backFromChangeShop = false;
                    shopHasChanged = false;
                    if (StringUtils.isNotEmpty(title)) {
                        ((HomePageTwoFragment) fragment).setStatusText(title, true);
                    }
                    currentClassName = fragment.getClass().getName();
                } else {
                    replaceFragment(HomePageTwoFragment.class);
                }
                // The bottom bar is moved to the home item on both branches.
                bindingView.bottomView.updateSelection(findViewById(R.id.ll_home_page));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindShopSuccess(BindShopEvent bindShopEvent) {
        boolean needChangeMain = bindShopEvent.needChangeMain, isNum = bindShopEvent.isNum;
        if (bindShopEvent.updateTitle) {
            initTitle = bindShopEvent.title;
        }
        LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(this);
        // needChangeMain decides the stored isBindHotel, which initJPushTagAndAlias then reads to
        // pick the fan tag.
        loginInfoBean.setIsBindHotel(needChangeMain ? 1 : 0);
        LoginSession.saveLoginInfoBean(this, loginInfoBean);
        initJPushTagAndAlias();
        if (isNum) {
            // When isNum is set, this simulates a click on the bar's first layout through that
            // view's own listener.
            bindingView.bottomView.getBinding().linearLayout1.performClick();
        }
        ReportChangeShopHelper.INSTANCE.reportHotelChanged(this);
    }

    private void checkIndexADDialog() {
        String hotelId = LoginSession.getHotelId(getContext());
        new HomePopupRequest().fetchHomePopup(hotelId, new ResultObserver<HomePopupViewResponse>() {
            @Override
            public void onError(Throwable t) {
                checkDialogsState(DialogId.HOME_AD, false);
            }

            @Override
            public void onResult(HomePopupViewResponse result, int tag) {
                // popupImg is read before savePopup so that showPopupMessageViewIfNeed can compare
                // the previous image with what PosDataStore returns after saving.
                if (result.getData() != null) {
                    String popupImg = PosDataStore.getPopupImg();
                    if (result != null)
                        PosDataStore.savePopup(result);
                    // Reports whether a popup dialog was queued; both failure paths report false
                    // so the queue can still be shown.
                    checkDialogsState(DialogId.HOME_AD, showPopupMessageViewIfNeed(popupImg));
                } else {
                    checkDialogsState(DialogId.HOME_AD, false);
                }
            }
        });
    }

    //检查店铺冻结状态
    private void checkShopState() {
        new ShopRequest().observeShopStatus(LoginSession.getHotelId(getContext())).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ShopStatusResponse>() {
            @Override
            public void onNext(ShopStatusResponse response) {
                // Missing data or a request error still reports SHOP_STATUS, so this check never
                // holds the queue back.
                if (response.getData() != null) {
                    showCheckShopStateDialog(response.getData().getStatus());
                } else {
                    checkDialogsState(DialogId.SHOP_STATUS, false);
                }
            }

            @Override
            public void onError(Throwable t) {
                checkDialogsState(DialogId.SHOP_STATUS, false);
            }
        });
    }

    private void showCheckShopStateDialog(String status) {
        FreezeShopDialog freezeShopDialog = new FreezeShopDialog(this);
        // Priority 99 here and 98 for the home popup set how the two dialogs are ordered in the
        // queue.
        DialogItem dialogItem = new DialogItem(freezeShopDialog, new DialogItem.Priority(99));
        // Status "2" sets up the freeze tip and "3" the cancel tip; any other status queues
        // nothing and reports false.
        if ("2".equals(status)) {
            freezeShopDialog.setupFreezeTip();
            dialogs.add(dialogItem);
            checkDialogsState(DialogId.SHOP_STATUS, true);
        } else if ("3".equals(status)) {
            freezeShopDialog.setupCancelTip();
            dialogs.add(dialogItem);
            checkDialogsState(DialogId.SHOP_STATUS, true);
        } else {
            checkDialogsState(DialogId.SHOP_STATUS, false);
        }
    }

    /**
     * 是否弹出广告框
     */
    private boolean showPopupMessageViewIfNeed(String imgHolder) {
        // When a previous image exists and differs from the stored one, the show time is reset to
        // 0, onPopupChanged runs and no popup is queued this round.
        if (!TextUtils.isEmpty(imgHolder) && !imgHolder.equals(PosDataStore.getPopupImg())) {
            PosDataStore.setPopupShowTime(0);
            HomePopupDialog.onPopupChanged();
            return false;
        }
        if (HomePopupDialog.isPopupAvailable()) {
            // The popup is queued only when it is available and canShowNow allows it. The show
            // time is then recorded and the popup id is reported with "0".
            if (HomePopupDialog.canShowNow()) {
                HomePopupDialog homePopupDialog = new HomePopupDialog(this);
                DialogItem dialogItem = new DialogItem(homePopupDialog, new DialogItem.Priority(98));
                dialogs.add(dialogItem);
                PosDataStore.setPopupShowTime(System.currentTimeMillis());
                new HomePopupRequest().reportHomePopup(PosDataStore.getPopupId(), "0", new SimpleResultObserver<>());
                return true;
            }
        } else {
            HomePopupDialog.onPopupUnavailable();
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the FunctionPresenter cache each time this activity finishes.
        FunctionPresenter.clearCache();
    }
}

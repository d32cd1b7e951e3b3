/*
 * Drives a home screen: a pull-to-refresh list fed by HomeAdapter, a title bar with a message
 * icon, a service-center icon and a tappable title, and a HomePageViewModel that loads business,
 * analysis and index data and hands each result back through the load callbacks. Each callback
 * stores the result, ends the refresh spinner and pushes the data into the adapter. initView
 * registers with EventBus, builds the view model and adapter and starts the first load; initData
 * wires the views, and initRecyclerView relies on the adapter made in initView. A persisted
 * default-data flag links the parts: while it is set the title is hidden and load errors fill the
 * list with placeholders, and each of the three load callbacks clears it. EventBus events drive
 * the message red dot, the bound-shop state and the rate figures, and trigger a reload when the
 * network comes back.
 */
package cn.quavedex.dxs.fragments;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.ActivityOperateObject;
import cn.quavedex.dxs.activity.ChangeShopActivity;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.ManageAddShopActivity;
import cn.quavedex.dxs.activity.ServiceListActivity;
import cn.quavedex.dxs.activity.train.FoodSafeIndexActivity;
import cn.quavedex.dxs.adapter.home.HomeAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseBindingFragment;
import cn.quavedex.dxs.base.ViewActionListener;
import cn.quavedex.dxs.bean.ShareBean;
import cn.quavedex.dxs.bean.home.AnalysisBriefDataBean;
import cn.quavedex.dxs.bean.home.AnalysisBriefResponse;
import cn.quavedex.dxs.bean.home.ArListBean;
import cn.quavedex.dxs.bean.home.ArticlesBean;
import cn.quavedex.dxs.bean.home.BannerBean;
import cn.quavedex.dxs.bean.home.BusinessBriefBean;
import cn.quavedex.dxs.bean.home.HomeTwoBean;
import cn.quavedex.dxs.bean.home.IndexDataBean;
import cn.quavedex.dxs.bean.home.IndexDataResponse;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.confield.MessageCache;
import cn.quavedex.dxs.databinding.FragmentHomeTwoBinding;
import cn.quavedex.dxs.dialog.ChangeShopBackDialog;
import cn.quavedex.dxs.dialog.DiagnosisStateDialog;
import cn.quavedex.dxs.eventbean.BindShopEvent;
import cn.quavedex.dxs.eventbean.NetworkChangeEvent;
import cn.quavedex.dxs.eventbean.OperateMessageEvent;
import cn.quavedex.dxs.eventbean.PushReceivedEvent;
import cn.quavedex.dxs.fragments.home.HomeStatusView;
import cn.quavedex.dxs.fragments.home.HomeView;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.library.imagepicker.callback.DebouncedClickListener;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.mvp.activity.MessageCenterActivity;
import cn.quavedex.dxs.net.response.MessageListResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.ui.module.mine.messagecenter.model.MessageStatusBean;
import cn.quavedex.dxs.util.MessageStatusManager;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.WebViewHelper;
import cn.quavedex.dxs.util.BannerJumper;
import cn.quavedex.dxs.view.HomeSmartRefreshLayout;
import cn.quavedex.dxs.viewmodel.homepage.HomePageView;
import cn.quavedex.dxs.viewmodel.homepage.HomePageViewModel;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view that HomePageViewModel calls back into and as the click listener handed to
 * HomeAdapter. Most interface callbacks below open a screen or web page and log a click through
 * PageStats.
 */
@BindLayout(R.layout.fragment_home_two)
public class HomePageTwoFragment extends BaseBindingFragment<FragmentHomeTwoBinding> implements HomePageView, HomeView, HomeStatusView, ViewActionListener {

    /**
     * Created in initView and used without a null check in initRecyclerView, so it must exist
     * before the views are wired.
     */
    private HomeAdapter adapter;

    private RecyclerView recyclerView;
    /**
     * Built once by initPresenter and reused afterwards; later calls only re-point its context and
     * view at this fragment.
     */
    private HomePageViewModel presenter;

    /**
     * The newest message whose start time differed from the stored status. Only handleMessage sets
     * it, and resolveLayoutId reads it to choose the message icon.
     */
    MessageListResponse.MessageBean.MessageContentBean messageContent;
    /**
     * Kept from the last business-brief load so clearBusinessSummary can overwrite its summary and
     * push it back to the adapter.
     */
    private BusinessBriefBean businessBrief;
    /**
     * Data from the last analysis-brief response whose data was non-null.
     */
    private AnalysisBriefDataBean analysisBriefData;
    /**
     * Re-read from MessageStatusManager on every handleMessage and resolveLayoutId call, so it
     * reflects the last start time recorded as seen.
     */
    MessageStatusBean messageStatus;

    private ImageView msgIcon;
    private MessageCache config;
    private TextView titleText;
    private ImageView titleIcon;
    private RelativeLayout titleContainer;
    /**
     * Starts from the login info (bound when getIsBindHotel() is 1) and is replaced by each
     * BindShopEvent. hidePageLoading uses it to choose between the shop switcher and a refusal
     * dialog.
     */
    private boolean hasBoundShop = false;
    /**
     * Set in initRecyclerView; the title-bar touch listener reads it lazily on each touch, so it
     * is ready before any touch arrives.
     */
    private LinearLayoutManager layoutManager;
    private ImageView serverCenterIcon;
    private DiagnosisStateDialog loadingDialog;

    /**
     * Looks up the title-bar views through the refresh layout, which holds them, and attaches
     * their click handlers. It must run before any setMessageIconRed call, because that method
     * dereferences msgIcon.
     */
    private void initTitleBar() {
        msgIcon = (ImageView) binding.refreshLayout.findViewById(R.id.iv_home_msg);
        serverCenterIcon = (ImageView) binding.refreshLayout.findViewById(R.id.iv_server_center);
        titleContainer = (RelativeLayout) binding.refreshLayout.findViewById(R.id.rl_home_title_container);
        titleText = (TextView) binding.refreshLayout.findViewById(R.id.tv_home_title);
        // Caps the title at 70% of the screen width, so on a 1080 px screen it gets at most 1080 *
        // 7 / 10 = 756 px.
        titleText.setMaxWidth(DensityUtils.getScreenWidth(getContext()) * 7 / 10);
        titleIcon = (ImageView) binding.refreshLayout.findViewById(R.id.tv_home_title_icon);
        msgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // hideEmptyState logs the click, records the pending message as seen and opens the
                // message center.
                hideEmptyState();
            }
        });
        serverCenterIcon.setOnClickListener(new DebouncedClickListener() {
            @Override

            public void onClick(View v) {
                // A second guard on top of the debounced listener, so rapid repeat taps open the
                // service center only once.
                if (isFastClick())
                    return;
                ServerCenterHelper.INSTANCE.gotoServerCenterFromHome(getContext());
                PageStats.logModelClick(HomePageTwoFragment.this.getPageName(), isParentVisible(), "b_eco_r36b1j0k_mc");
            }
        });
        titleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts while both the title text and the icon are VISIBLE, which is the state
                // updateTitleVisibility leaves when the default-data flag is off.
                if (titleText != null && titleText.getVisibility() == View.VISIBLE && titleIcon != null && titleIcon.getVisibility() == View.VISIBLE) {
                    hidePageLoading();
                }
            }
        });
        // Only touches inside the title-bar band change the pull-to-refresh setting; touches lower
        // on the screen leave it as it was.
        binding.refreshLayout.setOnTouchEventListener(new HomeSmartRefreshLayout.OnTouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent ev) {
                boolean inTitleBar = false;
                // Compares the touch y with the measured title-layout height. Before layout the
                // height is 0, so only a touch at y <= 0 counts as inside.
                if (ev.getY() <= binding.titleBar.titleLayout.getMeasuredHeight()) {
                    inTitleBar = true;
                }
                if (inTitleBar) {
                    View firstVisibleView = layoutManager.getChildAt(0);  //拿到第一个可见数据
                    // Pull-to-refresh is allowed only when the list sits at the top: the first
                    // visible position is 0 and its top is above -10 px. A first child at y = -4
                    // qualifies, while one at y = -12 or any later first position disables
                    // refresh.
                    if (firstVisibleView != null && firstVisibleView.getY() > -10 && (layoutManager.findFirstVisibleItemPosition() == 0)) {
                        binding.refreshLayout.setEnableRefresh(true);
                    } else {
                        binding.refreshLayout.setEnableRefresh(false);
                    }
                }
            }
        });
        // Starts with the plain icon; resolveLayoutId and handleMessage switch it to the red-dot
        // drawable later.
        setMessageIconRed(false);
    }

    private void initRecyclerView() {
        // Only pull-down refresh is used; the list has no load-more footer.
        binding.refreshLayout.setEnableLoadMore(false);
        recyclerView = binding.recyclerView;
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reports item clicks to this fragment, which routes them to the
        // screen-opening callbacks.
        adapter.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull passes false to onToggle, whereas initView passes true for the first
                // load. The null check covers a pull that arrives before the view model exists.
                if (presenter != null) {
                    presenter.onToggle(false);
                }
                // Each refresh also broadcasts PushReceivedEvent, as showRetry does.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PushReceivedEvent());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("dy newState", "newState = " + newState);
                // States 2 and 0 are RecyclerView's settling and idle states. Refresh is
                // re-enabled after a fling or a stop even if the title-bar touch listener turned
                // it off, while dragging (state 1) leaves the setting alone.
                if (newState == 2 || newState == 0) {
                    binding.refreshLayout.setEnableRefresh(true);
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }


    /**
     * Order matters only loosely: the title-bar touch listener reads layoutManager lazily, so it
     * works once initRecyclerView has set it.
     */
    private void initViews() {
        initTitleBar();
        initRecyclerView();
    }

    /**
     * Re-pointing an existing view model at the current activity and fragment keeps it from
     * holding a stale context when the fragment is set up again.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new HomePageViewModel(getActivity(), this);
        } else {
            presenter.setContext(getActivity());
            presenter.setView(this);
        }
    }

    /**
     * Fills the list with placeholders (one banner, three ArListBean and four ArticlesBean) only
     * while the default-data flag is set and the adapter exists. The check also posts the title
     * hide. The four placeholder articles match the four positions openArticle maps to fixed
     * pages.
     */
    private void showPlaceholderData() {
        if (updateTitleVisibility() && adapter != null) {
            IndexDataBean indexDataBean = new IndexDataBean();
            indexDataBean.setBanner(new BannerBean(true));
            ArrayList<ArListBean> arListBeans = new ArrayList<>();
            ArListBean bean1 = new ArListBean(true);
            ArListBean bean2 = new ArListBean(true);
            ArListBean bean3 = new ArListBean(true);

            arListBeans.add(bean1);
            arListBeans.add(bean2);
            arListBeans.add(bean3);
            indexDataBean.setArList(arListBeans);

            ArrayList<ArticlesBean> articlesBeans = new ArrayList<>();
            ArticlesBean article1 = new ArticlesBean(true);
            ArticlesBean article2 = new ArticlesBean(true);
            ArticlesBean article3 = new ArticlesBean(true);
            ArticlesBean article4 = new ArticlesBean(true);

            articlesBeans.add(article1);
            articlesBeans.add(article2);
            articlesBeans.add(article3);
            articlesBeans.add(article4);
            indexDataBean.setArticles(articlesBeans);
            adapter.setIndexDataBean(indexDataBean);
        }
    }

    /**
     * Returns the default-data flag. Visibility changes are posted to the views rather than
     * applied directly, so the last one posted wins: a hide still pending when the flag clears
     * is undone by the show posted after it. Nothing changes until initTitleBar has set
     * titleContainer.
     */
    private boolean updateTitleVisibility() {
        boolean defaultDataState = PosDataStore.isDefaultDataConfig("DEFAULT_DATA_CONFIG");
        if (defaultDataState) {
            if (titleContainer != null) {
                if (titleText != null) {
                    titleText.post(new Runnable() {
                        @Override
                        public void run() {

                            titleText.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                if (titleIcon != null) {
                    titleIcon.post(new Runnable() {
                        @Override
                        public void run() {

                            titleIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        } else {
            if (titleContainer != null) {
                if (titleText != null) {
                    titleText.post(new Runnable() {
                        @Override
                        public void run() {

                            titleText.setVisibility(View.VISIBLE);
                        }
                    });
                }
                if (titleIcon != null) {
                    titleIcon.post(new Runnable() {
                        @Override
                        public void run() {

                            titleIcon.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
        return defaultDataState;
    }

    /**
     * Records the pending message's start time as seen, but only when both a message and a stored
     * status exist. It does not reset the icon itself; resolveLayoutId does that on the next
     * resume.
     */
    private void updateMessageStatus() {
        if (messageContent != null && messageStatus != null) {
            messageStatus = MessageStatusManager.INSTANCE.updateLastStartTime(messageContent.getStart_time());
        }
    }

    /**
     * Called by each load callback. If the flag was set, the title and icon are left with a posted
     * hide and only reappear when updateTitleVisibility runs again, for example from
     * setStatusText.
     */
    private void clearDefaultDataFlag() {
        if (updateTitleVisibility()) {
            PosDataStore.setBooleanPref("DEFAULT_DATA_CONFIG", false);
        }
    }

    /**
     * Hides the base title bar, shows the content, wires the views, then redraws the list if the
     * adapter is ready.
     */
    @Override
    protected void initData() {
        hideTitleBar();
        showContentView();
        initViews();
        showEmptyState();
    }

    /**
     * setRefreshing(false) scrolls to the top and starts the layout's refresh straight away, which
     * runs the refresh listener set in initRecyclerView.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        setRefreshing(false);
    }

    /**
     * Runs on the main thread for every posted message-content bean, so handleMessage can touch
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageListResponse.MessageBean.MessageContentBean bean) {
        handleMessage(bean);
    }


    /**
     * Recomputes the red dot from the pending message. With no stored status it records this
     * message's start time and shows red. With a stored status it shows plain when the times match
     * ("A" and "A") and red when they differ ("A" and "B"). With no pending message it shows
     * plain.
     */
    public void resolveLayoutId() {
        messageStatus = MessageStatusManager.INSTANCE.getStatus();
        if (messageContent != null) {
            if (messageStatus == null) {
                messageStatus = MessageStatusManager.INSTANCE.updateLastStartTime(messageContent.getStart_time());
                setMessageIconRed(true);
            } else {
                if (messageStatus.getLastStartTime().equals(messageContent.getStart_time())) {
                    setMessageIconRed(false);
                } else {
                    setMessageIconRed(true);
                }
            }
        } else {
            setMessageIconRed(false);
        }
    }

    /**
     * Registers with EventBus before the first load so events posted during it are received;
     * onDestroy unregisters. The adapter is created before onToggle(true) starts loading, and each
     * load callback still checks it for null.
     */
    @Override
    protected void initView() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        config = MessageCache.getInstance();
        hasBoundShop = LoginSession.getLoginInfo(getContext()).getIsBindHotel() == 1;
        initPresenter();
        adapter = new HomeAdapter(getContext());
        presenter.onToggle(true);
        FoodSafeIndexActivity.getTrainUser(false, false);
    }

    /**
     * Takes the bound-shop state from the event so later title taps follow it, then redraws the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindShopSuccess(BindShopEvent event) {
        hasBoundShop = event.isBindShop;
        showEmptyState();
    }

    /**
     * Pairs with the registration in initView so the bus drops this fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    /**
     * Ends the spinner on any failure. Placeholders appear only while the default-data flag is
     * set; otherwise the current list stays as it is.
     */
    @Override
    public void onError(Throwable t) {
        binding.refreshLayout.finishRefresh();
        showPlaceholderData();
    }

    /**
     * The event's text goes through showErrorMessage, which parses it as the revenue rate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OperateMessageEvent messageEvent){
        showErrorMessage(messageEvent.getMessage());
    }

    /**
     * Logs page view or disappear. It also passes 1 or 0 to the host activity's help icon, which
     * requires the host to be a BaseBindingActivity or the cast fails.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            PageStats.logPageView(getPageName(), isParentVisible());
        } else {
            PageStats.logPageDisappear(getPageName(), isParentVisible());
        }
        ((BaseBindingActivity) getActivity()).changeHelpIconVisibleState(visible ? 1 : 0);
    }

    /**
     * Fires on every network change event but only reloads when the app is connected again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkChangeEvent event) {
        if (NetworkUtils2.isConnected(NetworkUtils2.getAppContext())) {
            showRetry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no pending message, the message held in MainActivity.transfer is offered to
        // handleMessage before the icon is recomputed.
        if (messageContent == null) {
            handleMessage(MainActivity.transfer);
        }
        resolveLayoutId();

    }

    /**
     * Builds the view model if it is missing, asks it to refresh and broadcasts PushReceivedEvent,
     * as a pull-to-refresh does.
     */
    @Override
    public void showRetry() {
        if (presenter == null) {
            initPresenter();
        }
        presenter.refresh();
        org.greenrobot.eventbus.EventBus.getDefault().post(new PushReceivedEvent());
    }

    /**
     * Overwrites the last loaded summary with -1 values (double, int and two strings) and pushes
     * it back. It does nothing before the first business-brief load.
     */
    @Override
    public void clearBusinessSummary() {
        if (adapter != null && businessBrief != null) {
            businessBrief.getSummary().setReceiveMoney(-1.0);
            businessBrief.getSummary().setCustomerNum(-1);
            businessBrief.getSummary().setReceiveMoneyYday("-1");
            businessBrief.getSummary().setCustomerNumYday("-1");
            adapter.setBusinessBrief(businessBrief);
        }
    }

    /**
     * Accepts the bean only when a stored status exists and the start times differ; a bean
     * arriving with no stored status is dropped. A null start time on the bean would throw at
     * equals.
     */
    private void handleMessage(MessageListResponse.MessageBean.MessageContentBean bean) {
        messageStatus = MessageStatusManager.INSTANCE.getStatus();
        if (bean != null && messageStatus != null) {
            String startTime = bean.getStart_time();
            if (!startTime.equals(messageStatus.getLastStartTime())) {
                setMessageIconRed(true);
                messageContent = bean;
            }
        }
    }

    /**
     * Assumes initTitleBar has already set msgIcon.
     */
    private void setMessageIconRed(boolean hasMsg) {
        if (hasMsg) {
            msgIcon.setImageResource(R.drawable.icon_msg_red_point);
        } else {
            msgIcon.setImageResource(R.drawable.icon_msg);
        }
    }

    /**
     * Opens the shop switcher when a shop is bound; otherwise shows a dialog with the
     * cannot-change tip and starts nothing.
     */
    @Override
    public void hidePageLoading() {
        PageStats.logModelClick(getPageName(), isParentVisible(), "b_gdh1hsyn");
        if (hasBoundShop) {
            Intent intent = new Intent(getActivity(), ChangeShopActivity.class);
            startActivity(intent);
        } else {
            ChangeShopBackDialog dialog = new ChangeShopBackDialog(getContext(), getResources().getString(R.string.cannot_change_shop_tip));
            dialog.show();
        }
    }

    /**
     * Opens the daily index page with unit=1 and the current time in epoch milliseconds as
     * startTime.
     */
    @Override
    public void hideContent() {
        PageStats.logModelClick(getPageName(), isParentVisible(), "b_bpyk0lru");
        long currentTime = System.currentTimeMillis();
        openWebPage(Confield.getDailyIndexUrl() + "?unit=1&startTime=" + currentTime, getString(R.string.bussiness_daily_text));
    }

    /**
     * Only redraws the list, and only once the list and adapter exist.
     */
    @Override
    public void showEmptyState() {
        if (recyclerView != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the pending message as seen before opening the message center. SINGLE_TOP reuses that
     * screen if it is already on top.
     */
    @Override
    public void hideEmptyState() {
        PageStats.logModelClick(getPageName(), isParentVisible(), "b_8w1lh5on");
        updateMessageStatus();
        Intent intent = new Intent(getContext(), MessageCenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Opens the same daily page one day back. 24 * 60 * 60 * 1000 = 86,400,000 ms fits in an int,
     * and subtracting it from the long time keeps the result a long.
     */
    @Override
    public void onRefreshComplete() {
        PageStats.logModelClick(getPageName(), isParentVisible(), "b_76pc3hdv");
        long yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        openWebPage(Confield.getDailyIndexUrl() + "?unit=1&startTime=" + yesterday, getString(R.string.bussiness_daily_text));
    }

    @Override
    public void showLoadError() {
        openWebPage(Confield.getRedLineUrl(), "盈亏红线");
    }

    /**
     * Opens ActivityOperateObject, reusing it if it is already on top.
     */
    @Override
    public void hideLoadError() {
        Intent intent = new Intent(getContext(), ActivityOperateObject.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Opens the food-safety index through the base class's animated start.
     */
    @Override
    public void showArticlesLoading() {
        PageStats.logModelClick(getPageName(), isParentVisible(), "b_5ab0hikh");
        startActivityWithAnim(FoodSafeIndexActivity.class);
    }

    @Override
    public void hideArticlesLoading() {
        PageStats.logModelClick(getPageName(), isParentVisible(), "b_grummz1n");
        Intent intent = new Intent(getContext(), ServiceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * setRefreshing(false) takes the immediate path: scroll to the top and start a refresh.
     */
    @Override
    public void onAction() {
        setRefreshing(false);
    }

    @Override
    public void showContent() {
        PageStats.logModelClick(getPageName(), isParentVisible(), "b_dg5djrzj");
        openWebPage(Confield.getRealTableStatusUrl(), "实时桌态");
    }

    /**
     * Treats the text as a percentage for the first list item's analysis brief. Every "%" is
     * stripped, so "12.5%" and "12.5" both give 12.5f. Empty text, an empty list or a missing
     * brief change nothing, and non-numeric text throws NumberFormatException from Float.valueOf.
     */
    @Override
    public void showErrorMessage(@NonNull String message) {
        if (!StringUtils.isEmpty(message)) {
            if (recyclerView != null && adapter != null) {
                List homeTwoBeans = adapter.getItems();
                if (homeTwoBeans != null && !homeTwoBeans.isEmpty()) {
                    // Assumes the adapter's first item is a HomeTwoBean, since the cast is
                    // unchecked.
                    HomeTwoBean homeTwoBean = (HomeTwoBean) homeTwoBeans.get(0);
                    if (homeTwoBean != null) {
                        AnalysisBriefDataBean analysisBrief = homeTwoBean.getAnalysisBriefData();
                        if (analysisBrief != null) {
                            float revenueRate;
                            if (message.contains("%")) {
                                revenueRate = Float.valueOf(message.replace("%", ""));
                            } else {
                                revenueRate = Float.valueOf(message);
                            }
                            analysisBrief.setRevenueRate(revenueRate);
                            adapter.setAnalysisBrief(analysisBrief);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps list positions 0 to 3 to fixed article pages and ids. Any other position leaves url and
     * id as empty strings, which are still passed to the web view.
     */
    private void openArticle(int position) {
        String url = "";
        String id = "";
        switch (position) {
            case 0:
                url = "http://app.example/ces-web/user/article/detail?id=11366&source=0";
                id = "11366";
                break;
            case 1:
                url = "http://app.example/ces-web/user/article/detail?id=11353&source=0";
                id = "11353";
                break;
            case 2:
                url = "http://app.example/ces-web/user/article/detail?id=11335&source=0";
                id = "11335";
                break;
            case 3:
                url = "http://app.example/ces-web/user/article/detail?id=11304&source=0";
                id = "11304";
                break;
        }
        WebViewHelper.openWebViewWithShare(getActivity(), id, url, "文章详情", null);
    }

    /**
     * Opens the add-shop screen with goHome set to true in the intent extras.
     */
    @Override
    public void showPageLoading() {
        Intent intent = new Intent(getContext(), ManageAddShopActivity.class);
        intent.putExtra("goHome", true);
        startActivity(intent);
    }

    /**
     * Same parsing as showErrorMessage, but the value becomes the red-line rate: "30%" gives
     * 30.0f. Non-numeric text throws NumberFormatException.
     */
    @Override
    public void showToast(@NonNull String message) {
        if (!StringUtils.isEmpty(message)) {
            if (recyclerView != null && adapter != null) {
                List homeTwoBeans = adapter.getItems();
                if (homeTwoBeans != null && !homeTwoBeans.isEmpty()) {
                    HomeTwoBean homeTwoBean = (HomeTwoBean) homeTwoBeans.get(0);
                    if (homeTwoBean != null) {
                        AnalysisBriefDataBean analysisBrief = homeTwoBean.getAnalysisBriefData();
                        if (analysisBrief != null) {
                            float redLineRate;
                            if (message.contains("%")) {
                                redLineRate = Float.valueOf(message.replace("%", ""));
                            } else {
                                redLineRate = Float.valueOf(message);
                            }
                            analysisBrief.setRedLineRate(redLineRate);
                            adapter.setAnalysisBrief(analysisBrief);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the bean so clearBusinessSummary can reset it later. Clearing the flag here means a
     * later error no longer shows placeholders.
     */
    @Override
    public void onBusinessBriefLoaded(@NonNull BusinessBriefBean bean) {
        clearDefaultDataFlag();
        binding.refreshLayout.finishRefresh();
        businessBrief = bean;
        if (adapter != null) {
            adapter.setBusinessBrief(bean);
        }
    }

    /**
     * A null response or null data leaves both the list and analysisBriefData unchanged, though
     * the flag is still cleared and the spinner still stops.
     */
    @Override
    public void onAnalysisBriefLoaded(@NonNull AnalysisBriefResponse bean) {
        clearDefaultDataFlag();
        binding.refreshLayout.finishRefresh();
        if (bean != null) {
            analysisBriefData = bean.getData();
            if (analysisBriefData != null) {
                if (adapter != null) {
                    adapter.setAnalysisBrief(analysisBriefData);
                }
            }
        }
    }

    /**
     * Real index data replaces whatever the adapter showed before, including placeholders from
     * showPlaceholderData.
     */
    @Override
    public void onIndexDataLoaded(@NonNull IndexDataResponse bean) {
        clearDefaultDataFlag();
        binding.refreshLayout.finishRefresh();
        if (bean != null) {
            IndexDataBean indexDataBean = bean.getData();
            if (indexDataBean != null) {
                if (adapter != null) {
                    adapter.setIndexDataBean(indexDataBean);
                }
            }
        }
    }

    private void openWebPage(@NonNull String url, String title) {
        WebViewHelper.openWebView(getContext(), null, url, title, "", false);
    }


    @Override
    public void onBannerClicked(@NonNull IndexDataBean bean) {
        if (bean != null && bean.getBanner() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ad_id", bean.getBanner().getId());
            PageStats.logModelClick(getPageName(), isParentVisible(), "b_bas1v9ga", params);
            if (StringUtils.isNotEmpty(bean.getBanner().getUrl()) && bean.getBanner().getUrl().startsWith("dxs://")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getBanner().getUrl())));
            } else {
                BannerBean banner = bean.getBanner();
                BannerJumper.openBanner(getContext(), banner);
            }
        }
    }

    @Override
    public void onView(View v) {

    }

    @Override
    public void onArticleClicked(@NonNull ArticlesBean bean, int position) {
        // Null and default-data articles both fall back to the fixed page for their position,
        // which is how the placeholder articles stay clickable.
        if (bean == null) {
            openArticle(position);
        } else if (bean.isDefaultData()) {
            openArticle(position);
        } else {
            // Real articles get a share bean built from their id, title, url and introduction, and
            // open in a web view started for a result with ARTICLE_REQUEST_CODE.
            ShareBean sb = new ShareBean.Builder(String.valueOf(bean.getId()))
                    .setShareTitle(bean.getTitle())
                    .setShareUrl(bean.getUrl())
                    .setShareType("1")
                    .setShareImg("http://static.example/v1/bucket/ic_logo_large.png")
                    .setImageType("0")
                    .setShareDescription(bean.getIntroduction())
                    .build();
            WebViewHelper.openWebViewForResult(this, String.valueOf(bean.getId()), bean.getUrl(), "文章详情", Confield.ARTICLE_REQUEST_CODE, sb);
        }
    }

    /**
     * Runs updateTitleVisibility first, so each status update also re-posts show or hide according
     * to the default-data flag. Empty text keeps the previous title, and only merchant names are
     * cached under "hotelName".
     */
    @Override
    public void setStatusText(String statusText, boolean isMerchantName) {
        updateTitleVisibility();
        if (!StringUtils.isEmpty(statusText)) {
            if (titleText != null) {
                titleText.setText(statusText);
                if (isMerchantName) {
                    PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelName", statusText);
                }
            }
        }
    }

    /**
     * Both paths scroll to the top, enable refresh and start it. true waits 300 ms before doing
     * so, false does it at once. Nothing happens when the binding or refresh layout is missing.
     */
    @Override
    public void setRefreshing(boolean isShowRefresh) {
        if (binding != null && binding.refreshLayout != null) {
            if (isShowRefresh) {
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.refreshLayout.autoRefresh();
                    }
                }, 300);
            } else {
                recyclerView.scrollToPosition(0);
                binding.refreshLayout.setEnableRefresh(true);
                binding.refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Returns a fixed string that every PageStats call in this class passes as its second
     * argument.
     */
    private String isParentVisible() {
        return "c_24osc5gx";
    }
}

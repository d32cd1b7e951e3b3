/*
 * Shows two ranked dish lists, one rising and one falling, in two list views that share a single
 * refresh layout, with a tab in each header that switches the visible one. mCurrentOrderType (1
 * for rise, 2 for fall) picks the list, adapter, total and loaded flag, either by index
 * mCurrentOrderType - 1 or by comparing with ORDER_BY_RISE. Every helper therefore acts on
 * whichever list that field names when it runs. The rising list is requested on start, and the
 * falling list is fetched the first time its tab is chosen. Responses clear or append rows, update
 * the header time range and the total, and tell the refresh layout whether more pages remain.
 */
package cn.quavedex.dxs.activity.dishes;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.dishes.DishesRankingAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.dishes.DishesRankingBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.DishesSpeedTopBinding;
import cn.quavedex.dxs.databinding.DishesSpeedTopListHeaderBinding;
import cn.quavedex.dxs.databinding.HeaderDishesSpeedTopListDownBinding;
import cn.quavedex.dxs.dialog.DishesHelpDialog;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.DishesRequest;
import cn.quavedex.dxs.net.response.dishes.UpAndDownListResponse;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;
import cn.quavedex.dxs.view.refresh.RefreshFooterView;
import cn.quavedex.dxs.view.refresh.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_dishes_speed_top)
public class ActivityDishesSpeedTop extends BaseBindingActivity<DishesSpeedTopBinding> {
    /**
     * Item lists handed to the rise and fall adapters; their sizes give each list's next page and
     * whether more rows remain.
     */
    private List<DishesRankingBean> mRiseDataList = new ArrayList<>();
    private List<DishesRankingBean> mFallDataList = new ArrayList<>();
    private DishesSpeedTopListHeaderBinding riseHeader;
    private HeaderDishesSpeedTopListDownBinding fallHeader;
    private Dialog mHelpDialog;
    private boolean isTestMode = false;
    private static final int ORDER_BY_RISE = 1;
    private static final int ORDER_BY_FALL = 2;
    private static final int PAGE_SISE = 20;
    /**
     * The visible list and the one the helpers act on; onResult switches it briefly to the list
     * that a response belongs to.
     */
    private int mCurrentOrderType = ORDER_BY_RISE;
    /**
     * Per-list totals, loaded flags, adapters and list views, each at index 0 for rise and index 1
     * for fall.
     */
    private int[] totalSize = new int[2];
    private boolean[] initialize = new boolean[] { false, false };
    private DishesRankingAdapter[] mRankingAdapters = new DishesRankingAdapter[2];
    private ListView[] mListViews = new ListView[2];

    @Override protected void initData() {
        // In test mode only sample rows are used and no request is made; otherwise page 1 of the
        // rising list is requested before the list views are built.
        if (isTestMode) {
            initTestData();
        } else {
            getSpeedTopList(1, PAGE_SISE, false);
        }
        initRiseListView();
        intFallListView();
    }

    private void initRiseListView() {
        riseHeader = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_dishes_speed_top_list, null,
            false);
        bindingView.riseListView.addHeaderView(riseHeader.getRoot());
        // Both headers wire a tab view and two help views to one shared listener of each kind,
        // which tells the clicks apart by view id.
        addTabListener(riseHeader.countText);
        addDialogShowListener(riseHeader.rootLayout);
        addDialogShowListener(riseHeader.contentLayout);
        DishesRankingAdapter adapter = new DishesRankingAdapter(this);
        adapter.setItems(mRiseDataList);
        mRankingAdapters[0] = adapter;
        bindingView.riseListView.setAdapter(adapter);
        mListViews[0] = bindingView.riseListView;
    }

    private void intFallListView() {
        fallHeader = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_dishes_speed_top_list_down,
            null, false);
        bindingView.fallListView.addHeaderView(fallHeader.getRoot());
        addTabListener(fallHeader.tabText);
        addDialogShowListener(fallHeader.helpView);
        addDialogShowListener(fallHeader.helpTextView);
        DishesRankingAdapter adapter = new DishesRankingAdapter(this);
        adapter.setItems(mFallDataList);
        bindingView.fallListView.setAdapter(adapter);
        mRankingAdapters[1] = adapter;
        mListViews[1] = bindingView.fallListView;
    }

    private void addTabListener(final View view) {
        view.setOnClickListener(mTabClickListener);
    }

    private View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            switch (v.getId()) {
                // The rising list needs no fetch here because initData already requested it.
                case R.id.tv_tab_rise_down:
                    bindingView.riseListView.setVisibility(View.VISIBLE);
                    bindingView.fallListView.setVisibility(View.GONE);
                    mCurrentOrderType = ORDER_BY_RISE;
                    break;
                case R.id.tv_tab_fall_up:
                    bindingView.riseListView.setVisibility(View.GONE);
                    bindingView.fallListView.setVisibility(View.VISIBLE);
                    mCurrentOrderType = ORDER_BY_FALL;
                    // Fetches the falling list's first page only if it has not loaded yet; the
                    // order type is set just before because getDataIfNeed reads it.
                    getDataIfNeed();
                    break;
                default:
                    break;
            }
        }
    };

    private void addDialogShowListener(final View view) {
        view.setOnClickListener(mShowHelpDialogListener);
    }

    private View.OnClickListener mShowHelpDialogListener = new View.OnClickListener() {

        @Override public void onClick(View v) {
            // The help dialog is built once, on the first click, and reused; a click while it is
            // already showing does nothing.
            if (mHelpDialog == null) {
                mHelpDialog = new DishesHelpDialog(getContext());
            }
            if (!mHelpDialog.isShowing()) {
                mHelpDialog.show();
            }
        }

    };

    private void getDataIfNeed() {
        if (!isCurrentTypeInitialize()) {
            showLoadingDialog();
            getSpeedTopList(1, PAGE_SISE, false);
        }
    }

    private boolean isCurrentTypeInitialize() {
        // Flags are set only after a successful response, so a failed first load is retried the
        // next time that tab is chosen.
        return initialize[mCurrentOrderType - 1];
    }

    private void getSpeedTopList(int pageNo, final int pageSize, final boolean isLoadMore) {
        String hotelId = LoginSession.getHotelId(getContext());
        // Captured so the response is applied to the list that was current when the request was
        // made, even if mCurrentOrderType has changed since.
        final int orderType = mCurrentOrderType;
        new DishesRequest().fetchUpAndDownList(Long.valueOf(hotelId), mCurrentOrderType, pageNo, PAGE_SISE,
            new ResultObserver<UpAndDownListResponse>() {
                @Override public void onError(Throwable e) {
                    doError(e, isLoadMore);
                }

                @Override public void onResult(UpAndDownListResponse data, int resultCode) {
                    super.onResult(data, resultCode);
                    showContentView();
                    closeLoadingDialog();
                    // The handlers below act on the list this request was made for.
                    final int shownOrderType = mCurrentOrderType;
                    mCurrentOrderType = orderType;
                    // The flag is set even when the wrapper is null, so the tab does not request
                    // an empty first page again.
                    setInitializeFlag(true);
                    UpAndDownListResponse.UpAndDownListResponseWrapper responseData = data.getData();
                    if (responseData != null) {
                        dispatchData(responseData, isLoadMore);
                    } else if (isLoadMore) {
                        bindingView.refreshLayout.finishCurrent();
                    } else {
                        dispatchEmpty();
                    }
                    // Restores the tab the user is on so that later clicks and load-more calls use
                    // the visible list.
                    mCurrentOrderType = shownOrderType;
                }

            });
    }

    private void doError(Throwable e, final boolean isLoadMore) {
        closeLoadingDialog();
        if (isLoadMore) {
            dispatchLoadMoreFail();
        } else {
            // isTimeOut always returns false, so network availability alone chooses between the
            // load-error and network-error views.
            if (NetworkUtils2.isNetworkAvailable(getContext()) && !isTimeOut(e)) {
                showLoadError();
            } else {
                showNetError();
            }
        }
        // Errors from either list end the shared refresh layout's current load.
        bindingView.refreshLayout.finishCurrent();
    }

    private void setInitializeFlag(boolean b) {
        initialize[mCurrentOrderType - 1] = b;
    }

    private boolean isTimeOut(Throwable e) {
        return false;
    }

    private void dispatchEmpty() {
        ViewDataBinding emptyViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dishes_analysis_empty, null, false);
        // The empty view becomes a footer of whichever list the current order type names.
        getCurrentListView().addFooterView(emptyViewBinding.getRoot());
    }

    /**
     * 准备测试数据
     */
    private void initTestData() {
        // Sample data: 19 rising rows (i from 1 to 19) and 2 falling rows.
        for (int i = 1; i < 20; i++) {
            mRiseDataList.add(new DishesRankingBean("升菜品排名" + String.valueOf(i), i, i + 1, i + 2));
        }
        for (int i = 1; i < 3; i++) {
            mFallDataList.add(new DishesRankingBean("降菜品排名东北乱炖猪肉炖粉条" + String.valueOf(i), i, i + 1, i + 2));
        }
    }

    @Override protected void initView() {
        initTitleBar();
        intRefreshLayout();
    }

    private void dispatchData(UpAndDownListResponse.UpAndDownListResponseWrapper responseData, boolean isLoadMore) {
        if (!isLoadMore) {
            clearCurrentDataList();
            // Only a first page clears the list and sets the header time range; the total is
            // refreshed on every page.
            updateTime(responseData.getStartTime(), responseData.getEndTime());
        }
        updateTotal(responseData.getTotal());
        updateList(responseData.getList());
        updateRefreshLayout(isLoadMore);
    }

    private void dispatchLoadMoreFail() {
        ToastUtils.showShort(getString(R.string.load_fail_with_data));
    }

    private void initFootHintText() {
        RefreshFooterView footView = (RefreshFooterView) bindingView.refreshLayout.getRefreshFooter();
        footView.setNoMoreHintText(getString(R.string.dishes_no_more));
    }

    private void intRefreshLayout() {
        bindingView.refreshLayout.setEnableRefresh(false);
        bindingView.refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override public void onLoadMore(MyRefreshLayout refreshLayout) {
                doLoadMore();
            }

        });
        initFootHintText();
    }

    private void doLoadMore() {
        // Loads the next page of the visible list, with the page number taken from that list's
        // size.
        getSpeedTopList(getCurrentStart(), PAGE_SISE, true);
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(R.string.ranking_list_title));
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    @Override public void onReLoad() {
        super.onReLoad();
        getSpeedTopList(1, PAGE_SISE, false);
    }

    private void updateTime(String startTime, String endTime) {
        // The text is a localized prefix, then the start time, a dash and the end time; the rise
        // header shows it in rankText and the fall header in timeText.
        String timeText = getString(R.string.dishes_analyse_time) + startTime + "-" + endTime;
        if (mCurrentOrderType == ORDER_BY_RISE) {
            riseHeader.rankText.setText(timeText);
        } else {
            fallHeader.timeText.setText(timeText);
        }
    }

    private boolean isListEmpty() {
        return mRankingAdapters[mCurrentOrderType - 1].isEmpty();
    }

    private void updateRefreshLayout(boolean isLoadMore) {
        // Reports the outcome to the shared refresh layout for the list that mCurrentOrderType
        // names.
        bindingView.refreshLayout.finishWithResult(isLoadMore, haseMore(), isListEmpty());
    }

    private boolean haseMore() {
        // More pages remain while the stored total exceeds the rows held; e.g. a total of 25 with
        // 20 rows gives true.
        return totalSize[mCurrentOrderType - 1] > getCurrentDataListSize();
    }

    private int getCurrentDataListSize() {
        if (mCurrentOrderType == ORDER_BY_RISE) {
            return mRiseDataList.size();
        } else {
            return mFallDataList.size();
        }
    }

    private void updateList(List<DishesRankingBean> list) {
        mRankingAdapters[mCurrentOrderType - 1].addItems(list);
        // 当没有数据时，添加noDataView
        if (mRankingAdapters[mCurrentOrderType - 1].getCount() == 0) {
            dispatchEmpty();
        }
    }

    private void updateTotal(int total) {
        totalSize[mCurrentOrderType - 1] = total;
    }

    private int getCurrentStart() {
        int currentStart = 0;
        if (mCurrentOrderType == ORDER_BY_RISE) {
            // The next page is rows / 20 + 1; e.g. 20 rising rows give page 2.
            currentStart = mRiseDataList.size() / PAGE_SISE + 1;
        } else {
            currentStart = mFallDataList.size() / PAGE_SISE + 1;
        }
        return currentStart;
    }

    private void clearCurrentDataList() {
        if (mCurrentOrderType == ORDER_BY_RISE) {
            mRiseDataList.clear();
        } else {
            mFallDataList.clear();
        }
    }

    private ListView getCurrentListView() {
        return mListViews[mCurrentOrderType - 1];
    }
}

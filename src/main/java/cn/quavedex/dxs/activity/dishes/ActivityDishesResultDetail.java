/*
 * Shows one paged list of dish comparison rows for the comparison type and category passed in the
 * intent. initData reads the extras, builds a list with a titled header and an adapter over
 * mDataList, then requests page 1. Pull-up loading asks for later pages through the same request
 * method. A first page or reload replaces the data, and a later page appends to it. The footer
 * state comes from comparing the row count with the total that the first page reported, and errors
 * choose between a toast, a load-error view and a network-error view.
 */
package cn.quavedex.dxs.activity.dishes;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.dishes.DishesCompareAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.dishes.DishesComapareBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.ActivityDishesResultDetailBinding;
import cn.quavedex.dxs.databinding.HeaderDishesDetailListBinding;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.DishesRequest;
import cn.quavedex.dxs.net.response.dishes.DishesListByChangeResponse;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;
import cn.quavedex.dxs.view.refresh.RefreshFooterView;
import cn.quavedex.dxs.view.refresh.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_dishes_result_detail)
public class ActivityDishesResultDetail extends BaseBindingActivity<ActivityDishesResultDetailBinding> {
    /**
     * Backing list handed to the adapter; its size drives both the next page number and whether
     * more rows remain.
     */
    private List<DishesComapareBean> mDataList = new ArrayList<>();
    private DishesCompareAdapter mAdapter;
    /**
     * Total row count from the last first-page response; load-more pages leave it unchanged.
     */
    private int totalSize;
    private boolean isTestMode = false;
    private static final int PAGE_SIZE = 20;
    private int classifyId;
    private int compareType;


    @Override protected void initData() {
        initDataFromIntent();
        initListView();
        getCompareDataList(1, PAGE_SIZE, false);
    }

    private void initDataFromIntent() {
        // compareType is 1-based: it picks strings at index compareType - 1, so the default 1
        // selects the first entry.
        compareType = getIntent().getIntExtra("compareType", 1);
        // classifyId is 0-based here: it is used directly as an index into the category titles but
        // sent to the server as classifyId + 1.
        classifyId = getIntent().getIntExtra("classifyId", 0);
        if (isTestMode) {
            initTestData();
        }
    }

    private void initListView() {
        String[] strings = getResources().getStringArray(R.array.dishes_group_names);
        HeaderDishesDetailListBinding headerBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_dishes_detail_list, null, false);
        headerBinding.titleView.setText(strings[compareType - 1]);
        bindingView.listView.addHeaderView(headerBinding.getRoot());
        mAdapter = new DishesCompareAdapter(this, true, compareType);
        mAdapter.setItems(mDataList);
        bindingView.listView.setAdapter(mAdapter);
    }

    private void getCompareDataList(int pageNo, final int pageSize, final boolean isLoadMore) {
        String hotelId = LoginSession.getHotelId(getContext());
        // The session hotel id goes through Long.valueOf, so a non-numeric id throws before any
        // request is made.
        new DishesRequest().fetchDishesListByChange(Long.valueOf(hotelId), classifyId + 1, compareType, pageNo,
            pageSize, new ResultObserver<DishesListByChangeResponse>() {
                @Override public void onError(Throwable e) {
                    closeLoadingDialog();
                    if (isLoadMore) {
                        dispatchLoadMoreFail();
                    } else {
                        // isTimeOut always returns false, so network availability alone chooses
                        // between the load-error view and the network-error view.
                        if (NetworkUtils2.isNetworkAvailable(getContext()) && !isTimeOut(e)) {
                            showLoadError();
                        } else {
                            showNetError();
                        }
                    }
                    // Every error path ends the refresh layout's current load so the footer does
                    // not stay in its loading state.
                    bindingView.refreshLayout.finishCurrent();
                }

                @Override public void onResult(DishesListByChangeResponse data, int resultCode) {
                    super.onResult(data, resultCode);
                    showContentView();
                    closeLoadingDialog();
                    DishesListByChangeResponse.DishesListByChangeResponseWrapper reponse = data.getData();
                    if (reponse != null) {
                        dispatchData(reponse, isLoadMore);
                    } else if (isLoadMore) {
                        bindingView.refreshLayout.finishCurrent();
                    } else {
                        // A null wrapper on the first page shows the empty hint instead of
                        // touching the list or the total.
                        dispatchEmpty();
                    }
                }

            });
    }

    private void dispatchEmpty() {
        ViewDataBinding emptyViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dishes_analysis_empty, null, false);
        bindingView.listView.addFooterView(emptyViewBinding.getRoot());
    }

    private boolean isTimeOut(Throwable e) {
        return false;
    }

    private void dispatchData(DishesListByChangeResponse.DishesListByChangeResponseWrapper reponse,
        boolean reLoadMore) {
        if (!reLoadMore) {
            mDataList.clear();
            // Only a first page sets the total; e.g. a total of 45 with 20 rows loaded leaves more
            // to fetch.
            totalSize = reponse.getTotal();
        }
        mAdapter.addItems(reponse.getList());
        updataRefreshLayout(reLoadMore);
    }

    private void dispatchLoadMoreFail() {
        ToastUtils.showShort(getString(R.string.load_fail_with_data));
    }

    private void updataRefreshLayout(boolean reLoadMore) {
        // Passes whether this was a load-more, whether rows remain (row count below totalSize) and
        // whether the adapter is empty.
        bindingView.refreshLayout.finishWithResult(reLoadMore, mDataList.size() < totalSize, mAdapter.isEmpty());
    }

    /**
     * 准备测试数据
     */
    private void initTestData() {
        getResources().getStringArray(R.array.types_title_of_analysis);
        // Fills 30 sample rows whose third value cycles 0 to 3; this runs only when isTestMode is
        // set, before the adapter is attached.
        for (int i = 0; i < 30; i++) {
            mDataList.add(new DishesComapareBean("菜品名称" + String.valueOf(i), i * 10, (i % 4)));
        }
    }

    @Override protected void initView() {
        initTitleBar();
        initRefreshLayout();
    }

    private void initFootHintText() {
        RefreshFooterView footView = (RefreshFooterView) bindingView.refreshLayout.getRefreshFooter();
        footView.setNoMoreHintText(getString(R.string.dishes_no_more));
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off and only pull-up loading is used; a fresh first page comes from
        // onReLoad instead.
        bindingView.refreshLayout.setEnableRefresh(false);
        bindingView.refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override public void onLoadMore(MyRefreshLayout refreshLayout) {
                doLoadMore();
            }

        });
        initFootHintText();
    }

    private void doLoadMore() {
        // Page numbers start at 1: 40 loaded rows give 40 / 20 + 1 = 3, and 45 rows also give 3
        // because the division truncates.
        int pageNo = mDataList.size() / PAGE_SIZE + 1;
        getCompareDataList(pageNo, PAGE_SIZE, true);
    }

    private void initTitleBar() {
        String[] classTitles = getResources().getStringArray(R.array.types_title_of_analysis);
        String[] detailTitles = getResources().getStringArray(R.array.dishes_comapre_detail_type);
        // The title joins the comparison-type name with the category name; e.g. compareType 2 and
        // classifyId 0 use detailTitles[1] and classTitles[0].
        String title = detailTitles[compareType - 1] + classTitles[classifyId];
        titleBar.setTitle(title);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    @Override public void onReLoad() {
        super.onReLoad();
        // A reload requests page 1 as a non-load-more call, so a success clears mDataList and
        // resets the total.
        getCompareDataList(1, PAGE_SIZE, false);
    }
}

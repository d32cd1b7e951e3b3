/*
 * Shows a dish analysis screen: a paged ranking list, 20 rows per page, under a header with two
 * tabs of changed dishes, added and removed. initData reads the classify index from the intent and
 * builds the ranking list and its header. It then zips the first page of the current tab's change
 * list with the first ranking page, so both render together before the content view appears. A tab
 * click fetches that tab's change list only once, tracked by the per-tab initialize flags, while
 * the refresh layout's load-more callback appends ranking pages. Change-list callbacks may hold
 * the loading state on a countdown timer that polls rankingInitialize.
 */
package cn.quavedex.dxs.activity.dishes;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.BaseBindingAdapter;
import cn.quavedex.dxs.adapter.dishes.DishesAnalysisTopAdapter;
import cn.quavedex.dxs.adapter.dishes.DishesCompareAdapter;
import cn.quavedex.dxs.adapter.dishes.DishesMoreClickListener;
import cn.quavedex.dxs.adapter.dishes.DishesMultiTypeAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.dishes.DishesAnalysisResultBean;
import cn.quavedex.dxs.bean.dishes.DishesAnalysisResultCombine;
import cn.quavedex.dxs.bean.dishes.DishesBaseBean;
import cn.quavedex.dxs.bean.dishes.DishesComapareBean;
import cn.quavedex.dxs.bean.dishes.DishesEmptyBean;
import cn.quavedex.dxs.bean.dishes.DishesFootBean;
import cn.quavedex.dxs.bean.dishes.DishesHeaderBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.ActivityAnalysisResultBinding;
import cn.quavedex.dxs.databinding.HeaderDishesResultListBinding;
import cn.quavedex.dxs.databinding.ItemDishesAnalysisResultListBinding;
import cn.quavedex.dxs.databinding.HeaderDishesAnalysisResultListBinding;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.DishesRequest;
import cn.quavedex.dxs.net.response.dishes.DishesListByChangeResponse;
import cn.quavedex.dxs.net.response.dishes.DishesListByTypeResponse;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;
import cn.quavedex.dxs.view.refresh.RefreshFooterView;
import cn.quavedex.dxs.view.refresh.LoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
  * 菜品分析结果页面
  */
@BindLayout(R.layout.activity_analysis_result)
public class ActivityAnalysisResult extends BaseBindingActivity<ActivityAnalysisResultBinding> implements DishesMoreClickListener {
    /**
     * Page size for both requests; loadMore also derives the next page number from it.
     */
    private static final int PAGE_SIZE = 20;
    // 大于最大数，显示更多，小于最小数，预留空白,最大项数，最小项数
    private static final int MAX_SHOW_ITEM = 5;
    /**
     * Lists longer than 5 rows are cut to 5 and get a "more" footer; lists shorter than 3 rows get
     * 45dp of blank padding per missing row.
     */
    private static final int MIN_SHOW_ITEM = 3;
    // 1 新增 2 移除
    private static final int RISE_TYPE1 = 1;
    /**
     * Rise types are 1-based and sent to the server as they are; minus 1 they index initialize and
     * dishes_group_names and form the compare type passed to the detail page.
     */
    private static final int RISE_TYPE2 = 2;

    // 顶部切换的类型
    private int mCurrentRiseType = 1;
    /**
     * Raw change rows from the server for each tab; the matching ...2 lists hold the rows actually
     * shown, with header, blank and footer beans mixed in.
     */
    private List<DishesComapareBean> mAddDishesDataList = new ArrayList<>();
    private List<DishesComapareBean> mRemoveDishesDataList = new ArrayList<>();
    /**
     * Rebuilt on every change response, because updataCompareList clears them before the
     * init*ListView methods refill them.
     */
    private List<DishesBaseBean> mAddDishesDataList2 = new ArrayList<>();
    private List<DishesBaseBean> mRemoveDishesDataList2 = new ArrayList<>();
    /**
     * Ranking rows gathered across pages; the ranking adapter holds this same list, so appending
     * and then calling notifyDataSetChanged shows the new rows.
     */
    private List<DishesAnalysisResultBean> mRankingDishesDataList = new ArrayList<>();
    private HeaderDishesResultListBinding mHeaderBinding;
    private DishesAnalysisTopAdapter mRankingAdapter;
    private DishesMultiTypeAdapter mAddAdapter;
    /**
     * Loaded flag per tab, index 0 for add and 1 for remove; getDataIfNeed skips the request when
     * it is set, and failures clear it so the next tab click retries.
     */
    private boolean[] initialize = {false, false};
    /**
     * Set once any ranking response has been handled; the countdown timer and onReLoad read it.
     */
    private boolean rankingInitialize = false;
    private String[] classifyNames;
    /**
     * Subscription of the initial zipped request, kept so onDestroy can dispose it.
     */
    private Disposable mHomeRequestDisposbale;
    private CountDownTimer mCountDownTimer;
    /**
     * 0-based index into the title arrays; requests send classifyId + 1.
     */
    private int classifyId;
    // 异步请求数目
    private int requestCount = 0;

    /**
     * Both branches swap the tab backgrounds, text colours and which recycler view is visible, and
     * set mCurrentRiseType before getDataIfNeed so the request targets the tab just selected.
     */
    private View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_tab_add:
                    mHeaderBinding.tvTabAdd.setBackgroundResource(R.drawable.back_analysis_result_select_left);
                    mHeaderBinding.tvTabRemove.setBackgroundResource(R.drawable.back_analysis_result_unselect_right);
                    mHeaderBinding.rvAdd.setVisibility(View.VISIBLE);
                    mHeaderBinding.tvTabAdd.setTextColor(Color.WHITE);
                    mHeaderBinding.tvTabRemove.setTextColor(Color.parseColor("#9597a5"));
                    mHeaderBinding.rvRemove.setVisibility(View.GONE);
                    mCurrentRiseType = RISE_TYPE1;
                    getDataIfNeed();
                    break;
                case R.id.tv_tab_remove:
                    mHeaderBinding.tvTabAdd.setBackgroundResource(R.drawable.back_analysis_result_unselect_left);
                    mHeaderBinding.tvTabRemove.setBackgroundResource(R.drawable.back_analysis_result_select_right);
                    mHeaderBinding.tvTabRemove.setTextColor(Color.WHITE);
                    mHeaderBinding.tvTabAdd.setTextColor(Color.parseColor("#9597a5"));
                    mHeaderBinding.rvAdd.setVisibility(View.GONE);
                    mHeaderBinding.rvRemove.setVisibility(View.VISIBLE);
                    mCurrentRiseType = RISE_TYPE2;
                    getDataIfNeed();
                    break;
            }
        }
    };

    private void addTabListener(View view) {
        view.setOnClickListener(mTabClickListener);
    }

    /**
     * 调整变化数据的显示高度，预留显示空间
     *
     * @param list 数据源
     */
    private void adjustCompareListHeight(List<DishesComapareBean> list, ListView listView) {
        // Returns without changes when no adapter is set, so setAdapter must run first, as the
        // ListView init methods do.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Sums the natural height of every adapter row, adds space for the footers attached below,
        // and fixes the ListView height to that total.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView); // 获取子项View
            // measure(0, 0) passes unspecified specs, so each row reports its own natural height.
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

            Log.d("harserm", "mesure=" + listItem.getMeasuredHeight());
        }
        // Padding by row count: 0 rows adds the empty view plus 135dp, 1 row adds 2 × 45 = 90dp,
        // and 2 rows add 45dp.
        int len = list.size();
        if (len == 0) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout
                    .dishes_analysis_empty, null, false);
            listView.addFooterView(binding.getRoot());
            totalHeight += DensityUtils.dp2px(135);
        } else if (len < MIN_SHOW_ITEM) {
            totalHeight += DensityUtils.dp2px(45) * (MIN_SHOW_ITEM - len);
        }
        // More than five rows adds the "more" footer and its 45dp; footers are not among the
        // measured rows, so their heights are added by hand.
        if (MAX_SHOW_ITEM < len) {
            View inflate = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.foot_dishes_analysis_result_list,
                    null, false).getRoot();
            listView.addFooterView(inflate);
            totalHeight += DensityUtils.dp2px(45);
        }
        // Exactly three or exactly five rows get a 10dp blank footer.
        if (MIN_SHOW_ITEM == len || MAX_SHOW_ITEM == len) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(10));
            View view = new View(getContext());
            view.setLayoutParams(params);
            listView.addFooterView(view);
            totalHeight += DensityUtils.dp2px(10);
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of adapter rows, e.g. 6 rows give 5 dividers.
        totalHeight = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
        params.height = totalHeight; // params.height最后得到整个ListView完整显示需要的高度
        Log.d("harserm", "height=" + params.height);
        listView.setLayoutParams(params);
    }

    /**
     * 调整变化数据的显示高度，预留显示空间
     *
     * @param list 数据源
     */
    private void adjustCompareListHeight(List<DishesBaseBean> addList, List<DishesComapareBean> list, RecyclerView
            listView) {
        // Fills addList instead of sizing a view. For example, 8 rows copy the first 5; 1 row adds
        // the row plus DishesEmptyBean(90); 0 rows add DishesEmptyBean(135) flagged to show its
        // content; 3 or 5 rows add a 10-unit spacer; 4 rows add the rows only.
        int len = list.size();
        if (len > MAX_SHOW_ITEM) {
            // addAll copies the sublist's rows into addList, so later changes to addList do not
            // alter the source list.
            List<DishesComapareBean> dishesComapareBeen = list.subList(0, MAX_SHOW_ITEM);
            addList.addAll(dishesComapareBeen);
        } else if (len < MIN_SHOW_ITEM) {
            addList.addAll(list);
            DishesEmptyBean emptyBean = new DishesEmptyBean(45 * (MIN_SHOW_ITEM - len));
            if (len == 0) {
                emptyBean.setShowContext(true);
            }
            addList.add(emptyBean);
        } else if (MIN_SHOW_ITEM == len || MAX_SHOW_ITEM == len) {
            addList.addAll(list);
            addList.add(new DishesEmptyBean(10));
        } else {
            addList.addAll(list);
        }
    }

    /**
     * Returns "--" if either end is null or empty, otherwise "start-end".
     */
    private String checkEmptyTime(String startTime, String endTime) {
        return TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) ? "--" : startTime + "-" + endTime;
    }

    private void clearInitialiseFlag() {
        // Uses the tab shown at call time, not the tab the failed request was sent for.
        initialize[mCurrentRiseType - 1] = false;
    }

    /**
     * Used for the initial zipped response: marks the current tab loaded, then fills the time
     * range and rows; a null payload builds that tab with total 0 through initEmpty.
     */
    private void dispatchChangeData(DishesListByChangeResponse response) {
        setInitializeFlag(mCurrentRiseType - 1, true);
        DishesListByChangeResponse.DishesListByChangeResponseWrapper wrapper = response.getData();
        if (wrapper != null) {
            String startTime = wrapper.getStartTime();
            String endTime = wrapper.getEndTime();
            String timeRange = checkEmptyTime(startTime, endTime);
            mHeaderBinding.tvAnalysisTime.setText("本次分析时间：" + timeRange);
            updataCompareList(wrapper.getList(), wrapper.getTotal());
        } else {
            initEmpty();
        }
    }

    private void getCompareDataList(int page, int pageSize, final boolean isLoadMore) {
        String hotelId = LoginSession.getHotelId(getContext());
        // Captured because the user may switch tabs before the response arrives.
        final int requestRiseType = mCurrentRiseType;
        new DishesRequest().fetchDishesListByChange(Long.valueOf(hotelId), classifyId + 1, mCurrentRiseType, page,
                pageSize, new ResultObserver<DishesListByChangeResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed on every failure; on success the add tab is handled
                        // by the countdown timer instead of closeLoadingDialog.
                        closeLoadingDialog();
                        clearInitialiseFlag();
                        if (NetworkUtils2.isNetworkAvailable(getContext()) && !isTimeOut(e)) {
                            showLoadError();
                        } else {
                            showNetError();
                        }
                        bindingView.refreshLayout.finishCurrent();
                    }

                    @Override
                    public void onResult(DishesListByChangeResponse response, int resultStatus) {
                        super.onResult(response, resultStatus);
                        // The flag index and rows use the tab the request was sent for.
                        int shownRiseType = mCurrentRiseType;
                        mCurrentRiseType = requestRiseType;
                        setInitializeFlag(mCurrentRiseType - 1, true);
                        DishesListByChangeResponse.DishesListByChangeResponseWrapper wrapper = response.getData();
                        if (wrapper != null) {
                            String startTime = wrapper.getStartTime();
                            String endTime = wrapper.getEndTime();
                            String timeRange = checkEmptyTime(startTime, endTime);
                            mHeaderBinding.tvAnalysisTime.setText("本次分析时间：" + timeRange);
                            updataCompareList(wrapper.getList(), wrapper.getTotal());
                        }
                        // Restored so that isAddRequest and later tab logic see the tab on screen
                        // again.
                        mCurrentRiseType = shownRiseType;
                        // On reload (isLoadMore true) the dialog also waits for the timer, which
                        // shows content once the ranking list has loaded.
                        if (isAddRequest() || isLoadMore) {
                            startCountDownTimer();
                        } else {
                            closeLoadingDialog();
                        }
                    }
                }
        );
    }

    private Observable<DishesListByChangeResponse> getCompareDataListObservable(long hotelId, int page, int pageSize, final
    boolean isLoadMore) {
        // Same query as getCompareDataList but as an Observable: the network call runs on the io
        // scheduler and the results move to computation for the zip.
        return new DishesRequest().observeDishesListByChange(hotelId, classifyId + 1, mCurrentRiseType, page,
                pageSize).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation());
    }

    private void getData() {
        long hotelId = Long.valueOf(LoginSession.getHotelId(getContext()));
        // zip emits once, after both first pages arrive; an error from either goes to onError and
        // neither page is rendered.
        Observable.zip(getCompareDataListObservable(hotelId, 1, PAGE_SIZE, false), getTopDataListObservable(hotelId, 1,
                PAGE_SIZE, false), new BiFunction<DishesListByChangeResponse, DishesListByTypeResponse,
                DishesAnalysisResultCombine>() {
            @Override
            public DishesAnalysisResultCombine apply(DishesListByChangeResponse t1, DishesListByTypeResponse t2)
                    throws Exception {
                return new DishesAnalysisResultCombine(t1, t2);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DishesAnalysisResultCombine>() {
            @Override
            public void onSubscribe(Disposable d) {
                mHomeRequestDisposbale = d;
            }

            @Override
            public void onNext(DishesAnalysisResultCombine value) {
                dispatchData(value);
            }

            @Override
            public void onError(Throwable e) {
                if (NetworkUtils2.isNetworkAvailable(getContext()) && !isTimeOut(e)) {
                    showLoadError();
                } else {
                    showNetError();
                }
                bindingView.refreshLayout.finishCurrent();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Renders the change rows first, then the ranking rows with isLoadMore false so the ranking
     * list is replaced, then shows the content.
     */
    private void dispatchData(DishesAnalysisResultCombine value) {
        dispatchChangeData(value.getDishesListByChangeResponse());
        dispatchTypeData(value.getDishesListByTypeResponse(), false);
        showContentView();
    }

    private void dispatchLoadMoreFail() {
        ToastUtils.showShort(getString(R.string.load_fail_with_data));
    }

    /**
     * The has-more argument is total > adapter count, e.g. total 45 with 20 shown keeps load-more
     * on, while total 20 with 20 shown turns it off.
     */
    private void dispatchTypeData(DishesListByTypeResponse response, boolean isLoadMore) {
        rankingInitialize = true;
        DishesListByTypeResponse.DishesListByTypeResponseWrapper wrapper = response.getData();
        if (!isLoadMore) {
            mRankingDishesDataList.clear();
        }
        if (wrapper != null) {
            initRankingListData(wrapper.getList(), wrapper.getTotal());
            bindingView.refreshLayout.finishWithResult(isLoadMore, wrapper.getTotal() <= mRankingAdapter.getCount() ? false : true,
                    mRankingAdapter.isEmpty());
        } else {
            initRankingEmpty();
        }

    }

    private void getDataFromIntent() {
        // Reads the key "clssifyId", defaulting to 0, the first entry of each title array.
        classifyId = getIntent().getIntExtra("clssifyId", 0);
    }

    private void getDataIfNeed() {
        // Requests only when the current tab has no loaded flag; the dialog shown here is closed
        // by the callbacks or after the timer.
        if (!initialize[mCurrentRiseType - 1]) {
            showLoadingDialog();
            getCompareDataList(1, PAGE_SIZE, false);
        }
    }

    private void getTopDataList(int page, int pageSize, final boolean isLoadMore) {
        String hotelId = LoginSession.getHotelId(getContext());
        // Ranking request: a first-page load replaces the list and a load-more appends to it.
        new DishesRequest().fetchDishesListByType(Long.valueOf(hotelId), classifyId + 1, page, pageSize, new
                ResultObserver<DishesListByTypeResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        closeLoadingDialog();
                        // A load-more failure only toasts and keeps the loaded rows; a first-page
                        // failure clears the current tab's flag and shows an error page.
                        if (isLoadMore) {
                            dispatchLoadMoreFail();
                        } else {
                            clearInitialiseFlag();
                            if (NetworkUtils2.isNetworkAvailable(getContext()) && !isTimeOut(e)) {
                                showLoadError();
                            } else {
                                showNetError();
                            }
                        }
                        bindingView.refreshLayout.finishCurrent();

                    }

                    @Override
                    public void onResult(DishesListByTypeResponse response, int resultStatus) {
                        super.onResult(response, resultStatus);
                        closeLoadingDialog();
                        DishesListByTypeResponse.DishesListByTypeResponseWrapper wrapper = response.getData();
                        rankingInitialize = true;
                        // Clearing before appending on a first-page load keeps a reload from
                        // duplicating rows.
                        if (!isLoadMore) {
                            mRankingDishesDataList.clear();
                        }
                        if (wrapper != null) {
                            initRankingListData(wrapper.getList(), wrapper.getTotal());
                            bindingView.refreshLayout.finishWithResult(isLoadMore, wrapper.getTotal() <= mRankingAdapter
                                    .getCount() ? false : true, mRankingAdapter.isEmpty());
                        } else if (isLoadMore) {
                            bindingView.refreshLayout.finishCurrent();
                        } else {
                            initRankingEmpty();
                        }
                    }
                });
    }

    private ObservableSource<DishesListByTypeResponse> getTopDataListObservable(long hotelId, int page, int pageSize, boolean
            isLoadMore) {
        // Observable form of the ranking query for the zip, with the same scheduler hops as the
        // change query.
        return new DishesRequest().observeDishesListByType(hotelId, classifyId + 1, page, pageSize).subscribeOn
                (Schedulers.io()).observeOn(Schedulers.computation());
    }

    private void initAddListView(ListView listView) {
        HeaderDishesAnalysisResultListBinding headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout
                .header_dishes_analysis_result_list, null, false);
        // This ListView variant counts the title from the list size, not from a server total.
        String addTitle = String.format(getString(R.string.dishes_compare_add_list), classifyNames[classifyId]) +
                " " + String.valueOf(mAddDishesDataList.size());
        headBinding.tvTitle.setText(addTitle);
        listView.addHeaderView(headBinding.getRoot());

        BaseBindingAdapter<DishesComapareBean, ItemDishesAnalysisResultListBinding> adapter = new DishesCompareAdapter
                (this, true, RISE_TYPE1);
        if (mAddDishesDataList.size() > MAX_SHOW_ITEM) {
            // subList returns a view of the first five rows backed by mAddDishesDataList, not a
            // copy.
            List<DishesComapareBean> shownItems = mAddDishesDataList.subList(0, MAX_SHOW_ITEM);
            adapter.setItems(shownItems);
        } else {
            adapter.setItems(mAddDishesDataList);
        }
        // Must come before the height adjustment, which reads the adapter back from the ListView.
        listView.setAdapter(adapter);
        // 调整显示高度
        adjustCompareListHeight(mAddDishesDataList, listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the header at 0; only the position equal to the full
                // list size opens the detail page with compare type 0.
                if (position == mAddDishesDataList.size()) {
                    startDishesDetailActivity(RISE_TYPE1 - 1);
                }
            }
        });
    }

    private void initEmpty() {
        // Builds whichever tab is current with total 0, so its title reads 0 and the empty bean is
        // shown.
        if (mCurrentRiseType == RISE_TYPE1) {
            initAddListView(mHeaderBinding.rvAdd, 0);
        } else {
            initRemoveListView(mHeaderBinding.rvRemove, 0);
        }
    }

    /**
     * The cast requires the refresh footer to be a RefreshFooterView; this sets the text shown
     * once no pages remain.
     */
    private void initFootHintText() {
        ((RefreshFooterView) bindingView.refreshLayout.getRefreshFooter()).setNoMoreHintText(getString(R.string.dishes_no_more));
    }

    private void initListView() {
        initRankingListView();
    }

    /**
     * Adds the empty footer and disables load-more, so no further ranking pages are requested.
     */
    private void initRankingEmpty() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout
                .dishes_analysis_empty, null, false);
        this.bindingView.lvRanking.addFooterView(binding.getRoot());
        this.bindingView.refreshLayout.setEnableLoadMore(false);
        mRankingAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a page; only when the whole gathered list is still empty does it add the empty
     * footer and stop load-more.
     */
    private void initRankingListData(List<DishesAnalysisResultBean> list, int total) {
        mRankingDishesDataList.addAll(list);
        int size = list.size();
        if (mRankingDishesDataList.size() == 0) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout
                    .dishes_analysis_empty, null, false);
            this.bindingView.lvRanking.addFooterView(binding.getRoot());
            this.bindingView.refreshLayout.setEnableLoadMore(false);
        }
        mRankingAdapter.notifyDataSetChanged();
    }

    private void initRankingListView() {
        // classifyNames is filled here, and initTitleBar and every list builder index it with
        // classifyId, so this must run before them.
        classifyNames = getResources().getStringArray(R.array.types_title_of_analysis);
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_dishes_result_list,
                null, false);
        addTabListener(mHeaderBinding.tvTabAdd);
        addTabListener(mHeaderBinding.tvTabRemove);
        String[] headTitles = getResources().getStringArray(R.array.top_title_of_analysis);
        TextView tvChange = (TextView) mHeaderBinding.layoutChange.findViewById(R.id.tv_change_title);
        tvChange.setText(headTitles[classifyId]);
        // The tab header is added before setAdapter, so it stays above the ranking rows.
        bindingView.lvRanking.addHeaderView(mHeaderBinding.getRoot());

        mRankingAdapter = new DishesAnalysisTopAdapter(this);
        // Passes the same list instance that dispatchTypeData and getTopDataList clear and append
        // to.
        mRankingAdapter.setItems(mRankingDishesDataList);
        bindingView.lvRanking.setAdapter(mRankingAdapter);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off; the layout is used only for loading more ranking pages.
        bindingView.refreshLayout.setEnableRefresh(false);
        bindingView.refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    private void initRemoveListView(ListView listView) {
        HeaderDishesAnalysisResultListBinding headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout
                .header_dishes_analysis_result_list, null, false);
        String addTitle = String.format(getString(R.string.dishes_compare_remove_list), classifyNames[classifyId]) +
                " " + String.valueOf(mRemoveDishesDataList.size());
        headBinding.tvTitle.setText(addTitle);
        listView.addHeaderView(headBinding.getRoot());

        BaseBindingAdapter<DishesComapareBean, ItemDishesAnalysisResultListBinding> adapter = new DishesCompareAdapter
                (this, true, RISE_TYPE2);
        if (mRemoveDishesDataList.size() > MAX_SHOW_ITEM) {
            List<DishesComapareBean> shownItems = mRemoveDishesDataList.subList(0, MAX_SHOW_ITEM);
            // A view of the first five rows, as in the add variant.
            adapter.setItems(shownItems);
        } else {
            adapter.setItems(mRemoveDishesDataList);
        }
        listView.setAdapter(adapter);
        // 调整显示高度
        adjustCompareListHeight(mRemoveDishesDataList, listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row click opens the detail page with compare type 1.
                startDishesDetailActivity(RISE_TYPE2 - 1);
            }
        });
    }

    private void initTitleBar() {
        // Reads classifyNames, which initRankingListView fills.
        titleBar.setTitle(classifyNames[classifyId]);
    }

    private boolean isAddRequest() {
        // True while the add tab is the one on screen.
        return mCurrentRiseType == RISE_TYPE1;
    }

    private void loadMore() {
        // Next page from the rows held: 40 rows give 40 / 20 = 2, so page 3; 45 rows also give
        // page 3 by integer division.
        int initPageNum = mRankingDishesDataList.size() / PAGE_SIZE;
        int nextPageNum = initPageNum + 1;
        getTopDataList(nextPageNum, PAGE_SIZE, true);
    }

    private void setInitializeFlag(int index, boolean next) {
        // Index 0 is the add tab and 1 the remove tab.
        initialize[index] = next;
    }

    private void setItemType(List<DishesComapareBean> list) {
        for (DishesComapareBean bean : list) {
            // Tags each change row as item type 1 before it joins the display list given to
            // DishesMultiTypeAdapter.
            bean.setItemType(1);
        }
    }

    /**
     * The setter is synchronized; getRequestCount reads the field without the lock.
     */
    private synchronized void setRequestCount(int count) {
        requestCount = count;
    }

    private void startCountDownTimer() {
        // Checks every 100 ms, for at most 20 s, whether the ranking list has loaded. The content
        // view appears on the first tick after it has. If it never loads in time, onFinish does
        // nothing. Each call replaces the previous timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        CountDownTimer timer = new CountDownTimer(20000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (rankingInitialize) {
                    showContentView();
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        // Stored so the next call and onDestroy can cancel it.
        mCountDownTimer = timer;
        timer.start();
    }

    private void startDishesDetailActivity(int type) {
        Intent intent = new Intent(ActivityAnalysisResult.this, ActivityDishesResultDetail.class);
        // compareType is 0 for add and 1 for remove; the classify index travels under the key
        // "classifyId".
        intent.putExtra("compareType", type);
        intent.putExtra("classifyId", classifyId);
        getContext().startActivity(intent);
    }

    private void updataCompareList(List<DishesComapareBean> list, int size) {
        // For the current tab it clears both lists, copies the rows (a null list adds none), tags
        // them, and rebuilds the recycler with the server total for the title count.
        if (mCurrentRiseType == RISE_TYPE1) {
            // 加入
            mAddDishesDataList.clear();
            mAddDishesDataList2.clear();
            if (list != null) {
                mAddDishesDataList.addAll(list);
            }
            setItemType(mAddDishesDataList);
            initAddListView(mHeaderBinding.rvAdd, size);
        } else {
            // 菜品删除
            mRemoveDishesDataList.clear();
            mRemoveDishesDataList2.clear();
            if (list != null) {
                mRemoveDishesDataList.addAll(list);
            }
            setItemType(mRemoveDishesDataList);
            initRemoveListView(mHeaderBinding.rvRemove, size);
        }
    }

    public int getRequestCount() {
        return requestCount;
    }

    @Override
    protected void initData() {
        // Order matters: the intent index first, then the list views and classifyNames, then the
        // zipped request that renders into them.
        getDataFromIntent();
        initListView();
        getData();
    }

    @Override
    protected void initView() {
        initTitleBar();
        // Enables load-more handling for the ranking list only.
        initRefreshLayout();
        initFootHintText();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, then plays the left-to-right exit transition.
        AppUtils2.finishUnlessLaunchActivity((Activity) this);
        exitLeftToRight();
    }

    @Override
    protected void onDestroy() {
        // Disposes the zip and cancels the timer so neither callback touches views after destroy.
        if (mHomeRequestDisposbale != null && !mHomeRequestDisposbale.isDisposed()) {
            mHomeRequestDisposbale.dispose();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onMoreClick(int compareType) {
        startDishesDetailActivity(compareType);
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        showLoading();
        // Refetches the ranking first page only if it never loaded; the current tab's change list
        // is always refetched, with isLoadMore true so success goes through the timer.
        if (!rankingInitialize) {
            getTopDataList(1, PAGE_SIZE, false);
        }
        getCompareDataList(1, PAGE_SIZE, true);
    }

    /**
     * Row order is header, up to five items, an optional spacer, then an optional "more" footer.
     * The header must be added before adjustCompareListHeight so it comes first.
     */
    private void initAddListView(RecyclerView listView, int total) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // Auto-measure lets the RecyclerView size itself to the rows it holds.
        linearLayoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(linearLayoutManager);
        // The title uses the server total, e.g. total 12 still reads 12 while only 5 rows are
        // shown.
        String addTitle = String.format(getString(R.string.dishes_compare_add_list), classifyNames[classifyId]) +
                " " + String.valueOf(total);
        String[] groupTypes = getResources().getStringArray(R.array.dishes_group_names);
        // dishes_group_names index 0 labels the add group.
        DishesHeaderBean headerBean = new DishesHeaderBean(addTitle, groupTypes[RISE_TYPE1 - 1]);
        mAddDishesDataList2.add(headerBean);
        adjustCompareListHeight(mAddDishesDataList2, mAddDishesDataList, listView);
        // The footer goes after the rows and any padding, so it is the last row.
        if (mAddDishesDataList.size() > MAX_SHOW_ITEM) {
            DishesFootBean footBean = new DishesFootBean(RISE_TYPE1);
            mAddDishesDataList2.add(footBean);
        }
        // Kept in mAddAdapter; its "more" clicks return through onMoreClick because of
        // setListener(this).
        mAddAdapter = new DishesMultiTypeAdapter(getContext(), RISE_TYPE1);
        mAddAdapter.setItems(mAddDishesDataList2);
        listView.setAdapter(mAddAdapter);
        mAddAdapter.setListener(this);
    }

    private void initRemoveListView(RecyclerView listView, int total) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(linearLayoutManager);
        String addTitle = String.format(getString(R.string.dishes_compare_remove_list), classifyNames[classifyId]) +
                " " + String.valueOf(total);
        String[] groupTypes = getResources().getStringArray(R.array.dishes_group_names);
        // dishes_group_names index 1 labels the remove group.
        DishesHeaderBean headerBean = new DishesHeaderBean(addTitle, groupTypes[RISE_TYPE2 - 1]);
        mRemoveDishesDataList2.add(headerBean);

        adjustCompareListHeight(mRemoveDishesDataList2, mRemoveDishesDataList, listView);
        if (mRemoveDishesDataList.size() > MAX_SHOW_ITEM) {
            DishesFootBean footBean = new DishesFootBean(RISE_TYPE2);
            mRemoveDishesDataList2.add(footBean);
        }
        // Mirrors the add variant with RISE_TYPE2, but this adapter is not stored in a field.
        DishesMultiTypeAdapter adapter = new DishesMultiTypeAdapter(getContext(), RISE_TYPE2);
        adapter.setItems(mRemoveDishesDataList2);
        listView.setAdapter(adapter);
        adapter.setListener(this);
    }

    private boolean isTimeOut(Throwable e) {
        // Returns false for every throwable, so the error paths choose between load and network
        // errors only by network availability.
        return false;
    }
}

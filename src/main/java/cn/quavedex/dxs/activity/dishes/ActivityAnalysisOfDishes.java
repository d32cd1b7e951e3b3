/*
 * Runs a dish profit analysis screen: a list of four classification rows plus a footer row, topped
 * by a menu analysis view whose start action triggers an analysis. On normal start it builds the
 * rows and loads page data with request type 1, and dispatch fills the rows, icons and menu state.
 * Starting an analysis steps the rows through a loading state and zips a dish list request with a
 * type 2 page request. A valid result then schedules the menu digit animation, which in turn
 * starts the progress animator over every dish name. The menu view's cancel callback swaps the
 * summary back, steps the rows into their result state and ends with a completion dialog.
 * mDataList, mData, mCurrentRequestType, mAnalysisTimes and isAnalysing are shared by all of these
 * steps.
 */
package cn.quavedex.dxs.activity.dishes;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.adapter.dishes.DishesTypesAdapter;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.dishes.DishesAnalysisCombineBean;
import cn.quavedex.dxs.bean.dishes.DishesClassifyBean;
import cn.quavedex.dxs.bean.dishes.DishesHomePageBean;
import cn.quavedex.dxs.bean.dishes.DishesListBean;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.AnalysisOfDishesBinding;
import cn.quavedex.dxs.databinding.DishesTypeListFooterBinding;
import cn.quavedex.dxs.dialog.FinishDishesDialog;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.DishesRequest;
import cn.quavedex.dxs.net.response.dishes.DishesHomePageResponse;
import cn.quavedex.dxs.net.response.dishes.DishesListResponse;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.network.custom.exception.DataCheckException;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.ThreadUtils;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.view.MenuAnalysisView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description 菜品利润分析
 */

@BindLayout(R.layout.activity_analysis_of_dishes)
public class ActivityAnalysisOfDishes extends BaseBindingActivity<AnalysisOfDishesBinding> {

    /**
     * Rows shown by the adapter, which holds this same list, so rows added later appear after a
     * notify. Indexes 0 to 3 are read directly in many places, and initView reads row 0, so
     * initData must have filled the list first; it adds four rows on every branch.
     */
    private List<DishesClassifyBean> mDataList = new ArrayList<>();
    /**
     * Indexes 0 to 3 are the icons of the four rows; index 4 is the footer icon. The disabled
     * array below uses the same layout.
     */
    private int[] groupEnableIconIds = new int[]{R.drawable.unsalable_enable,
            R.drawable.profit_enable, R.drawable.best_selling_enable,
            R.drawable.star_enable, R.drawable.ranking_list_enable};

    private int[] groupDisableIconIds = new int[]{R.drawable.unsalable_diable,
            R.drawable.profit_disable, R.drawable.best_selling_disable,
            R.drawable.star_disable, R.drawable.ranking_list_disable};

    /**
     * Dish names appended by each valid dish list response. The progress animator steps through
     * them and shows "index/size".
     */
    private List<DishesListBean> mDishesNames = new ArrayList<>();
    /**
     * Last page bean received from either request type; analysis end, title, cooldown text and
     * several checks read it without a null check.
     */
    private DishesHomePageBean mData;
    private DishesTypesAdapter mAdapter;
    private DishesTypeListFooterBinding foot;
    private String[] clssifyTitles;
    private String[] classifySubtitles;

    /**
     * 1 means a page load and 2 means an analysis. It is set when a request is built and is read
     * when the response arrives, through isAnalysisRequest and getHomePageInfo's result branch.
     */
    private int mCurrentRequestType = 1;
    /**
     * Row index shared by the count animator and the list state animator; each resets it to 0 on
     * start and increments it on every repeat.
     */
    private int repeatCount = 0;
    /**
     * Target value of the menu digit animation, taken from the analysis response in
     * showAnalysisCounts.
     */
    private int mDisheCount;//菜品数量
    private DishesAnalysisContorller mContorller;
    private ValueAnimator mDishesCountAnimator;
    private AnimatorSet mProgressAnimator;
    /**
     * Analysis count reported by the server. Zero makes isFirstAnalyse true, and the value is
     * passed to the adapter and dialogs as the compare mode.
     */
    private int mAnalysisTimes = 0;

    private static final int REQUEST_TYPY1 = 1;
    private static final int REQUEST_TYPY2 = 2;
    /**
     * isDemoHotel compares the login info's bind flag with this value.
     */
    private static final int DEMO_HOTEL_FLAG = 0;

    private boolean isTestMode = false;
    /**
     * Stage markers written along the analysis: 1 test start, 11 counts filled, 2 digit animation
     * scheduled, 3 progress running, 4 progress finished, 5 summary shown.
     */
    private int mLoadingState = 0;
    /**
     * Progress of displayListStateAnimator: 1 started, 4 after a repeat, 2 ended, 3 cancelled.
     */
    private int mStateAnimatorState;
    /**
     * Kept so onDestroy can dispose the zipped analysis request and the row step timer.
     */
    private Disposable mAnalysisDisposable, mStartAnimatorDisposale;
    /**
     * Set when an analysis response has been dispatched; startCountDownTimer polls it.
     */
    private boolean mHaveAnalyzed = false;
    private boolean mIsFirstInitialize = true;
    /**
     * True when a page load reports show type 1; lightUpIcon then lights the footer icon instead
     * of the rows.
     */
    private boolean mIsSecondAnalysis = false;
    /**
     * While true, item clicks are ignored; getData sets it, and error, reset and the count
     * animator's end clear it.
     */
    private boolean isAnalysing = false;

    @Override
    protected void initData() {
        // initListData indexes both arrays 0 to 3, so each needs at least four entries.
        clssifyTitles = getResources().getStringArray(R.array.types_title_of_analysis);
        classifySubtitles = getResources().getStringArray(R.array.types_sub_title_of_analysis);
        // The controller posts its delayed tasks on the main looper, so they run on the UI thread.
        mContorller = new DishesAnalysisContorller(this, Looper.getMainLooper());
        // The list and footer are set up before rows are added; the adapter keeps the mDataList
        // reference, so later additions show up.
        initListView();
        // Test mode fills fixed rows and dish names and sends a prepare request whose callbacks
        // only call through to the base observer.
        if (isTestMode) {
            initTestData();
            String hotelId = LoginSession.getHotelId(getContext());
            new DishesRequest().prepareDishesRequest(Long.valueOf(hotelId),new ResultObserver<BaseResponse>(){
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onResult(BaseResponse response, int position) {
                    super.onResult(response, position);
                }
            });

        } else {
            // A demo hotel gets rows forced to show type 3 and the content at once, with no
            // request. Otherwise the content view waits for the type 1 response.
            if (isDemoHotel()) {
                initDemeData();
                showContentView();
            } else {
                initListData();
                getHomePageInfo(REQUEST_TYPY1);
            }
        }
    }

    @Override
    protected void initView() {
        initTitleBar();
        if (isTestMode) {
            showContentView();
        }
        initMenuView();
        // Show type 3 on row 0 hides the summary area; only demo and test rows carry type 3 at
        // this point.
        if (mDataList.get(0).getShowType() == 3) {
            bindingView.summaryLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void initMenuView() {
        // The same -1 count is set when show type is 3 or the page data is empty.
        bindingView.menuAnalysisView.setMenuCount(-1);
        bindingView.menuAnalysisView.setStateReset("开始分析");

        // Of the four callbacks only the cancel one acts: it runs doAfterDrawMark to show the
        // summary and step the rows into their result state.
        bindingView.menuAnalysisView.setOnAnalysisStateChangeListener(new MenuAnalysisView.AnalysisStateListener() {
            @Override
            public void onAnalysisStart() {
            }

            @Override
            public void onAnalysisEnd() {
            }

            @Override
            public void onAnalysisCancel() {
                doAfterDrawMark();
            }

            @Override
            public void onAnalysisReset() {
            }
        });

        bindingView.menuAnalysisView.setOnStartAnalysisListener(new MenuAnalysisView.StartAnalysisListener() {
            // The return value tells the view whether to begin; a demo hotel gets a toast and
            // false, so no request is sent.
            @Override
            public boolean canStartAnalysis() {
                if (isTestMode) {
                    doTestMode();
                    return true;
                } else {
                    if (isDemoHotel()) {
                        ToastUtils.showShort(getString(R.string.demo_hotel_info));
                        return false;
                    } else {
                        showLoadingDialog();
                        doStartAnalyse();
                        return true;
                    }
                }
            }
        });
    }

    private void doStartAnalyse() {
        // A first analysis lights the four row icons; a later one lights only the footer icon when
        // mIsSecondAnalysis is set.
        lightUpIcon(true);
        // Four steps on a first analysis (rows only), five on a later one (rows, then the footer
        // text).
        displayListStateTimer(isFirstAnalyse() ? 4 : 5);
        // The controller gets the view before the requests start.
        mContorller.setAnalysisView(bindingView.menuAnalysisView);
        getData();
    }

    private void disableListView() {
        isAnalysing = true;
    }

    private void enableListView() {
        isAnalysing = false;
    }

    private void getData() {
        disableListView();
        long userId = Long.valueOf(LoginSession.getHotelId(getContext()));
        // zip emits only once both requests have emitted; an error from either one goes straight
        // to onError, so no partial result is dispatched.
        Observable.zip(getDishesCountObservable(userId), getHomePageInfoObservable(userId, REQUEST_TYPY2),
                new BiFunction<DishesListResponse, DishesHomePageResponse, DishesAnalysisCombineBean>() {
                    @Override
                    public DishesAnalysisCombineBean apply(DishesListResponse dishesListResponse,
                                                           DishesHomePageResponse dishesHomePageResponse) throws Exception {
                        return new DishesAnalysisCombineBean(dishesListResponse, dishesHomePageResponse);
                    }
                })
                .subscribeOn(Schedulers.from(ThreadUtils.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DishesAnalysisCombineBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mAnalysisDisposable = d;
                    }

                    @Override
                    public void onNext(DishesAnalysisCombineBean dishesAnalysisCombineBean) {
                        // Skips delivery once the subscription has been disposed, as onDestroy
                        // does.
                        if (mAnalysisDisposable != null && !mAnalysisDisposable.isDisposed()) {
                            dispatchAnalysisData(dishesAnalysisCombineBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 1500 ms is later than the last row step of displayListStateTimer,
                        // which comes at 1000 ms at most (5 ticks, 250 ms apart, the first at 0).
                        delayReset(calculateDelayTime());
                        closeLoadingDialog();
                        enableListView();

                        if (!NetworkUtils2.isNetworkConnected(getContext())) {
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

    /**
     * One fixed delay, used by every delayed reset and by the start of the digit animation in
     * showAnalysisCounts.
     */
    private int calculateDelayTime() {
        return 1500;
    }

    private Observable<DishesListResponse> getDishesCountObservable(long userId) {
        // Both the request and its delivery stay on the shared executor, so zip combines there;
        // getData switches to the main thread afterwards.
        return new DishesRequest().observeDishesList(userId)
                .subscribeOn(Schedulers.from(ThreadUtils.getExecutor()))
                .observeOn(Schedulers.from(ThreadUtils.getExecutor()));
    }

    private void dispatchAnalysisData(DishesAnalysisCombineBean data) {
        // Results are shown only when the dish list passes its checks; either way the loading
        // dialog closes.
        if (dispatchDishesCountData(data.getDishesListResponse())) {
            dispatchAnalysisResultData(data.getDishesHomePageResponse());
        }

        closeLoadingDialog();
    }


    private boolean dispatchDishesCountData(DishesListResponse dishesListResponse) {
        DishesListResponse.DishesListResponseWrapper data = dishesListResponse.getData();
        // Null data, a negative total or a null list counts as a failed load: a toast is shown, a
        // reset is scheduled and false stops the dispatch.
        if (data == null || data.getTotal() < 0 || data.getList() == null) {
            ToastUtils.showShort(getString(R.string.load_fail_with_data));
            delayReset(calculateDelayTime());
            return false;
        } else {
            // The controller timeout and the name list are updated before the zero check, so they
            // also change when a zero-count first analysis is rejected.
            mContorller.updateTimeout(data.getTotal(), data.getList());
            mDishesNames.addAll(data.getList());
            if (data.getTotal() == 0) {
                // A total of 0 is rejected only on a first analysis; a later analysis goes on with
                // zero dishes.
                if (isFirstAnalyse()) {
                    ToastUtils.showShort(getString(R.string.dishe_count_zero_info));
                    delayReset(calculateDelayTime());
                    return false;
                }
            }

            // The progress animator is built once, on the first valid result. Its name range and
            // duration are fixed then; for example 120 names give values 0 to 119, shown as
            // "1/120" to "120/120".
            if (mProgressAnimator == null) {
                createProgressAnimator();
            }

            return true;
        }

    }

    /**
     * For a REQUEST_TYPY2 response, dispatch only stores mData and sets mHaveAnalyzed.
     * showAnalysisCounts then fills the counts and schedules the digit animation.
     */
    private void dispatchAnalysisResultData(DishesHomePageResponse response) {
        DishesHomePageBean data = response.getData();
        if (data != null) {
            // The controller state is updated before dispatch; dispatch then only stores the bean,
            // because mCurrentRequestType is 2.
            mContorller.updateState(data);
            dispatch(data);
            showAnalysisCounts(data);
        } else {
            // A response without data schedules a reset after the usual delay.
            delayReset(calculateDelayTime());
        }
    }

    private void getDishesCount() {
        String hotelId = LoginSession.getHotelId(getContext());
        new DishesRequest().fetchDishesList(Long.valueOf(hotelId), new ResultObserver<DishesListResponse>() {

            @Override
            public void onResult(DishesListResponse dishesListResponse, int i) {
                DishesListResponse.DishesListResponseWrapper data = dishesListResponse.getData();

                // A missing list, a null list or a total of 0 or less still starts the countdown,
                // without updating the menu count.
                if (data == null || data.getTotal() <= 0 || data.getList() == null) {
                    startCountDownTimer();
                    return;
                } else {
                    mContorller.updateTimeout(data.getTotal(), data.getList());
                    mDishesNames.addAll(data.getList());
                    bindingView.menuAnalysisView.setMenuCount(data.getTotal());

                    if (data.getTotal() == 0) {
                        ToastUtils.showShort(getString(R.string.dishe_count_zero_info));
                        resetState();
                    } else {
                        startCountDownTimer();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                resetState();
                closeLoadingDialog();

                // Client and data check errors show the load error. Other errors show the network
                // error only when there is no connection and show nothing otherwise.
                if (e instanceof ClientErrorException || e instanceof DataCheckException) {
                    showLoadError();
                } else {
                    if (!NetworkUtils2.isNetworkConnected(getContext())) {
                        showNetError();
                    }
                }
            }
        });
    }

    private void getHomePageInfo(int requestType) {
        // Set before sending so the result callback and dispatch can tell a page load from an
        // analysis.
        mCurrentRequestType = requestType;
        String hotelId = LoginSession.getHotelId(getContext());
        new DishesRequest().fetchDishesHomePage(Long.valueOf(hotelId), requestType, new ResultObserver<DishesHomePageResponse>() {

            @Override
            public void onResult(DishesHomePageResponse dishesHomePageResponse, int i) {
                DishesHomePageBean data = dishesHomePageResponse.getData();

                if (data != null) {
                    mContorller.updateState(data);
                    dispatch(data);
                } else {
                    // No data marks every row as show type 3, resets the menu count and hides the
                    // time, without a toast.
                    initializeEmpty(false);
                }

                // A type 1 response reveals the content; a type 2 response only marks the analysis
                // as done for startCountDownTimer.
                if (mCurrentRequestType == REQUEST_TYPY1) {
                    showContentView();//首次请求
                } else {
                    mHaveAnalyzed = true;//分析中调用
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view is reset after the delay and the error page is chosen by
                // connectivity.
                delayReset(calculateDelayTime());
                closeLoadingDialog();

                if (!NetworkUtils2.isNetworkConnected(getContext())) {
                    showNetError();
                } else {
                    showLoadError();
                }
            }
        });
    }


    private Observable<DishesHomePageResponse> getHomePageInfoObservable(long userId, int requestType) {
        // Set when the observable is built, not when it responds, so the zipped home page response
        // is dispatched as an analysis.
        mCurrentRequestType = requestType;
        return new DishesRequest().observeDishesHomePage(userId, requestType)
                .subscribeOn(Schedulers.from(ThreadUtils.getExecutor()))
                .observeOn(Schedulers.from(ThreadUtils.getExecutor()));
    }

    private void startCountDownTimer() {
        // Checks every 100 ms for up to 20000 ms whether an analysis response has arrived. If none
        // arrives, onFinish does nothing and the dialog is left as it is.
        new CountDownTimer(20000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mHaveAnalyzed) {
                    closeLoadingDialog();
                    // Cancelling stops later ticks, so the counts are shown and the digit
                    // animation scheduled only once per timer.
                    cancel();

                    if (mData != null) {
                        showAnalysisCounts(mData);

                        mLoadingState = 2;
                        mContorller.postDelayedTask(new Runnable() {
                            @Override
                            public void run() {
                                startDigitAnimator();
                            }
                        }, 1000);

                    } else {
                        // Without data the view is reset one second later.
                        bindingView.menuAnalysisView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resetState();
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    private void delayReset(int delayTime) {
        bindingView.menuAnalysisView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check stops a reset posted before the activity was closed from touching its
                // views.
                if (isAlive()) {
                    resetState();
                }
            }
        }, delayTime);
    }

    private void showAnalysisCounts(DishesHomePageBean data) {
        // Unlike dispatch, this keeps the row states as they are; only show type, count and change
        // are refreshed.
        mLoadingState = 11;
        for (int i = 0; i < 4; i++) {
            mDataList.get(i).setShowType(data.getShow());
        }

        // Row order: 0 unsalable, 1 profit, 2 selling well, 3 star, matching the icon and title
        // arrays.
        mDataList.get(0).setCount(data.getUnsalableDishCount());
        mDataList.get(0).setChage(data.getUnsalableDishRise());

        mDataList.get(1).setCount(data.getProfitDishCount());
        mDataList.get(1).setChage(data.getProfitDishRise());

        mDataList.get(2).setCount(data.getSellWellDishCount());
        mDataList.get(2).setChage(data.getSellWellDishRise());

        mDataList.get(3).setCount(data.getStarDishCount());
        mDataList.get(3).setChage(data.getStarDishRise());

        mAnalysisTimes = data.getTimes();

        int delayTime = calculateDelayTime();
        mDisheCount = data.getDishCount();
        // The digit animation runs on the controller 1500 ms after the counts are filled; its end
        // then starts the progress animator.
        mContorller.postDelayedTask(new Runnable() {
            @Override
            public void run() {
                startDigitAnimator();
            }
        }, delayTime);

        upDataListItemBackGround(data.getShow());
    }


    /**
     * Analysis responses only store the data and set mHaveAnalyzed, leaving the list to
     * showAnalysisCounts. A page load resets every row to NORMAL and refreshes the counts, title
     * and menu state.
     */
    private void dispatch(DishesHomePageBean data) {
        // The compare mode is updated for both request types before the branch.
        mAdapter.setCompareMode(data.getTimes());
        mData = data;

        setFirstInitializeFlag(data);

        if (isAnalysisRequest()) {
            mHaveAnalyzed = true;
        } else {
            mIsSecondAnalysis = mData != null && mData.getShow() == 1;

            // On a page load every row is reset to NORMAL; the footer row is not in mDataList.
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setShowType(data.getShow());
                mDataList.get(i).setState(DishesAnalysisContorller.ShowType.NORMAL.getState());
            }

            mDataList.get(0).setCount(data.getUnsalableDishCount());
            mDataList.get(0).setChage(data.getUnsalableDishRise());

            mDataList.get(1).setCount(data.getProfitDishCount());
            mDataList.get(1).setChage(data.getProfitDishRise());

            mDataList.get(2).setCount(data.getSellWellDishCount());
            mDataList.get(2).setChage(data.getSellWellDishRise());

            mDataList.get(3).setCount(data.getStarDishCount());
            mDataList.get(3).setChage(data.getStarDishRise());

            mAnalysisTimes = data.getTimes();

            updateAnalysisTimes(data);
            upDataListItemBackGround(data.getShow());

            updateMenuAnalysis(mContorller.getState(), data);

            // The menu title shows the dish rise only when show type is 2, or in test mode.
            if (isGreatThanTwoAnalyse() || isTestMode) {
                updateMavTitle();
            }
        }
    }

    private void displayDishesCountAnimator() {
        // Each run lasts 250 ms. A first analysis runs 4 times (rows 0 to 3, 1000 ms); a later one
        // runs 5 times, the last run hiding the footer text.
        int frameCount = isFirstAnalyse() ? 4 : 5;
        mDishesCountAnimator = ValueAnimator.ofInt(1, frameCount);
        mDishesCountAnimator.setDuration(250);
        mDishesCountAnimator.setRepeatCount(frameCount - 1);
        mDishesCountAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                repeatCount = 0;
                // State 2 is the value setListViewState gives for every controller state except
                // requesting, network checking and reading.
                mDataList.get(repeatCount).setState(2);
                int showType;
                if (!isTestMode) {
                    showType = mData.getShow();
                } else {
                    showType = 2;
                }
                mDataList.get(repeatCount).setShowType(showType);
                int compareMode = isTestMode ? 1 : mAnalysisTimes;
                mAdapter.setCompareMode(compareMode);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                int showType = isTestMode ? 1 : mAnalysisTimes;
                if (isAlive()) {
                    // The dialog is created only while the activity is alive. Cancelling this
                    // animator in onDestroy still reaches this end callback, and the check keeps
                    // it from showing.
                    FinishDishesDialog finishDishesDialog = new FinishDishesDialog(getContext(), showType, getMainLooper());
                    finishDishesDialog.show();

                    enableListView();
                }
                // Item clicks are reattached here whether or not the activity is alive.
                bindingView.dishesListView.setOnItemClickListener(mItemClickListener);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                repeatCount++;
                int showType = isTestMode ? 2 : mData.getShow();
                // Repeats 1 to 3 update the rows; repeat 4, reached only on later analyses, hides
                // the footer text shown by displayListStateTimer.
                if (repeatCount < 4) {
                    mDataList.get(repeatCount).setState(2);
                    mDataList.get(repeatCount).setShowType(showType);
                } else {
                    foot.footerText.setVisibility(View.GONE);
                }

                mAdapter.notifyDataSetChanged();
            }
        });
        mDishesCountAnimator.start();
    }

    private void displayListStateTimer(long count) {
        // Emits 0 to count-1 every 250 ms, starting at once. For example, count 5 gives ticks at
        // 0, 250, 500, 750 and 1000 ms, and tick 4 shows the footer text.
        Observable.intervalRange(0, count, 0, 250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mStartAnimatorDisposale = d;
                    }

                    @Override
                    public void onNext(Long item) {
                        int index = item.intValue();
                        if (index < 4) {
                            mDataList.get(index).setState(1);
                            int compareMode = !isTestMode ? mAnalysisTimes : 1;
                            mAdapter.setCompareMode(compareMode);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            foot.footerText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Same row sequence as displayListStateTimer, driven by a ValueAnimator. It also records
     * its progress in mStateAnimatorState.
     */
    private void displayListStateAnimator(int count) {
        //两次分析则是5次刷新，一次分析只会进行前4次
        ValueAnimator listStateAnimator = ValueAnimator.ofInt(1, count);
        // The animator runs count times in all, one row per run; doTestMode is where it is called.
        listStateAnimator.setDuration(250);//刷新时间
        listStateAnimator.setRepeatCount(count - 1);//重复次数
        listStateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                repeatCount = 0;
                mDataList.get(repeatCount).setState(1);
                int compareMode = isTestMode ? 1 : mAnalysisTimes;
                mAdapter.setCompareMode(compareMode);
                mAdapter.notifyDataSetChanged();

                mStateAnimatorState = 1;

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mStateAnimatorState = 2;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mStateAnimatorState = 3;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                repeatCount++;
                if (repeatCount < 4) {
                    mDataList.get(repeatCount).setState(1);
                } else {
                    foot.footerText.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();

                mStateAnimatorState = 4;
            }
        });
        listStateAnimator.start();
    }

    private void createProgressAnimator() {
        // Values run from the first to the last name index over the set's duration. An empty list
        // gives 0 to -1, and the guard below skips those frames.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, mDishesNames.size() - 1);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                if (isDishesListNotEmpty() && index >= 0) {
                    bindingView.titleView.setText(mDishesNames.get(index).getName());
                    bindingView.valueView.setText(String.valueOf(index + 1) + "/" +
                            String.valueOf(mDishesNames.size()));
                }
            }

            private boolean isDishesListNotEmpty() {
                return mDishesNames.size() > 0;
            }
        });

        ValueAnimator updataProgressAnimator = ValueAnimator.ofInt(0, 100);
        // The progress bar eases from 0 to 100 in step with the name animation.
        updataProgressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        updataProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                bindingView.progressBar.setProgress(progress);
            }
        });

        mProgressAnimator = new AnimatorSet();
        mProgressAnimator.addListener(new Animator.AnimatorListener() {
            // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a cancelled
            // run from updating the time and finishing the analysis.
            private boolean mCanceled;

            @Override
            public void onAnimationStart(Animator animation) {
                mCanceled = false;
                // The summary is hidden while the progress runs; doAfterDrawMark shows it again.
                bindingView.summaryLayout.setVisibility(View.GONE);
                bindingView.bottomLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                if (isTestMode) {
                    updateAnalyseTime("2018-6-26");
                } else {
                    updateAnalyseTime(mData.getUpdateTime());
                }

                mLoadingState = 4;
                // Called only after an uncancelled run; in normal mode mData must be set by then.
                mContorller.finishAnalysis();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The duration applies to both child animators, so the names and the bar finish together.
        mProgressAnimator.setDuration(mContorller.getTimeout());
        mProgressAnimator.play(progressAnimator).with(updataProgressAnimator);
    }

    private void stopAnimator() {
        // Only running animators are cancelled; either may not have been created yet.
        if (mProgressAnimator != null && mProgressAnimator.isStarted()) {
            mProgressAnimator.cancel();
        }
        if (mDishesCountAnimator != null && mDishesCountAnimator.isStarted()) {
            mDishesCountAnimator.cancel();
        }
    }

    /**
     * 更新顶部文字信息
     *
     * @param data
     */
    private void updateAnalysisTimes(DishesHomePageBean data) {
        int show = data.getShow();
        // Show 1 lights the rows and dims the footer; show 2 lights both; show 3 dims both, hides
        // the time and resets the count. Any other value changes nothing.
        switch (show) {
            case 1:
                lightUpMenu(true);
                lightUpFootView(false);
                updateAnalyseTime(data.getUpdateTime());
                bindingView.menuAnalysisView.setMenuCount(data.getDishCount());
                break;
            case 2:
                lightUpMenu(true);
                lightUpFootView(true);
                updateAnalyseTime(data.getUpdateTime());
                bindingView.menuAnalysisView.setMenuCount(data.getDishCount());
                break;
            case 3:
                lightUpMenu(false);
                lightUpFootView(false);
                bindingView.unitView.setVisibility(View.GONE);
                bindingView.menuAnalysisView.setMenuCount(-1);
                break;
        }
    }

    private void updateAnalyseTime(String updateDate) {
        // Values longer than 10 characters keep their first 11; a 19-character value is shortened
        // to 11 characters.
        if (!TextUtils.isEmpty(updateDate) && updateDate.length() > 10) {
            updateDate = updateDate.substring(0, 11);
        }

        String[] strings = getResources().getStringArray(R.array.dishes_analyse_time_title);
        bindingView.unitView.setVisibility(View.VISIBLE);
        if (isTestMode) {
            bindingView.unitView.setText(strings[0] + updateDate);
        } else {
            bindingView.unitView.setText(strings[0] + updateDate);
        }
    }

    private void updateMavTitle() {
        int rise;
        if (isTestMode) {
            rise = 10;
        } else {
            rise = mData.getDishRise();
        }

        String[] title = getResources().getStringArray(R.array.dishes_menu_title);
        // The sign of the rise picks the title: negative uses title[2] with the absolute value,
        // positive uses title[0] with the value, zero uses title[1] alone. A rise of -3 gives
        // title[2] + "3".
        if (rise < 0) {
            bindingView.menuAnalysisView.setTitle(title[2] + String.valueOf(Math.abs(rise)));
        } else if (rise > 0) {
            bindingView.menuAnalysisView.setTitle(title[0] + String.valueOf(rise));
        } else {
            bindingView.menuAnalysisView.setTitle(title[1]);
        }
    }

    private void updateMenuAnalysis(DishesAnalysisContorller.State stste, DishesHomePageBean data) {
        // Uninitialized disables item clicks; idle and cooling enable them. Cooling also shows the
        // remaining days from the bean. Other states leave the view as it is.
        switch (stste) {
            case STSTE_UNINITIALIZE:
                bindingView.dishesListView.setOnItemClickListener(null);
                bindingView.menuAnalysisView.setStateReset("开始分析");
                break;
            case STATE_IDLE:
                bindingView.dishesListView.setOnItemClickListener(mItemClickListener);
                bindingView.menuAnalysisView.setStateReset("开始分析");
                break;
            case STATE_COLLING:
                bindingView.dishesListView.setOnItemClickListener(mItemClickListener);
                bindingView.menuAnalysisView.setStateCoolDown(String.format(getString(R.string.dishes_cooling_rest_days), data.getDays()));
                break;
            default:
                break;
        }
    }


    private void upDataListItemBackGround(int State) {
        // 1 gives rows a background and a white footer, 2 gives both a background, and any other
        // value turns both off.
        switch (State) {
            case 1:
                mAdapter.setShowItemBackground(true);
                updataFootBackGround(false);
                break;
            case 2:
                mAdapter.setShowItemBackground(true);
                updataFootBackGround(true);
                break;
            default:
                mAdapter.setShowItemBackground(false);
                updataFootBackGround(false);
                break;
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (isAnalysing) {
                return;
            }
            // Positions 0 to 3 are the rows and open the result screen with the row index; the
            // only other position is the footer.
            if (position < 4) {
                Intent intent = new Intent(getContext(), ActivityAnalysisResult.class);
                intent.putExtra("clssifyId", position);
                startActivity(intent);
            } else {
                // The ranking screen opens only when show type is 2; otherwise a toast explains
                // why.
                if (!isGreatThanTwoAnalyse()) {
                    ToastUtils.showShort(getString(R.string.ranking_top_notify));
                } else {
                    Intent intent = new Intent(getContext(), ActivityDishesSpeedTop.class);
                    startActivity(intent);
                }
            }
        }
    };

    private void setListState(int state) {
        for (int i = 0; i < 4; i++) {
            mDataList.get(i).setState(state);
        }

        // The footer text is touched only after a first analysis, and is visible only while the
        // state is 1.
        if (!isFirstAnalyse()) {
            int vielable = state == 1 ?
                    View.VISIBLE : View.GONE;
            foot.footerText.setVisibility(vielable);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void setListViewState(DishesAnalysisContorller.State state) {
        // Requesting, network checking and reading put every row in state 1; any other state puts
        // them in state 2.
        switch (state) {
            case STATE_REQUESTING:
            case STATE_CHECKING_NETWORK:
            case STATE_READING:
                for (int i = 0; i < 4; i++) {
                    mDataList.get(i).setState(1);
                }
                break;
            default:
                for (int i = 0; i < 4; i++) {
                    mDataList.get(i).setState(2);
                }
                break;
        }
    }

    private void doAfterDrawMark() {
        // Runs from the menu view's cancel callback. It needs mData for the cooldown days, then
        // starts the row count animation.
        mLoadingState = 5;
        bindingView.summaryLayout.setVisibility(View.VISIBLE);
        bindingView.bottomLayout.setVisibility(View.GONE);
        bindingView.menuAnalysisView.setStateCoolDown(String.format(getString(R.string.dishes_cooling_rest_days), mData.getDays()));
        displayDishesCountAnimator();
    }

    private void lightUpIcon(boolean lightUp) {
        // A first analysis takes precedence; when neither the first nor the second case applies,
        // no icon changes.
        if (isFirstAnalyse()) {
            lightUpMenu(lightUp);
        } else if (isSecondAnalyse()) {
            lightUpFootView(lightUp);
        }
    }

    /**
     * 主菜单图标
     */
    private void lightUpMenu(boolean lightUp) {
        for (int i = 0; i < 4; i++) {
            mDataList.get(i).setShowEnable(lightUp);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 列表底部图标
     */
    private void lightUpFootView(boolean lightUp) {
        if (lightUp) {
            foot.addImage.setImageResource(groupEnableIconIds[4]);
        } else {
            foot.addImage.setImageResource(groupDisableIconIds[4]);
        }
    }

    private boolean isFirstAnalyse() {
        // Zero analyses, no page data or show type 3 all count as a first analysis.
        return (mAnalysisTimes == 0 || isAfter180DaysCooling());
    }

    private boolean isSecondAnalyse() {
        return mIsSecondAnalysis;
    }

    private boolean isAfter180DaysCooling() {
        // Missing page data is treated like show type 3.
        if (mData == null) {
            return true;
        }
        return mData.getShow() == 3;
    }

    private boolean isGreatThanTwoAnalyse() {
        return mData != null &&
                mData.getShow() == 2;
    }

    private boolean isTopRankingEnable() {
        return !isFirstAnalyse();
    }

    private void setFailedCountFlag(int times, boolean flag) {
        // Stores a per-hotel flag keyed by the analysis count, read back by checkIfShowDialog.
        PosDataStore.setAnalyseFlagAt(LoginSession.getHotelId(getContext()), times, flag);
    }

    /**
     * 列表底部图标
     */
    private void setFooViewIcon(ImageView foodView, int state) {
        // Only state 2 lights the footer icon; initListView passes 3, so the footer starts dimmed.
        if (state == 2) {
            foodView.setImageResource(groupEnableIconIds[4]);
        } else {
            foodView.setImageResource(groupDisableIconIds[4]);
        }
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        mAdapter = new DishesTypesAdapter(this);
        mAdapter.setItems(mDataList);
        // The footer is inflated with no parent and added before setAdapter, as ListView requires
        // on older Android releases.
        foot = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.foot_dishes_type_list,
                null, false);
        setFooViewIcon(foot.addImage, 3);
        bindingView.dishesListView.addFooterView(foot.getRoot());
        bindingView.dishesListView.setAdapter(mAdapter);
        // A demo hotel gets no item clicks and no row backgrounds.
        if (!isDemoHotel()) {
            bindingView.dishesListView.setOnItemClickListener(mItemClickListener);
        } else {
            upDataListItemBackGround(3);
        }

    }

    /**
     * 列表底部背景
     */
    private void updataFootBackGround(boolean hasEnable) {
        if (hasEnable) {
            // setBackground exists only from API 16, so older devices use the deprecated setter.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                foot.footerLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_item_function));
            } else {
                foot.footerLayout.setBackground(getResources().getDrawable(R.drawable.background_item_function));
            }

        } else {
            foot.footerLayout.setBackgroundColor(Color.WHITE);
        }
    }

    private void setFirstInitializeFlag(DishesHomePageBean dishesHomePageBean) {
        if (dishesHomePageBean == null) {
            mIsFirstInitialize = true;
        } else {
            // Only show type 3 counts as first initialization.
            mIsFirstInitialize = dishesHomePageBean.getShow() == 3;
        }
    }

    /**
     * 初始化文字
     */

    private void initListData() {
        for (int i = 0; i < 4; i++) {
            // Row ids run from 1 to 4, and each row takes the icons and titles at its own index.
            mDataList.add(new DishesClassifyBean(i + 1, groupEnableIconIds[i],
                    groupDisableIconIds[i], clssifyTitles[i], classifySubtitles[i]));
        }
    }

    private void initDemeData() {
        for (int i = 0; i < 4; i++) {
            mDataList.add(new DishesClassifyBean(i + 1, groupEnableIconIds[i],
                    groupDisableIconIds[i], clssifyTitles[i], classifySubtitles[i]));
            mDataList.get(i).setShowType(3);
        }
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(R.string.dishes_title));
    }


    private void resetState() {
        // Rows return to NORMAL, icons dim and the controller drops pending tasks such as a
        // scheduled digit animation, before clicks and the start button come back.
        setListState(DishesAnalysisContorller.ShowType.NORMAL.getState());
        lightUpIcon(false);
        mContorller.cancelMessages();
        enableListView();
        bindingView.menuAnalysisView.setStateReset("开始分析");
    }

    private void doTestMode() {
        mLoadingState = 1;
        lightUpMenu(true);
        // The test run steps the rows with an animator, waits 11000 ms, builds the progress
        // animator if needed and starts the digits 200 ms later.
        displayListStateAnimator(isFirstAnalyse() ? 4 : 5);

        mContorller.setAnalysisView(bindingView.menuAnalysisView);

        bindingView.menuAnalysisView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns if the activity has closed during the 11000 ms wait.
                if (!isAlive()) {
                    return;
                }
                if (mProgressAnimator == null) {
                    createProgressAnimator();
                }
                mLoadingState = 2;
                mContorller.postDelayedTask(new Runnable() {
                    @Override
                    public void run() {
                        startDigitAnimator();
                    }
                }, 200);
            }
        }, 11000);
    }

    private void startDigitAnimator() {
        // Test mode counts to a fixed 120; otherwise to the dish count from the analysis response.
        int dishesCount = isTestMode ? 120 : mDisheCount;
        bindingView.menuAnalysisView.animateMenuCountTo(dishesCount, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isGreatThanTwoAnalyse() || isTestMode) {
                    updateMavTitle();
                }

                mLoadingState = 3;
                // mProgressAnimator is built in dispatchDishesCountData before showAnalysisCounts
                // schedules this animation, or in doTestMode before it schedules it.
                mProgressAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void setShowFlag(boolean flag) {
        PosDataStore.setAnalyseFlag(LoginSession.getHotelId(getContext()), flag);
    }

    private void showSuccesfulDialog() {
        FinishDishesDialog finishDishesDialog = new FinishDishesDialog(getContext(), mAnalysisTimes, getMainLooper());
        finishDishesDialog.show();
    }

    private void checkIfShowDialog() {
        String userId = LoginSession.getHotelId(getContext());
        boolean shownForHotel = PosDataStore.isAnalyseFlag(userId);
        // One flag covers the hotel as a whole and the other covers the current analysis count.
        boolean shownForCount = PosDataStore.getAnalyseFlagAt(userId, mAnalysisTimes);

        // The dialog appears the first time for a hotel, then once for each analysis count not yet
        // flagged. For example, with the hotel flag set and count 2 unflagged, it shows and flags
        // count 2.
        if (!shownForHotel) {
            showSuccesfulDialog();
            setShowFlag(true);
        } else if (!shownForCount) {
            showSuccesfulDialog();
            setFailedCountFlag(mAnalysisTimes, true);
        }
    }

    private void initTestData() {
        // Four fixed rows with show type 3, so their icons and backgrounds start disabled.
        int fixProductCount[] = new int[]{10, 20, -10, 0};
        int dishCount[] = new int[]{10, 20, 30, 40};
        int status[] = new int[]{2, 2, 2, 2};
        int showType[] = new int[]{3, 3, 3, 3};
        for (int i = 0; i < dishCount.length; i++) {
            mDataList.add(new DishesClassifyBean(i, groupEnableIconIds[i],
                    groupDisableIconIds[i], clssifyTitles[i], classifySubtitles[i],
                    dishCount[i], fixProductCount[i], status[i],showType[i]));
        }

        // The four loops add 29, 21, 49 and 20 names, 119 in all, which also set the controller
        // timeout.
        for (int i = 1; i < 30; i++) {
            mDishesNames.add(new DishesListBean("热菜", "醋溜木须" + String.valueOf(i)));
        }
        for (int i = 30; i < 51; i++) {
            mDishesNames.add(new DishesListBean("凉菜", "小葱拌豆腐" + String.valueOf(i)));
        }
        for (int i = 51; i < 100; i++) {
            mDishesNames.add(new DishesListBean("川菜", "水煮肉片" + String.valueOf(i)));
        }
        for (int i = 100; i < 120; i++) {
            mDishesNames.add(new DishesListBean("湘菜", "那破豆腐" + String.valueOf(i)));
        }

        if (showType[0] == 3) {
            // bindingView is used here, so the binding must exist before initData runs.
            bindingView.dishesListView.setOnItemClickListener(null);
        }
        mContorller.updateTimeout(mDishesNames.size(), mDishesNames);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the helper finishes the activity, and then the exit
        // transition runs.
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests and tasks, and the progress and count animators if they are running.
        if (mAnalysisDisposable != null && !mAnalysisDisposable.isDisposed()) {
            mAnalysisDisposable.dispose();
        }
        if (mStartAnimatorDisposale != null && !mStartAnimatorDisposale.isDisposed()) {
            mStartAnimatorDisposale.dispose();
        }
        mContorller.cancelMessages();
        super.onDestroy();
        // Called after super.onDestroy. The progress animator's cancel flag keeps its end step
        // from running.
        stopAnimator();
    }


    private void clearData() {
        mDataList.clear();
        mDishesNames.clear();
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        showLoading();
        // A reload repeats the initial page request, so its response goes through dispatch as a
        // page load.
        getHomePageInfo(REQUEST_TYPY1);
    }

    private void initializeEmpty(boolean isLog) {
        bindingView.dishesListView.setOnItemClickListener(null);
        for (int i = 0; i < 4; i++) {
            // Show type 3 on every row marks them disabled, the same as after a long cooldown.
            mDataList.get(i).setShowType(3);
        }
        bindingView.menuAnalysisView.setMenuCount(-1);
        bindingView.unitView.setVisibility(View.INVISIBLE);
        if (isLog) {
            ToastUtils.showShort(getString(R.string.load_fail_with_data));
        }
        upDataListItemBackGround(3);
    }

    private boolean isDemoHotel() {
        // A bind flag equal to DEMO_HOTEL_FLAG marks the logged-in account as a demo hotel.
        return LoginSession.getLoginInfo(this).getIsBindHotel() == DEMO_HOTEL_FLAG;
    }

    private boolean isAnalysisRequest() {
        return mCurrentRequestType == REQUEST_TYPY2;
    }
}

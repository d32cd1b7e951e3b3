/*
 * Loads three kinds of home page data and hands each one to a HomePageView on the main thread. The
 * business brief comes from ApiManager's service on an io thread. Each square of type 3 or 4 then
 * starts a detail request, and when the detail arrives it is stored on the square and the same
 * bean is delivered again. Index and analysis data come through HomeApi as RxCache Reply objects;
 * a reply whose source is not Source.CLOUD is shown and then followed by a forced reload. Every
 * callback checks the nullable view first, so results that arrive with no view set are dropped.
 */
package cn.quavedex.dxs.viewmodel.homepage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.quavedex.dxs.api.home.HomeApi;
import cn.quavedex.dxs.base.OnToggleListener;
import cn.quavedex.dxs.bean.home.AnalysisBriefResponse;
import cn.quavedex.dxs.bean.home.BusinessBriefBean;
import cn.quavedex.dxs.bean.home.IndexDataResponse;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.net.response.NormalResponse;
import cn.quavedex.dxs.viewmodel.BaseViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.Reply;
import io.rx_cache2.Source;

public class HomePageViewModel extends BaseViewModel implements OnToggleListener{

    /**
     * Typed view that every callback here reads; it is null until the two-argument constructor or
     * setView supplies one.
     */
    @Nullable
    protected HomePageView view;
    /**
     * Created in both constructors; loadIndexData and loadAnalysisBrief need it.
     */
    protected HomeApi homeApi;

    /**
     * Delivers the brief only when its status flag is true and a view is set. Failures go to the
     * empty error consumer or the catch, so this path never calls the view's onError.
     */
    public void loadBusinessBrief() {
        try {
            ApiManager.getApiService().getBusinessBrief().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Consumer<NormalResponse<BusinessBriefBean>>() {
                @Override
                public void accept(NormalResponse<BusinessBriefBean> response) {
                    if (view != null && response.status) {
                        view.onBusinessBriefLoaded(response.getData());
                        // Runs after the first delivery, so the view first shows the brief without
                        // square details and is then notified again as each detail arrives.
                        dispatchDynamicSquares(response.getData());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {

                }
            });
        } catch (Throwable t) {
        }
    }

    /**
     * Reloads the business brief and forces a fresh analysis brief; index data is not reloaded
     * here.
     */
    public void refresh() {
        loadBusinessBrief();
        loadAnalysisBrief(true);
    }

    private void dispatchDynamicSquares(BusinessBriefBean bean) {
        for (BusinessBriefBean.DynamicSquare dynamicSquare : bean.getDynamicSquare()) {
            // Only squares of type 3 or 4 need a detail request; every other type is used as
            // delivered, and an empty list sends no requests.
            switch (dynamicSquare.getType()) {
                case 3:
                case 4:
                    loadDynamicSquareDetail(bean, dynamicSquare);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches one square's detail keyed by its attribute, stores it on that square and redelivers
     * the parent bean. With two qualifying squares, the view receives onBusinessBriefLoaded three
     * times: once from loadBusinessBrief, then once per detail in arrival order.
     */
    private void loadDynamicSquareDetail(final BusinessBriefBean bean, final BusinessBriefBean.DynamicSquare square) {
        ApiManager.getApiService().getDynamicSquare(square.getAttribute()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<NormalResponse<BusinessBriefBean.DynamicSquare>>() {
            @Override
            public void accept(NormalResponse<BusinessBriefBean.DynamicSquare> response) {
                if (response.status && view != null) {
                    // Changes the square inside bean, which is the same object already handed to
                    // the view.
                    square.setDynamicSquareDetail(response.data);
                    view.onBusinessBriefLoaded(bean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }


    /**
     * The renew flag goes straight to HomeApi.fetchIndexData. Unlike loadBusinessBrief, no
     * subscribeOn is applied here.
     */
    public void loadIndexData(boolean renew) {
        homeApi.fetchIndexData(renew).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Reply<IndexDataResponse>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Reply<IndexDataResponse> response) {
                if (view != null) {
                    view.onIndexDataLoaded(response.getData());
                }
                // data did not come from the network, request a fresh copy
                if (response.getSource() != Source.CLOUD) {
                    // The view gets the cached data at once and again when the renewed reply
                    // arrives; the recursion ends as soon as a reply comes from the cloud.
                    loadIndexData(true);
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                if (view != null) {
                    view.onError(t);
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Same cache-then-refresh flow as loadIndexData, applied to the analysis brief.
     */
    public void loadAnalysisBrief(boolean renew) {
        homeApi.fetchAnalysisBrief(renew).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Reply<AnalysisBriefResponse>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Reply<AnalysisBriefResponse> briefResponse) {
                if (view != null) {
                    view.onAnalysisBriefLoaded(briefResponse.getData());
                }
                // data did not come from the network, request a fresh copy
                if (briefResponse.getSource() != Source.CLOUD) {
                    loadAnalysisBrief(true);
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                if (view != null) {
                    view.onError(t);
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Leaves the context and view null; setView must be called before any result can reach a view.
     */
    public HomePageViewModel() {
        homeApi = new HomeApi();
    }

    public HomePageViewModel(@NonNull Context context, HomePageView view) {
        super(context);
        this.view = view;
        homeApi = new HomeApi();
    }

    public void setView(@NonNull HomePageView view) {
        this.view = view;
    }

    @Override
    public HomePageView getView() {
        return this.view;
    }

    @Override
    public void onToggle(boolean on) {
        // Toggling off forces renewed analysis and index loads, while toggling on passes renew
        // false; a non-cloud reply still triggers the follow-up reload, and the business brief
        // reloads either way.
        boolean isRefresh = !on;
        loadAnalysisBrief(isRefresh);
        loadIndexData(isRefresh);
        loadBusinessBrief();
    }
}

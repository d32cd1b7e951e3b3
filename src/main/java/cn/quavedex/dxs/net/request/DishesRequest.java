/*
 * Dish queries for a shop, mostly offered in two forms per endpoint: fetch methods hand the API
 * call to RxRequest.request with a ResultObserver, while observe methods return the same API
 * Observable without subscribing, so callers can combine or schedule it themselves. Each pair
 * passes its arguments to the API in the same order, so fetchUpAndDownList and
 * observeUpAndDownList, for example, issue the same request. The endpoints cover the dish list, a
 * dish home page, an up-and-down list, a list by change and a list by type.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.dishes.DishesHomePageResponse;
import cn.quavedex.dxs.net.response.dishes.DishesListByChangeResponse;
import cn.quavedex.dxs.net.response.dishes.DishesListByTypeResponse;
import cn.quavedex.dxs.net.response.dishes.DishesListResponse;
import cn.quavedex.dxs.net.response.dishes.UpAndDownListResponse;

import io.reactivex.Observable;

public class DishesRequest extends NetConfig {

    /**
     * Same call as fetchDishesList, returned as an Observable instead of being sent through
     * RxRequest.
     */
    public Observable<DishesListResponse> observeDishesList(long shopId) {
        return getDefaultApi().getDishesList(shopId);
    }

    public void fetchDishesList(long shopId, ResultObserver<DishesListResponse> resultObserver) {
        new RxRequest<DishesListResponse>().request(getDefaultApi().getDishesList(shopId), resultObserver);
    }

    /**
     * shopId and dishesId are forwarded in that order to getDishesHomePage.
     */
    public void fetchDishesHomePage(long shopId, int dishesId, ResultObserver<DishesHomePageResponse> resultObserver) {
        new RxRequest<DishesHomePageResponse>().request(getDefaultApi().getDishesHomePage(shopId, dishesId), resultObserver);
    }

    /**
     * Arguments reach getUpAndDownList in the order shopId, dishesId, saleType, occurDate; three
     * of them are ints, so swapping them still compiles and the order must be kept by hand.
     */
    public void fetchUpAndDownList(long shopId, int dishesId, int saleType, int occurDate, ResultObserver<UpAndDownListResponse> resultObserver) {
        new RxRequest<UpAndDownListResponse>().request(getDefaultApi().getUpAndDownList(shopId, dishesId, saleType, occurDate), resultObserver);

    }

    public Observable<DishesHomePageResponse> observeDishesHomePage(long shopId, int dishesId) {
        return getDefaultApi().getDishesHomePage(shopId, dishesId);
    }

    /**
     * Four int parameters sit side by side (saleType, actionType, occurDate, displaySize), so the
     * compiler cannot catch a misordered call; they go to getDishesListByChange in exactly this
     * order.
     */
    public void fetchDishesListByChange(long shopId, int saleType, int actionType, int occurDate, int displaySize,
                                        ResultObserver<DishesListByChangeResponse> resultObserver) {
        new RxRequest<DishesListByChangeResponse>().request(
                getDefaultApi().getDishesListByChange(shopId, saleType, actionType, occurDate, displaySize), resultObserver);

    }

    public Observable<UpAndDownListResponse> observeUpAndDownList(long shopId, int dishesId, int saleType, int occurDate) {
        return getDefaultApi().getUpAndDownList(shopId, dishesId, saleType, occurDate);
    }

    public Observable<DishesListByChangeResponse> observeDishesListByChange(long shopId, int saleType, int actionType,
                                                                   int occurDate, int displaySize) {
        return getDefaultApi().getDishesListByChange(shopId, saleType, actionType, occurDate, displaySize);
    }

    /**
     * type, dateLag and status are all ints passed straight through, so their order must match
     * getDishesListByType.
     */
    public void fetchDishesListByType(long shopId, int type, int dateLag, int status,
                                                       ResultObserver<DishesListByTypeResponse> resultObserver) {
        new RxRequest<DishesListByTypeResponse>().request(getDefaultApi().getDishesListByType(shopId, type, dateLag, status), resultObserver);

    }

    public Observable<DishesListByTypeResponse> observeDishesListByType(long shopId, int type,
                                                               int dateLag, int status) {
        return getDefaultApi().getDishesListByType(shopId, type, dateLag, status);
    }
    public void prepareDishesRequest(long shopId, ResultObserver<BaseResponse> resultObserver) {
        new RxRequest<BaseResponse>();

    }


}

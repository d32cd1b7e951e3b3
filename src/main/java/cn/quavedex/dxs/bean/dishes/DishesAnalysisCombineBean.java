/*
 * Pairs a dish list response with a dish home-page response so both can be passed around as one
 * value.
 */
package cn.quavedex.dxs.bean.dishes;

import cn.quavedex.dxs.net.response.dishes.DishesHomePageResponse;
import cn.quavedex.dxs.net.response.dishes.DishesListResponse;

public class DishesAnalysisCombineBean {
    private DishesListResponse dishesListResponse;
    private DishesHomePageResponse dishesHomePageResponse;

    /**
     * Both arguments are stored as given, including null; there are no setters, so the pair stays
     * fixed after construction.
     */
    public DishesAnalysisCombineBean(DishesListResponse dishesListResponse, DishesHomePageResponse dishesHomePageResponse) {
        this.dishesListResponse = dishesListResponse;
        this.dishesHomePageResponse = dishesHomePageResponse;
    }

    public DishesHomePageResponse getDishesHomePageResponse() {
        return dishesHomePageResponse;
    }

    public DishesListResponse getDishesListResponse() {
        return dishesListResponse;
    }
}

/*
 * Bundles a by-change dish list response with a by-type dish list response, so both results can be
 * handed on together as one object.
 */
package cn.quavedex.dxs.bean.dishes;

import cn.quavedex.dxs.net.response.dishes.DishesListByChangeResponse;
import cn.quavedex.dxs.net.response.dishes.DishesListByTypeResponse;

public class DishesAnalysisResultCombine {

    private DishesListByChangeResponse dishesListByChangeResponse;
    private DishesListByTypeResponse dishesListByTypeResponse;

    /**
     * References are stored as passed, null included; with no setters, the pairing cannot be
     * changed afterwards.
     */
    public DishesAnalysisResultCombine(DishesListByChangeResponse dishesListByChangeResponse, DishesListByTypeResponse dishesListByTypeResponse) {
        this.dishesListByChangeResponse = dishesListByChangeResponse;
        this.dishesListByTypeResponse = dishesListByTypeResponse;
    }

    public DishesListByChangeResponse getDishesListByChangeResponse() {
        return dishesListByChangeResponse;
    }

    public DishesListByTypeResponse getDishesListByTypeResponse() {
        return dishesListByTypeResponse;
    }
}

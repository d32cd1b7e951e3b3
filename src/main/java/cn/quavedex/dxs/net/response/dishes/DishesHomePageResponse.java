/*
 * Carries the dishes home page payload: the base response's fields plus one data object, read and
 * written through plain accessors.
 */
package cn.quavedex.dxs.net.response.dishes;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.dishes.DishesHomePageBean;

public class DishesHomePageResponse extends BaseResponse {
    DishesHomePageBean data;

    public DishesHomePageBean getData() {
        return data;
    }

    public void setData(DishesHomePageBean data) {
        this.data = data;
    }
}

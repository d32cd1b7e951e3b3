/*
 * Holds a paged dishes list response: the base response plus a wrapper with a list of
 * DishesListBean entries and a total count. The wrapper is a static nested class with only the
 * implicit no-argument constructor, so it can be created without a response instance and filled
 * through its setters.
 */
package cn.quavedex.dxs.net.response.dishes;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.dishes.DishesListBean;

import java.util.List;

public class DishesListResponse extends BaseResponse {
    DishesListResponseWrapper data;

    public DishesListResponseWrapper getData() {
        return data;
    }

    public void setData(DishesListResponseWrapper data) {
        this.data = data;
    }

    public static class DishesListResponseWrapper {
        List<DishesListBean> list;
        int total;

        public List<DishesListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<DishesListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

/*
 * Holds a dishes comparison list response: the base response plus a data wrapper with a start and
 * end time string, a total count and a list of DishesComapareBean entries. The wrapper is a
 * non-static inner class, so each instance is tied to an enclosing response object, and code
 * outside the class needs such an object to call its constructor.
 */
package cn.quavedex.dxs.net.response.dishes;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.dishes.DishesComapareBean;

import java.util.List;

public class DishesListByChangeResponse extends BaseResponse {
    DishesListByChangeResponseWrapper data;

    public DishesListByChangeResponseWrapper getData() {
        return data;
    }

    public void setData(DishesListByChangeResponseWrapper data) {
        this.data = data;
    }

    public class DishesListByChangeResponseWrapper {
        String startTime;
        String endTime;
        int total;
        List<DishesComapareBean> list;

        /**
         * The list reference is stored as passed, so later changes to the caller's list show
         * through getList, and nothing checks that total equals the list's size.
         */
        public DishesListByChangeResponseWrapper(String startTime, String endTime, int total, List<DishesComapareBean> list) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.total = total;
            this.list = list;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<DishesComapareBean> getList() {
            return list;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getTotal() {
            return total;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setList(List<DishesComapareBean> list) {
            this.list = list;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

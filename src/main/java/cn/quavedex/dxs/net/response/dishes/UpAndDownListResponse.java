/*
 * Holds a dish ranking response for a time span: the base response plus a wrapper with start and
 * end time strings, a total count and a list of DishesRankingBean entries. The wrapper is a
 * non-static inner class, so each one belongs to an enclosing response and its constructor needs
 * such an instance.
 */
package cn.quavedex.dxs.net.response.dishes;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.dishes.DishesRankingBean;

import java.util.List;

public class UpAndDownListResponse extends BaseResponse {
    UpAndDownListResponseWrapper data;

    public UpAndDownListResponseWrapper getData() {
        return data;
    }

    public void setData(UpAndDownListResponseWrapper data) {
        this.data = data;
    }

    public class UpAndDownListResponseWrapper {
        String startTime;
        String endTime;
        int total;
        List<DishesRankingBean> list;

        /**
         * Keeps the list reference passed in rather than a copy, and nothing checks that total
         * matches its size.
         */
        public UpAndDownListResponseWrapper(String startTime, String endTime, int total, List<DishesRankingBean> list) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.total = total;
            this.list = list;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<DishesRankingBean> getList() {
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

        public void setList(List<DishesRankingBean> list) {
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

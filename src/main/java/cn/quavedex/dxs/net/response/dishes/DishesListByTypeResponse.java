/*
 * Holds a dishes-by-type response: the base response plus a wrapper with a total count and a list
 * of DishesAnalysisResultBean entries. The wrapper is a non-static inner class whose only
 * constructor takes both values, so creating one needs an enclosing response instance.
 */
package cn.quavedex.dxs.net.response.dishes;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.dishes.DishesAnalysisResultBean;

import java.util.List;

public class DishesListByTypeResponse extends BaseResponse {
    DishesListByTypeResponseWrapper data;

    public DishesListByTypeResponseWrapper getData() {
        return data;
    }

    public void setData(DishesListByTypeResponseWrapper data) {
        this.data = data;
    }

    public class DishesListByTypeResponseWrapper {
        int total;
        List<DishesAnalysisResultBean> list;

        /**
         * Both values are stored as given; nothing ties total to list.size().
         */
        public DishesListByTypeResponseWrapper(int total, List<DishesAnalysisResultBean> list) {
            this.total = total;
            this.list = list;
        }

        public List<DishesAnalysisResultBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<DishesAnalysisResultBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

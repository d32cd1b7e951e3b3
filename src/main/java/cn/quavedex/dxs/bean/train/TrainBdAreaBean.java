/*
 * BaseResponse subclass whose data holds a bindable list of area strings; both data and the list
 * start non-null.
 */
package cn.quavedex.dxs.bean.train;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import cn.quavedex.dxs.base.BaseResponse;

import java.util.ArrayList;

public class TrainBdAreaBean extends BaseResponse {

    public TrainBdArea data = new TrainBdArea();

    public TrainBdArea getData() {
        return data;
    }

    public void setData(TrainBdArea data) {
        this.data = data;
    }

    public class TrainBdArea extends BaseObservable {

        private ArrayList<String> area = new ArrayList<>();

        @Bindable
        public ArrayList<String> getArea() {
            return area;
        }

        /**
         * Replaces the list without calling notifyPropertyChanged, so bound views keep showing the
         * old list until they re-read it.
         */
        public void setArea(ArrayList<String> area) {
            this.area = area;
        }
    }
}

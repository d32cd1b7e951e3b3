/*
 * Mutable holder pairing a TrainUserBean with an int state; FoodSafeRegisterActivity reads a
 * static instance and branches on state 1000.
 */
package cn.quavedex.dxs.activity.train;

import cn.quavedex.dxs.bean.train.TrainUserBean;

public class TrainUserStateBean {

    private TrainUserBean trainUserBean;
    private int state;
    public TrainUserBean getTrainUserBean() {
        return trainUserBean;
    }
    public int getState() {
        return state;
    }
    public void setTrainUserBean(TrainUserBean trainUserBean) {
        this.trainUserBean = trainUserBean;
    }
    public void setState(int state) {
        this.state = state;
    }
}

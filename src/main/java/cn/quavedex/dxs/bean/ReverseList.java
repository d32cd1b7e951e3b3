/*
 * Passing o2 first to Double.compare reverses the natural order, so scroe 9.0 sorts before 7.5.
 */
package cn.quavedex.dxs.bean;

import java.util.Comparator;

/**
 * 按评分从高到低排序
 */
public class ReverseList implements Comparator<PlanBean> {

    @Override
    public int compare(PlanBean o1,PlanBean o2) {
        return Double.compare(o2.getScroe(), o1.getScroe());
    }

}

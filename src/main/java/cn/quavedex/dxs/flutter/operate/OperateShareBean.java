/*
 * Serializable holder that groups a hotel name and a time string with two matching sections, week
 * and month, each made of a name, a title and a list of ArrayItemBean items. It has only getters
 * and setters with no checks. The setters store the given list reference and the getters hand back
 * that same reference, so changing a returned list changes the bean itself.
 */
package cn.quavedex.dxs.flutter.operate;

import java.io.Serializable;
import java.util.List;

public class OperateShareBean implements Serializable {
    private String hotelName;
    private String weekName;
    /**
     * Items for the month section; they are paired with monthTitle and monthName in the same way
     * that weekDataArray is paired with weekTitle and weekName.
     */
    private List<ArrayItemBean> monthDataArray;
    private String monthTitle;
    private String monthName;
    private List<ArrayItemBean> weekDataArray;
    private String weekTitle;
    private String timeString;

    public String getHotelName() {
        return hotelName;
    }

    public List<ArrayItemBean> getMonthDataArray() {
        return monthDataArray;
    }

    public String getMonthName() {
        return monthName;
    }

    public String getMonthTitle() {
        return monthTitle;
    }

    public String getTimeString() {
        return timeString;
    }

    public List<ArrayItemBean> getWeekDataArray() {
        return weekDataArray;
    }

    public String getWeekName() {
        return weekName;
    }

    public String getWeekTitle() {
        return weekTitle;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * Keeps the caller's list as given, so any later change the caller makes to that list also
     * shows up in this bean.
     */
    public void setMonthDataArray(List<ArrayItemBean> monthDataArray) {
        this.monthDataArray = monthDataArray;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setMonthTitle(String monthTitle) {
        this.monthTitle = monthTitle;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public void setWeekDataArray(List<ArrayItemBean> weekDataArray) {
        this.weekDataArray = weekDataArray;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public void setWeekTitle(String weekTitle) {
        this.weekTitle = weekTitle;
    }

    /**
     * Both lists print through List.toString, which calls ArrayItemBean.toString on each element;
     * a list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "OperateShareBean{" +
                "hotelName='" + hotelName + '\'' +
                ", weekName='" + weekName + '\'' +
                ", monthDataArray=" + monthDataArray +
                ", monthTitle='" + monthTitle + '\'' +
                ", monthName='" + monthName + '\'' +
                ", weekDataArray=" + weekDataArray +
                ", weekTitle='" + weekTitle + '\'' +
                ", timeString='" + timeString + '\'' +
                '}';
    }
}

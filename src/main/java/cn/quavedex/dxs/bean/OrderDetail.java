/*
 * Holds the details of one order for display, filled either from explicit values or from the keys
 * of a Bundle.
 */
package cn.quavedex.dxs.bean;

import android.os.Bundle;

/**
 * 类描述： 订单明细
 */
public class OrderDetail {
    String content;
    int count;
    String payAmount;
    int payMethod;
    long payTime;
    String orderNo;

    /**
     * Parameters put payTime before payMethod, unlike the field order; if both values are ints at
     * the call site, a swapped order still compiles, since an int widens to the long payTime.
     */
    public OrderDetail(String content, int count, String payAmount, long payTime, int payMethod, String orderNo) {
        this.content = content;
        this.count = count;
        this.payAmount = payAmount;
        this.payTime = payTime;
        this.payMethod = payMethod;
        this.orderNo = orderNo;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    /**
     * Reads the keys "content", "count", "payAmount", "payTime", "payMethod" and "orderNo"; a
     * missing key, or one stored under another type, gives null for the strings and 0 for the
     * numbers, and a null bundle throws NullPointerException.
     */
    public OrderDetail(Bundle bundle) {
        this.content = bundle.getString("content");
        this.count = bundle.getInt("count");
        this.payAmount =  bundle.getString("payAmount");
        this.payTime = bundle.getLong("payTime");
        this.payMethod = bundle.getInt("payMethod");
        this.orderNo = bundle.getString("orderNo");
    }
}

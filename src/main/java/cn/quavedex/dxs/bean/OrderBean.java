/*
 * Holds one order: hotel, amount, item count, order number, payment time and method, a content
 * text and the purchased ProductInfo list. Fields start at 0 or null and change only through the
 * setters, and nothing here derives one value from another. toString prints all of them, including
 * the goods list.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

import java.util.ArrayList;

/**
 * 类描述： 订单信息bean
 */
public class OrderBean extends BaseBean {
    private int id;
    /**
     * A long here, while LoginInfoBean keeps hotelId as a String, so comparing the two needs a
     * conversion.
     */
    private long hotelId;
    private String hotelName;
    /**
     * Kept as a long, while OrderDetail carries payAmount as a String.
     */
    private long payAmount;
    private int count;
    private String orderNo;
    private String hotelType;
    private int type;
    private long payTime;
    /**
     * A String here, while OrderDetail keeps payMethod as an int.
     */
    private String payMethod;
    private String content;
    /**
     * Null until setGoodList is called; the getter returns this same list, so changes made through
     * it affect this order.
     */
    private ArrayList<ProductInfo> goodList;

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<ProductInfo> getGoodList() {
        return goodList;
    }

    public long getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelType() {
        return hotelType;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoodList(ArrayList<ProductInfo> goodList) {
        this.goodList = goodList;
    }

    public void setHotelId(long hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * goodList prints through ArrayList.toString, which calls ProductInfo.toString for each
     * element, so each item appears as an InvoiceInfo{...} block.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "id=" + id +
                ", hotelId=" + hotelId +
                ", hotelName='" + hotelName + '\'' +
                ", payAmount=" + payAmount +
                ", count=" + count +
                ", orderNo='" + orderNo + '\'' +
                ", hotelType='" + hotelType + '\'' +
                ", type=" + type +
                ", payTime=" + payTime +
                ", payMethod='" + payMethod + '\'' +
                ", content='" + content + '\'' +
                ", goodList=" + goodList +
                '}';
    }
}

/*
 * Holds an SMS-related record as four mutable fields on top of BaseBean, read and written through
 * getters and setters. The num field has two pairs of accessors.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

public class SmsBean extends BaseBean {
    private String hot;
    private long num;
    private long originalPrice;
    private long price;

    public String getHot() {
        return hot;
    }

    public long getNum() {
        return num;
    }

    /**
     * Returns the same value as getNum. Both read the single num field, so either name sees writes
     * made through setNum or setNumber.
     */
    public long getNumber() {
        return num;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public long getPrice() {
        return price;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setNumber(long number) {
        this.num = number;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}

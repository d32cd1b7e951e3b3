/*
 * Describes one purchasable product with prices, a type code, a standard quantity, a selection
 * flag and a current count. All fields are public, so code can write them directly as well as
 * through the setters, which hold no logic. It is Serializable, and OrderBean keeps a list of
 * these as its goods.
 */
package cn.quavedex.dxs.bean;

import java.io.Serializable;

/**
 * 商品
 */

public class ProductInfo implements Serializable{
    /**
     * Values for type; the default 0 matches neither, so type must be set to get one of them.
     */
    public static final int TYPE_MULTI_INVOICE = 0x01;  // 多次
    public static final int TYPE_SINGLE_INVOICE = 0x02; // 单次
    public int id;
    public String name;
    /**
     * Both prices are longs; nothing here relates discountPrice to price.
     */
    public long price;
    public long discountPrice;
    public String priceSub;
    public String description;
    /**
     * Defaults to 1 rather than 0, so a product without this value set has a standard quantity of
     * one.
     */
    public int standardNum = 1;
    public String hot;
    public int type;
    public boolean isSelected;
    public int count; // 当前数量


    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    public String getHot() {
        return hot;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public String getPriceSub() {
        return priceSub;
    }

    public int getStandardNum() {
        return standardNum;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPrice(long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPriceSub(String priceSub) {
        this.priceSub = priceSub;
    }

    /**
     * Writes the isSelected field; there is no setIsSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStandardNum(int standardNum) {
        this.standardNum = standardNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Output starts with "InvoiceInfo{" rather than the class name, which matters when searching
     * logs.
     */
    @Override
    public String toString() {
        return "InvoiceInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", discountPrice=" + discountPrice +
                ", priceSub='" + priceSub + '\'' +
                ", description='" + description + '\'' +
                ", standardNum=" + standardNum +
                ", hot='" + hot + '\'' +
                ", type=" + type +
                ", isSelected=" + isSelected +
                ", count=" + count +
                '}';
    }
}

package cn.quavedex.dxs.bean;

import java.io.Serializable;

/**
 * 购买电子发票时选中的商品 (BuyInvoiceRequestBean.sets 的元素)
 */
public class BuyInvoiceBean implements Serializable {
    private int id;
    private int count;

    public void setId(int id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

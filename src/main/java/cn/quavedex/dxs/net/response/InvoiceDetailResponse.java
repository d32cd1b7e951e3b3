/*
 * Response with invoice amounts and two product lists. Data is a static nested class and can be
 * created on its own, while Amounts is an inner class tied to an enclosing response. quota and
 * used are ints and read 0 when they are absent.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.ProductInfo;

import java.io.Serializable;
import java.util.List;

public class InvoiceDetailResponse extends BaseResponse {
    public Data data;

    public static class Data implements Serializable {
        public Amounts invoiceAmounts;
        public List<ProductInfo> invoiceSingleSets;
        public List<ProductInfo> invoiceCombSets;
    }

    public class Amounts implements Serializable {
        public boolean state;
        public String msg;
        public int quota;
        public int used;

        /**
         * Prints all four fields, and wraps msg in quotes.
         */
        @Override
        public String toString() {
            return "Amounts{" +
                    "state=" + state +
                    ", msg='" + msg + '\'' +
                    ", quota=" + quota +
                    ", used=" + used +
                    '}';
        }
    }
}

/*
 * Declares the MVP pair for buying invoices. The presenter loads hotel and invoice product data,
 * recomputes the total when selections or the single-item count change, and drives a
 * confirm-then-pay flow. The view shows hotel details, the remaining quota, the product list, the
 * total, tips and the payment result.
 */
package cn.quavedex.dxs.mvp.contract;

import cn.quavedex.dxs.bean.ProductInfo;

import com.garbetra.container.UIStateContainer;

import java.util.List;

public class BuyInvoiceContract {
    public interface  View extends UIStateContainer{
        /**
         * 顶部酒店信息
         * @param name
         * @param address
         * @param img
         */
        void showHotelInfo(String name,String address,String img);

        /**
         * 发票数量
         * @param quota
         */
        void showInvoiceCount(String quota);
        /**
         * 发票列表，单品、组合
         */
        void showInvoiceList(ProductInfo productBoards, List<ProductInfo> productCombos);
        /**
         * 底部总价格
         */
        void showTotalPrice(String pric);

        /**
         *发票弹窗
         */
        void confirmPay(String hotelName,String hotelAddress,long price,List<ProductInfo> sets);

        /**
         *网络错误
         */
        void showNetError();

        /**
         * 发票提示信息
         */
        void showTips(boolean completeOrAlert,String msg,String payStatus);

        /**
         *购买发票结果
         */
        void showPayInvoiceResult(boolean isSuccess,long price,List<ProductInfo> sets);


    }
    public  interface Presenter extends com.garbetra.container.mvp.Presenter{
        /**
         *初始化数据
         */
        void initInvoiceData();

        /**
         * 重新计算发票合计
         */
        void invoiceSelectStageChanged();

        /**
         * 单品发票数量选择
         * @param count
         */
        void singleInvoiceCountChanged(int count);

        /**
         * In BuyInvoicePresenter this checks that something is selected, then either shows a tip
         * or asks the view to confirm; payInvoice is expected after that confirmation.
         */
        void prepayInvoice();

        /**
         * 支付发票
         */
        void payInvoice();

    }
}

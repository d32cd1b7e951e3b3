/*
 * Declares the MVP pair for the invoice purchase history: the presenter fetches a page of
 * OrderBean records by cursor, and the view shows them with the page number or reports a network
 * error.
 */
package cn.quavedex.dxs.mvp.contract;

import cn.quavedex.dxs.bean.OrderBean;

import com.garbetra.container.UIStateContainer;

import java.util.List;

public class BuyInvoiceRecordContract {
    public interface View extends UIStateContainer {

        void showBuyInvoiceRecordList(int  page, List<OrderBean> records);

        /**
         * 网络错误
         */
        void showNetError();
    }
    public interface  Presenter extends com.garbetra.container.mvp.Presenter{
        void getBuyInvoiceRecordList(long cursor, int type, int page);
    }
}

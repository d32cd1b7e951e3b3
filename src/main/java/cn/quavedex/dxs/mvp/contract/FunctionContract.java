/*
 * Declares the MVP pair for the function menu screen. The presenter loads and reloads grouped menu
 * items and handles item clicks. The view shows the rows, an invoice alert, and the unbound-shop
 * banner or dialog.
 */
package cn.quavedex.dxs.mvp.contract;

import cn.quavedex.dxs.bean.FunctionMenuItem;

import com.garbetra.container.UIStateContainer;

import java.util.List;

public class FunctionContract {

    public interface View extends UIStateContainer {
        void showFunctionMenuList(List<List<FunctionMenuItem>> menus);
        /**
         * 发票功能提示
         */
        void showInvoiceAlert(String msg);

        void showUnbindShopAlert(boolean show);
        void showUnbindShopDialog();
    }

    public interface Presenter extends com.garbetra.container.mvp.Presenter {
        void getFunctionMenuList();
        void onFunctionItemClick(FunctionMenuItem item);
        void shouldReloadFunctionList();
    }

}

package cn.quavedex.dxs.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.ProductInfo;
import cn.quavedex.dxs.dialog.BuyInvoiceConfirmDialog;

/** 发票购买的确认弹窗, 按 BuyInvoiceActivity.confirmPay 的方式建: 门店、地址、商品行、实付金额; 只有确认才去支付。 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceConfirmDialogTest {

    private final List<String> events = new ArrayList<>();

    private BuyInvoiceConfirmDialog confirmDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProductInfo single = new ProductInfo();
        single.name = "单张发票";
        single.priceSub = "0.5元/张";
        single.count = 5;
        ProductInfo combo = new ProductInfo();
        combo.name = "500张套餐";
        combo.priceSub = "200元";
        combo.count = 1;
        List<ProductInfo> buy = new ArrayList<>();
        buy.add(combo);
        buy.add(single);
        BuyInvoiceConfirmDialog dialog = new BuyInvoiceConfirmDialog.BuyInvoiceConfirmBuilder()
                .setTitle("地址：人民路 18 号")
                .setAmount("老街面馆(人民路店)")
                .setPayAmount(20250)
                .setProducts(buy)
                .setListener(new BuyInvoiceConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        events.add("confirm");
                    }

                    @Override
                    public void onCancel() {
                        events.add("cancel");
                    }
                })
                .build(host);
        dialog.show();
        return dialog;
    }

    private static String text(BuyInvoiceConfirmDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void showsShopAddressProductsAndAmountAndConfirmPays() {
        BuyInvoiceConfirmDialog d = confirmDialog();

        assertEquals("老街面馆(人民路店)", text(d, R.id.hotel_name));
        assertEquals("地址：人民路 18 号", text(d, R.id.hotel_address));
        assertEquals("实付金额：202.50", text(d, R.id.total_price));
        RecyclerView list = d.findViewById(R.id.invoice_list);
        assertEquals(3, list.getAdapter().getItemCount());

        d.findViewById(R.id.tv_ok).performClick();
        assertEquals("[confirm]", events.toString());
        assertFalse(d.isShowing());
    }

    @Test
    public void cancelClosesWithoutPaying() {
        BuyInvoiceConfirmDialog d = confirmDialog();
        assertTrue(d.isShowing());

        d.findViewById(R.id.tv_cancel).performClick();
        assertFalse(d.isShowing());
        assertTrue(events.isEmpty());
    }
}

/*
 * Shows one invoice purchase order read-only and uses no presenter. The OrderBean arrives as the
 * "BuyInvoiceRecordDetail" extra, which the record list puts there when an order is tapped. If the
 * extra is missing, initView returns before the toolbar or any field is set. Otherwise it fills
 * the text fields and lists the order's goods in a divided vertical list.
 */
package cn.quavedex.dxs.mvp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.OrderBean;
import cn.quavedex.dxs.mvp.adapter.BuyInvoiceRecordDetailListAdapter;
import cn.quavedex.dxs.mvp.widget.ListDividerDecoration;
import cn.quavedex.dxs.util.PriceUtils;

import com.garbetra.container.mvp.Presenter;
import com.garbetra.widget.TitleBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 购票记录 详情
 */
public class BuyInvoiceDetailActivity extends BaseStatisticsActivity {
    @Override protected int getLayoutResId() {
        return R.layout.activity_buy_invoice_detail;
    }

    @Override protected Presenter presenterImpl() {
        // The screen only displays data from the Intent, so no presenter is created.
        return null;
    }

    @Override protected void initView(View view) {
        Serializable serializable = getIntent().getSerializableExtra("BuyInvoiceRecordDetail");
        // Returning here skips the title bar setup as well, leaving the screen without a title or
        // a back action.
        if (serializable == null) return;

        OrderBean bean = (OrderBean) serializable;
        initToolbar();
        TextView hotelNameText = findViewById(R.id.hotel_name);
        TextView orderPriceText = findViewById(R.id.order_price);
        TextView payStatusText = findViewById(R.id.pay_status);
        TextView hotelTypeText = findViewById(R.id.hotel_type);
        TextView payTypeText = findViewById(R.id.pay_type);
        TextView payTimeText = findViewById(R.id.pay_time);
        TextView orderNoText = findViewById(R.id.order_no);
        RecyclerView invoiceListView = findViewById(R.id.invoice_list);
        invoiceListView.setFocusable(false);

        hotelNameText.setText(bean.getHotelName());
        // The amount goes through PriceUtils.formatPrice and then gets a 元 suffix.
        orderPriceText.setText(PriceUtils.formatPrice(bean.getPayAmount()).concat("元"));
        // The status text is always the fixed success text; no field of the bean is read for it.
        payStatusText.setText("购买成功");
        hotelTypeText.setText(bean.getHotelType());
        payTypeText.setText(bean.getPayMethod());
        // Pay time is treated as epoch milliseconds by Date(long) and printed with the pattern
        // yyyy-MM-dd HH:mm:ss.
        payTimeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(bean.getPayTime())));
        orderNoText.setText(bean.getOrderNo());
        invoiceListView.setLayoutManager(new LinearLayoutManager(this));
        invoiceListView.addItemDecoration(new ListDividerDecoration(this, 1));
        BuyInvoiceRecordDetailListAdapter adapter = new BuyInvoiceRecordDetailListAdapter(bean.getGoodList());
        invoiceListView.setAdapter(adapter);
    }

    private void initToolbar() {
        TitleBar titleBar = getTitleBar();
        titleBar.setBackgroundColor(getResources().getColor(R.color.bg_color_1));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setLeftImage(R.mipmap.back);
        titleBar.setTitle(R.string.buy_invoice_detail_title);
    }
}

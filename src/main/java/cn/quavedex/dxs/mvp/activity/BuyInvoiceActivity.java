/*
 * Lets the user pick invoice products and pay for them, while a presenter does the data and
 * payment work and reports back through the View callbacks. After setup, afterAll asks for the
 * data, which comes back through showHotelInfo, showInvoiceList or showNetError. Toggling the
 * single invoice item, editing its count or tapping a grid item each notifies the presenter, which
 * pushes the new count and total back through showInvoiceCount and showTotalPrice. The pay button
 * checks the protocol box and the single-item count before calling prepayInvoice. confirmPay,
 * showTips and showPayInvoiceResult are the callbacks for the purchase. singleInvoiceInfo holds
 * the state that the list callback shares with the click and pay handlers.
 */
package cn.quavedex.dxs.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.ProductInfo;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.dialog.BuyInvoiceConfirmDialog;
import cn.quavedex.dxs.dialog.BuyInvoiceSuccessDialog;
import cn.quavedex.dxs.dialog.InvoiceAlertDialog;
import cn.quavedex.dxs.mvp.adapter.BuyInvoiceListAdapter;
import cn.quavedex.dxs.mvp.contract.BuyInvoiceContract;
import cn.quavedex.dxs.mvp.presenter.BuyInvoicePresenter;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;
import cn.quavedex.dxs.util.WebViewHelper;
import cn.quavedex.dxs.view.CommonLoadingView;
import cn.quavedex.dxs.view.ToastUtils;

import com.garbetra.widget.TitleBar;
import com.sankuai.common.utils.CollectionUtils;

import java.util.List;
import java.util.Locale;

public class BuyInvoiceActivity extends BaseStatisticsActivity<BuyInvoiceContract.Presenter>
        implements BuyInvoiceContract.View {

    private TextView hotelName;
    private TextView hotelAddress;
    private ImageView hotelTypeIcon;
    private EditText singleInvoiceCount;
    private TextView invoiceCount;
    private TextView totalPrice;
    private LinearLayout orderPriceArea;
    private TextView protocolName;
    private CheckBox protocolCheckbox;
    private Button payButton;
    private View coreDataView;
    private CommonLoadingView emptyView;

    private BuyInvoiceListAdapter mInvoiceItemAdapter;
    private RecyclerView groupItemRecycleView;
    private View singleInvoiceItem;
    private View singleItemArea;

    /**
     * This is the single-invoice product from the latest showInvoiceList, or null when that area
     * is hidden. The item click handler flips its selected flag directly on this object, and the
     * pay handler reads that flag.
     */
    private ProductInfo singleInvoiceInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_buy_invoice;
    }

    @Override
    protected BuyInvoiceContract.Presenter presenterImpl() {
        return new BuyInvoicePresenter(this);
    }

    @Override
    protected void initView(View view) {
        hotelName = (TextView) findViewById(R.id.hotel_name);
        hotelAddress = (TextView) findViewById(R.id.hotel_address);
        hotelTypeIcon = (ImageView) findViewById(R.id.hotel_type_icon);
        singleInvoiceItem = findViewById(R.id.single_invoice_item);
        singleItemArea = findViewById(R.id.single_item_area);
        singleInvoiceCount = findViewById(R.id.single_invoice_count);
        invoiceCount = (TextView) findViewById(R.id.invoice_count);
        totalPrice = (TextView) findViewById(R.id.total_price);
        orderPriceArea = (LinearLayout) findViewById(R.id.order_price_area);
        protocolName = (TextView) findViewById(R.id.protocol_name);
        protocolCheckbox = (CheckBox) findViewById(R.id.protocol_checkbox);
        payButton = (Button) findViewById(R.id.pay_button);
        coreDataView = findViewById(R.id.coreDataView);
        emptyView = (CommonLoadingView) findViewById(R.id.emptyView);
        // The status view starts hidden. Only showNetError makes it visible, and showInvoiceList
        // hides it again.
        emptyView.setStatue(CommonLoadingView.STATUS_GONE);

        groupItemRecycleView = (RecyclerView) findViewById(R.id.group_item_list);
        // Group products are shown in a two-column grid. The adapter starts with no data and is
        // filled by setNewData when a non-empty list arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        groupItemRecycleView.setLayoutManager(gridLayoutManager);
        mInvoiceItemAdapter = new BuyInvoiceListAdapter(null);
        groupItemRecycleView.setAdapter(mInvoiceItemAdapter);

        initToolbar();
        initListener();
    }

    private void initListener() {
        singleInvoiceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selection. The background image and the visibility of the count field
                // both follow the new value of the flag, so they stay in step with it.
                singleInvoiceInfo.setSelected(!singleInvoiceInfo.isSelected());
                if (singleInvoiceInfo.isSelected()) {
                    singleInvoiceItem.setBackgroundResource(R.mipmap.invoice_item_selected);
                    singleInvoiceCount.setVisibility(View.VISIBLE);
                } else {
                    singleInvoiceItem.setBackgroundResource(R.mipmap.invoice_item_normal);
                    singleInvoiceCount.setVisibility(View.GONE);
                }

                // Called only after the flag and the views are updated, so the presenter is told
                // about the change after it has happened.
                mPresenter.invoiceSelectStageChanged();
            }
        });

        singleInvoiceCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is reported as a count of 0. Any other text is parsed with
                // Integer.valueOf. For example, typing "3" reports 3, and deleting it reports 0.
                if (TextUtils.isEmpty(s)) {
                    mPresenter.singleInvoiceCountChanged(0);
                } else {
                    mPresenter.singleInvoiceCountChanged(Integer.valueOf(s.toString()));
                }

            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before validation, so taps that get rejected are counted
                // too.
                logMC("b_eco_mnpy68by_mc");

                // The checkbox is checked here whether or not the button is enabled. An unchecked
                // box gives a toast and no purchase.
                if (!protocolCheckbox.isChecked()) {
                    ToastUtils.showShort("清阅读购买协议，并确认查看后进行购买");
                    return;
                }

                // This check applies only while the single item is selected. An empty count or "0"
                // is rejected with a toast, while "2" goes on to prepayInvoice.
                if (singleInvoiceInfo != null && singleInvoiceInfo.isSelected()) {
                    String val = singleInvoiceCount.getText().toString();
                    if (TextUtils.isEmpty(val) || Integer.parseInt(val) == 0) {
                        ToastUtils.showShort("请正确输入单张购买卡的数量");
                        return;
                    }
                }

                mPresenter.prepayInvoice();
            }
        });

        protocolCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The pay button is enabled exactly when the agreement box is checked, and every
                // change of the box is logged.
                payButton.setEnabled(isChecked);
                logMC("b_eco_0fzdw30d_mc");
            }
        });

        protocolName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement URL comes from the server config and opens in a web view with a
                // fixed title.
                String url = ServerConfig.getProtocolUrls().getInvoiceUrl();
                WebViewHelper.openWebView(getContext(), null, url, "发票购买协议", "", true);
            }
        });

        mInvoiceItemAdapter.setOnItemClickListener(new BuyInvoiceListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ProductInfo infoData) {
                // The clicked product itself is not used here; the handler only notifies the
                // presenter, the same way the single-item toggle does.
                mPresenter.invoiceSelectStageChanged();
            }
        });

        emptyView.setRefrechListener(new CommonLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Retrying from the no-network view reloads all the data, through the same call
                // that afterAll makes.
                mPresenter.initInvoiceData();
            }
        });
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
        titleBar.setTitle(R.string.buy_invoice_title);
        titleBar.setRightText(R.string.buy_invoice_record_title);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase record list and then logs the click.
                startActivity(new Intent(getContext(), BuyInvoiceRecordActivity.class));
                logMC("b_eco_18ix5zg3_mc");
            }
        });
    }

    @Override
    protected void afterAll(Bundle savedInstanceState) {
        super.afterAll(savedInstanceState);
        // This runs after initView has bound every view and listener, so the presenter's callbacks
        // find the fields ready.
        mPresenter.initInvoiceData();
    }

    @Override
    public void showHotelInfo(String hotelName, String address, String hotelType) {
        this.hotelName.setText(hotelName);
        // Only the name and the address are displayed. The address gets the 地址： prefix, so "X" is
        // shown as "地址：X".
        this.hotelAddress.setText(String.format(Locale.getDefault(), "地址：%s", address));
    }

    @Override
    public void showInvoiceCount(String count) {
        this.invoiceCount.setText(count);
    }

    @Override
    public void showTotalPrice(String price) {
        // The price area is made visible the first time a total arrives. Nothing in this activity
        // hides it again.
        this.orderPriceArea.setVisibility(View.VISIBLE);
        this.totalPrice.setText(price);
    }

    @Override
    public void showNetError() {
        // The content is swapped for the no-network view, whose refresh listener reloads the data.
        coreDataView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showNoNetwork();
    }

    @Override
    public void showInvoiceList(ProductInfo singleInvoice, List<ProductInfo> invoices) {
        coreDataView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // An empty or null group list only hides the grid and leaves the adapter's previous data
        // in place. The single item is handled separately below in either case.
        if (CollectionUtils.isEmpty(invoices)) {
            groupItemRecycleView.setVisibility(View.GONE);
        } else {
            groupItemRecycleView.setVisibility(View.VISIBLE);
            mInvoiceItemAdapter.setNewData(invoices);
        }
        showSingleInvoice(singleInvoice);
    }

    @Override
    public void confirmPay(String hotelName, String address, long totalPrice, List<ProductInfo> buyInfo) {
        // Builds the confirmation from the presenter's summary. The title is the address with the
        // same 地址： prefix, and the hotel name is passed to setAmount. Confirming calls payInvoice
        // and logs the click, while cancelling only logs it.
        new BuyInvoiceConfirmDialog.BuyInvoiceConfirmBuilder()
                .setTitle(String.format(Locale.getDefault(), "地址：%s", address))
                .setAmount(hotelName)
                .setPayAmount(totalPrice)
                .setProducts(buyInfo)
                .setListener(new BuyInvoiceConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.payInvoice();
                        logMC("b_eco_2ph8y7gy_mc");
                    }
                    @Override
                    public void onCancel() {
                        logMC("b_eco_jeeswi8e_mc");
                    }
                })
                .build(BuyInvoiceActivity.this)
                .show();
        // The view event is logged once the dialog has been built and shown.
        logMV("b_eco_4yvdo5xt_mv");
    }

    @Override
    public void showTips(boolean isToast, String msg, final String logMC) {
        if (isToast) {
            ToastUtils.showShort(msg);
        } else {
            InvoiceAlertDialog dialog = new InvoiceAlertDialog(getContext());
            dialog.setMessage(msg);
            // The alert gets a confirm listener only when a click id is given, so a null or empty
            // id logs nothing on confirm.
            if (!TextUtils.isEmpty(logMC)) {
                dialog.setTipsListener(new InvoiceAlertDialog.TipsListener() {
                    @Override
                    public void onConfirm() {
                        // The final parameter logMC shadows only a variable name. The call still
                        // goes to the inherited method logMC with this id.
                        logMC(logMC);
                    }
                });
            }
            dialog.show();
        }
    }

    @Override
    public void showPayInvoiceResult(boolean isSuccess, long totalPrice, List<ProductInfo> buyInfo) {
        if (isSuccess) {
            // On success, the amount and products are shown in a success dialog. On failure, a
            // fixed message is routed through showTips as an alert that logs its own click id.
            new BuyInvoiceSuccessDialog.BuyInvoiceSuccessBuilder()
                    .setPayAmount(totalPrice)
                    .setProducts(buyInfo)
                    .setListener(new BuyInvoiceSuccessDialog.OnSuccessConfirmListener() {
                        @Override
                        public void onConfirm() {
                            logMC("b_eco_9lpvs6q2_mc");
                        }
                    })
                    .build(BuyInvoiceActivity.this)
                    .show();
            logMV("B_ECO_CQI4R75V_MV");
        } else {
            showTips(false, "发票购买失败！", "b_eco_hiyswyon_mc");
            logMV("b_eco_xg0j0cdo_mv");
        }
    }

    private void showSingleInvoice(ProductInfo invoiceInfoData) {
        // The field is replaced before the null check, so a reply with no single product clears it
        // and hides the whole area.
        singleInvoiceInfo = invoiceInfoData;
        if (singleInvoiceInfo == null) {
            singleItemArea.setVisibility(View.GONE);
            return;
        }

        // The item's views are reset to look unselected. Clearing the count text fires the text
        // watcher, which reports a count of 0 to the presenter.
        singleItemArea.setVisibility(View.VISIBLE);
        singleInvoiceItem.setBackgroundResource(R.mipmap.invoice_item_normal);
        singleInvoiceCount.setVisibility(View.GONE);
        singleInvoiceCount.setText("");

        // The child views are looked up inside the single item on each call instead of being
        // cached.
        ImageView invoiceFlag = (ImageView) singleInvoiceItem.findViewById(R.id.invoice_flag);
        TextView invoiceTitle = (TextView) singleInvoiceItem.findViewById(R.id.invoice_group_name);
        TextView invoicePrice = (TextView) singleInvoiceItem.findViewById(R.id.invoice_group_price);
        TextView invoiceDecs = (TextView) singleInvoiceItem.findViewById(R.id.invoice_group_desc);

        invoiceTitle.setText(invoiceInfoData.name);
        invoicePrice.setText(invoiceInfoData.priceSub);
        invoiceDecs.setText(invoiceInfoData.description);
        // The hot badge is loaded from the hot value as an image when that value is non-empty;
        // otherwise the badge is hidden.
        if (!TextUtils.isEmpty(invoiceInfoData.hot)) {
            invoiceFlag.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(getContext(), invoiceInfoData.hot, invoiceFlag);
        } else {
            invoiceFlag.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getCid() {
        // This non-empty page id turns on the click and view logging inherited from the base
        // class.
        return "c_eco_x9j24mtt";
    }
}

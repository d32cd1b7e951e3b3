/*
 * Edits and saves an order's invoice choice and mailing details. initData builds invoiceInfoBean
 * from the intent's ids. dealLogic then resets it to no invoice, restores any invoice and address
 * beans passed in, takes a snapshot for back navigation, installs input filters and attaches text
 * watchers that keep the bean in step with the edit fields. Clicks on the type and content options
 * update both the checked views and the bean's needInvoice, type and content codes. Saving either
 * returns at once when no invoice is wanted, or validates the fields, posts them through
 * TrainApi.saveInvoice and, on a successful response, hands the bean back as the activity result.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.api.train.TrainApi;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.train.InvoiceInfoBean;
import cn.quavedex.dxs.bean.train.TrainOrderAddressBean;
import cn.quavedex.dxs.bean.train.TrainOrderInvoiceBean;
import cn.quavedex.dxs.databinding.InvoiceInformationBinding;
import cn.quavedex.dxs.library.imagepicker.util.DialogUtil;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.EmojiInputFilter;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.SoftInputUtil;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.filter.AlphaNumFilter;
import cn.quavedex.dxs.util.filter.ChineseInputFilter;
import cn.quavedex.dxs.util.filter.DigitFilter;
import cn.quavedex.dxs.util.filter.LengthLimitFilter;
import cn.quavedex.dxs.util.text.SimpleTextWatcher;

import com.meituan.android.common.statistics.Statistics;

import java.util.regex.Pattern;

/**
 * 发票信息界面
 */
@BindLayout(R.layout.activity_invoice_information)
public class InvoiceInformationActivity extends BaseBindingActivity<InvoiceInformationBinding>{

    /**
     * 发票类型
     */
    public enum InvoiceType {
        /**
         *  无类型
         */
        NONE(0),
        /**
         *  企业
         */
        ENTERPRISE(1),
        /**
         *  个人
         */
        PERSONAL(2),
        /**
         *  企事业单位
         */
        ENTERPRISES_INSTITUTIONS(3),;

        /**
         * Numeric type code; onViewClick and onRestoreInvoiceState use the same 1, 2 and 3 for
         * ENTERPRISE, PERSONAL and ENTERPRISES_INSTITUTIONS.
         */
        private int invoiceType;

        InvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public int getInvoiceType() {
            return invoiceType;
        }
    }

    /**
     * 发票信息内容
     */
    public enum InvoiceContent {
        /**
         *  无发票内容
         */
        NONE(0),
        /**
         *  培训费
         */
        TRAINING_FEE(1),
        /**
         *  服务费
         */
        SERVICE_CHARGE(2),
        /**
         *  咨询费
         */
        CONSULTING_FEE(3),;

        private int invoiceContent;

        InvoiceContent(int invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        /**
         * Read only by inspectParameter, which takes TRAINING_FEE's 1 and CONSULTING_FEE's 3 as
         * the inclusive bounds of a valid content code; the codes actually stored come from
         * onViewClick.
         */
        public int getInvoiceContent() {
            return invoiceContent;
        }
    }


    // 订单id
    public static final String KEY_ORDER_ID = "order_id";
    // 发票id
    public static final String KEY_INVOICE_ID = "invoice_id";
    // 收货地址id
    public static final String KEY_ADDRESS_ID = "address_id";
    // 发票信息
    public static final String KEY_INVOICE_INFO = "invoice_info";
    //收货地址信息
    public static final String KEY_ADDRESS_INFO = "address_info";

    /**
     * Shared zero value: the default for absent invoice and address ids, the needInvoice flag
     * meaning no invoice, and the empty type and content codes.
     */
    public static final int NONE = 0;
    // 发票识别号的长度限制
    protected static final int INVOICE_IDENTIFICATION_NUMBER = 20;

    /**
     * Invoice data passed in by the caller; only read by onRestoreInvoiceState, which ignores it
     * when its type is NONE.
     */
    private TrainOrderInvoiceBean orderInvoiceBean;
    /**
     * Address data passed in by the caller; restored into the address fields whenever it is
     * non-null.
     */
    private TrainOrderAddressBean orderAddressBean;
    /**
     * Working state that watchers, clicks and validation write into; it is what gets sent to the
     * server and returned as the result.
     */
    private InvoiceInfoBean invoiceInfoBean;
    /**
     * Built from invoiceInfoBean after restore and before the watchers are attached;
     * onTitleBarBackClicked compares against it to decide whether to warn about unsaved changes.
     */
    private InvoiceInfoBean invoiceOlderInfoBean;

    /**
     * Used only by executeTask to save the invoice.
     */
    private TrainApi trainApi;


    @Override
    protected void initData() {
        // The ids fall back to NONE (0) when absent, and the two parcelables stay null when not
        // supplied, which dealLogic checks before restoring.
        Intent intent = getIntent();
        String orderId = intent.getStringExtra(KEY_ORDER_ID);
        int invoiceId = intent.getIntExtra(KEY_INVOICE_ID, NONE);
        int addressId = intent.getIntExtra(KEY_ADDRESS_ID, NONE);
        orderInvoiceBean = intent.getParcelableExtra(KEY_INVOICE_INFO);
        orderAddressBean = intent.getParcelableExtra(KEY_ADDRESS_INFO);
        // Every other method dereferences invoiceInfoBean without a null check, and it is first
        // created here.
        invoiceInfoBean = new InvoiceInfoBean();
        invoiceInfoBean.setOrderId(orderId);
        invoiceInfoBean.setInvoiceId(invoiceId);
        invoiceInfoBean.setAddressId(addressId);

        trainApi = new TrainApi();
    }


    @Override
    protected void initView() {
        showContentView();
        titleBar.setTitle("\u53d1\u7968\u4fe1\u606f");
        dealLogic();
    }

    /**
     * 处理发票信息界面展示逻辑
     */
    protected void dealLogic() {
        // Starts from the no-invoice state, so the type and content views and codes are reset
        // before any passed-in data overrides them.
        invoiceNone();
        // Restores when either bean was passed; onRestoreInvoiceState then checks each one
        // separately.
        if(orderAddressBean!=null||orderInvoiceBean!=null){
            onRestoreInvoiceState();
        }
        // The snapshot is taken here, after restore has written the bean and before the watchers
        // exist, so restored values count as unchanged.
        invoiceOlderInfoBean = new InvoiceInfoBean(invoiceInfoBean);
        // Filters are installed after any restored text was set, so they govern later edits. Each
        // field gets a length cap plus a character filter; for example, the tel field takes up to
        // 11 digits and the zip field up to 6.
        bindingView.editText7.setFilters(new InputFilter[]{
                new LengthLimitFilter(50,getString(R.string.invoice_title_tips)),
                new EmojiInputFilter(true)});
        bindingView.editText2.setFilters(new InputFilter[]{
                new LengthLimitFilter(100, getString(R.string.invoice_address_or_phone_tips)),
                new EmojiInputFilter(true)});
        bindingView.editText3.setFilters(new InputFilter[]{
                new LengthLimitFilter(100, getString(R.string.invoice_bank_tips)),
                new EmojiInputFilter(true)});
        bindingView.editText1.setFilters(new InputFilter[]{
                new LengthLimitFilter(100, getString(R.string.invoice_address_tips)),
                new EmojiInputFilter(true)});
        bindingView.editText5.setFilters(new InputFilter[]{
                new LengthLimitFilter(20, getString(R.string.invoice_name_tips)),
                new ChineseInputFilter("\u60a8\u597d\uff0c\u6536\u4ef6\u4eba\u53ea\u80fd\u7531\u4e2d\u6587\u7ec4\u6210")
        });
        bindingView.editText6.setFilters(new InputFilter[]{
                new LengthLimitFilter(11, getString(R.string.invoice_phone_tips)),
                new DigitFilter(getString(R.string.invoice_phone_tips_3))
        });
        bindingView.editText8.setFilters(new InputFilter[]{
                new LengthLimitFilter(6, getString(R.string.invoice_zip_code_tips)),
                new DigitFilter(getString(R.string.invoice_zip_code_tips_2))
        });
        // Watchers come last, so the setText calls made during restore do not reach them; that is
        // why onRestoreInvoiceState writes the bean fields itself.
        addTextChangedListener();
    }

    /**
     * Copies passed-in invoice and address data into both the edit fields and invoiceInfoBean.
     * Since no watcher is attached yet, each value is set twice: once on the view and once on the
     * bean.
     */
    protected void onRestoreInvoiceState(){
        // A type of NONE means no invoice was chosen, so the state from invoiceNone is kept;
        // otherwise the invoice is marked as needed and its type copied.
        if(orderInvoiceBean!=null&&!(orderInvoiceBean.getType()==NONE)){
            invoiceInfoBean.setNeedInvoice(1);
            invoiceInfoBean.setType(orderInvoiceBean.getType());
            // Each known type checks its option and installs the editText4 filters, and type 3
            // uses the social-number messages. A code outside 1 to 3 leaves the views and filters
            // as invoiceNone set them, while the bean still stores that code.
            switch (orderInvoiceBean.getType()){
                case 1:
                    setInvoiceType(InvoiceType.ENTERPRISE);
                    bindingView.editText4.setFilters(new InputFilter[]{
                            new LengthLimitFilter(INVOICE_IDENTIFICATION_NUMBER, getString(R.string.identification_number_tips_1)),
                            new AlphaNumFilter(getString(R.string.identification_number_tips_2))
                    });
                    break;
                case 2:
                    setInvoiceType(InvoiceType.PERSONAL);
                    bindingView.editText4.setFilters(new InputFilter[]{
                            new LengthLimitFilter(INVOICE_IDENTIFICATION_NUMBER, getString(R.string.identification_number_tips_1)),
                            new AlphaNumFilter(getString(R.string.identification_number_tips_2))
                    });
                    break;
                case 3:
                    setInvoiceType(InvoiceType.ENTERPRISES_INSTITUTIONS);
                    bindingView.editText4.setFilters(new InputFilter[]{
                            new LengthLimitFilter(INVOICE_IDENTIFICATION_NUMBER, getString(R.string.identification_number_of_social_tips_1)),
                            new AlphaNumFilter(getString(R.string.identification_number_of_social_tips_2))
                    });
                    break;
            }
            invoiceInfoBean.setContent(orderInvoiceBean.getContent());
            // Stored content codes map 1 to TRAINING_FEE, 2 to CONSULTING_FEE and 3 to
            // SERVICE_CHARGE. These are the same codes the content clicks in onViewClick store,
            // not the numbering inside InvoiceContent; any other code leaves no content option
            // checked.
            switch (orderInvoiceBean.getContent()){
                case 1:
                    setInvoiceContent(InvoiceContent.TRAINING_FEE);
                    break;
                case 2:
                    setInvoiceContent(InvoiceContent.CONSULTING_FEE);
                    break;
                case 3:
                    setInvoiceContent(InvoiceContent.SERVICE_CHARGE);
                    break;
            }
            bindingView.editText7.setText(orderInvoiceBean.getHeader());
            bindingView.editText4.setText(orderInvoiceBean.getTax_num());
            bindingView.editText2.setText(orderInvoiceBean.getAddress_tel());
            bindingView.editText3.setText(orderInvoiceBean.getBank());
            invoiceInfoBean.setHeader(orderInvoiceBean.getHeader());
            invoiceInfoBean.setTaxNum(orderInvoiceBean.getTax_num());
            invoiceInfoBean.setAddressTel(orderInvoiceBean.getAddress_tel());
            invoiceInfoBean.setBank(orderInvoiceBean.getBank());
        }
        // Address data is restored even when the invoice bean is absent or of type NONE.
        if (orderAddressBean!=null){
            bindingView.editText1.setText(orderAddressBean.getAddress());
            bindingView.editText5.setText(orderAddressBean.getName());
            bindingView.editText6.setText(orderAddressBean.getTel());
            bindingView.editText8.setText(orderAddressBean.getZip_code());
            invoiceInfoBean.setAddress(orderAddressBean.getAddress());
            invoiceInfoBean.setName(orderAddressBean.getName());
            invoiceInfoBean.setTel(orderAddressBean.getTel());
            invoiceInfoBean.setZipCode(orderAddressBean.getZip_code());
        }

    }

    /**
     * 发票内容应缺省为培训费
     */
    private void inspectionInvoiceContent() {
        // Only acts while an invoice is needed. A content code of 0 or below, as after switching
        // from no invoice, becomes 1 with the training-fee option checked, so an existing content
        // choice survives a type change.
        if (1 == invoiceInfoBean.getNeedInvoice()) {
            if (invoiceInfoBean.getContent() <= 0) { //发票内容没选择
                invoiceInfoBean.setContent(1);
                setInvoiceContent(InvoiceContent.TRAINING_FEE);
            }
        }
    }

    /**
     * 在编辑框添加文本监听器
     */
    private void addTextChangedListener() {
        // The title is only copied into the bean for types 1 and 3. Selecting personal sets type 2
        // before writing its fixed title, so that text never reaches the bean and the enterprise
        // title stays there for the next switch back. While no invoice is chosen (type 0), title
        // edits are also ignored.
        bindingView.editText7.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (invoiceInfoBean != null) {
                    if (1 == invoiceInfoBean.getType() || 3 == invoiceInfoBean.getType()) {
                        invoiceInfoBean.setHeader(bindingView.editText7.getText().toString().trim());
                    }
                }
            }
        });
        // The remaining watchers copy the trimmed text into the bean on every edit regardless of
        // type, which keeps the bean in line with the form for the back-navigation comparison.
        bindingView.editText4.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                invoiceInfoBean.setTaxNum(bindingView.editText4.getText().toString().trim());
            }
        });
        bindingView.editText2.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                invoiceInfoBean.setAddressTel(bindingView.editText2.getText().toString().trim());
            }
        });
        bindingView.editText3.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                invoiceInfoBean.setBank(bindingView.editText3.getText().toString().trim());
            }
        });
        bindingView.editText1.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                invoiceInfoBean.setAddress(bindingView.editText1.getText().toString().trim());
            }
        });
        bindingView.editText5.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                invoiceInfoBean.setName(bindingView.editText5.getText().toString().trim());
            }
        });
        bindingView.editText6.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                invoiceInfoBean.setTel(bindingView.editText6.getText().toString().trim());
            }
        });
        bindingView.editText8.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                invoiceInfoBean.setZipCode(bindingView.editText8.getText().toString().trim());
            }
        });
    }


    /**
     * 处理执行任务
     */
    private void executeTask() {
        // The dialog shown here is closed in both observer callbacks.
        showLoadingDialog();
        // Passes fourteen bean values in this fixed order; the observer below handles the outcome.
        trainApi.saveInvoice(invoiceInfoBean.getOrderId(), invoiceInfoBean.getNeedInvoice(),
                invoiceInfoBean.getInvoiceId(), invoiceInfoBean.getType(), invoiceInfoBean.getContent()
                , invoiceInfoBean.getHeader(), invoiceInfoBean.getTaxNum(), invoiceInfoBean.getAddressTel(), invoiceInfoBean.getBank(),
                invoiceInfoBean.getAddressId(), invoiceInfoBean.getAddress(), invoiceInfoBean.getName(),
                invoiceInfoBean.getTel(), invoiceInfoBean.getZipCode(), new ResultObserver<BaseResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        closeLoadingDialog();
                        // A ClientErrorException shows its own message; any other error shows the
                        // generic network failure text.
                        if (e instanceof ClientErrorException) {
                            ToastUtils.showShort(e.getMessage());
                        } else {
                            ToastUtils.showShort(getString(R.string.network_fail));
                        }
                    }

                    @Override
                    public void onResult(BaseResponse response, int errcode) {
                        closeLoadingDialog();
                        // Only a true status finishes the screen with the result; a false status
                        // just closes the dialog and leaves the user on the page.
                        if (response.status) {
                            setInvoiceResult();
                        }
                    }
                });
    }


    /**
     * Returns invoiceInfoBean to the caller under KEY_INVOICE_INFO, the same key the incoming
     * TrainOrderInvoiceBean was read from, then finishes.
     */
    private void setInvoiceResult() {
        Intent intent = new Intent();
        intent.putExtra(KEY_INVOICE_INFO, invoiceInfoBean);
        LogUtil.debugConsoleOnly(invoiceInfoBean.toString());
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 提交填写的发票信息
     */
    private void submit() {
        if (invoiceInfoBean != null) {
            // With no invoice wanted, the result is returned without validation or a server call;
            // otherwise the save request is only sent when every check passes.
            if (NONE == invoiceInfoBean.getNeedInvoice()) {
                setInvoiceResult();
            } else {
                if (inspectParameter()) {
                    executeTask();
                }
            }
        }
    }

    /**
     * 检查输入发票信息参数
     *
     * @return true：参数合法；false：参数不合法
     */
    private boolean inspectParameter() {
        // Content must lie between TRAINING_FEE (1) and CONSULTING_FEE (3) inclusive; 0, which
        // invoiceNone stores, fails here.
        boolean contentInvalid = false;

        int invoiceContent = invoiceInfoBean.getContent();
        if (invoiceContent < InvoiceContent.TRAINING_FEE.getInvoiceContent() || invoiceContent > InvoiceContent.CONSULTING_FEE.getInvoiceContent()) {
            contentInvalid = true;
        }
        if (contentInvalid) {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u53d1\u7968\u5185\u5bb9");
            return false;
        }

        // Values are read from the views again rather than from the bean, and are trimmed, so a
        // field holding only spaces counts as empty.
        String headerStr = bindingView.editText7.getText().toString().trim();
        String taxNumStr = bindingView.editText4.getText().toString().trim();
        String addressTelStr = bindingView.editText2.getText().toString().trim();
        String bankStr = bindingView.editText3.getText().toString().trim();
        String addressStr = bindingView.editText1.getText().toString().trim();
        String nameStr = bindingView.editText5.getText().toString().trim();
        String telStr = bindingView.editText6.getText().toString().trim();
        String zipCodeStr = bindingView.editText8.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure with its own toast; the bean
        // is only written after all of them pass.
        if (StringUtils.isEmpty(headerStr)) {
            ToastUtils.showShort(getString(R.string.invoice_title_hint));
            return false;
        }


        // The identification number is required for types 1 and 3, each with its own message, and
        // is optional for personal type 2. The address/tel field (editText2) and bank field
        // (editText3) are never required.
        switch (invoiceInfoBean.getType()) {
            case 1:
                if (StringUtils.isEmpty(taxNumStr)) {
                    ToastUtils.showShort(getString(R.string.identification_number_tips));
                    return false;
                }
                break;
            case 2:
                break;
            case 3:
                if (StringUtils.isEmpty(taxNumStr)) {
                    ToastUtils.showShort(getString(R.string.identification_number_of_social_tips));
                    return false;
                }
                break;

        }

        if (StringUtils.isEmpty(addressStr)) {
            ToastUtils.showShort(getString(R.string.invoice_address_tips_1));
            return false;
        }

        if (StringUtils.isEmpty(nameStr)) {
            ToastUtils.showShort(getString(R.string.invoice_name_tips_1));
            return false;
        }

        // After the empty check, the tel must be exactly 11 digits starting with 1. 13812345678
        // passes, while 1381234567 (10 digits) or 23812345678 fails. The input filter only caps
        // length and characters, so short numbers are caught here.
        if (StringUtils.isEmpty(telStr)) {
            ToastUtils.showShort(getString(R.string.invoice_phone_tips_1));
            return false;
        }

        // 电话号码验证
        if (!Pattern.matches("^1[0-9]{10}$", telStr)) {
            ToastUtils.showShort(getResources().getString(R.string.invoice_phone_tips_3));
            return false;
        }

        // The zip code must then be exactly six digits: 100000 passes, while 10000 fails even
        // though the filter allowed typing it.
        if (StringUtils.isEmpty(zipCodeStr)) {
            ToastUtils.showShort(getString(R.string.invoice_zip_code_tips_1));
            return false;
        }

        // 邮政编码验证
        if (!Pattern.matches("^\\d{6}$", zipCodeStr)) {
            ToastUtils.showShort(getResources().getString(R.string.invoice_zip_code_tips_2));
            return false;
        }

        // Reached only when valid. The trimmed values overwrite what the watchers stored,
        // including the title for personal type, which the watcher never copied.
        invoiceInfoBean.setHeader(headerStr);
        invoiceInfoBean.setTaxNum(taxNumStr);
        invoiceInfoBean.setAddressTel(addressTelStr);
        invoiceInfoBean.setBank(bankStr);
        invoiceInfoBean.setAddress(addressStr);
        invoiceInfoBean.setName(nameStr);
        invoiceInfoBean.setTel(telStr);
        invoiceInfoBean.setZipCode(zipCodeStr);
        return true;
    }


    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.no_invoice://不开发票
                // Resets the codes to 0 but keeps the entered text in the bean, so choosing a type
                // again can show the earlier title.
                invoiceNone();
                // The keyboard is hidden only when shown, passing editText7 to the call.
                if (SoftInputUtil.isKeyboardActive(this)) {
                    SoftInputUtil.hideKeyboardWithContext(this, bindingView.editText7);
                }
                break;
            case R.id.enterprise://企业
                // The bean type is set before setText, so the title watcher sees type 1 and writes
                // the same title back.
                setInvoiceType(InvoiceType.ENTERPRISE);
                invoiceInfoBean.setNeedInvoice(1);
                invoiceInfoBean.setType(1);
                bindingView.editText7.setText(invoiceInfoBean.getHeader());
                // Moves the cursor to the end of the restored title.
                bindingView.editText7.setSelection(bindingView.editText7.getText().toString().trim().length());
                bindingView.editText4.setFilters(new InputFilter[]{
                        new LengthLimitFilter(INVOICE_IDENTIFICATION_NUMBER, getString(R.string.identification_number_tips_1)),
                        new AlphaNumFilter(getString(R.string.identification_number_tips_2))
                });
                // Gives a newly chosen type the training-fee content if none is set yet.
                inspectionInvoiceContent();
                break;
            case R.id.personal://个人
                setInvoiceType(InvoiceType.PERSONAL);
                invoiceInfoBean.setNeedInvoice(1);
                // Type 2 is set before the fixed personal title is written, so the watcher skips
                // it and the bean keeps the previous enterprise title.
                invoiceInfoBean.setType(2);
                bindingView.editText7.setText(getString(R.string.invoice_personal));
                bindingView.editText7.setSelection(bindingView.editText7.getText().toString().trim().length());
                bindingView.editText4.setFilters(new InputFilter[]{
                        new LengthLimitFilter(INVOICE_IDENTIFICATION_NUMBER, getString(R.string.identification_number_tips_1)),
                        new AlphaNumFilter(getString(R.string.identification_number_tips_2))
                });
                inspectionInvoiceContent();
                break;
            case R.id.enterprises_institutions://企事业单位
                setInvoiceType(InvoiceType.ENTERPRISES_INSTITUTIONS);
                invoiceInfoBean.setNeedInvoice(1);
                invoiceInfoBean.setType(3);
                // Type 3 puts back the title last kept in the bean, the same as type 1.
                bindingView.editText7.setText(invoiceInfoBean.getHeader());
                bindingView.editText7.setSelection(bindingView.editText7.getText().toString().trim().length());
                bindingView.editText4.setFilters(new InputFilter[]{
                        new LengthLimitFilter(INVOICE_IDENTIFICATION_NUMBER, getString(R.string.identification_number_of_social_tips_1)),
                        new AlphaNumFilter(getString(R.string.identification_number_of_social_tips_2))
                });
                inspectionInvoiceContent();
                break;
            case R.id.training_fee://培训费
                // Content clicks only act while an invoice is needed; otherwise the click changes
                // nothing.
                if (1 == invoiceInfoBean.getNeedInvoice()) {
                    setInvoiceContent(InvoiceContent.TRAINING_FEE);
                    invoiceInfoBean.setNeedInvoice(1);
                    invoiceInfoBean.setContent(1);
                }
                break;
            case R.id.service_charge://服务费
                if (1 == invoiceInfoBean.getNeedInvoice()) {
                    setInvoiceContent(InvoiceContent.SERVICE_CHARGE);
                    invoiceInfoBean.setNeedInvoice(1);
                    // Service charge is stored as 3 and consulting fee below as 2, matching the
                    // mapping in onRestoreInvoiceState.
                    invoiceInfoBean.setContent(3);
                }
                break;
            case R.id.consulting_fee://咨询费
                if (1 == invoiceInfoBean.getNeedInvoice()) {
                    setInvoiceContent(InvoiceContent.CONSULTING_FEE);
                    invoiceInfoBean.setNeedInvoice(1);
                    invoiceInfoBean.setContent(2);
                }
                break;
            case R.id.invoice_save://保存“发票”按钮
                // submit either returns at once or validates and then saves.
                submit();
                break;
            default:
                break;

        }
    }

    /**
     * 发票类型为无
     */
    private void invoiceNone() {
        // Hides the invoice sections and clears the content options through setInvoiceType, then
        // zeroes the needInvoice, type and content codes.
        setInvoiceType(InvoiceType.NONE);
        invoiceInfoBean.setNeedInvoice(NONE);
        invoiceInfoBean.setType(NONE);
        invoiceInfoBean.setContent(NONE);
    }

    /**
     * 按发票类型控制UI界面的显示和状态
     *
     * @param invoiceType 发票类型
     */
    public void setInvoiceType(InvoiceType invoiceType) {
        // Each case checks exactly one of checkedTextView4, 2, 5 and 3. ENTERPRISE and
        // ENTERPRISES_INSTITUTIONS set the same visibility and differ only in the textView1 label
        // and editText4 hint, while PERSONAL hides relativeLayout1, 2 and 4 and view1 to 3. The
        // two company cases set each of those back to VISIBLE, so switching from personal restores
        // them.
        switch (invoiceType) {
            case NONE:// 不开发票
                bindingView.checkedTextView4.setChecked(true);
                bindingView.checkedTextView2.setChecked(false);
                bindingView.checkedTextView5.setChecked(false);
                bindingView.checkedTextView3.setChecked(false);
                // NONE only hides the two outer layouts and leaves the inner visibility as it was.
                bindingView.linearLayout1.setVisibility(View.GONE);
                bindingView.linearLayout2.setVisibility(View.GONE);
                setInvoiceContentStatus(invoiceType);
                bindingView.textView1.setText(getString(R.string.identification_number));
                bindingView.editText4.setHint(getString(R.string.identification_number_hint));
                break;
            case ENTERPRISE:// 企业
                bindingView.checkedTextView4.setChecked(false);
                bindingView.checkedTextView2.setChecked(true);
                bindingView.checkedTextView5.setChecked(false);
                bindingView.checkedTextView3.setChecked(false);
                bindingView.linearLayout1.setVisibility(View.VISIBLE);
                bindingView.relativeLayout5.setVisibility(View.VISIBLE);
                bindingView.view3.setVisibility(View.VISIBLE);
                bindingView.relativeLayout4.setVisibility(View.VISIBLE);
                bindingView.view2.setVisibility(View.VISIBLE);
                bindingView.relativeLayout1.setVisibility(View.VISIBLE);
                bindingView.view1.setVisibility(View.VISIBLE);
                bindingView.relativeLayout2.setVisibility(View.VISIBLE);
                bindingView.linearLayout2.setVisibility(View.VISIBLE);
                bindingView.relativeLayout3.setEnabled(true);
                bindingView.textView1.setText(getString(R.string.identification_number));
                bindingView.editText4.setHint(getString(R.string.identification_number_hint));
                break;
            case PERSONAL:// 个人
                bindingView.checkedTextView4.setChecked(false);
                bindingView.checkedTextView2.setChecked(false);
                bindingView.checkedTextView5.setChecked(true);
                bindingView.checkedTextView3.setChecked(false);
                bindingView.linearLayout1.setVisibility(View.VISIBLE);
                bindingView.relativeLayout5.setVisibility(View.VISIBLE);
                bindingView.view3.setVisibility(View.GONE);
                bindingView.relativeLayout4.setVisibility(View.GONE);
                bindingView.view2.setVisibility(View.GONE);
                bindingView.relativeLayout1.setVisibility(View.GONE);
                bindingView.view1.setVisibility(View.GONE);
                bindingView.relativeLayout2.setVisibility(View.GONE);
                bindingView.linearLayout2.setVisibility(View.VISIBLE);
                bindingView.relativeLayout3.setEnabled(true);
                bindingView.textView1.setText(getString(R.string.identification_number));
                bindingView.editText4.setHint(getString(R.string.identification_number_hint));
                break;
            case ENTERPRISES_INSTITUTIONS:// 企事业单位
                bindingView.checkedTextView4.setChecked(false);
                bindingView.checkedTextView2.setChecked(false);
                bindingView.checkedTextView5.setChecked(false);
                bindingView.checkedTextView3.setChecked(true);
                bindingView.linearLayout1.setVisibility(View.VISIBLE);
                bindingView.relativeLayout5.setVisibility(View.VISIBLE);
                bindingView.view3.setVisibility(View.VISIBLE);
                bindingView.relativeLayout4.setVisibility(View.VISIBLE);
                bindingView.view2.setVisibility(View.VISIBLE);
                bindingView.relativeLayout1.setVisibility(View.VISIBLE);
                bindingView.view1.setVisibility(View.VISIBLE);
                bindingView.relativeLayout2.setVisibility(View.VISIBLE);
                bindingView.linearLayout2.setVisibility(View.VISIBLE);
                bindingView.relativeLayout3.setEnabled(true);
                bindingView.textView1.setText(getString(R.string.identification_number_of_social));
                bindingView.editText4.setHint(getString(R.string.identification_number_of_social_hint));
                break;
        }
    }

    /**
     * 按发票内容控制UI界面的显示和状态
     *
     * @param invoiceContent 发票内容
     */
    public void setInvoiceContent(InvoiceContent invoiceContent) {
        // Checks at most one of checkedTextView7 (training fee), 6 (service charge) and 1
        // (consulting fee); NONE clears all three.
        switch (invoiceContent) {
            case NONE:// 无发票内容
                bindingView.checkedTextView7.setChecked(false);
                bindingView.checkedTextView6.setChecked(false);
                bindingView.checkedTextView1.setChecked(false);
                break;
            case TRAINING_FEE:// 培训费
                bindingView.checkedTextView7.setChecked(true);
                bindingView.checkedTextView6.setChecked(false);
                bindingView.checkedTextView1.setChecked(false);
                break;
            case SERVICE_CHARGE:// 服务费
                bindingView.checkedTextView7.setChecked(false);
                bindingView.checkedTextView6.setChecked(true);
                bindingView.checkedTextView1.setChecked(false);
                break;
            case CONSULTING_FEE:// 咨询费
                bindingView.checkedTextView7.setChecked(false);
                bindingView.checkedTextView6.setChecked(false);
                bindingView.checkedTextView1.setChecked(true);
                break;
        }
    }

    /**
     * 按发票类型控制发票内容UI界面的显示和状态
     *
     * @param invoiceType 发票类型
     */
    private void setInvoiceContentStatus(InvoiceType invoiceType) {
        // Only NONE is handled; other types leave the content options untouched.
        switch (invoiceType) {
            case NONE:// 不开发票
                setInvoiceContent(InvoiceContent.NONE);
                break;

        }
    }

    @Override
    protected View[] bindOnClickListener() {
        // The four views setInvoiceType toggles, the three setInvoiceContent toggles, and
        // textView2.
        return new View[]{bindingView.checkedTextView4, bindingView.checkedTextView2, bindingView.checkedTextView5, bindingView.checkedTextView3,
                bindingView.checkedTextView7, bindingView.checkedTextView6, bindingView.checkedTextView1, bindingView.textView2};
    }

    @Override
    protected void onStart() {
        // Calls Statistics.disableAutoPVPD with this page's key before the base onStart runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    @Override
    protected void onTitleBarBackClicked() {
        // Leaves at once when equals reports the bean unchanged from the snapshot, or when either
        // bean is missing; otherwise asks for confirmation first.
        if (invoiceOlderInfoBean != null && invoiceInfoBean != null) {
            if (invoiceOlderInfoBean.equals(invoiceInfoBean)) {
                exitLeftToRight();
            } else {
                DialogUtil.showCommonDialog(InvoiceInformationActivity.this,
                        "\u4fe1\u606f\u5c1a\u672a\u4fdd\u5b58\uff0c\u60a8\u786e\u5b9a\u8fd4\u56de\uff1f",
                        "\u786e\u5b9a", "\u53d6\u6d88", new DialogUtil.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                // Confirm leaves without saving; cancel does nothing and keeps the
                                // user on the page.
                                exitLeftToRight();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        } else {
            exitLeftToRight();
        }
    }

}

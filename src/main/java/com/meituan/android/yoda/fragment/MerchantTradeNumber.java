/*
 * Runs a verification step in which the user types four digits of a merchant trade number shown by
 * the server. loadData requests a prompt and fills the title, tips, pay date, number and
 * remaining-group count from it. An error in that step hides the content and passes the error to
 * handleError. When all four input boxes are filled, submitPayOrderId runs after a 66 ms delay and
 * sends the digits as payOrderId through verify. The result comes back through the onVerify
 * callbacks, and these hide the progress shown at submit. The refresh group calls loadData again
 * to fetch another group while the remaining count is above zero.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.model.behavior.BehaviorReporter;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.ViewUtils;
import com.meituan.android.yoda.widget.drawable.ArcLoadingDrawable;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.ImageTextView;
import com.meituan.android.yoda.widget.view.TextInputView;

import java.util.HashMap;
import java.util.Map;

public class MerchantTradeNumber extends BaseFragment {

    private ImageTextView titleView;
    private View refreshGroup;
    private TextView refreshText;
    private View contentGroup;
    private TextView dateText;
    private TextView numberText;
    /**
     * Four numeric boxes; getFullStr on this view supplies the submitted payOrderId.
     */
    TextInputView inputView;
    private BaseTextView findHowView;
    private TextView findHowTipText;

    @Override
    int getRequestCode() {
        return VerifyType.TYPE_PAY_CODE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_merchanttradenumber, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Loading starts only after initViews, because the success handler writes into the views
        // found there.
        loadData();
        // Hides the soft keyboard before the page switches to another verification type.
        setupChooseOtherTypeButton(view, R.id.yoda_merchantTradeNumber_choose_other_type, "",
                () -> ViewUtils.hideSoftInput(inputView));
    }

    private void initViews(View view) {

        titleView = (ImageTextView) view.findViewById(R.id.yoda_merchantTradeNumber_title);

        refreshGroup = view.findViewById(R.id.yoda_merchantTradeNumber_refresh_viewGroup);
        // Tapping refresh repeats the same request as the first load, and with it the progress and
        // error handling.
        refreshGroup.setOnClickListener(v -> loadData());
        refreshText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_textView);
        // Padding is given in pixels, while this text size is in sp.
        refreshText.setPadding(10, 10, 10, 10);
        refreshText.setTextSize(12);

        if (!UIConfigManager.getStyle().isDefaultStyle()) {
            refreshText.setTextColor(UIConfigManager.getStyle().getTextColor());
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_img);
        ArcLoadingDrawable drawable = new ArcLoadingDrawable().setColor(UIConfigManager.getStyle().getPrimaryColor());
        imageView.setBackground(drawable);

        contentGroup = view.findViewById(R.id.yoda_merchantTradeNumber_content_viewGroup);
        dateText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_date);
        numberText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_number);
        findHowView = (BaseTextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow);

        bindBid(findHowView, "b_x17z9t6v");

        findHowView.setTextColor(UIConfigManager.getStyle().getTextColor());

        inputView = (TextInputView) view.findViewById(R.id.yoda_merchantTradeNumber_textInputView);
        // Sizes are converted from dp or sp to pixels, and the keyboard is hidden once all four
        // boxes are full.
        inputView.setBoxHeight(AppUtils.dpToPx(45))
                .setBoxWidth(AppUtils.dpToPx(38))
                .setStrokeWidth(AppUtils.dpToPx(0.5f))
                .setBoxRadius(AppUtils.dpToPx(1))
                .setFrameColor(Color.parseColor("#DCDCDC"))
                .setBoxBackgroundColor(Color.WHITE)
                .setTextSize(AppUtils.spToPx(25))
                .setBoxGap(AppUtils.dpToPx(15))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHideKeyboardOnFull(true)
                .setBoxCount(4)
                .setCompleteListener(complete -> {
                    // Submit shortly after all boxes are filled
                    if (complete) {
                        // The delay is passed as 66 ms; the digits are read when submitPayOrderId
                        // runs, not when the boxes fill.
                        runDelayed(this::submitPayOrderId, 66L);
                    }
                })
                .setInputListener(text -> BehaviorReporter.recordViewEvent(inputView, text));

        findHowTipText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow_tip);
    }

    final void loadData() {
        // This progress indicator is hidden first on both the success and the error path.
        showProgress();
        requestInfo(null, new ResponseListener<YodaResult>() {

            @Override
            public void onSuccess(String requestCode, @NonNull YodaResult data) {
                hideProgress();
                // A null prompt means the response carried nothing to show, so the content group
                // stays as it was.
                final Prompt prompt = parsePrompt(data, Map.class);
                if (prompt != null) {
                    contentGroup.setVisibility(View.VISIBLE);
                    // An exception in showPayType is caught, so the date, number and count are
                    // still filled in.
                    try {
                        showPayType(prompt.paytype);
                    } catch (Exception e) {
                    }
                    showPayTime(prompt.paydate);
                    showMerchantNumber(prompt.payno);
                    updateRemainCount(prompt.remaincount);
                    // The cursor is enabled only after the content has been filled.
                    inputView.enableCursorOnFocus();
                    return;
                }
                // Without a prompt, a status 0 response that carries an error goes to handleError.
                // Any other response shows a network-error toast, but not once the page is closed.
                if(data.status==0 && data.error!=null){
                    hideContent();
                    handleError(requestCode, data.error, false);
                }

                else if (!isPageClosed()) {
                    AppUtils.showToast(getActivity(), R.string.yoda_error_net);
                }
            }

            @Override
            public void onError(String requestCode, @NonNull com.meituan.android.yoda.retrofit.Error error) {
                hideProgress();
                hideContent();
                // hideContent sets GONE first, and this line then sets INVISIBLE, so the group
                // ends hidden but still takes up layout space.
                contentGroup.setVisibility(View.INVISIBLE);
                handleError(requestCode, error, false);
            }
        });
    }

    private void updateRemainCount(int remaincount) {
        // For example, a count of 5 shows the fixed "another group" text and a count of 2 shows
        // the left-count text formatted with 2. With 0 or less the group is hidden and its clicks
        // are disabled.
        if (remaincount >= 3) {
            refreshText.setText(AppUtils.getStringOrEmpty(R.string.yoda_complete_merchant_trade_number_another_group));
            refreshGroup.setVisibility(View.VISIBLE);
            refreshGroup.setEnabled(true);

        } else if (remaincount > 0) {
            refreshText.setText(String.format(AppUtils.getStringOrEmpty(R.string.yoda_complete_merchant_trade_number_left_group), remaincount));
            refreshGroup.setVisibility(View.VISIBLE);
            refreshGroup.setEnabled(true);
        } else {
            refreshGroup.setVisibility(View.INVISIBLE);
            refreshGroup.setEnabled(false);
        }
    }

    private void showPayType(String paytype) {
        // Compares the pay type to a string resource, ignoring case. A null or any other value
        // fails the match and takes the second branch, so the second branch is the default.
        if (AppUtils.getStringOrEmpty(R.string.yoda_complete_merchant_trade_number_use_zhifubao).equalsIgnoreCase(paytype)) {
            titleView.setTextAndIcon(AppUtils.getStringOrEmpty(R.string.yoda_complete_merchant_trade_number_via_order_info),
                    BitmapFactory.decodeResource(getResources(), R.drawable.yoda_icon_alipay), 3, 5);
            findHowTipText.setText(String.format(AppUtils.getStringOrEmpty(R.string.yoda_complete_merchant_trade_number_tips1)));

            findHowView.setOnClickListener(v -> {
                if (fragmentCallback != null) {
                    Bundle bundle = new Bundle();
                    // Both branches build the page URL from the plugin host and differ only in the
                    // payordertype value. They pass the same fixed page type to openPage.
                    bundle.putString("wenview_url",
                            YodaPlugins.getInstance().getHost()
                            + "v2/app/orderIdExa?requestCode=j32f-42&payordertype=alipay&appType=4");
                    fragmentCallback.openPage(requestCode, 2147483644, bundle);
                }
            });
        } else {
            titleView.setTextAndIcon(AppUtils.getStringOrEmpty(R.string.yoda_complete_merchant_trade_number_use_wechat),
                    BitmapFactory.decodeResource(getResources(), R.drawable.yoda_icon_wechat), 3, 5);
            findHowTipText.setText(AppUtils.getStringOrEmpty(R.string.yoda_complete_merchant_trade_number_tips2));
            findHowView.setOnClickListener(v -> {
                if (fragmentCallback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("wenview_url",
                            YodaPlugins.getInstance().getHost()
                            + "v2/app/orderIdExa?requestCode=j32f-42&payordertype=wechat&appType=4");
                    fragmentCallback.openPage(requestCode, 2147483644, bundle);
                }
            });
        }
    }

    private void showMerchantNumber(String payno) {
        // A null payno is formatted as an empty string rather than as "null".
        numberText.setText(String.format(AppUtils.getStringOrEmpty(R.string.yoda_complete_merchant_trade_number_merchant_number), payno == null ? "" : payno));
        try {
            // A failure while resizing is printed and ignored, so the text keeps its current size.
            adjustNumberTextSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void adjustNumberTextSize() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The allowed width is the screen width minus 34 dp rounded up. For example, at 1080 px
        // and density 3, 34 dp is 102 px, which leaves 978 px.
        float maxLength = ((float) metrics.widthPixels - AppUtils.dpToPxCeil(34.0f));
        // Shrinks the paint's text size by 1 px per pass until the measured text is no wider than
        // maxLength.
        while (numberText.getPaint().measureText(numberText.getText().toString()) > maxLength) {
            numberText.getPaint().setTextSize(numberText.getPaint().getTextSize() - 1f);
        }
        // The date is given the number's final size, so both lines use one size.
        dateText.getPaint().setTextSize(numberText.getPaint().getTextSize());
    }

    private void showPayTime(String paydate) {
        dateText.setText(String.format(AppUtils.getStringOrEmpty(R.string.yoda_complete_merchant_trade_number_pay_time), paydate == null ? "" : paydate));
    }

    final void submitPayOrderId() {
        showProgress();
        HashMap<String, String> payload = new HashMap<>();
        // The digits are read at submit time from the current contents of the boxes.
        payload.put("payOrderId", inputView.getFullStr());
        // The outcome arrives through the onVerify callbacks below, and each of those except
        // onVerifyCancel hides the progress shown above.
        verify(payload, verifyListener);
    }

    @Override
    protected void onVerifyFinish(String requestCode) {
        hideProgress();
    }

    @Override
    protected void onVerifyFailed(String requestCode, int errorType, @Nullable Bundle rawData) {
        hideProgress();
    }

    @Override
    protected void refresh(boolean reSend) {
    }

    @Override
    void reset() {
    }

    @Override
    String getPageName() {
        return "c_ju1938mx";
    }

    @Override
    protected int getStyleFlag() {
        return 0;
    }

    @Override
    protected void onVerifySuccess(String requestCode, String error) {
        hideProgress();
    }

    @Override
    protected void onVerifyError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
        hideProgress();
        // This error code reloads the prompt instead of reporting the error
        if (error != null && error.code == 121072) {
            loadData();
            return;
        }
        // handleError's result decides the first clearAll; the input is cleared again on the next
        // line, so it ends empty either way.
        if(!handleError(requestCode, error, true)) {
            inputView.clearAll();
        }
        inputView.clearAll();
    }

    @Override
    protected void onVerifyCancel(String requestCode) {
    }

    @Override
    protected void onVerifyNext(String requestCode, int errorType, @Nullable Bundle rawData) {
        hideProgress();
    }

    private void hideContent() {
        // GONE removes the content from layout, and the keyboard is hidden so it is not left open
        // over an empty page.
        contentGroup.setVisibility(View.GONE);
        ViewUtils.hideSoftInput(inputView);
    }
}

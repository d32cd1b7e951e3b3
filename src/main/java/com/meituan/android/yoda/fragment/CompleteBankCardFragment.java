/*
 * Asks the user to complete bank card details through a row of six boxed inputs. After the views
 * are bound, loadPrompt requests prompt data and fills in the holder name, bank name, bank icon
 * and a grouped card number, then shows blockView. When the input view reports a true value to
 * onValue, its full text is sent through verify as bankCardNumber. The loading indicator is shown
 * before each request and hidden in every success and failure callback. A failed verify clears the
 * boxes so the user types the digits again.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.VerifyType;
import com.meituan.android.yoda.interfaces.ValueCallback;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.model.behavior.BehaviorReporter;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class CompleteBankCardFragment extends BaseFragment implements ValueCallback<Boolean> {

    /**
     * blockView is shown by loadPrompt only after the prompt reply is parsed, whether parsing
     * succeeded or failed.
     */
    RelativeLayout blockView;
    TextInputView cardInput;
    BaseTextView cardNumberView;
    BaseTextView bankNameView;
    BaseTextView userNameView;
    BaseImageView bankIconView;

    private void loadPrompt() {
        // The loading indicator is shown before the request, and both callbacks hide it.
        showLoading();
        requestInfo(null, new ResponseListener<YodaResult>() {
            @Override
            public void onSuccess(String code, @NonNull YodaResult kv) {
                hideLoading();
                try {
                    // The casts are unchecked. A null data map or a field of the wrong type throws
                    // into the catch, which logs it and still reveals blockView.
                    Map<String, Object> data = (Map<String, Object>) kv.data.get("prompt");
                    // Without a "prompt" map, none of the text views are filled. They keep the
                    // empty strings set in bindViews.
                    if (data != null) {
                        String userName = (String) data.get("name");
                        if (!TextUtils.isEmpty(userName) && userNameView != null) {
                            userNameView.setText(userName);
                        }
                        // containsKey gives null for a missing key. TextUtils.isEmpty treats that
                        // the same as an empty string.
                        String bankNameFull = data.containsKey("bankName") ? (String) data.get("bankName") : null;
                        String bankNameShort = data.containsKey("bankNameShorthand") ? (String) data.get("bankNameShorthand") : null;
                        // With a full bank name, the user name gets a 25 dp left margin, but only
                        // when its margin is 0, so a margin already set is kept. Without a bank
                        // name, the margin is reset to 0.
                        if (!TextUtils.isEmpty(bankNameFull)) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) userNameView.getLayoutParams();
                            if (params.leftMargin == 0) {
                                params.leftMargin = (int) AppUtils.dpToPx(25);
                                userNameView.setLayoutParams(params);
                            }
                            if (bankNameView != null) {
                                bankNameView.setText(bankNameFull);
                            }
                        } else {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) userNameView.getLayoutParams();
                            params.leftMargin = 0;
                            userNameView.setLayoutParams(params);
                        }
                        if (!TextUtils.isEmpty(bankNameShort)) {
                            // The short bank name becomes the icon's file name, for example a
                            // shorthand of X loads X.png from the fixed base path.
                            String bankNameUrl = "http://cdn.bank-icons.example/v1/bucket/yoda-resources/" + bankNameShort + ".png";
                            if (bankIconView != null) {
                                try {
                                    // Any Throwable raised while getting the Picasso instance is
                                    // printed here and not passed on.
                                    Picasso.with(getContext());
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                                try {
                                    // Picasso loads the image asynchronously into bankIconView. A
                                    // failure while the load is set up is printed and the prompt
                                    // handling goes on.
                                    Picasso.with(getContext()).load(bankNameUrl).into(bankIconView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        String cardNumber = (String) data.get("bankCard");
                        if (!TextUtils.isEmpty(cardNumber)) {
                            // For example, "12345678" is shown as "1234 5678 ".
                            String cardNumberFormat = formatCardNumber(cardNumber);
                            if (cardNumberView != null) {
                                cardNumberView.setText(cardNumberFormat);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(requestCode, "loadPrompt: ", e);
                }
                // The block is revealed after parsing, including when the prompt has no
                // "prompt" entry or cannot be read.
                if (blockView != null) {
                    blockView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String code, @NonNull Error kv) {
                hideLoading();
                // false is passed as the third argument here. The verify error path passes true.
                handleError(code, kv, false);
            }
        });

    }

    /**
     * Adds a space after every fourth character. "123456" becomes "1234 56", and a length that is
     * a multiple of four leaves a trailing space. The caller passes only non-empty strings.
     */
    private String formatCardNumber(String cardNumber) {
        StringBuilder sb = new StringBuilder();
        char[] cNumberChars = cardNumber.toCharArray();
        for (int i = 0; i < cNumberChars.length; i++) {
            sb.append(cNumberChars[i]);
            if (i % 4 == 3) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    @Override
    protected int getTitleResId() {
        // A value of 0 is returned as the title resource.
        return 0;
    }

    @Override
    protected void onSuccessCode(String requestCode, int codeType, @Nullable Bundle data) {
        // Every result callback hides the loading indicator shown before verify.
        hideLoading();
    }

    @Override
    protected void onErrorCode(String requestCode, int errorType, @Nullable Bundle data) {
        hideLoading();
    }

    @Override
    protected void onSubmitFailed(String error) {
        hideLoading();
    }

    @Override
    String getPageCode() {
        return "c_techportal_739etd3c";
    }

    @Override
    int getRequestType() {
        return VerifyType.TYPE_BANK_CARD_VERIFY;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yoda_fragment_complete_bank_card_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        blockView = view.findViewById(R.id.yoda_complete_bank_block_view);
        bankNameView = view.findViewById(R.id.yoda_bank_card_name);
        bankNameView.setText("");
        userNameView = view.findViewById(R.id.yoda_bank_card_user_name);
        userNameView.setText("");
        cardNumberView = view.findViewById(R.id.yoda_bank_card_number);
        cardNumberView.setText("");
        cardInput = view.findViewById(R.id.yoda_bank_card_input_text_view);
        bankIconView = view.findViewById(R.id.yoda_bank_icon);
        bankIconView.setVisibility(View.GONE);
        // Sets up the box input: grey frames, a black frame on the selected box, underline style
        // and numeric keys. Each change is recorded through BehaviorReporter, and the keyboard
        // hides when the input is full. The complete listener is this fragment's onValue.
        cardInput.setFrameColor(Color.parseColor("#999999"))
                .setSelectedFrameColor(Color.parseColor("#000000"))
                .setStrokeWidth(AppUtils.dpToPx(0.5f))
                .setBoxGap(AppUtils.dpToPx(11f))
                .setBoxWidth(AppUtils.dpToPx(37f))
                .setTextSize(AppUtils.dpToPx(27f))
                .setStyle(TextInputView.STYLE_UNDERLINE)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputListener(s -> BehaviorReporter.recordViewEvent(cardInput, s))
                .setHideKeyboardOnFull(true)
                .setCompleteListener(this)
                .setEnterListener(() -> Log.d(requestCode, "keyEnter: "));
        // The input has six boxes.
        cardInput.setBoxCount(6);
        // loadPrompt runs after every view is bound, because its callback writes into them.
        loadPrompt();
    }

    @Override
    public void onValue(Boolean aBoolean) {
        // Only true starts a submission. False does nothing.
        if (aBoolean) {
            Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(this), "b_techportal_0jjqthz3_mc", null, "c_techportal_739etd3c");
            Log.d(requestCode, "inputComplete: ");
            cardInput.clearFocus();
            Map<String, String> params = new HashMap<>();
            // getFullStr supplies the entered digits that are sent to requestUrl.
            params.put("bankCardNumber", cardInput.getFullStr());
            showLoading();
            verify(params, requestUrl);
        }
    }

    @Override
    protected void onPreSubmit(String preCode) {
    }

    @Override
    protected void onRequestSuccess(String preCode, String response) {
        hideLoading();
    }

    @Override
    protected void onRequestError(String preCode, Error error) {
        hideLoading();
        // An input error shows the server message as a toast.
        if (isInputError(preCode, error)) {
            AppUtils.showToast(getActivity(), error.message);
            cardInput.clearAll();
        }
        if (!handleError(preCode, error, true)) {
            cardInput.clearAll();
        }
        // Whatever handleError returns, the boxes end up cleared, so the user enters all digits
        // again.
        cardInput.clearAll();
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {

    }

    @Override
    void onSubmitReset() {
    }
}

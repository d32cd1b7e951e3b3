/*
 * Edits the user's nickname: the screen prefills it from the "nickName" extra, checks it when the
 * title-bar confirm is tapped, sends it with MiscRequest.updateRecord and returns it to the caller
 * with RESULT_OK. doCommit checks in order: empty, then character set, then minimum length, then
 * unchanged; an unchanged name closes the screen with no request. Each failed check shows
 * FeedbackSuccessDialog, and its button callback dismisses the dialog. The input length limit is
 * 10, or the original name's length if that is longer, and the text watcher lowers that limit
 * while an over-long original is being shortened.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.databinding.NikenameModifyBinding;
import cn.quavedex.dxs.dialog.FeedbackSuccessDialog;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.MiscRequest;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.ToastUtils;

import com.meituan.android.common.statistics.Statistics;

import java.util.regex.Pattern;

@BindLayout(value = R.layout.activity_nikename_modify)
public class NikeNameModifyActivity extends BaseBindingActivity<NikenameModifyBinding>
        implements FeedbackSuccessDialog.ClickCallback {

    /**
     * Error codes that showNikeModifyInfoDialog maps to message strings when no explicit message
     * is passed.
     */
    private static final int MESSAGE_FORMAT_ERROR = 100;//内容格式非法
    private static final int MESSAGE_LIMIT_ERROR = 101;//长度不足
    private static final int MESSAGE_REPEAT_ERROR = 102;//昵称重复

    private static final int MIN_NIKENAME_LENGTH = 2;//最小昵称长度
    private static final int MAX_NIKENAME_LENGTH = 10;//最大昵称长度
    /**
     * The whole string must consist of ASCII letters, digits, underscore, hyphen or CJK ideographs
     * in U+4E00 to U+9FA5: "Tom_1" passes, while "Tom 1" fails on the space.
     */
    private Pattern mPattern = Pattern.compile("^[a-zA-Z0-9_\\-\u4e00-\u9fa5]+$");
    private FeedbackSuccessDialog mDialog;
    /**
     * getStringExtra yields null when the extra is absent, so every later use checks for null or
     * emptiness.
     */
    private String mOriginNikeName = "";// originNikeName初始传递String值
    /**
     * Latest text reported by onTextChanged; afterTextChanged uses its length as the new limit.
     */
    private CharSequence mLastInputNikeName = "";
    private int maxInputLength = 10;

    /**
     * 判断是否匹配，合格则返回true，不合格，返回false
     */
    private boolean checkInputFormat(String inputMsg) {

        return mPattern.matcher(inputMsg).matches();

    }

    //确定按钮生效
    @Override
    protected void onTitleBarSettingClicked(TextView textView) {
        super.onTitleBarSettingClicked(textView);
        doCommit();
    }

    private void doCommit() {
        // Empty input gets the length message rather than the format one. "a" passes the pattern
        // but is shorter than 2, so it also gets the length message.
        String input_nikename = bindingView.nicknameEdit.getText().toString();
        if (TextUtils.isEmpty(input_nikename)) {
            //空白
            showNikeModifyInfoDialog(MESSAGE_LIMIT_ERROR, null);

        } else {
            if (!checkInputFormat(input_nikename)) {
                //不合法
                showNikeModifyInfoDialog(MESSAGE_FORMAT_ERROR, null);
            } else {
                if (input_nikename.length() < MIN_NIKENAME_LENGTH) {
                    showNikeModifyInfoDialog(MESSAGE_LIMIT_ERROR, null);
                } else {
                    // An unchanged name leaves without calling setResult, so the caller receives
                    // no new nickname.
                    if (input_nikename.equals(mOriginNikeName)) {
                        AppUtils2.finishUnlessLaunchActivity(this);
                        exitLeftToRight();
                    } else {
                        doNetCommit(input_nikename);
                    }
                }
            }

        }

    }

    /**
     * 数据提交到服务器
     */
    private void doNetCommit(String input_nikename) {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showShort(getString(R.string.home_request_error));
            return;
        }
        showLoadingDialog();
        new MiscRequest().updateRecord(null, input_nikename, new ResultObserver<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                closeLoadingDialog();
                // A client error's own message is shown; any other failure gets a generic network
                // message.
                if (e instanceof ClientErrorException) {
                    ToastUtils.showShort(e.getMessage());
                } else {
                    ToastUtils.showShort("网络连接失败,请检查网络状况");
                }
            }

            @Override
            public void onResult(BaseResponse response, int code) {
                closeLoadingDialog();
                Intent intent = new Intent();
                // Same "nickName" key as the incoming extra, so the caller reads the result back
                // under the key it sent.
                intent.putExtra("nickName", input_nikename);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        showContentView();
        closeLoadingDialog();
        mOriginNikeName = getIntent().getStringExtra("nickName");
        if (!TextUtils.isEmpty(mOriginNikeName)) {
            int length = mOriginNikeName.length();
            // An original of 6 characters keeps the limit at 10; one of 14 raises it to 14.
            maxInputLength = length <= MAX_NIKENAME_LENGTH ? MAX_NIKENAME_LENGTH : length;
            updateEditTextLimit(maxInputLength);
            // The filter is set before setText because a LengthFilter also applies to text set in
            // code, so an over-long original would otherwise be cut short.
            bindingView.nicknameEdit.setText(mOriginNikeName);
            bindingView.nicknameEdit.setSelection(mOriginNikeName.length());
        }
    }

    @Override
    protected void initView() {
        titleBar.setTitle(getString(R.string.modify_nikename_title));
        titleBar.setRightText(getString(R.string.ok));
        bindingView.nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLastInputNikeName = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only for originals longer than 10: each edit sets the limit to the current
                // length. Deleting one character from a 14-character name sets it to 13, so the
                // text cannot grow back; below 10 the limit stays at 10.
                if (mOriginNikeName != null && mOriginNikeName.length() > MAX_NIKENAME_LENGTH && !TextUtils.isEmpty(mLastInputNikeName)) {
                    //处理删字符时超出限制的情况
                    updateEditTextLimit(mLastInputNikeName.length());
                }
            }
        });
    }

    /**
     * 显示软键盘
     */
    private void showSoftInputFromWindow(EditText et) {
        if (et == null) return;
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // Asks the window to keep the soft keyboard shown once the field has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onStart() {
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the limit from the original, which undoes any lowering the watcher did before
        // the screen was left.
        if (!TextUtils.isEmpty(mOriginNikeName)) {
            int length = mOriginNikeName.length();
            maxInputLength = length <= MAX_NIKENAME_LENGTH ? MAX_NIKENAME_LENGTH : length;
            updateEditTextLimit(maxInputLength);
        }

        showSoftInputFromWindow(bindingView.nicknameEdit);
    }

    private void updateEditTextLimit(int maxInputLength) {
        // Never lets the limit drop below 10, so shortening an over-long name can't restrict
        // normal-length input.
        if (maxInputLength < MAX_NIKENAME_LENGTH) {
            maxInputLength = MAX_NIKENAME_LENGTH;
        }
        bindingView.nicknameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    /**
     * 显示昵称修改错误提示
     */
    private void showNikeModifyInfoDialog(int errorType, String errorMsg) {
        // Only a missing message is chosen by code; an unknown code falls through to the format
        // message.
        if (TextUtils.isEmpty(errorMsg)) {
            switch (errorType) {
                case MESSAGE_LIMIT_ERROR://长度不足
                    errorMsg = getString(R.string.modify_nikename_error_length_info);
                    break;
                case MESSAGE_REPEAT_ERROR://昵称重复
                    errorMsg = getString(R.string.modify_nikename_error_repeat_info);
                    break;
                case MESSAGE_FORMAT_ERROR://格式错误
                default:
                    errorMsg = getString(R.string.modify_nikename_error_format_info);
                    break;
            }
        }
        String buttonMsg = getString(R.string.i_know);
        mDialog = new FeedbackSuccessDialog(this, errorMsg, buttonMsg);
        mDialog.show();
        // This activity is the callback, so the dialog's button reaches onClick below.
        mDialog.setDismissCallback(this);
    }


    //我知道了 点击事件
    @Override
    public void onClick() {
        // Dismisses only while the dialog is still showing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

    }
}

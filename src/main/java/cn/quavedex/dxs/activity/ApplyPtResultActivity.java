/*
 * Shows the outcome of a position application in one of three states kept in resultCode: "2" under
 * review (the default), "1" audit failed, and "0". When opened from ApplyPtInfoActivity, the state
 * arrives directly as the "result" extra with "from" set to "0". When opened with "from" set to
 * "2" and an "id", the screen fetches the application detail, derives the state from auditState
 * and shows the server's failure reason. initMsg renders whichever state is set. The bottom button
 * goes through goNext, while both back paths go through goFinish, which posts CloseEvent so the
 * form screen closes too.
 */
package cn.quavedex.dxs.activity;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.databinding.ActivityApplyPtResultBinding;
import cn.quavedex.dxs.dialog.CallDialog;
import cn.quavedex.dxs.eventbean.CloseEvent;
import cn.quavedex.dxs.eventbean.RefreshEvent;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.OrderAssistantRequest;
import cn.quavedex.dxs.net.response.OrderAssistantDetailResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;

import com.meituan.android.common.statistics.Statistics;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

@BindLayout(R.layout.activity_apply_pt_result)
public class ApplyPtResultActivity extends BaseBindingActivity<ActivityApplyPtResultBinding> {

    CallDialog callDialog;
    /**
     * Mapped to an int and passed to bindingView.setValue, which selects what the layout shows.
     */
    String resultCode = "2";
    /**
     * Only "2" is checked. It marks entry with an application id, which turns on the detail fetch
     * and the history-aware navigation.
     */
    String from = "0";
    String applyId = "";
    String hotelId = "";
    String hotelName = "";
    /**
     * Taken from the detail response and handed back to ApplyPtInfoActivity when the user retries
     * after a failure.
     */
    String positionNum = "0";


    /**
     * auditState maps as "0"→"2", "1" or "3"→"0" and "2"→"1", and any other value keeps the
     * current code. For example, auditState "3" gives resultCode "0". The failure-reason text is
     * set first; initMsg then replaces it only for state "2".
     */
    private void getFailMsg() {
        new OrderAssistantRequest().fetchOrderAssistantDetail(applyId, new ResultObserver<OrderAssistantDetailResponse>() {
            @Override
            public void onResult(OrderAssistantDetailResponse value, int ret) {
                if (value != null && value.data != null) {
                    bindingView.tvApplyPtResultMsg.setText("失败原因：" + value.data.auditRemark);
                    hotelId = value.data.hotelId;
                    hotelName = value.data.hotelName;
                    if ("0".equals(value.data.auditState)) {
                        resultCode = "2";
                    }
                    if ("1".equals(value.data.auditState) || "3".equals(value.data.auditState)) {
                        resultCode = "0";
                    }
                    if ("2".equals(value.data.auditState)) {
                        resultCode = "1";
                    }
                    positionNum = value.data.totalNum;
                    initMsg();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error message is toasted first. Then timeout, connect and network errors
                // show the network-error view, and any other error shows the load-error view.
                if (e != null ) {
                    ToastUtils.showShort(getContext(), e.getMessage());
                }
                if (e != null && e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof NetworkErrorException) {
                    showNetError();
                } else {
                    showLoadError();
                }
            }
        });
    }

    /**
     * With "from" = "2" and no launch activity, the screen returns to MainActivity without
     * posting. Every other case posts CloseEvent(false) and exits, which also finishes an open
     * ApplyPtInfoActivity.
     */
    private void goFinish() {
        if ("2".equals(from)) {
            if (AppUtils2.hasLaunchActivity()) {
                EventBus.getDefault().post(new CloseEvent(false));
                exitLeftToRight();
            } else {
                goBackActivity(MainActivity.class);
                finish();
            }
        } else {
            EventBus.getDefault().post(new CloseEvent(false));
            exitLeftToRight();
        }
    }

    private void goNext() {
        // Only codes 0 and 1 have cases, so in state "2" the button does nothing.
        switch (Integer.parseInt(resultCode)) {
            case 0:
                goFinish();
                break;
            case 1:
                Intent intent = new Intent(getContext(), ApplyPtInfoActivity.class);
                intent.putExtra("hotelId", hotelId);
                intent.putExtra("hotelName", hotelName);
                intent.putExtra("positionNum", positionNum);
                if ("2".equals(from)) {
                    if (AppUtils2.hasLaunchActivity()) {
                        // The entry at size() - 2 sits just below the newest one. If it is already
                        // an ApplyPtInfoActivity, exiting returns to that form; otherwise a new
                        // form is started with the hotel extras and this screen finishes.
                        if (DxsApplication.getActivityHistory().size() > 2
                                && DxsApplication.getActivityHistory().get(DxsApplication.getActivityHistory().size() - 2) instanceof ApplyPtInfoActivity) {
                            exitLeftToRight();
                        } else {
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Without "from" = "2", the screen exits without posting CloseEvent. The form
                    // that opened it stays open and refetches its count in onResume.
                    exitLeftToRight();
                }
                break;
        }
    }

    private void initMsg() {
        bindingView.setValue(Integer.parseInt(resultCode));
        showContentView();
        if("1".equals(resultCode)) { //审核失败取默认文案
            // The default failure text is used unless the screen came from "2" with an applyId,
            // because then getFailMsg has already set the server's reason.
            if(!("2".equals(from) && !StringUtils.isAnyEmpty(applyId))) {
                bindingView.tvApplyPtResultMsg.setText(getResources().getString(R.string.apply_fail_default_msg));
            }
        }
        if ("2".equals(resultCode)) {//审核中点击拨打电话
            // A transparent highlight color keeps the tapped span from being tinted.
            bindingView.tvApplyPtResultMsg.setHighlightColor(getResources().getColor(android.R.color.transparent));
            // The clickable range runs from the first '4' in the rendered HTML text to the end of
            // the text. A tap there opens the CallDialog.
            CharSequence charSequence = Html.fromHtml(getResources().getString(R.string.apply_pt_result_wait_verify));
            SpannableString spannableString = new SpannableString(charSequence);
            spannableString.setSpan(new ClickListenerSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is created on the first tap and reused afterwards.
                    if (callDialog == null) {
                        callDialog = new CallDialog(getContext());
                    }
                    callDialog.show();
                }
            }), charSequence.toString().indexOf("4"), charSequence.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bindingView.tvApplyPtResultMsg.setText(spannableString);
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            bindingView.tvApplyPtResultMsg.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Adapts a plain View.OnClickListener to a ClickableSpan, so a span tap calls that listener
     * with the TextView.
     */
    class ClickListenerSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // left empty so the span keeps the text's own look
        }
    }

    @Override
    protected View[] bindOnClickListener() {
        return new View[]{bindingView.tvApplyPtResultOver};
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("from");
        applyId = getIntent().getStringExtra("id");
        resultCode = getIntent().getStringExtra("result");
        if(StringUtils.isAnyEmpty(resultCode)){ //为空显示审核中
            resultCode = "2";
        }
    }

    @Override
    protected void initView() {
        titleBar.setTitle("申请点位");
        // In this case the content view appears only after the detail arrives, through initMsg in
        // onResult. The RefreshEvent is posted right away, without waiting for the fetch.
        if ("2".equals(from) && StringUtils.isNotEmpty(applyId)) {
            getFailMsg();
            EventBus.getDefault().post(new RefreshEvent());
        } else {
            initMsg();
        }
    }

    @Override
    public void onBackPressed() {
        goFinish();
    }

    @Override
    protected void onStart() {
        // Automatic page-view reporting is turned off for this page key before super.onStart runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    @Override
    protected void onTitleBarBackClicked() {
        goFinish();
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == R.id.tvApplyPtResultOver) {
           goNext();
        }
    }
}

/*
 * Shows a form where the user asks for a number of positions for one hotel and sends it to the
 * server. The hotel id, hotel name and a starting position count come from the launching intent,
 * and the phone number comes from the login session. On every resume the config is fetched again
 * and the server's count replaces the shown one. Submitting checks the typed number, shows a
 * loading dialog, sends the request and then opens ApplyPtResultActivity. The screen is registered
 * on EventBus from initData until onDestroy, so a CloseEvent posted by the result screen finishes
 * it.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.ApplyPtInfoBinding;
import cn.quavedex.dxs.dialog.LoadingDialog;
import cn.quavedex.dxs.eventbean.CloseEvent;
import cn.quavedex.dxs.eventbean.RefreshEvent;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.OrderAssistantRequest;
import cn.quavedex.dxs.net.response.OrderAssistantConfigResponse;
import cn.quavedex.dxs.net.response.SubmitApplyPtResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_apply_pt_info)
public class ApplyPtInfoActivity extends BaseBindingActivity<ApplyPtInfoBinding> {

    /**
     * Read from the "hotelId" extra and sent with both the config fetch and the submit request.
     */
    String hotelId;
    String hotelName;
    /**
     * Shown only until the first config fetch returns, because that fetch overwrites the same text
     * view.
     */
    String positionNum;
    String phoneNum;
    /**
     * Created on the first submit and reused by later submits.
     */
    LoadingDialog loadingDialog;

    /**
     * On success the content view is shown and the position count is replaced with data.count.
     * onError does nothing, so a failed fetch leaves the previous count on screen.
     */
    private void getData() {
        new OrderAssistantRequest().fetchOrderAssistantConfig(hotelId, new ResultObserver<OrderAssistantConfigResponse>() {
            @Override
            public void onResult(OrderAssistantConfigResponse value, int ret) {
                showContentView();
                if (value != null && value.data != null) {
                    bindingView.tvApplyPtInfoPositionNum.setText(value.data.count);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    private void submit(){
        String num = bindingView.etApplyPtInfoNum.getText().toString().trim();
        // After trimming, an empty field shows the empty tip and sends nothing.
        if (StringUtils.isAnyEmpty(num)) {
            ToastUtils.showShort(getContext(), getResources().getString(R.string.apply_pt_num_empty_tip));
            return;
        }
        // Anything above 50 is rejected with the over-limit tip. For example, 51 stops here, while
        // 50 goes on to the request.
        if (Integer.parseInt(num) > 50) {
            ToastUtils.showShort(getContext(), getResources().getString(R.string.apply_pt_num_over_tip));
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
        new OrderAssistantRequest().submitApplyPt(hotelId, num, phoneNum, new ResultObserver<SubmitApplyPtResponse>() {
            @Override
            public void onResult(SubmitApplyPtResponse value, int ret) {
                // The dialog is dismissed only if it is showing, before any result handling.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The result screen opens only when data is present. It gets configFlag as
                // "result" and "0" as "from", and "0" makes its back handling post CloseEvent and
                // exit.
                if (value != null && value.data != null) {
                    Intent intent = new Intent(getContext(), ApplyPtResultActivity.class);
                    intent.putExtra("result", value.data.configFlag);
                    intent.putExtra("from", "0");
                    startActivity(intent);
                }
                // Runs even when data is null, so listeners refresh and this screen's count is
                // fetched again after every answer.
                EventBus.getDefault().post(new RefreshEvent());
                getData();
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (e != null ) {
                    ToastUtils.showShort(getContext(), e.getMessage());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Must be paired with the unregister in onDestroy, since close(CloseEvent) only receives
        // events while registered.
        EventBus.getDefault().register(this);
        hotelId = getIntent().getStringExtra("hotelId");
        hotelName = getIntent().getStringExtra("hotelName");
        positionNum = getIntent().getStringExtra("positionNum");
        // The logged-in user's phone number is sent with every submit.
        phoneNum = LoginSession.getLoginInfo(getContext()).getPhoneNum();
    }

    @Override
    protected void initView() {
        titleBar.setTitle("申请点位");
        bindingView.tvApplyPtInfoHotelName.setText(hotelName);
        bindingView.tvApplyPtInfoPositionNum.setText(positionNum);
        showContentView();
    }

    @Override
    public void onBackPressed() {
        // Back and title-bar back share this logic. With a launch activity in the stack the screen
        // just exits; otherwise MainActivity is opened before finishing.
        if (AppUtils2.hasLaunchActivity()) {
            exitLeftToRight();
        } else {
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View[] bindOnClickListener() {
        return new View[]{bindingView.tvApplyPtInfoSubmit};
    }

    /**
     * Runs on the main thread. It lets ApplyPtResultActivity close this form when the user leaves
     * the result screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here also updates the count when the user comes back from the result screen.
        getData();
    }

    @Override
    protected void onTitleBarBackClicked() {
        if (AppUtils2.hasLaunchActivity()) {
            exitLeftToRight();
        } else {
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == R.id.tvApplyPtInfoSubmit) {
            // The click is logged for statistics before the submit runs.
            PageStats.logModelClick(getPageInfo(), getCid(), "b_rq827ym6");
            submit();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        bindingView.etApplyPtInfoNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a text that is exactly "0" is cleared, so a lone zero cannot stay in the
                // field; a value such as "05" is left as it is.
                if (s.toString().equals("0")) {
                    s.clear();
                }
            }
        });
    }

    @Override
    protected String getCid() {
        // Page id used with getPageInfo when logging clicks.
        return "c_csz0td8h";
    }
}

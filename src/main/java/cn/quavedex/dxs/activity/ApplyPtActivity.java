/*
 * Shows a point-application page for the current shop: a header image sized to the screen, counts
 * and a shop name fetched for hotelId, and a QR image. The activity registers on the EventBus in
 * initData and unregisters in onDestroy; the bus delivers a chosen shop (which switches hotelId
 * and reloads), a refresh request and a close request. The apply action sends the user to the form
 * when no application is pending and to the result page otherwise, using values kept from the last
 * response. A long press on the QR image offers to save it after a storage permission check, and
 * tapping the list area toggles displayQRcode.
 */
package cn.quavedex.dxs.activity;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.databinding.ActivityApplyPtBinding;
import cn.quavedex.dxs.dialog.WebViewLongClickDialog;
import cn.quavedex.dxs.eventbean.CloseEvent;
import cn.quavedex.dxs.eventbean.RefreshEvent;
import cn.quavedex.dxs.helper.ServerCenterHelper;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.OrderAssistantRequest;
import cn.quavedex.dxs.net.response.BysSmsShopListResponse;
import cn.quavedex.dxs.net.response.OrderAssistantConfigResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.ui.module.function.buymsm.activity.SelectShopListActivity;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.imgUtil.SampleSizeUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_apply_pt)
public class ApplyPtActivity extends BaseBindingActivity<ActivityApplyPtBinding> {

    /**
     * Starts from LoginSession in initData and is replaced by the shop events; it goes with every
     * config request and into the form intent.
     */
    String hotelId = "";
    String hotelName = "";
    /**
     * Created on the first permitted long press and reused afterwards.
     */
    WebViewLongClickDialog savePicDialog;

    /**
     * Pushed into the binding's enabled variable in initView and on each tap of the list area.
     */
    boolean displayQRcode = false;

    /**
     * Both stay "0" until a response arrives; an applyingNum of "0" sends the apply tap to the
     * form.
     */
    String applyingNum = "0";
    String positionNum = "0";

    @Override
    protected String getCid() {
        return "c_xrujpi0v";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(BysSmsShopListResponse.SelectShopBean.Shop shop) {
        // Choosing the shop already shown does nothing, so no request is repeated.
        if (hotelId.equals(shop.hotelId))
            return;
        hotelId = shop.hotelId;
        showLoading();
        getData(false);
    }

    @Override
    protected View[] bindOnClickListener() {
        return new View[]{bindingView.topLayout,
                bindingView.titleText, bindingView.hintText,
                bindingView.subtitleText};
    }

    private void adJustHeadImage() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The image is as wide as the screen and half as tall, e.g. 1080 by 540.
        int width = wm.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) bindingView.topImage.getLayoutParams();
        params.height = width / 2;
        params.width = width;
        bindingView.topImage.setLayoutParams(params);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the bounds, so the sample size can be worked out for the
        // target size before any pixels are loaded; the second decode then loads a reduced bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.order_helper, options);
        options.inSampleSize = SampleSizeUtil.calculateInSampleSize(options, width, params.height);
        options.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.order_helper, options);
        bindingView.topImage.setImageBitmap(b);
    }

    private void getData(final boolean init) {
        showLoading();

        OrderAssistantRequest orderAssistantRequest = new OrderAssistantRequest();
        orderAssistantRequest.fetchOrderAssistantConfig(hotelId,
                new ResultObserver<OrderAssistantConfigResponse>() {
                    @Override
                    public void onError(Throwable t) {
                        // Timeouts, failed connections and NetworkErrorException show the network
                        // error view; every other error, including the empty response below, shows
                        // the load error view.
                        if (t != null && t instanceof SocketTimeoutException
                                || t instanceof ConnectException
                                || t instanceof NetworkErrorException) {
                            showNetError();
                        } else {
                            showLoadError();
                        }
                    }

                    @Override
                    public void onResult(OrderAssistantConfigResponse response, int code) {
                        // The content view is shown first; an empty response then swaps it for the
                        // error view.
                        showContentView();
                        if (response != null && null != response.data) {

                            // Kept so the apply tap can choose between the form and the result
                            // page.
                            applyingNum = response.data.auditAPPCount;
                            hotelName = response.data.hotelName;
                            bindingView.noteText.setText(response.data.hotelName);
                            bindingView.valueText.setText(response.data.count);
                            positionNum = response.data.count;
                            bindingView.statusText.setText(response.data.realCount);
                            bindingView.bottomImage.setImageResource(R.drawable.order_helper_qrcode);
                        } else {
                            // A plain Throwable matches none of the network types, so this ends in
                            // showLoadError.
                            onError(new Throwable());
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Registering here before the first request lets shop, refresh and close events arrive
        // from then on; onDestroy undoes it.
        EventBus.getDefault().register(this);
        hotelId = LoginSession.getHotelId(ApplyPtActivity.this.getContext());
    }

    @Override
    protected void initView() {
        titleBar.setTitle("申请点位");

        // The QR section starts in the off state.
        bindingView.setEnabled(displayQRcode);

        adJustHeadImage();

        getData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(CloseEvent closeEvent) {
        // An event whose close field is false is ignored.
        if (closeEvent.close) {
            exitLeftToRight();
        }
    }

    @Override
    protected int getHelpId() {
        return ServerCenterHelper.FROM_DIANCAN_PAGE;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils2.finishUnlessLaunchActivity((Activity) this);
        exitLeftToRight();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops bus events from reaching this activity once it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        getData(true);
    }

    @Override
    protected void onTitleBarBackClicked() {
        exitLeftToRight();

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.ivApplyPtChangeShop:
                // onlyShop is set to true for the chooser; the chosen shop comes back as a bus
                // event to MessageEvent.
                Intent intent = new Intent(getContext(), SelectShopListActivity.class);
                intent.putExtra("onlyShop", true);
                startActivity(intent);
                break;
            case R.id.tvApplyPt:
                PageStats.logModelClick(this.getPageInfo(), this.getCid(), "b_390m3h14");
                // Compared as a string, so only the exact text "0" counts as no pending
                // application.
                if ("0".equals(applyingNum)) {
                    Intent formIntent = new Intent(getContext(), ApplyPtInfoActivity.class);
                    formIntent.putExtra("hotelId", hotelId);
                    formIntent.putExtra("hotelName", hotelName);
                    formIntent.putExtra("positionNum", positionNum);
                    startActivity(formIntent);
                } else {
                    Intent resultIntent = new Intent(getContext(), ApplyPtResultActivity.class);
                    // The result page is opened with result "2" and from "0".
                    resultIntent.putExtra("result", "2");
                    resultIntent.putExtra("from", "0");
                    startActivity(resultIntent);
                }
                break;
            case R.id.tvApplyPtTip:
                // The tip page opens in the JS-bridge web view with isLocal set and its own cid.
                Intent tipIntent = new Intent(this, WebViewJSBridgeActivity.class);
                tipIntent.putExtra("url", Confield.getOrderHelperUrl());
                tipIntent.putExtra("title", getString(R.string.apply_pt_tip_title));
                tipIntent.putExtra("isLocal", true);
                tipIntent.putExtra("cid","c_eco_ashoa73y");
                startActivity(tipIntent);
                break;
            case R.id.tvApplyPtDownload:
                PageStats.logModelClick(this.getPageInfo(), this.getCid(), "b_ilzf5qo1");
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(ServerConfig.getDownloadUrl());
                downloadIntent.setData(content_url);
                // Starting the intent only when some app can handle it avoids
                // ActivityNotFoundException; otherwise a toast asks for a browser.
                if (getPackageManager().queryIntentActivities(downloadIntent, 0).size() > 0) {
                    startActivity(downloadIntent);
                } else {
                    ToastUtils.showShort(getContext(), "请先安装浏览器");
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event) {
        // Reloads for the shop currently held in hotelId.
        getData(false);
    }

    @Override
    protected void setListener() {
        super.setListener();
        bindingView.bottomImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is built and shown from the callback given to checkPermission for
                // write access to external storage.
                checkPermission(new PermissionGrantedListener() {
                                    @Override
                                    public void superPermission() {
                                        if (null == savePicDialog) {
                                            savePicDialog = new WebViewLongClickDialog(getContext(),
                                                    bindingView.bottomImage);
                                        }
                                        savePicDialog.show();
                                    }
                                },
                        R.string.write_external_storage,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        bindingView.listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips the flag and applies it to the binding straight away.
                displayQRcode = !displayQRcode;
                bindingView.setEnabled(displayQRcode);
                // Scrolling to the bottom after 200 ms gives the binding time to apply the change
                // and lay out again first.
                bindingView.scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 200);
            }
        });
    }
}

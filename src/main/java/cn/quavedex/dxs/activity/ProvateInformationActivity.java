/*
 * Shows the user's nickname, phone number and avatar, and lets the user change the avatar or the
 * nickname. The phone number comes from the saved LoginSession, and the nickname and avatar URL
 * come from the starting Intent's extras. A new avatar is picked or shot through
 * ImagePickerHelper, uploaded with FileUploader, then recorded with MiscRequest. A new nickname
 * returns from NikeNameModifyActivity and is written back to the Intent and the session. Either
 * change sets modify, and finish then posts a UserInfoChangedEvent on EventBus so that subscribers
 * can reload the user info.
 */
package cn.quavedex.dxs.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.PrivateInformationBinding;
import cn.quavedex.dxs.eventbean.UserInfoChangedEvent;
import cn.quavedex.dxs.imagepicker.ImagePickerHelper;
import cn.quavedex.dxs.imagepicker.ImageSelectCallback;
import cn.quavedex.dxs.library.util.BitmapFileUtils;
import cn.quavedex.dxs.minterface.DownloadCallback;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.MiscRequest;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.UserIconUtil;
import cn.quavedex.dxs.util.file.FileUploader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.sankuai.common.utils.CollectionUtils;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

@BindLayout(R.layout.activity_provate_infomation)
public class ProvateInformationActivity extends BaseBindingActivity<PrivateInformationBinding> {
    private static final String TAG = "ProvateInfor";
    /**
     * Empty until initUserInfo reads it from the session, and stays empty if the session has no
     * number.
     */
    private String phoneNumber = "";
    private String nickName = "";
    private String photoUrl = "";
    /**
     * Request code for NikeNameModifyActivity, matched in onActivityResult.
     */
    private final int MODIFY_NICK_NAME = 0x01;
    /**
     * Set after a saved nickname or avatar change, and read only in finish.
     */
    private boolean modify = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getCid() {
        return "c_hcw4yeql";
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Nothing is fetched, since all shown data are local, so loading just switches to the
        // content view.
        showContentView();
        closeLoadingDialog();
    }

    @Override
    protected View[] bindOnClickListener() {
        // Clicks on these two views are routed to onViewClick.
        return new View[]{bindingView.linearLayout1, bindingView.linearLayout2};
    }

    @Override
    public void finish() {
        // Posting here covers any way of closing the screen that goes through finish.
        if (modify) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoChangedEvent());
        }
        super.finish();
    }

    @Override
    protected void initView() {
        titleBar.setTitle(getString(R.string.provate_info_title));
        initUserInfo();
        UserIconUtil.ensureIconFile("test");
        // A long press on the nickname copies its trimmed text to the clipboard and toasts the
        // outcome. Returning false leaves the long click unconsumed.
        bindingView.textView3.setOnLongClickListener(v -> {
            if (!TextUtils.isEmpty(bindingView.textView3.getText())) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(bindingView.textView3.getText().toString().trim());
                ToastUtils.showShort(getContext(), "\u590d\u5236\u6587\u672c\u6210\u529f");
            } else {
                ToastUtils.showShort(getContext(), "\u590d\u5236\u6587\u672c\u5931\u8d25");
            }
            return false;
        });
        // The same copy behaviour for the phone number.
        bindingView.textView5.setOnLongClickListener(v -> {
            if (!TextUtils.isEmpty(bindingView.textView5.getText())) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(bindingView.textView5.getText().toString().trim());
                ToastUtils.showShort(getContext(), "\u590d\u5236\u6587\u672c\u6210\u529f");
            } else {
                ToastUtils.showShort(getContext(), "\u590d\u5236\u6587\u672c\u5931\u8d25");
            }
            return false;
        });
    }

    private void initUserInfo() {
        LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(getContext());
        // 初始化
        if (loginInfoBean != null && !TextUtils.isEmpty(loginInfoBean.getPhoneNum())) {
            phoneNumber = loginInfoBean.getPhoneNum();
        } else {
            // phoneNumber then keeps its previous value, which is empty on the first load.
            ToastUtils.showShort(getContext(), "手机号码为空");
        }
        // Both values are read from the extras each time this runs. That is why onActivityResult
        // writes a new nickname back into the Intent before onReLoad can call this again.
        nickName = getIntent().getStringExtra("nickName");
        photoUrl = getIntent().getStringExtra("photoUrl");
        bindingView.textView3.setText(nickName);
        bindingView.textView5.setText(phoneNumber);
        showHeadPortrait(photoUrl);

    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        // Rebuilds the shown fields from the session and the Intent.
        initUserInfo();
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.ll_head_portrait_modify:
                // The picker dialog is built only inside the callback handed to checkPermission,
                // together with the rationale string and the write-storage permission.
                checkPermission(() -> {
                        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                        // The dialog is shown first, and its window content is set further down,
                        // replacing the default AlertDialog body.
                        dialog.show();

                        ImageSelectCallback callback = result -> {
                            // Only the first selected image is used, and getImageParams caps the
                            // selection at one.
                            if (result != null && !CollectionUtils.isEmpty(result.getSelectImageList())) {
                                ImageItem imageItem = result.getSelectImageList().get(0);
                                // Prefers the path of the cropped file and falls back to the
                                // original image when no clip URI is set.
                                String filePath = imageItem.getClipUri() != null ? imageItem.getClipUri().getPath() : imageItem.getUri().getPath();
                                upLoadImage(filePath);
                            }
                        };
                        LinearLayout view = (LinearLayout) View.inflate(getContext(), R.layout.dialog_image_picker_layout, null);

                        View.OnClickListener listener = v1 -> {
                            int id = v1.getId();
                            if (id == R.id.btn_open_camera) {
                                // The camera button passes source 2 and the gallery button passes
                                // 1, both with the same params and callback.
                                ImagePickerHelper.pickImageBySource(2, getImageParams(), callback);
                            } else if (id == R.id.btn_choose_img) {
                                ImagePickerHelper.pickImageBySource(1, getImageParams(), callback);
                            } else if (id == R.id.btn_save_photo) {
                                // The drawing cache is turned on to grab the avatar as it is
                                // currently displayed, then turned off again in both branches
                                // after the save attempt.
                                bindingView.imageView1.setDrawingCacheEnabled(true);
                                Bitmap bp = bindingView.imageView1.getDrawingCache();
                                if (BitmapFileUtils.saveBitmapToGallery(getContext(), bp)) {
                                    bindingView.imageView1.setDrawingCacheEnabled(false);
                                    ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.save_pic_to_gallary_success));
                                } else {
                                    bindingView.imageView1.setDrawingCacheEnabled(false);
                                    ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.save_pic_to_gallary_fail));
                                }
                            }
                            // Every button dismisses the dialog after its action, including a
                            // failed save.
                            com.meituan.sankuai.cep.component.nativephotokit.utils.DialogUtils.dismissDialog(dialog);
                        };
                        view.findViewById(R.id.btn_open_camera).setOnClickListener(listener);
                        view.findViewById(R.id.btn_choose_img).setOnClickListener(listener);
                        view.findViewById(R.id.btn_save_photo).setOnClickListener(listener);

                        Window window = dialog.getWindow();
                        window.setContentView(view);
                        window.setWindowAnimations(R.style.imgPickDialogAnim);
                        WindowManager.LayoutParams wl = window.getAttributes();
                        wl.x = 0;
                        // Spans the full screen width and is pinned to the bottom.
                        wl.width =  getResources().getDisplayMetrics().widthPixels;
                        wl.gravity = Gravity.BOTTOM;
                        dialog.onWindowAttributesChanged(wl);
                    },
                    R.string.write_external_storage, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;

            case R.id.ll_nike_name_modify:
                Intent nikeModifyIntent = new Intent(ProvateInformationActivity.this, NikeNameModifyActivity.class);
                nikeModifyIntent.putExtra("nickName", nickName);
                // The current nickname is passed so the edit screen can show it. The result comes
                // back in onActivityResult under this request code.
                startActivityForResult(nikeModifyIntent, MODIFY_NICK_NAME);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_NICK_NAME:
                    nickName = data.getStringExtra("nickName");
                    // Writing the value back into the Intent keeps initUserInfo from restoring the
                    // old nickname when the screen reloads.
                    getIntent().putExtra("nickName", nickName);
                    bindingView.textView3.setText(nickName);
                    LoginInfoBean info = LoginSession.getLoginInfo(getContext());
                    info.setNickname(nickName);
                    // Stores the new nickname in the saved login info, so later reads of
                    // LoginSession see it.
                    LoginSession.saveLoginInfoBean(getContext(), info);
                    modify = true;
                    break;
                default:
                    break;
            }
        }
    }

    // 图片选择工具参数定制
    private ImageParams getImageParams() {
        // maxNum 1 is what lets the callback take index 0 alone. The clip is 320 by 320, with
        // output capped at 1280 by 720 at compression 75.
        return com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder.create()
                .needClip(true)
                .clipWidth(320)
                .clipHeight(320)
                .maxHeight(720)
                .maxWidth(1280)
                .compression(75)
                .maxNum(1)
                .resultType(1)
                .build();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    private void showHeadPortrait(String filePath) {
        // An empty or null path leaves the current image in place.
        if (!TextUtils.isEmpty(filePath)) {
            // Glide loads the image as a bitmap without the fade, caches it on disk in every form,
            // and crops it to a circle.
            Glide.with(this).load(filePath).asBitmap().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new Transformation[]{new CropCircleTransformation(this)}).into(bindingView.imageView1);
        }
    }

    private void upLoadImage(String path) {
        // When offline, the upload never starts and only a toast appears.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showShort(getString(R.string.home_request_error));
            return;
        }

        showLoadingDialog();
        // Disabled until one of the callbacks below enables it again.
        bindingView.linearLayout4.setEnabled(false);

        FileUploader.uploadFile(new File(path), new DownloadCallback() {
            @Override
            public void onStart() {
                closeLoadingDialog();
                bindingView.linearLayout4.setEnabled(true);
            }

            @Override
            public void onSuccess(final String url) {
                Log.d(TAG, " onSuccess upload image url = " + url);
                // The uploaded file's URL is recorded on the server, and the avatar on screen
                // changes only once that call succeeds.
                new MiscRequest().updateRecord(url, null, new ResultObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        closeLoadingDialog();
                        bindingView.linearLayout4.setEnabled(true);
                        // A failed record call leaves the old avatar on screen and modify
                        // unchanged.
                        ToastUtils.showCustomLong("网络连接失败,请检查网络状况");
                    }

                    @Override
                    public void onResult(BaseResponse result, int returnCode) {
                        closeLoadingDialog();
                        bindingView.linearLayout4.setEnabled(true);
                        // Shows the new URL, stores it with the local path through UserIconUtil,
                        // and marks the change for finish.
                        showHeadPortrait(url);
                        UserIconUtil.saveUserIcon(url, path);
                        modify = true;
                    }
                });
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }
        });
    }
}

/*
 * Collects a feedback text and an optional single image, then submits them. If an image is picked
 * but not yet uploaded, it is uploaded first and submit runs again with the returned URL. A reply
 * whose message contains the success word shows a dialog, and dismissing that dialog closes the
 * screen. The data-bound feedBackBean holds the content and the image's local and uploaded paths,
 * and back presses and submission decide from it. showContentView also makes a report link and a
 * customer-service link clickable inside two text views.
 */
package cn.quavedex.dxs.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.FeedBackBean;
import cn.quavedex.dxs.databinding.FeedBackBinding;
import cn.quavedex.dxs.dialog.FeedbackSuccessDialog;
import cn.quavedex.dxs.imagepicker.ImagePickerHelper;
import cn.quavedex.dxs.imagepicker.ImageSelectCallback;
import cn.quavedex.dxs.knb.KnbContextProvider;
import cn.quavedex.dxs.minterface.CompletionCallback;
import cn.quavedex.dxs.minterface.DownloadCallback;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.ConfigRequest;
import cn.quavedex.dxs.net.response.FeedBackResponse;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.ui.dialog.DiscussionExitConfirmDialog;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.file.FileUploader;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;
import cn.quavedex.dxs.util.inputfilter.InputFilterFactory;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.sankuai.common.utils.CollectionUtils;

import java.io.File;

/**
 * 意见反馈
 */
@BindLayout(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseBindingActivity<FeedBackBinding> {

    /**
     * Bound to the layout in initData. Submission and back-press checks read the content and image
     * paths from this bean, not from the views.
     */
    private FeedBackBean feedBackBean;
    private ConfigRequest request;
    private FeedbackSuccessDialog dialog;
    private DiscussionExitConfirmDialog exitConfirmDialog;

    @Override
    protected void initData() {
        feedBackBean = new FeedBackBean();
        // The image item is created up front so getImageItem() is non-null wherever onBackPressed,
        // submit and the picker callback use it.
        FeedBackBean.ImageItem item = new FeedBackBean.ImageItem();
        feedBackBean.setImageItem(item);
        bindingView.setFeedBackBean(feedBackBean);
        request = new ConfigRequest();
        // Both dialogs are built here and later configured in initView and wired in setListener,
        // which dereference them.
        dialog = new FeedbackSuccessDialog(this);
        exitConfirmDialog = new DiscussionExitConfirmDialog(this);
    }

    @Override
    protected View[] bindOnClickListener() {
        return new View[]{bindingView.chooseImageIv};
    }

    @Override
    protected void initView() {
        titleBar.setTitle(getString(R.string.feed_back));
        titleBar.setRightText(getString(R.string.submit));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDismissable(false);
        dialog.setBackKeyBlocked(false);
        exitConfirmDialog.setHintText(getResources().getString(R.string.feed_back_forgive_tip));
        showContentView();
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation when there is text or a picked image; confirming calls exit().
        // With neither, the screen closes at once.
        if (StringUtils.isNotEmpty(feedBackBean.getContent())
                || StringUtils.isNotEmpty(feedBackBean.getImageItem().getLocalPath())) {
            if (exitConfirmDialog != null && !exitConfirmDialog.isShowing()) {
                exitConfirmDialog.show();
            }
        } else {
            exit();
        }
    }

    private void exit() {
        // Ends through AppUtils2.finishUnlessLaunchActivity and then plays the left-to-right exit
        // transition.
        AppUtils2.finishUnlessLaunchActivity(FeedBackActivity.this);
        exitLeftToRight();
    }

    @Override
    protected void onTitleBarSettingClicked(TextView settingTv) {
        super.onTitleBarSettingClicked(settingTv);
        // Text is required; an image alone cannot be submitted. The click is logged before submit
        // starts.
        if (StringUtils.isNotEmpty(feedBackBean.getContent())) {
            PageStats.logModelClick(getPageInfo(), getCid(), "B_D9CAUD96");
            submit();
        } else {
            ToastUtils.showShort(getString(R.string.submit_cannot_null));
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.chooseImageIv:
                // The picker opens only after the write-external-storage permission is granted.
                // Its callback takes the first selected image, stores its URI path as the local
                // path and previews it in the same view that was tapped.
                checkPermission(new PermissionGrantedListener() {
                    @Override
                    public void superPermission() {
                        ImagePickerHelper.pickImage(getContext(), getImageParams(), new ImageSelectCallback() {
                            @Override
                            public void onImageSelected(SelectImageResult result) {
                                if (result != null && !CollectionUtils.isEmpty(result.getSelectImageList())) {
                                    ImageItem imageItem = result.getSelectImageList().get(0);
                                    String path = imageItem.getUri().getPath();
                                    feedBackBean.getImageItem().setLocalPath(path);
                                    ImageLoadHelper.loadFile(getContext(), new File(path), bindingView.chooseImageIv);
                                }
                            }
                        });
                    }
                }, R.string.write_external_storage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Appends one filter from InputFilterFactory after the existing ones so filters already on
        // the field stay in force. For example, one existing filter gives an array of two with the
        // new filter at index 1.
        InputFilter[] filters = bindingView.contentEdt.getFilters();
        InputFilter[] extendedFilters = new InputFilter[filters.length + 1];
        for (int i = 0; i < filters.length; i++) {
            extendedFilters[i] = filters[i];
        }
        extendedFilters[extendedFilters.length - 1] = InputFilterFactory.createInputFilter();
        bindingView.contentEdt.setFilters(extendedFilters);

        // Both the success dialog's dismiss and the exit confirmation lead to the same exit().
        dialog.setDismissCallback(new FeedbackSuccessDialog.ClickCallback() {
            @Override
            public void onClick() {
                exit();
            }
        });
        exitConfirmDialog.setListener(new DiscussionExitConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                exit();
            }
        });
    }

    private ImageParams getImageParams() {
        // No cropping, bounded to 1280 by 720, compression 75 and at most one image, which matches
        // the callback reading only index 0.
        return com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder.create().needClip(false).maxHeight(720).maxWidth(1280).compression(75).maxNum(1).resultType(1).build();
    }

    @Override
    protected void showContentView() {
        super.showContentView();
        // The two clickable spans are rebuilt each time the content view is shown.
        initNotice();
        initJubao();
    }

    private void initJubao() {
        String jubao = getResources().getString(R.string.jubao);
        SpannableString builder = new SpannableString(jubao);
        int indexStart = jubao.toString().indexOf("点击此处发起举报");
        // 8 is the character length of the searched phrase, so the span covers exactly that
        // phrase.
        int indexEnd = indexStart + 8;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the report page through the in-app web container scheme from
                // KnbContextProvider, passing the page as its url query parameter.
                Uri parse = Uri.parse(KnbContextProvider.KNB_SCHEME_URL);
                Uri.Builder builder = parse.buildUpon();
                builder.appendQueryParameter("url", "https://jubao.meituan.com/app/mobile?source=113");
                Uri uri = builder.build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Link colour without underline. The notice link below uses the same colour but
                // keeps the underline.
                ds.setColor(getResources().getColor(R.color.color_4184fa));
                ds.setUnderlineText(false);
            }
        }, indexStart, indexEnd, 33);
        // A transparent highlight hides the tap flash, and LinkMovementMethod is what lets the
        // ClickableSpan receive clicks.
        bindingView.jubao.setHighlightColor(getResources().getColor(android.R.color.transparent));
        bindingView.jubao.setText(builder);
        bindingView.jubao.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initNotice() {
        String notice = getResources().getString(R.string.feedback_edit_notice);
        SpannableString builder = new SpannableString(notice);
        int indexStart = notice.toString().indexOf("在线客服");
        // 4 is the length of the customer-service phrase searched for.
        int indexEnd = indexStart + 4;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the in-app service-center deep link through ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dxs://quavedex.cn/app/serverCenter"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_4184fa));
                ds.setUnderlineText(true);
            }
        }, indexStart, indexEnd, 33);
        bindingView.tvNotice.setHighlightColor(getResources().getColor(android.R.color.transparent));
        bindingView.tvNotice.setText(builder);
        bindingView.tvNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected String getCid() {
        // Page id passed with the submit-click statistics event.
        return "c_tul2hnys";
    }

    private void submit() {
        // Without a network connection nothing is uploaded or sent; a toast explains.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showShort(getString(R.string.home_request_error));
            return;
        }
        // Upload happens only when there is a local image and no uploaded URL yet. On success the
        // URL is stored and submit runs again, and this time the else branch sends it. On failure
        // the URL stays empty, so a later submit retries the upload.
        if (StringUtils.isNotEmpty(feedBackBean.getImageItem().getLocalPath())
                && StringUtils.isEmpty(feedBackBean.getImageItem().getNetPath())) {
            uploadImage(feedBackBean, new CompletionCallback() {
                @Override
                public void onComplete() {
                    submit();
                }

                @Override
                public void onFail() {
                    ToastUtils.showShort(getString(R.string.discussion_submit_fail));
                }
            });
        } else {
            // With no image this may be empty or null and is passed as is.
            String imgUrl = feedBackBean.getImageItem().getNetPath();
            request.submitFeedBack(feedBackBean.getContent(), imgUrl, new ResultObserver<FeedBackResponse>() {
                @Override
                public void onError(Throwable e) {
                    ToastUtils.showShort(getString(R.string.discussion_submit_fail));
                }

                @Override
                public void onResult(FeedBackResponse result, int code) {
                    // Success is judged only by the reply message containing the success word; the
                    // code argument is not used. The dialog is shown only if it is not already
                    // showing.
                    if (StringUtils.isNotEmpty(result.msg) && result.msg.contains("成功")) {
                        if (dialog != null && !dialog.isShowing()) {
                            dialog.show();
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.discussion_submit_fail));
                    }
                }
            });
        }
    }

    private void uploadImage(FeedBackBean feedBackBean, final CompletionCallback callback) {
        // The loading dialog is closed in every shown callback before the caller is notified.
        showLoadingDialog();
        FileUploader.uploadFile(new File(feedBackBean.getImageItem().getLocalPath()), new DownloadCallback() {
            @Override
            public void onProgress(long total, long current) {

            }

            @Override
            public void onSuccess(String url) {
                // The URL is stored before onComplete so the recursive submit sees a non-empty net
                // path.
                feedBackBean.getImageItem().setNetPath(url);
                closeLoadingDialog();
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onStart() {
                closeLoadingDialog();
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

}

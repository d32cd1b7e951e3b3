/*
 * Handles the reply to the face-verification request for FaceDetectionSubFragment2. onSuccess
 * reads the prompt map and copies its settings into the fragment and its detector: specified
 * index, action sequence, video recording, image return, image keys and live type. It then
 * schedules the preview. onError chooses one of three dialog layouts: retry, network, or business
 * error. The other methods start the preview or handle dialog buttons by dismissing the shared
 * dialog, clearing errorShowing, and then restarting, opening help or showing another page; all of
 * this state lives on owner.
 */
package com.meituan.android.yoda.fragment.face;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.bean.S3Parameter;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.widget.view.dialog.VerifyDialog;
import com.meituan.android.yoda.xxtea.XXTEAUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class ResultCallback implements ResponseListener<YodaResult> {
    /**
     * Package-private so that ErrorNotifyTask, StopPreviewTask and RetryErrorClickListener can
     * reach the fragment as owner.owner.
     */
    final FaceDetectionSubFragment2 owner;

    ResultCallback(FaceDetectionSubFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final String tag, @NonNull YodaResult result) {
        // Loading is hidden before any parsing, so it disappears on every path, including the
        // early returns below.
        owner.hideLoading();
        final Map<String, Object> data = result.data;
        // With no data, parsing is skipped and the preview step runs on the fragment's existing
        // specifiedIndex and actionSeq.
        if (data != null) {
            Map map = (Map) data.get("prompt");
            final JSONObject jsonObject = new JSONObject(map);
            try {
                if (jsonObject.has("specified")) {
                    //指定色彩光学动作
                    owner.specifiedIndex = jsonObject.getInt("specified");
                }
                if (jsonObject.has("faceAction")) {
                    jsonObject.getInt("faceAction");
                }
                if (jsonObject.has("s3")) {
                    // The s3 string is passed to XXTEAUtil.decrypt together with tag, and the
                    // result is parsed as JSON into owner.s3Parameter.
                    String s3ui = jsonObject.getString("s3");
                    if (s3ui != null) {
                        String sbi = XXTEAUtil.decrypt(s3ui, tag);
                        Gson gson = new Gson();
                        owner.s3Parameter = gson.fromJson(sbi, S3Parameter.class);
                    }
                }
                // This try swallows any exception from the livenessAction checks, so parsing
                // continues with the later fields. The return inside it still leaves the whole
                // method.
                try {
                    //支持随机配色光学
                    if (jsonObject.has("livenessAction") && !TextUtils.isEmpty(jsonObject.getString("livenessAction"))) {
                        try {
                            // Comma-separated integers. For example, "3,1,2" gives actionSeq {3,
                            // 1, 2}, which is handed to the detector. A non-numeric entry throws
                            // and is printed, and setActionSeq is then not called.
                            String key = jsonObject.getString("livenessAction");
                            String[] val = key.split(",");
                            owner.actionSeq = new int[val.length];
                            for (int i = 0; i < val.length; i++) {
                                String mi = val[i];
                                owner.actionSeq[i] = Integer.parseInt(mi);
                            }
                            owner.detector.setActionSeq(owner.actionSeq);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //没有livenessAction时提示参数错误
                        try {
                            // A failing toast is only printed; it does not stop the error report
                            // below.
                            AppUtils.showToast(owner.getActivity(), "参数错误");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The error is reported 500 ms later through ErrorNotifyTask. The return
                        // skips every later field and the preview step, so this reply starts no
                        // preview.
                        owner.handler.postDelayed(ErrorNotifyTask.create(this, tag), 500);
                        return;
                    }
                } catch (Exception ignore) {
                }
                //是否开启视频录制
                if (jsonObject.has("videoRecord")) {
                    // Stays 0 when the value is not an integer. Recording is on only for values
                    // above 0: 1 enables it, while 0 or an unparsable value disables it.
                    int videoRecord = 0;
                    try {
                        videoRecord = jsonObject.getInt("videoRecord");
                    } catch (Exception ignore) {
                    }
                    owner.detector.videoRecord = videoRecord > 0;
                }
                //是否需要返回活体图片
                if (jsonObject.has("returnImage")) {
                    // Read as a double and truncated, so 1.0 and 1.9 both become 1.
                    Double val = jsonObject.getDouble("returnImage");
                    owner.returnImage = val.intValue();
                }
                // A failing decrypt or parse is ignored and leaves aesKeys unchanged, as does an
                // empty decrypt result.
                try {
                    //上传图片需要加密
                    if (jsonObject.has("imageSecretKey")) {
                        String imageSecretKey = XXTEAUtil.decrypt(jsonObject.getString("imageSecretKey"), tag);
                        if (!TextUtils.isEmpty(imageSecretKey)) {
                            Gson gson = new Gson();
                            owner.aesKeys = gson.fromJson(imageSecretKey, AESKeys.class);
                        }
                    }
                } catch (Exception ignore) {
                }

                if (jsonObject.has("feLiveType")) {
                    //fe算法的活体类型标识
                    String feliveType = jsonObject.getString("feLiveType");
                    // The same FeLiveType object is stored on the fragment and handed to the
                    // detector.
                    owner.feLiveType = new FeLiveType(feliveType);
                    owner.detector.setFeLiveType(owner.feLiveType);
                }
            } catch (Exception e) {
                // Any other parse failure reports error -1 to subFragment1's listener; the preview
                // step below is skipped.
                if (owner.subFragment1 != null && owner.subFragment1.responseListener != null) {
                    owner.subFragment1.responseListener.onError(tag, new Error(-1, "参数错误"));
                }
                return;
            }
        }

        // The preview starts only when specifiedIndex is positive, and the first entry of
        // actionSeq takes precedence. For example, specified 2 with livenessAction "3,1" selects
        // 3, while an absent or empty sequence selects 2. The start is posted 200 ms later as a
        // StartPreviewTask.
        if (owner.specifiedIndex > 0) {
            if (owner.actionSeq != null && owner.actionSeq.length > 0) {
                //不支持随机 则actionSeq为空
                owner.detector.setWhich(owner.actionSeq[0]);
            } else {
                owner.detector.setWhich(owner.specifiedIndex);
            }
            owner.handler.postDelayed(StartPreviewTask.create(this), 200);
        }
    }

    @Override
    public void onError(final String tag, @NonNull Error error) {
        owner.hideLoading();
        List<String> icons = null;
        // Icons are used only for failure codes: the error's own list if it has entries, otherwise
        // the fragment's default icons. Other codes show none.
        if (ErrorCodes.isFailureCode(error.code)) {
            icons = (error.icons == null || error.icons.isEmpty()) ? owner.getIcons() : error.icons;
        }
        // The checks run in order: retry dialog, then network error, then business error. An error
        // that matches more than one check gets the earliest layout.
        if (owner.showRetryDialog(tag, error)) {
            owner.errorShowing = true;
            owner.dialog.setMessage(error.message, 17.0F)
                    .setTitleVisibility(8)
                    .setFirstButton(owner.firstButtonText, 17, RetryDialogFirstClickListener.create(this))
                    .setSecondButton(AppUtils.getStringOrEmpty(R.string.yoda_face_verify_retry), 17, RetryDialogRetryClickListener.create(this))
                    .setIcons(icons).show();
        } else if (owner.showNetworkError(tag, error, false)) {
            //网络类型错误
            owner.handler.removeCallbacks(owner.timeoutRunnable);
            // The pending timeout was removed just above, so it cannot fire while this dialog is
            // up. A null dialog ends the method here.
            VerifyDialog dialog = owner.dialog;
            if (dialog == null) {
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // With nextPageEnabled the first button keeps firstButtonText; otherwise it shows the
            // help label. The same flag later picks retryPage or help in onNetworkErrorFirstClick.
            String first = owner.nextPageEnabled ? owner.firstButtonText : AppUtils.getStringOrEmpty(R.string.yoda_face_verify_help);
            dialog.setMessage(AppUtils.getStringOrEmpty(R.string.yoda_net_check_error_tips2), 17.0F)
                    .setTitleVisibility(8)
                    .setSecondButton(AppUtils.getStringOrEmpty(R.string.yoda_face_verify_retry), 17, NetworkErrorRetryClickListener.create(this))
                    .setFirstButton(first, 17, NetworkErrorFirstClickListener.create(this))
                    .setIcons(icons).show();
        } else {
            //业务类型错误
            error.YODErrorUserInteractionKey = 1;
            // The error was marked as user-interacted just above, before RetryErrorClickListener
            // captures it and later forwards it to subFragment1.
            owner.errorShowing = true;
            VerifyDialog dialog = owner.dialog;
            if (dialog == null) {
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.setMessage(error.message, 17.0F)
                    .setTitleVisibility(8)
                    .setFirstButton(AppUtils.getStringOrEmpty(R.string.yoda_face_verify_help), 17, HelpClickListener.create(this))
                    .setSecondButton(owner.secondButtonText, 17, RetryErrorClickListener.create(this, tag, error))
                    .setIcons(icons).show();
        }
    }

    /**
     * Detector failures are only printed. previewStartTime is stamped either way, so it records
     * the attempt rather than a confirmed start.
     */
    void startPreview() {
        try {
            owner.detector.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.previewStartTime = System.currentTimeMillis();
    }

    void onRetryClick(View v) {
        // The teardown is deferred onto the handler through StopPreviewTask instead of running
        // inside the click.
        owner.handler.post(StopPreviewTask.create(this));
    }

    void onNetworkErrorFirstClick(View v) {
        owner.dialog.dismiss();
        owner.errorShowing = false;
        // resetFace runs only when both subFragment1 and its helper are non-null.
        if (owner.subFragment1 != null && owner.subFragment1.helper != null) {
            owner.subFragment1.resetFace();
        }
        // nextPageEnabled selects the retry page; otherwise the help screen opens.
        if (owner.nextPageEnabled) {
            owner.showPage(owner.retryPage);
        } else {
            owner.subFragment1.openHelp();
        }
    }

    void onHelpClick(View v) {
        owner.dialog.dismiss();
        owner.errorShowing = false;
        owner.subFragment1.openHelp();
    }

    void onRestartClick(View v) {
        // errorShowing is raised before restart and is left set when restart runs.
        owner.errorShowing = true;
        owner.restart();
    }

    /**
     * Closes the dialog, clears the flag, resets face state when subFragment1 and its helper
     * exist, then shows retryPage.
     */
    void onFirstButtonClick(View v) {
        owner.errorShowing = true;
        owner.dialog.dismiss();
        owner.errorShowing = false;
        if (owner.subFragment1 != null && owner.subFragment1.helper != null) {
            owner.subFragment1.resetFace();
        }
        owner.showPage(owner.retryPage);
    }
}

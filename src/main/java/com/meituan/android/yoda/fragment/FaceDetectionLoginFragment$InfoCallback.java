/*
 * Handles the reply to the face detection info request for FaceDetectionLoginFragment. On success
 * it reads the "prompt" map from the result, decrypts and parses its settings into the fragment's
 * fields and its cameraView, and then starts the camera preview after a short delay when a
 * specified action is set. On error it hides loading and reuses the fragment's single errorDialog
 * for one of three cases, tried in order: retryable, network, or any other error. Every dialog
 * button ends by restarting detection, quitting or going back, and the quit, help and confirm
 * buttons also notify responseListener when one is set.
 */
package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.bean.S3Parameter;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ErrorCodes;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.xxtea.XxteaCipher;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the face detection prompt of the response, or shows an error dialog.
 */
class FaceDetectionLoginFragment$InfoCallback implements ResponseListener<YodaResult> {
    /**
     * Fragment whose fields and views both callbacks write; the callback keeps no state of its
     * own.
     */
    final FaceDetectionLoginFragment fragment;

    FaceDetectionLoginFragment$InfoCallback(FaceDetectionLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String requestCode, @NonNull YodaResult data) {
        // Loading is hidden first, so it clears even when data is null or parsing fails.
        fragment.hideLoading();

        if (data.data != null) {
            // The "prompt" entry is cast to a map; every key below is optional and only overwrites
            // the matching fragment field when present.
            Map<String, Object> maps = (Map<String, Object>) data.data.get("prompt");
            JSONObject jsStr = new JSONObject(maps);
            // A JSONException from any getter jumps to the catch below and skips the keys after
            // it; for example, a non-numeric "specified" leaves s3, liveness and the rest unset.
            try {
                if (jsStr.has("specified")) {
                    fragment.specifiedAction = jsStr.getInt("specified");
                }
                if (jsStr.has("faceAction")) {
                    jsStr.getInt("faceAction");
                }
                if (jsStr.has("s3")) {
                    String s3Str = jsStr.getString("s3");
                    if (s3Str != null) {
                        // The s3 string is decrypted with XxteaCipher, passing the request code,
                        // and Gson parses the result into S3Parameter.
                        String s3 = XxteaCipher.decrypt(s3Str, requestCode);
                        fragment.s3Parameter = new Gson().fromJson(s3, S3Parameter.class);
                    }
                }
                if (jsStr.has("livenessAction")) {
                    try {
                        String livenessAction = jsStr.getString("livenessAction");
                        // Splits a comma list, so "2,1" becomes {2, 1}. A bad entry such as "2,x"
                        // throws after the array is assigned, leaving {2, 0} on the fragment
                        // without calling setActionSeq, and the inner catch lets the outer flow
                        // continue.
                        String[] az = livenessAction.split(",");
                        fragment.livenessActions = new int[az.length];
                        for (int i = 0; i < az.length; i++) {
                            fragment.livenessActions[i] = Integer.parseInt(az[i]);
                        }
                        fragment.cameraView.setActionSeq(fragment.livenessActions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (jsStr.has("returnImage")) {
                    // Read as a double and truncated, so 1.9 becomes 1.
                    Double returnImg = jsStr.getDouble("returnImage");
                    fragment.returnImage = returnImg.intValue();
                }
                if (jsStr.has("videoRecord")) {
                    // Defaults to 0, so a non-integer value turns recording off, while any
                    // positive value such as 2 turns it on.
                    int videoRecord = 0;
                    try {
                        videoRecord = jsStr.getInt("videoRecord");
                    } catch (Exception ignored) {
                    }
                    fragment.cameraView.videoRecord = videoRecord > 0;
                }

                // This has its own try, so a failed decrypt or parse of the image key does not
                // stop feLiveType below; an empty decrypted string keeps the previous aesKeys.
                try {
                    if (jsStr.has("imageSecretKey")) {
                        String imageSecretKeyStr = XxteaCipher.decrypt(jsStr.getString("imageSecretKey"), requestCode);
                        if (!TextUtils.isEmpty(imageSecretKeyStr)) {
                            fragment.aesKeys = new Gson().fromJson(imageSecretKeyStr, AESKeys.class);
                        }
                    }
                } catch (Exception ignored) {
                }
                if (jsStr.has("feLiveType")) {
                    String feLiveTypeStr = jsStr.getString("feLiveType");
                    // The same FeLiveType object is stored on the fragment and handed to
                    // cameraView.
                    fragment.feLiveType = new FeLiveType(feLiveTypeStr);
                    fragment.cameraView.setFeLiveType(fragment.feLiveType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The preview only starts for a positive specifiedAction, which may also hold a value set
        // before this response; otherwise nothing more happens here.
        if (fragment.specifiedAction > 0) {
            fragment.cameraView.setWhich(fragment.specifiedAction);
            // With liveness actions {2, 1}, setWhich ends with 2, the first entry; with none it
            // keeps specifiedAction.
            if (fragment.livenessActions != null && fragment.livenessActions.length > 0) {
                // use the first liveness action as which
                fragment.cameraView.setWhich(fragment.livenessActions[0]);
            } else {
                // single action
                fragment.cameraView.setWhich(fragment.specifiedAction);
            }
            // start the camera preview
            fragment.handler.postDelayed(() -> {
                // Runs 200 ms later on fragment.handler; a startPreview failure is only printed.
                try {
                    fragment.cameraView.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The start time is recorded even when startPreview threw.
                fragment.previewStartTime = System.currentTimeMillis();
            }, 200);
        }
    }

    @Override
    public void onError(String requestCode, @NonNull Error error) {
        fragment.hideLoading();
        // Icons stay null unless the code is a failure code; then error.icons is used, falling
        // back to getDefaultIcons when it is null or empty.
        List<String> adaptIcons = null;
        if (ErrorCodes.isFailureCode(error.code)) {
            adaptIcons = (error.icons == null || error.icons.isEmpty()) ? fragment.getDefaultIcons() : error.icons;
        }
        // The checks are tried in order, so an error that is both retryable and a network error
        // gets this retry dialog.
        if (fragment.isRetryableError(requestCode, error)) {
            fragment.dialogShowing = true;
            // setTitleVisibility(8) passes View.GONE, so only the message shows.
            fragment.errorDialog.setMessage(error.message, 17.0f).setTitleVisibility(8)
                    .setNegativeButton(fragment.quitText, 17, view -> {
                        // Quit closes the dialog, quits with cancelResult and reports a cancel.
                        fragment.dialogShowing = true;
                        fragment.errorDialog.dismiss();
                        fragment.dialogShowing = false;
                        fragment.quitWith(fragment.cancelResult);
                        YodaResponseListener listener = fragment.responseListener;
                        if (listener != null) {
                            listener.onCancel(requestCode);
                        }
                    })
                    .setPositiveButton(AppUtils.getStringOrEmpty(R.string.yoda_face_verify_retry), 17, view -> {
                        fragment.dialogShowing = true;
                        fragment.restartDetection();
                    })
                    .setIcons(adaptIcons).show();
        } else if (fragment.isNetworkError(requestCode, error, false)) {
            // The pending task is removed before the network dialog, so it does not run behind the
            // dialog.
            fragment.handler.removeCallbacks(fragment.pendingTask);
            if (fragment.errorDialog != null) {
                // Dismissing first lets the same dialog be reconfigured and shown again.
                if (fragment.errorDialog.isShowing()) {
                    fragment.errorDialog.dismiss();
                }
                // useQuitText picks both the left label and its action: quitText with
                // quitWith(cancelResult), or the help text with goBack.
                String helpText = fragment.useQuitText ? fragment.quitText : AppUtils.getStringOrEmpty(R.string.yoda_face_verify_help);
                fragment.errorDialog.setMessage(AppUtils.getStringOrEmpty(R.string.yoda_net_check_error_tips2), 17.0f).setTitleVisibility(8)
                        .setPositiveButton(AppUtils.getStringOrEmpty(R.string.yoda_face_verify_retry), 17, view -> fragment.handler.post(() -> {
                            // Retry is posted to the handler, and the preview is stopped before
                            // restartDetection.
                            fragment.errorDialog.dismiss();
                            fragment.dialogShowing = false;
                            fragment.cameraView.stopPreview();
                            fragment.restartDetection();
                        }))
                        .setNegativeButton(helpText, 17, view -> {
                            fragment.errorDialog.dismiss();
                            fragment.dialogShowing = false;
                            if (fragment.useQuitText) {
                                fragment.quitWith(fragment.cancelResult);
                            } else {
                                fragment.goBack();
                            }
                            // On either path the listener gets onCancel, not onError.
                            YodaResponseListener listener = fragment.responseListener;
                            if (listener != null) {
                                listener.onCancel(requestCode);
                            }
                        })
                        .setIcons(adaptIcons).show();
            }
        } else {
            // Sets YODErrorUserInteractionKey to 1 on the error object that both buttons below
            // later pass to onError.
            error.YODErrorUserInteractionKey = 1;
            fragment.dialogShowing = true;
            if (fragment.errorDialog != null) {
                if (fragment.errorDialog.isShowing()) {
                    fragment.errorDialog.dismiss();
                }
                fragment.errorDialog.setMessage(error.message, 17.0f).setTitleVisibility(8)
                        .setNegativeButton(AppUtils.getStringOrEmpty(R.string.yoda_face_verify_help), 17, view -> {
                            // Help quits with errorResult, while the confirm button below goes
                            // back instead; both report the same error to the listener.
                            fragment.errorDialog.dismiss();
                            fragment.dialogShowing = false;
                            fragment.quitWith(fragment.errorResult);
                            YodaResponseListener listener = fragment.responseListener;
                            if (listener != null) {
                                listener.onError(requestCode, error);
                            }
                        })
                        .setPositiveButton(fragment.confirmText, 17, view -> {
                            fragment.errorDialog.dismiss();
                            fragment.dialogShowing = false;
                            fragment.goBack();
                            YodaResponseListener listener = fragment.responseListener;
                            if (listener != null) {
                                listener.onError(requestCode, error);
                            }
                        })
                        .setIcons(adaptIcons).show();
            }
        }
    }
}

// Stand-in for the verification SDK's HTTP client (com.meituan.android.yoda.network.NetworkClient), missing from the tree: answers from VerifyServer on the main thread.
package com.meituan.android.yoda.network;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseListener;
import com.meituan.android.yoda.retrofit.Error;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

public final class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class CaptchaResult {
        public Bitmap bitmap;
        public String title;
    }

    private NetworkClient() {
    }

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    /** 拉取验证页信息 */
    public void request(String requestCode, ResponseListener<YodaResult> listener) {
        deliver(requestCode, VerifyServer.pageInfo(requestCode), listener);
    }

    public void request(Object context, int version, String requestId, String requestCode, Map<String, String> query,
                        Map<String, String> body, ResponseListener<YodaResult> listener) {
        request(requestCode, listener);
    }

    public void requestInfo(Object context, int bizType, String action, String requestCode, Map<String, String> query,
                            Map<String, String> body, ResponseListener<YodaResult> listener) {
        request(requestCode, listener);
    }

    /** 下发短信/语音验证码 */
    public void send(String requestCode, Map<String, String> params, ResponseListener<YodaResult> listener) {
        deliver(requestCode, VerifyServer.sendCode(requestCode, params), listener);
    }

    /** 提交答案 */
    public void verify(String tag, int type, String requestId, String requestCode, String source,
                       Map<String, String> params, ResponseListener<YodaResult> listener) {
        deliver(requestCode, VerifyServer.verify(requestCode, type, params), listener);
    }

    /** 提交答案并上传文件（声纹的录音）；读不到文件时只交参数 */
    public void upload(String tag, int type, String requestCode, Map<String, String> params, File file,
                       ResponseListener<YodaResult> listener) {
        byte[] sample = null;
        try {
            sample = file == null ? null : Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        deliver(requestCode, VerifyServer.verify(requestCode, type, params, sample), listener);
    }

    public void requestCaptcha(String requestCode, String requestId, ResponseListener<CaptchaResult> listener) {
        String text = VerifyServer.newCaptcha(requestCode);
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (text == null) {
                listener.onError(requestCode, new Error(VerifyServer.CODE_INVALID_REQUEST, "验证已失效，请重新发起"));
                return;
            }
            CaptchaResult result = new CaptchaResult();
            result.title = "请输入图中的字符";
            result.bitmap = drawCaptcha(text);
            listener.onSuccess(requestCode, result);
        });
    }

    private static Bitmap drawCaptcha(String text) {
        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(48);
        canvas.drawText(text, 24, 58, paint);
        return bitmap;
    }

    private void deliver(String requestCode, YodaResult result, ResponseListener<YodaResult> listener) {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (result.error != null) {
                listener.onError(requestCode, result.error);
            } else {
                listener.onSuccess(requestCode, result);
            }
        });
    }
}

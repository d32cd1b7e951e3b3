package cn.quavedex.dxs.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * 解码线程上的 handler: 对每一帧用 zxing 解码, 把结果发回 CaptureActivityHandler
 */
final class DecodeHandler extends Handler {
    private final Handler resultHandler;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(Looper looper, Handler resultHandler, Map<DecodeHintType, Object> hints) {
        super(looper);
        this.resultHandler = resultHandler;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CaptureActivityHandler.DECODE:
                decode((Bitmap) message.obj);
                break;
            case CaptureActivityHandler.QUIT:
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                break;
            default:
        }
    }

    private void decode(Bitmap frame) {
        Result rawResult = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(frame)));
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // 本帧没有码, 继续下一帧
        } finally {
            multiFormatReader.reset();
        }
        if (rawResult != null) {
            Message message = Message.obtain(resultHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            message.sendToTarget();
        } else {
            Message.obtain(resultHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }
}

package cn.quavedex.dxs.util.imgUtil;

import android.graphics.BitmapFactory;

/**
 * 图片解码的采样率。
 */
public class SampleSizeUtil {

    /**
     * 不小于所需宽高的最大 2 的幂采样率(options 中为原图尺寸)。
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while ((height / (inSampleSize * 2)) >= reqHeight && (width / (inSampleSize * 2)) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}

/*
 * Decodes an image file in two passes. The first reads only its size, and the second decodes with
 * a power-of-two sample size so neither side exceeds 1000 pixels.
 */
package cn.quavedex.dxs.library.imagepicker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 提供给图片选择器使用的图片解码工具类
 */
public class BitmapDecoder {

    public static Bitmap decodeSampledBitmap(String path) throws IOException {
        // First decode with inJustDecodeBounds=true to check dimensions
        InputStream inputStream = new BufferedInputStream(new FileInputStream(new File(path)));
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        int sampleSize = 0;
        //simple calculate sampleSize
        while (((options.outWidth) >> sampleSize) > 1000 || ((options.outHeight) >> sampleSize) > 1000) {
            sampleSize  = sampleSize + 1;
        }
        inputStream = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = (int) Math.pow(2d, sampleSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        return bitmap;
    }
}

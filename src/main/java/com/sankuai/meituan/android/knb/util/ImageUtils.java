/*
 * Image helpers: one decodes a base64 data URI into a bitmap, the other reads a file's EXIF
 * orientation as a rotation in degrees.
 */
package com.sankuai.meituan.android.knb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtils {

    /**
     * The pair's first value tells whether the input had a data:image/...;base64, prefix and the
     * second holds the bitmap or null. Empty or prefix-less input gives (false, null), and a
     * payload that fails to decode gives (true, null).
     */
    public static Pair<Boolean, Bitmap> decodeBase64Bitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return Pair.create(false, null);
        }
        Pattern prefix = Pattern.compile("^data:image/\\S+;base64,");
        Matcher matcher = prefix.matcher(base64);
        if (!matcher.find()) {
            return Pair.create(false, null);
        }
        try {
            // The payload starts right after the comma matched by the prefix; for
            // 'data:image/png;base64,XYZ' it is 'XYZ'.
            String payload = base64.substring(matcher.end());
            byte[] bytes = Base64.decode(payload, Base64.DEFAULT);
            return Pair.create(true, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (Throwable t) {
            return Pair.create(true, null);
        }
    }


    /**
     * Maps the three rotate orientations to 90, 180 or 270. A missing tag, any other orientation
     * such as a flip, an unparsable value or an unreadable file all give 0.
     */
    public static int getExifRotation(String srcPath) {
        ExifInterface exif;
        int degrees = 0;
        try {
            exif = new ExifInterface(srcPath);
            String rotation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (!TextUtils.isEmpty(rotation)) {
                int orientation = Integer.parseInt(rotation);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degrees;
    }
}

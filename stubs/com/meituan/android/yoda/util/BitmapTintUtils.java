// Stand-in for the verification SDK's bitmap helper (com.meituan.android.yoda.util.BitmapTintUtils), missing from the tree: base64 image data from the server to a bitmap, and tinting.
package com.meituan.android.yoda.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Base64;

public final class BitmapTintUtils {
    private BitmapTintUtils() {
    }

    /** 服务端下发的图片（base64，可带 data:image/...;base64, 前缀）；不是图片时返回 null */
    public static Bitmap decodeBitmap(String image) {
        if (image == null) {
            return null;
        }
        int comma = image.indexOf(',');
        String body = image.startsWith("data:") && comma > 0 ? image.substring(comma + 1) : image;
        try {
            byte[] bytes = Base64.decode(body, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap tint(Bitmap source, int color) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public static Drawable tint(Drawable drawable, int color, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        DrawableCompat.setTintMode(wrapped, mode);
        return wrapped;
    }
}

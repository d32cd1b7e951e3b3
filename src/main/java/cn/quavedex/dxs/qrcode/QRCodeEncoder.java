/*
 * Renders text as a QR code bitmap with ZXing. The colour-taking encode asks QRCodeWriter for a
 * BitMatrix of the requested size with a UTF-8 character-set hint. It maps each set cell to the
 * dark colour and each clear cell to the light colour, then builds an ARGB_8888 bitmap from the
 * pixel array. The Builder, the 800-pixel shortcut and both showQrCode helpers all go through that
 * method, and empty content or a writer failure gives null.
 */
package cn.quavedex.dxs.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * <p/>
 * Describe : 二维码生成
 */
public class QRCodeEncoder {

    public static class Builder {
        private CharSequence content;
        private int lightColor = Color.WHITE;
        private int darkColor = Color.BLACK;
        /**
         * Used for both width and height, so builder output is always square, 800 by 800 unless
         * changed.
         */
        private int size = 800;

        public Builder(@NonNull CharSequence content) {
            this.content = content;
        }

        public Builder setLightColor(int lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        public Builder setDarkColor(int darkColor) {
            this.darkColor = darkColor;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        /**
         * Encodes with the stored options. A null view is allowed; the bitmap, which may be null,
         * is still returned.
         */
        public Bitmap into(ImageView imageView) {
            Bitmap bitmap = encode(content, size, size, lightColor, darkColor);
            if (imageView != null)
                imageView.setImageBitmap(bitmap);
            return bitmap;
        }
    }

    public static Builder create(@NonNull CharSequence content) {
        return new Builder(content);
    }

    /**
     * Fixed 800 by 800, black on white.
     */
    public static Bitmap encodeToBitmap(CharSequence content) {
        return encode(content, 800, 800);
    }

    public static Bitmap encode(CharSequence content, int width, int height, int lightColor, int darkColor) {
        // The length check also catches an empty StringBuilder, because "".equals only matches a
        // String.
        if (content == null || "".equals(content) || content.length() < 1) {
            return null;
        }
        Hashtable<EncodeHintType, String> hashtable = new Hashtable<EncodeHintType, String>();
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        Bitmap bitmap = null;
        try {
            BitMatrix qrCodeMatrix = new QRCodeWriter().encode(content.toString(), BarcodeFormat.QR_CODE, width, height, hashtable);
            // Row-major layout: with width 800, the cell at w=3, h=2 goes to index 2*800+3 = 1603.
            int[] pixels = new int[width * height];
            for (int h = 0; h < height; h++) {
                for (int w = 0; w < width; w++) {
                    if (qrCodeMatrix.get(w, h))
                        pixels[h * width + w] = darkColor;
                    else
                        pixels[h * width + w] = lightColor;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            // A WriterException leaves bitmap null, so the caller gets null rather than an
            // exception.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap encode(CharSequence content, int width, int height) {
        return encode(content, width, height, Color.WHITE, Color.BLACK);
    }

    /**
     * An empty string encodes to null, so the view's image is cleared.
     */
    public static void showQrCode(String string, int width, int height, ImageView imageView) {
        imageView.setImageBitmap(QRCodeEncoder.encode(string, width, height));
    }

    public static void showQrCode(String string, ImageView imageView) {
        imageView.setImageBitmap(QRCodeEncoder.encodeToBitmap(string));
    }
}

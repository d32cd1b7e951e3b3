/*
 * Turns a bitmap-backed drawable into a fixed-size placeholder: a light grey rectangle of the
 * requested size with the original bitmap drawn centred on it. Access is through one lazily
 * created shared instance, and RichTextView asks it for a placeholder for each image frame before
 * handing that placeholder to the image loader.
 */
package cn.quavedex.dxs.util.xrichtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class PlaceholderDrawer {

    private static PlaceholderDrawer instance;

    private PlaceholderDrawer(){}

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PlaceholderDrawer getInstance(){
        if(instance == null){
            instance = new PlaceholderDrawer();
        }
        return instance;
    }

    //draw placeholder
    public Drawable createPlaceholder(final int width, final int height, final Drawable placeholder){

        // The placeholder argument must be a BitmapDrawable, or this cast throws
        // ClassCastException.
        final Bitmap bitmap = ((BitmapDrawable)placeholder).getBitmap();
        final int bitmapW = bitmap.getWidth();
        final int bitmapH = bitmap.getHeight();
        final Canvas canvas = new Canvas();
        final Paint paint = createPaint("#EDEDED");

        return new Drawable() {

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.OPAQUE;
            }

            @Override
            public void draw(@NonNull Canvas canvas) {
                canvas.drawRect(0,0,width,height,paint);
                // Each offset is half the spare space: width 300 with a 100 px wide bitmap gives a
                // left edge of 100. A bitmap larger than the box gets a negative offset and is cut
                // off equally on both sides.
                canvas.drawBitmap(bitmap,(float) (0.5 * (width - bitmapW)),(float) (0.5 * (height - bitmapH)),paint);
            }
        };
    }


    private Paint createPaint(String color){

        Paint paint = new Paint();
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
        return paint;
    }

}

/*
 * Crop widget that stacks a zoomable image view under a ClipImageBorderView frame and cuts the
 * framed area out as a bitmap. The layout registers as the frame's ComputePaddingListener, so each
 * time the frame is recomputed it hands the space around the frame to the image view as pan
 * padding. setImageUri sets the ratio and the image. clipBitmap renders the whole layout and crops
 * the centered frame rectangle from it.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import subscaleview.ImageSource;
import subscaleview.SubsamplingScaleImageView;

public class ClipImageLayout extends RelativeLayout implements ClipImageBorderView.ComputePaddingListener {
    private SubsamplingScaleImageView imageView;
    private ClipImageBorderView borderView;

    /**
     * Given in dp; the constructor converts it to pixels.
     */
    private int horizontalPadding = 20; //默认值
    private float ratio = 1.0f;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageView = new SubsamplingScaleImageView(context);
        borderView = new ClipImageBorderView(context);
        borderView.setOnComputePaddingListener(this);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The border view is added last, so it draws on top of the image.
        addView(imageView, lp);
        addView(borderView, lp);
        // 双击放大两倍
        imageView.setDoubleTapZoomScale(2.0f);
        // With the default of 20 this branch always runs at construction; for example, density 3
        // gives 60px, and the same pixel value goes to both views.
        if (horizontalPadding > 0) {
            horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources().getDisplayMetrics());
            borderView.setHorizontalPadding(horizontalPadding);
            imageView.setHorizontalPadding(horizontalPadding);
            imageView.setPanEnabled(true);
            imageView.setPanLimit(4);
        }
    }

    public void setImageUri(Uri uri, float ratio) {
        this.ratio = ratio;
        borderView.setRatio(ratio);
        imageView.setImage(ImageSource.uri(uri));
    }

    @Override
    public void onComputePadding() {
        int w = getWidth();
        int h = getHeight();
        int borderWidth = borderView.getBorderWidth();
        int borderHeight = borderView.getBorderHeight();

        // Assumes the frame is centered, as ClipImageBorderView lays it out; a width of 1080 and a
        // frame width of 960 give 60px of side padding.
        int widthPadding = (w - borderWidth) / 2;
        int heightPadding = (h - borderHeight) / 2;

        imageView.setPanWidthPadding(widthPadding);
        imageView.setPanHeightPadding(heightPadding);
    }

    public Bitmap clipBitmap() {
        Bitmap bitmap = null;
        try {
            // 1.获取截取的宽高
            int w = getWidth();
            int h = getHeight();
            // RGB_565 has no alpha channel and uses half the memory of ARGB_8888.
            Bitmap bmpRaw = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmpRaw);
            this.draw(canvas);
            int borderWidth = borderView.getBorderWidth();
            int borderHeight = borderView.getBorderHeight();

            int left = (w - borderWidth) / 2;
            int top = (h - borderHeight) / 2;

            // A zero size, or a frame that has not been computed yet, makes creation fail; the
            // Throwable is logged and null is returned.
            bitmap = Bitmap.createBitmap(bmpRaw, left, top, borderWidth, borderHeight);
        } catch (Throwable e) {
            Log.i("ClipImageLayout", "clip()", e);
        }
        return bitmap;
    }

    public void refreshBorder() {
        if (borderView != null) {
            borderView.refreshBorder();
        }
    }

    /**
     * The value goes only to the border view, in pixels, and is used once refreshBorder recomputes
     * the frame.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        if (borderView != null) {
            borderView.setHorizontalPadding(this.horizontalPadding);
        }
    }
}

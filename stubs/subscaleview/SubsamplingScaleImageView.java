// Stand-in for the picker's own fork of SubsamplingScaleImageView (package subscaleview), which the tree lacks: an ImageView that shows the image fitted, with the fork's photo-tap, zoom and pan settings kept.
package subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SubsamplingScaleImageView extends ImageView {
    /** 支持的图片方向 (角度), -1 表示按 EXIF */
    public static final List<Integer> VALID_ORIENTATIONS = Collections.unmodifiableList(Arrays.asList(0, 90, 180, 270, -1));

    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    private final GestureDetector tapDetector;
    private float doubleTapZoomScale = 1.0f;
    private float maxScale = 2.0f;
    private float minScale = 1.0f;
    private boolean quickScaleEnabled;
    private boolean panEnabled = true;
    private int panLimit;
    private int horizontalPadding;
    private int panWidthPadding;
    private int panHeightPadding;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) {
                    return false;
                }
                float x = getWidth() == 0 ? 0 : e.getX() / getWidth();
                float y = getHeight() == 0 ? 0 : e.getY() / getHeight();
                photoTapListener.onPhotoTap(SubsamplingScaleImageView.this, x, y);
                return true;
            }
        });
    }

    public void setImage(ImageSource source) {
        if (source == null) {
            setImageDrawable(null);
        } else if (source.getBitmap() != null) {
            setImageBitmap(source.getBitmap());
        } else if (source.getResource() != null) {
            setImageResource(source.getResource());
        } else if (source.getUri() != null) {
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                in = getContext().getContentResolver().openInputStream(source.getUri());
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignore) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignore) {
                    }
                }
            }
            setImageBitmap(bitmap);
        }
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setDoubleTapZoomScale(float scale) {
        this.doubleTapZoomScale = scale;
    }

    public float getDoubleTapZoomScale() {
        return doubleTapZoomScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public boolean isPanEnabled() {
        return panEnabled;
    }

    public void setPanLimit(int panLimit) {
        this.panLimit = panLimit;
    }

    public int getPanLimit() {
        return panLimit;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setPanWidthPadding(int panWidthPadding) {
        this.panWidthPadding = panWidthPadding;
    }

    public void setPanHeightPadding(int panHeightPadding) {
        this.panHeightPadding = panHeightPadding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}

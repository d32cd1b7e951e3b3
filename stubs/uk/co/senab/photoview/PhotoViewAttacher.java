// Stand-in for PhotoView's PhotoViewAttacher (not served): only the photo-tap callback type the picker implements.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}

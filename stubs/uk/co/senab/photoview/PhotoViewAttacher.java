// Stand-in for PhotoView (uk.co.senab.photoview.PhotoViewAttacher), not served by any registry; only its tap callback is used.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    /** Called when the photo is tapped, with the tap position relative to the image (0..1). */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}

// Stand-in for the picker's own copy of subsampling-scale-image-view's ImageSource (package subscaleview, called as subscaleview.a.a(..)), which the tree lacks.
package subscaleview;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageSource {
    private final Uri uri;
    private final Bitmap bitmap;
    private final Integer resource;

    private ImageSource(Uri uri, Bitmap bitmap, Integer resource) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.resource = resource;
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri, null, null);
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(null, bitmap, null);
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(null, null, resId);
    }

    public Uri getUri() {
        return uri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Integer getResource() {
        return resource;
    }
}

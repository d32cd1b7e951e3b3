package cn.quavedex.dxs.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import cn.quavedex.dxs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** 长按图片的对话框: 保存图片到系统相册 (MediaStore), 提示结果。 */
@RunWith(RobolectricTestRunner.class)
public class WebViewLongClickDialogTest {

    @Test
    public void saveWritesTheImageToTheGalleryAndSaysSo() {
        // 设备相册 (MediaStore) 收下写入的图片
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ImageView image = new ImageView(page);
        image.setImageBitmap(picture);
        image.layout(0, 0, 60, 40);

        WebViewLongClickDialog dialog = new WebViewLongClickDialog(page, image);
        dialog.show();
        dialog.findViewById(R.id.saveImageTv).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(page.getString(R.string.save_pic_to_gallary_success), ShadowToast.getTextOfLatestToast());
        byte[] jpeg = written.toByteArray();
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals("image/jpeg", shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(60, saved.getWidth());
        assertTrue(!image.isDrawingCacheEnabled());
    }
}

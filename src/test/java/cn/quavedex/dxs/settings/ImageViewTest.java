package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.ImageViewActivity;

/** The full-screen image pager as a web page opens it: the tapped picture first, paging, and saving the shown picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String picture(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void pagesThroughThePicturesAndSavesTheShownOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("a.png"));
        paths.add(picture("b.png"));
        Intent intent = new Intent(app, ImageViewActivity.class).putStringArrayListExtra("paths", paths).putExtra("index", 1);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();

        TextView index = activity.findViewById(R.id.currentIndexTv);
        assertEquals("2", index.getText().toString());
        assertEquals("/2", ((TextView) activity.findViewById(R.id.sumCountTv)).getText().toString());
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0);
        assertEquals("1", index.getText().toString());

        View save = activity.findViewById(R.id.downloadIv);
        TestBackend.await(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();
        assertEquals(activity.getString(R.string.save_pic_to_gallary_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheIndexShowsTheErrorAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("a.png"));
        Intent intent = new Intent(app, ImageViewActivity.class).putStringArrayListExtra("paths", paths);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();

        assertEquals("图片获取出错！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

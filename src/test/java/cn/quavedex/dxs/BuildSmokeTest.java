package cn.quavedex.dxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quavedex.dxs.library.imagepicker.callback.DebouncedClickListener;

/** 构建: aapt 生成的 R 与资源包、清单由 Robolectric 载入, 应用代码可运行。 */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {

    @Test
    public void resourcesAndManifestLoadAndAppCodeRuns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("店小算", app.getString(R.string.app_name));
        PackageInfo info = app.getPackageManager().getPackageInfo("cn.quavedex.dxs", PackageManager.GET_ACTIVITIES);
        assertTrue(info.activities.length > 50);

        final int[] clicks = {0};
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (!isFastClick()) {
                    clicks[0]++;
                }
            }
        };
        Button button = new Button(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        button.setOnClickListener(listener);
        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);
    }
}

package cn.quavedex.dxs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.train.Sort;
import cn.quavedex.dxs.util.HtmlTextHelper;

/**
 * 首次启动的隐私提示: 提示文字里的两个链接按 PrivacyDialog 认的 key(sw_service、privacy)回调,
 * 它们打开的 PrivacyActivity 页面(Sort 指向的本地 h5)都在 assets 中。
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTipsTest {

    @Test
    public void launchTipsLinksAndLocalPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TextView view = new TextView(app);
        final List<String> keys = new ArrayList<>();
        HtmlTextHelper.setHtmlText(view, app.getString(R.string.app_launch_tips), (key, span) -> keys.add(key));
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(view);
        }
        assertEquals(Arrays.asList("sw_service", "privacy"), keys);
        assertTrue(text.toString().contains("《店小算隐私政策》"));

        for (Sort sort : Sort.values()) {
            try (InputStream in = app.getAssets().open(sort.getHtml())) {
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertTrue(sort.name(), html.contains("<h3>"));
            }
        }
    }
}

package cn.quavedex.dxs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.mvp.activity.PayVoiceGuideActivity;

/**
 * 收款语音播报说明页 (waits for DxsApplication): "参阅这里" 是链接, 有浏览器时打开网页, 没有时提示。
 */
@RunWith(RobolectricTestRunner.class)
public class PayVoiceGuideTest {

    @Test
    public void helpLinkOpensTheWebPageOrSaysThereIsNoBrowser() {
        PayVoiceGuideActivity activity = Robolectric.buildActivity(PayVoiceGuideActivity.class).setup().get();
        TextView help = (TextView) activity.findViewById(R.id.voice_guide_help);
        Spanned text = (Spanned) help.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals("参阅这里", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());

        // 没有浏览器: 不跳转, 提示
        spans[0].onClick(help);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.no_install_browser), ShadowToast.getTextOfLatestToast());

        // 装了浏览器: 打开网页
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        spans[0].onClick(help);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getData().toString().startsWith("https://"));
        assertEquals("https", Uri.parse(next.getDataString()).getScheme());
    }
}

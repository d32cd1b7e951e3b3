package com.sankuai.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;

import com.sankuai.android.share.action.ClipboardShareAction;
import com.sankuai.android.share.action.SmsShareAction;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import java.util.ArrayList;
import java.util.List;

/** 分享: 内容交给短信应用 (按发出的内容回报结果), 复制到剪贴板。 */
@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {
    private final List<OnShareListener.ShareStatus> answers = new ArrayList<>();
    private final OnShareListener listener = new OnShareListener() {
        @Override
        public void share(IShareBase.ShareType shareType, ShareStatus status) {
            assertEquals(IShareBase.ShareType.SMS, shareType);
            answers.add(status);
        }
    };

    @Test
    public void smsShareSendsTheTextToTheSmsAppAndAnswersComplete() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        ComponentName sms = new ComponentName("com.example.sms", "com.example.sms.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sms);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sms, filter);

        new SmsShareAction(app).share(new ShareBaseBean("经营日报", "今日营业额 1200 元 ", "https://quavedex.cn/r/1", null), listener);

        assertEquals(1, answers.size());
        assertEquals(OnShareListener.ShareStatus.COMPLETE, answers.get(0));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.sms", sent.getPackage());
        assertEquals("今日营业额 1200 元 https://quavedex.cn/r/1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void smsShareWithoutAnSmsAppFailsAndLeavesAMessage() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(null);

        new SmsShareAction(app).share(new ShareBaseBean("t", "c", "u", null), listener);

        assertEquals(1, answers.size());
        assertEquals(OnShareListener.ShareStatus.FAILED, answers.get(0));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.share_no_sms), ShareMessageStore.takeMessage());
    }

    @Test
    public void clipboardShareCopiesTitleContentAndUrl() {
        Application app = RuntimeEnvironment.getApplication();
        new ClipboardShareAction(app).share(new ShareBaseBean("经营日报", "", "https://quavedex.cn/r/1", null), null);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("经营日报 https://quavedex.cn/r/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.share_copy_success), ShareMessageStore.takeMessage());

        new ClipboardShareAction(app).share(new ShareBaseBean("", "", "", null), null);
        assertTrue(app.getString(R.string.share_cannot_empty).equals(ShareMessageStore.takeMessage()));
    }
}

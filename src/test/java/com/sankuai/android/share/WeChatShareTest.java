package com.sankuai.android.share;

import static cn.quavedex.dxs.TestBackend.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.bean.ShareBean;
import cn.quavedex.dxs.dialog.ShareDialogs;
import cn.quavedex.dxs.minterface.StatusCallback;
import cn.quavedex.dxs.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 分享面板: 分享到微信好友, 经微信 (替身) 与 WXEntryActivity 的回应报告结果。 */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {

    @Test
    public void shareToWeChatFriendGoesThroughWeChatAndReportsSuccess() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean("1", "五常法要点", "", "后厨卫生五常法", "https://quavedex.cn/a/1", "0");
        final List<String> results = new ArrayList<>();
        ShareDialogs.shareWithCallback(page, bean, new StatusCallback<ShareBean>() {
            public void onStart(ShareBean o, int type) { results.add("start " + type); }
            public void onSuccess(ShareBean o, int type) { results.add("success " + type); }
            public void onError(ShareBean o, int type) { results.add("error " + type); }
            public void onCancel(ShareBean o, int type) { results.add("cancel " + type); }
        }, ShareDialogs.ShareType.ALL);

        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        View item = findText(panel.getWindow().getDecorView(), "微信好友");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertFalse(panel.isShowing());

        // 微信 (替身) 把回应交给 WXEntryActivity, 它广播分享结果
        shadowOf(Looper.getMainLooper()).idle();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[start 1, success 1]", results.toString());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}

package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.SettingsState;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.FeedBackActivity;
import cn.quavedex.dxs.activity.NikeNameModifyActivity;

/** The nickname page saves a 2-10 character name on the server and refuses other lengths itself; feedback text is sent, empty text refused. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndFeedbackTest {
    private static final String PHONE = "13800000002";

    @Before
    public void login() throws Exception {
        SettingsBackend.pointAndLogin(PHONE);
    }

    private static NikeNameModifyActivity nickname(String typed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NikeNameModifyActivity.class).putExtra("nickName", "李店长");
        NikeNameModifyActivity activity = Robolectric.buildActivity(NikeNameModifyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.nickname_edit)).setText(typed);
        SettingsBackend.titleBar(activity.getWindow().getDecorView()).getBinding().rightTextView.performClick();
        return activity;
    }

    @Test
    public void nicknameIsSavedOnTheServer() throws Exception {
        NikeNameModifyActivity activity = nickname("李记小馆");

        SettingsBackend.await(activity::isFinishing);
        assertEquals("李记小馆", SettingsBackend.state().userByPhone(PHONE).nickname);
    }

    @Test
    public void aOneCharacterNicknameIsRefusedWithoutARequest() throws Exception {
        nickname("李");

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("李店长", SettingsBackend.state().userByPhone(PHONE).nickname);
    }

    @Test
    public void feedbackTextIsSentAndEmptyTextRefused() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        SettingsBackend.titleBar(activity.getWindow().getDecorView()).getBinding().rightTextView.performClick();
        assertEquals(activity.getString(R.string.submit_cannot_null), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.content_edt)).setText("希望增加导出报表");
        SettingsBackend.titleBar(activity.getWindow().getDecorView()).getBinding().rightTextView.performClick();
        SettingsBackend.await(() -> !SettingsBackend.state().settings.feedbacks().isEmpty());
        SettingsState.Feedback sent = SettingsBackend.state().settings.feedbacks().get(0);
        assertEquals("希望增加导出报表", sent.content);
        assertEquals(SettingsBackend.state().userByPhone(PHONE).id, sent.userId);
    }
}

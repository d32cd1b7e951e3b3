package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.SettingsState;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.TitleBar;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.FeedBackActivity;
import cn.quavedex.dxs.activity.NikeNameModifyActivity;
import cn.quavedex.dxs.activity.PresenterActivity;
import cn.quavedex.dxs.dialog.FeedbackSuccessDialog;

/** The nickname page saves a 2-10 character name on the server and refuses other lengths itself; feedback text is sent, empty text refused by the page; its customer-service link opens the app's service centre route; leaving with typed text asks first, in words. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndFeedbackTest {
    private static final String PHONE = "13800000002";

    @Rule
    public final TestBackend backend = new TestBackend(PHONE);

    private static NikeNameModifyActivity nickname(String typed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NikeNameModifyActivity.class).putExtra("nickName", "李店长");
        NikeNameModifyActivity activity = Robolectric.buildActivity(NikeNameModifyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.nickname_edit)).setText(typed);
        ((TitleBar) activity.findViewById(R.id.titleBar)).getBinding().rightTextView.performClick();
        return activity;
    }

    @Test
    public void nicknameIsSavedOnTheServer() throws Exception {
        NikeNameModifyActivity activity = nickname("李记小馆");

        TestBackend.await(activity::isFinishing);
        assertEquals("李记小馆", backend.server.state().userByPhone(PHONE).nickname);
    }

    @Test
    public void aOneCharacterNicknameIsRefusedWithoutARequest() throws Exception {
        nickname("李");

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("李店长", backend.server.state().userByPhone(PHONE).nickname);
    }

    private static FeedBackActivity feedback(String typed) {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content_edt)).setText(typed);
        ((TitleBar) activity.findViewById(R.id.titleBar)).getBinding().rightTextView.performClick();
        return activity;
    }

    @Test
    public void feedbackTextIsSent() throws Exception {
        feedback("希望增加导出报表");

        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof FeedbackSuccessDialog);
        SettingsState.Feedback sent = backend.server.state().settings.feedbacks().get(0);
        assertEquals("希望增加导出报表", sent.content);
        assertEquals(backend.server.state().userByPhone(PHONE).id, sent.userId);
    }

    @Test
    public void emptyFeedbackIsRefusedWithoutARequest() throws Exception {
        FeedBackActivity activity = feedback("");

        assertEquals(activity.getString(R.string.submit_cannot_null), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.state().settings.feedbacks().isEmpty());
    }

    @Test
    public void customerServiceLinkOpensTheServiceCentreRoute() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        TextView notice = activity.findViewById(R.id.tv_notice);
        Spanned text = (Spanned) notice.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(notice);

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("serverCenter", sent.getData().getLastPathSegment());
        assertEquals(PresenterActivity.class.getName(), activity.getPackageManager()
                .queryIntentActivities(sent, PackageManager.MATCH_DEFAULT_ONLY).get(0).activityInfo.name);
    }

    @Test
    public void leavingWithTypedTextAsksInWordsThenLeaves() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content_edt)).setText("还没写完");
        activity.onBackPressed();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.confirm_view);
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.cancel_view)).getText().toString());
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertTrue(activity.isFinishing());
    }
}

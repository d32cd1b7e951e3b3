package cn.quavedex.dxs.training;

import static cn.quavedex.dxs.TestBackend.OWNER;
import static cn.quavedex.dxs.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.function.unbind.LoginForUnbindActivity;
import cn.quavedex.dxs.activity.function.unbind.UnbindActivity;
import cn.quavedex.dxs.activity.function.unbind.UnbindRecordActivity;
import cn.quavedex.dxs.net.request.UnbindRequest;
import cn.quavedex.dxs.util.DesUtils;
import cn.quavedex.dxs.util.SignUtil;
import cn.quavedex.dxs.view.CodeTextView;

/**
 * 人员解绑: 门店账号登录 (验证码在手机上校验, 密码错时显示服务端的提示, 授权码打开人员列表),
 * 人员列表 (本人在前), 解绑一人后从列表中消失并出现在解绑记录里。
 */
// Runs under the manifest's application (DxsApplication): these screens read DxsApplication.getInstance()
// and ApplicationBase's context (network checks, caches, stored login).
@RunWith(RobolectricTestRunner.class)
public class StaffUnbindTest {
    private static final String ACCOUNT = "laojie_admin";
    private static final String PASSWORD = "Laojie@123";
    private static final String CASHIER = "13800000003";
    @Rule
    public final TestBackend backend = new TestBackend(null);
    private static String shownCode;

    @Before
    public void loggedIn() throws Exception {
        TrainingTestSupport.login(backend.server, OWNER);
    }

    private static LoginForUnbindActivity fillLogin(String password, boolean rightCaptcha) {
        LoginForUnbindActivity activity = Robolectric.buildActivity(LoginForUnbindActivity.class).setup().get();
        String code = ((CodeTextView) activity.findViewById(R.id.ctvVerifyCode)).getCode();
        shownCode = code;
        ((EditText) activity.findViewById(R.id.etLoginUnbindUserName)).setText(ACCOUNT);
        ((EditText) activity.findViewById(R.id.etLoginUnbindPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.etLoginUnbindVerifyCode)).setText(
                rightCaptcha ? code : (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        activity.findViewById(R.id.tvLoginUnbindLogin).performClick();
        return activity;
    }

    @Test
    public void wrongCaptchaIsRefusedOnThePhoneAndANewOneShows() throws Exception {
        LoginForUnbindActivity activity = fillLogin(PASSWORD, false);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNotEquals(shownCode, ((CodeTextView) activity.findViewById(R.id.ctvVerifyCode)).getCode());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final LoginForUnbindActivity activity = fillLogin("Laojie@124", true);

        await(() -> "门店账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rightAccountOpensTheStaffListWithTheAuthCode() throws Exception {
        final LoginForUnbindActivity activity = fillLogin(PASSWORD, true);

        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(UnbindActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(32, next[0].getStringExtra("authToken").length());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unbindingRemovesTheStaffFromTheListAndWritesARecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String authCode = new UnbindRequest().getUnbindLogin(ACCOUNT,
                DesUtils.encrypt(SignUtil.generateSign(ACCOUNT, app), PASSWORD), "10001").blockingFirst().getData().getAuthCode();
        UnbindActivity activity = Robolectric.buildActivity(UnbindActivity.class,
                new Intent(app, UnbindActivity.class).putExtra("authToken", authCode)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 4);

        // 本人在最前
        assertEquals(OWNER, phoneAt(list, 1));
        assertEquals(View.VISIBLE, rowView(list, 1, R.id.tvItemUnbindSelf).getVisibility());
        int cashier = 1;
        while (!CASHIER.equals(phoneAt(list, cashier))) {
            cashier++;
        }
        rowView(list, cashier, R.id.tvItemUnbindUnbind).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();

        await(() -> list.getAdapter().getItemCount() == 3);
        for (int i = 1; i < 3; i++) {
            assertNotEquals(CASHIER, phoneAt(list, i));
        }
        assertFalse(backend.server.state().userByPhone(CASHIER).hotelIds.contains("10001"));

        UnbindRecordActivity records = Robolectric.buildActivity(UnbindRecordActivity.class).setup().get();
        final ListView recordList = find((ViewGroup) records.getWindow().getDecorView(), ListView.class);
        await(() -> recordList.getAdapter() != null && recordList.getAdapter().getCount() == 2);
        View row = recordList.getAdapter().getView(1, null, recordList);
        assertEquals(CASHIER, ((TextView) row.findViewById(R.id.time_view)).getText().toString());
        assertEquals("赵收银", ((TextView) row.findViewById(R.id.title_view)).getText().toString());
    }

    private static View rowView(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String phoneAt(RecyclerView list, int position) {
        return ((TextView) rowView(list, position, R.id.tvItemUnbindPhoneNum)).getText().toString();
    }

    static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package cn.quavedex.dxs.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Reply;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.dialog.JumpToLoginDialog;
import cn.quavedex.dxs.net.request.DiscussionUserRequest;
import cn.quavedex.dxs.net.request.DishesRequest;
import cn.quavedex.dxs.net.request.LoginRequest;
import cn.quavedex.dxs.net.response.DiscussionUserInfoResponse;
import cn.quavedex.dxs.net.response.LoginInfoResponse;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import io.reactivex.disposables.Disposable;

/**
 * The app's own requests (LoginRequest, DiscussionUserRequest over ApiManager / NetworkManager and its
 * interceptors) against the backend replacement on localhost, with the server setting pointed at it,
 * and the errors as ApiErrorHandler shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {
    @Rule
    public final TestBackend backend = new TestBackend(null);

    static class Result<T> extends ResultObserver<T> {
        volatile boolean done;
        T value;
        Throwable error;

        @Override
        public void onResult(T result, int code) {
            value = result;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }
    }

    /** The user info of the stored login's shop, as SplashActivity and LoginV2Activity ask for it; waits for the answer. */
    private Result<DiscussionUserInfoResponse> fetchUserInfo() throws Exception {
        Result<DiscussionUserInfoResponse> r = new Result<>();
        new DiscussionUserRequest().fetchDiscussionUserInfo("10001", r);
        TestBackend.await(() -> r.done);
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    @Test
    public void loginSendsPhoneAndCodeAndGetsTheServersAnswer() throws Exception {
        String code = backend.server.state().newSmsCode(TestBackend.OWNER);
        Result<LoginInfoResponse> r = new Result<>();
        new LoginRequest().login(TestBackend.OWNER, code, r);
        TestBackend.await(() -> r.done);

        assertTrue(r.value.isStatus());
        assertEquals(TestBackend.OWNER, r.value.getData().getPhoneNum());
        assertEquals("10001", r.value.getData().getHotelId());
        assertEquals(TestBackend.OWNER, backend.server.state().userOfToken(r.value.getData().getToken()).phoneNum);
    }

    @Test
    public void tokenIsSentAndOnceExpiredIsCode101AndOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.login(backend.server, TestBackend.OWNER);
        assertEquals("101", fetchUserInfo().value.getData().getId());
        backend.server.state().expireSessions();

        Result<DiscussionUserInfoResponse> r = fetchUserInfo();

        assertEquals(101, ((ClientErrorException) r.error).errCode());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginV2Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sessionsEndedByTheServerShowTheirDialogs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        int[][] cases = {{102, R.string.login_state_error_text}, {107, R.string.jump_to_login_text},
                {109, R.string.unbinded_error_text}};
        for (int[] c : cases) {
            TestBackend.login(backend.server, TestBackend.OWNER);
            backend.server.state().endSessions(c[0], "ended " + c[0]);

            assertEquals(c[0], ((ClientErrorException) fetchUserInfo().error).errCode());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof JumpToLoginDialog && dialog.isShowing());
            assertEquals(app.getString(c[1]), ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
            dialog.dismiss();
        }
        screen.pause().stop().destroy();
    }

    @Test
    public void droppedConnectionIsAnErrorAndShowsTheNetworkMessage() throws Exception {
        TestBackend.login(backend.server, TestBackend.OWNER);
        backend.server.setOffline(true);

        Result<DiscussionUserInfoResponse> r = fetchUserInfo();

        assertTrue(r.error instanceof IOException);
        assertEquals(NetConstants.NETWORK_ERROR_MSG, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callCancelledByTheAppShowsNoNetworkMessage() throws Exception {
        TestBackend.login(backend.server, TestBackend.OWNER);
        CountDownLatch arrived = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        backend.server.register("dxs-api/app/v2_1/analysis/dishesList", c -> {
            arrived.countDown();
            answer.await(5, TimeUnit.SECONDS);
            return Reply.ok(null);
        });
        Disposable call = new DishesRequest().observeDishesList(10001).subscribe(r -> { }, e -> { });
        assertTrue(arrived.await(10, TimeUnit.SECONDS));

        call.dispose(); // 如 zip 中另一路出错后, 这一路被取消
        answer.countDown();
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

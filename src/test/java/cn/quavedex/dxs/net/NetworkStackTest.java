package cn.quavedex.dxs.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.net.request.DiscussionUserRequest;
import cn.quavedex.dxs.net.request.LoginRequest;
import cn.quavedex.dxs.net.response.DiscussionUserInfoResponse;
import cn.quavedex.dxs.net.response.LoginInfoResponse;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;

/**
 * The app's own requests (LoginRequest, DiscussionUserRequest over ApiManager / NetworkManager and its
 * interceptors) against the backend replacement on localhost, with the server setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {
    private static final String PHONE = "13800000001";
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        server.installTrust();
    }

    @Before
    public void pointAppAtServer() {
        // 与环境设置页写入的相同, 再像启动时那样读回
        RuntimeEnvironment.getApplication().getSharedPreferences("posData", 0).edit()
                .putString("envServer", server.serverSetting()).putInt("envType", ServerConfig.EnvType.ENV_LOCAL).commit();
        ServerConfig.loadEnvironmentConfig(RuntimeEnvironment.getApplication());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Waits on the main looper (where RxRequest delivers) until the observer got its answer. */
    static <T> Result<T> await(Result<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", result.done);
        return result;
    }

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

    @Test
    public void loginSendsPhoneAndCodeAndGetsTheServersAnswer() throws Exception {
        String code = server.state().newSmsCode(PHONE);
        Result<LoginInfoResponse> r = new Result<>();
        new LoginRequest().login(PHONE, code, r);
        await(r);

        assertTrue(r.value.isStatus());
        assertEquals(PHONE, r.value.getData().getPhoneNum());
        assertEquals("10001", r.value.getData().getHotelId());
        assertEquals(PHONE, server.state().userOfToken(r.value.getData().getToken()).phoneNum);
    }

    @Test
    public void wrongCodeIsAClientErrorWithTheServersMessage() throws Exception {
        server.state().newSmsCode(PHONE);
        Result<LoginInfoResponse> r = new Result<>();
        new LoginRequest().login(PHONE, "000000x", r);
        await(r);

        assertTrue(r.error instanceof ClientErrorException);
        assertEquals(1003, ((ClientErrorException) r.error).errCode());
        assertEquals("验证码错误或已过期", r.error.getMessage());
    }

    @Test
    public void tokenIsSentAndOnceExpiredIsCode101AndOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String code = server.state().newSmsCode(PHONE);
        Result<LoginInfoResponse> login = new Result<>();
        new LoginRequest().login(PHONE, code, login);
        LoginSession.saveToken(app, await(login).value.getData().getToken());
        Result<DiscussionUserInfoResponse> valid = new Result<>();
        new DiscussionUserRequest().fetchDiscussionUserInfo("10001", valid);
        assertEquals("101", await(valid).value.getData().getId());
        server.state().expireSessions();

        Result<DiscussionUserInfoResponse> r = new Result<>();
        new DiscussionUserRequest().fetchDiscussionUserInfo("10001", r);
        await(r);

        assertEquals(101, ((ClientErrorException) r.error).errCode());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginV2Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void droppedConnectionIsAnErrorAndShowsTheNetworkMessage() throws Exception {
        server.setOffline(true);
        try {
            Result<DiscussionUserInfoResponse> r = new Result<>();
            new DiscussionUserRequest().fetchDiscussionUserInfo("10001", r);
            await(r);
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(r.error instanceof IOException);
            assertEquals(NetConstants.NETWORK_ERROR_MSG, ShadowToast.getTextOfLatestToast());
        } finally {
            server.setOffline(false);
        }
    }
}

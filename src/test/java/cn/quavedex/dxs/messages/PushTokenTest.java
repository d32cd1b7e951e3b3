package cn.quavedex.dxs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.text.TextUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.MessageHandlers;
import cn.quavedex.dxs.TestBackend;

/**
 * 推送 token: 推送 SDK 启动后广播 RECEIVE_TOKEN, PushTokenReceiver 把 token 报给服务端。
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    @Test
    public void tokenOfThePushSdkIsReportedForTheLoggedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.dianping.base.push.pushservice.PushFacade.start(app);
        String token = com.dianping.base.push.pushservice.PushFacade.getToken(app);
        assertFalse(TextUtils.isEmpty(token));
        String userId = backend.server.state().userByPhone(TestBackend.OWNER).id;
        TestBackend.await(() -> MessageHandlers.state(backend.server).pushTokens.get(userId) != null);
        assertEquals(token, MessageHandlers.state(backend.server).pushTokens.get(userId));
        // 再次启动推送: token 不变
        com.dianping.base.push.pushservice.PushFacade.start(app);
        assertEquals(token, com.dianping.base.push.pushservice.PushFacade.getToken(app));
    }
}

package cn.quavedex.dxs.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.common.LoginSession;

/**
 * A fresh backend replacement (TestBackend) and a stored login of 王老板 (13800000001: shops 10001 and 10002),
 * at his first shop 10001.
 */
public abstract class OrdersTestBase {
    static BackendServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server, TestBackend.OWNER);
    }

    @After
    public void stopServer() throws Exception {
        settle();
        server.stop();
    }

    /** Lets the requests the screens still have under way come back, so no answer lands in a later test. */
    static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Moves the stored login to his other shop, as changing shop does. */
    static void atShop(String hotelId) {
        LoginSession.saveHotelId(RuntimeEnvironment.getApplication(), hotelId);
    }

    /** Runs the main looper, its clock going on, until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}

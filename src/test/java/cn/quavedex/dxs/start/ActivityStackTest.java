package cn.quavedex.dxs.start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.quavedex.dxs.util.AppUtils2;

/**
 * 应用记下的页面栈: 栈顶是最后打开且未结束的页面(对话框无上下文时用它); 主页面连按两次返回、
 * 退出登录时 finishAllActivities 结束所有页面, 应用随之退出。
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void topActivityAndFinishAll() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), AppUtils2.getTopActivity());
        assertTrue(AppUtils2.isAppRunning());

        second.get().finish();
        assertSame(first, AppUtils2.getTopActivity());
        second.pause().stop().destroy();

        AppUtils2.finishAllActivities();
        assertTrue(first.isFinishing());
        assertNull(AppUtils2.getTopActivity());
    }
}

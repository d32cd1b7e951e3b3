package cn.quavedex.dxs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.MessageHandlers;
import backend.OrderHandlers;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.ApplyPtResultActivity;
import cn.quavedex.dxs.activity.PresenterActivity;
import cn.quavedex.dxs.bean.MessageInfoBean;
import cn.quavedex.dxs.mvp.activity.MessageCenterActivity;
import cn.quavedex.dxs.util.MessageInfoManager;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

/**
 * 消息中心: 本地库 + 服务端的消息按时间倒序, 上拉加载下一页, 下拉刷新只加新的、旧的留着, 点一条打开它的页面。
 * 王老板 (101) 在 data.json 里有 11 条消息。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    @Rule
    public final TestBackend backend = new TestBackend(TestBackend.OWNER);

    @Before
    public void loggedIn() throws Exception {
        // 上一个测试的本地消息不留
        MessageInfoManager.INSTANCE.release();
    }

    @Test
    public void listPagesRefreshesAndOpensAMessage() throws Exception {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lvMessageCenter);
        MyRefreshLayout refresh = (MyRefreshLayout) activity.findViewById(R.id.refresh_layout);
        TestBackend.await(() -> list.getAdapter().getCount() == 10);
        assertEquals("收款语音播报上线", item(list, 0).getTitle());
        for (int i = 1; i < 10; i++) {
            assertTrue(Long.parseLong(item(list, i - 1).getStartTime()) >= Long.parseLong(item(list, i).getStartTime()));
        }

        // 滚到底再上拉
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, false);
        TestBackend.await(() -> list.getAdapter().getCount() == 11);
        assertEquals("店小算新版本", item(list, 10).getTitle());

        // 服务端来了一条新消息: 下拉刷新把它放在最前, 原来的 11 条还在
        MessageHandlers.state(backend.server).add("101", "短信包购买成功", "已到账 500 条", "dxs://quavedex.cn/app/buySms");
        // 上拉加载的收尾 (延时) 走完, 回到顶部再下拉
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(refresh, true);
        TestBackend.await(() -> list.getAdapter().getCount() == 12);
        assertEquals("短信包购买成功", item(list, 0).getTitle());
        assertEquals("收款语音播报上线", item(list, 1).getTitle());

        // 点一条: 打开它的页面
        list.getAdapter().getView(0, null, list).findViewById(R.id.root_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("dxs://quavedex.cn/app/buySms"), next.getData());
    }

    /** 上拉加载来的一页在主线程上并进列表: 主线程处理回答之前, 列表 (适配器显示的那份) 不被后台线程改动。 */
    @Test
    public void loadMorePageJoinsTheListOnTheMainThread() throws Exception {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lvMessageCenter);
        TestBackend.await(() -> list.getAdapter().getCount() == 10);
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();

        pull((MyRefreshLayout) activity.findViewById(R.id.refresh_layout), false);
        // 主线程不动, 后台有时间拿到第 11 条
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 10; i++) {
            Thread.sleep(20);
        }
        assertEquals(10, list.getAdapter().getCount());
        TestBackend.await(() -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void rejectedApplicationRowOpensThatApplication() throws Exception {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lvMessageCenter);
        TestBackend.await(() -> list.getAdapter().getCount() == 10);
        int row = 0;
        while (!"点位申请未通过".equals(item(list, row).getTitle())) {
            row++;
        }
        list.getAdapter().getView(row, null, list).findViewById(R.id.root_layout).performClick();
        PresenterActivity router = Robolectric.buildActivity(PresenterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Intent result = shadowOf(router).getNextStartedActivity();

        assertEquals(ApplyPtResultActivity.class.getName(), result.getComponent().getClassName());
        for (OrderHandlers.PtApplication a : OrderHandlers.state(backend.server).ptApplications) {
            if (a.id.equals(result.getStringExtra("id"))) {
                // 2: 审核未通过
                assertEquals("2", a.auditState);
                return;
            }
        }
        fail("no application " + result.getStringExtra("id"));
    }

    private static MessageInfoBean.MessageInfo item(ListView list, int i) {
        return (MessageInfoBean.MessageInfo) list.getAdapter().getItem(i);
    }

    /** down: 下拉刷新; 否则上拉加载 */
    private static void pull(MyRefreshLayout layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = down ? 10 : layout.getHeight() - 10;
        float d = down ? 500 : -500;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, from + d / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, from + d, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, from + d, 0));
    }
}

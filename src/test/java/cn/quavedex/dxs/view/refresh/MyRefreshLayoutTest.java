package cn.quavedex.dxs.view.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 列表的下拉刷新与上拉加载: MyRefreshLayout 把手势交给 RefreshListener / LoadMoreListener, finish* 收起。 */
@RunWith(RobolectricTestRunner.class)
public class MyRefreshLayoutTest {
    private MyRefreshLayout layout;
    private final int[] refreshes = {0};
    private final int[] loads = {0};

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new MyRefreshLayout(activity);
        layout.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(MyRefreshLayout l) {
                refreshes[0]++;
            }
        });
        layout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(MyRefreshLayout l) {
                loads[0]++;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pullDownRefreshesAndFinishCurrentEndsIt() {
        layout.setEnableRefresh(true);
        drag(100, 500);
        assertEquals(1, refreshes[0]);
        assertEquals(RefreshState.Refreshing, layout.getState());

        layout.finishCurrent();
        idle();
        assertEquals(RefreshState.None, layout.getState());

        // 刷新关闭后下拉不再刷新
        layout.setEnableRefresh(false);
        drag(100, 500);
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void pullUpLoadsMoreUntilNoMoreData() {
        layout.setEnableLoadMore(true);
        drag(600, 100);
        assertEquals(1, loads[0]);
        assertEquals(RefreshState.Loading, layout.getState());

        // 加载更多返回, 还有更多: 收起加载, 仍可继续上拉
        layout.finishWithResult(true, true, false);
        idle();
        assertEquals(RefreshState.None, layout.getState());

        drag(600, 100);
        assertEquals(2, loads[0]);
        // 加载更多返回, 没有更多了: 收起后上拉不再加载
        layout.finishWithResult(true, false, false);
        idle();
        assertEquals(RefreshState.None, layout.getState());
        drag(600, 100);
        assertEquals(2, loads[0]);
    }

    @Test
    public void refreshResultDecidesWhetherPullUpLoads() {
        layout.setEnableLoadMore(true);
        drag(100, 500);
        // 刷新返回空列表: 上拉加载关掉
        layout.finishWithResult(false, false, true);
        idle();
        assertEquals(RefreshState.None, layout.getState());
        drag(600, 100);
        assertEquals(0, loads[0]);

        drag(100, 500);
        assertEquals(2, refreshes[0]);
        // 刷新返回且还有更多: 上拉加载重新打开
        layout.finishWithResult(false, true, false);
        idle();
        drag(600, 100);
        assertEquals(1, loads[0]);
    }
}

package cn.quavedex.dxs.dishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.activity.dishes.ActivityAnalysisOfDishes;
import cn.quavedex.dxs.activity.dishes.ActivityAnalysisResult;
import cn.quavedex.dxs.activity.dishes.ActivityDishesResultDetail;
import cn.quavedex.dxs.activity.dishes.ActivityDishesSpeedTop;
import cn.quavedex.dxs.adapter.dishes.DishesMultiTypeAdapter;
import cn.quavedex.dxs.bean.dishes.DishesClassifyBean;
import cn.quavedex.dxs.bean.dishes.DishesComapareBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.net.NetConstants;
import cn.quavedex.dxs.view.AnimTextView;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

/**
 * The dishes analysis screens against the backend replacement (key dishSales of data.json): shop 10001
 * never analysed, 10002 analysed twice ten days ago (cooldown 30 days) with a menu change of 26 new and
 * 7 removed unsalable dishes.
 */
@RunWith(RobolectricTestRunner.class)
public class DishesAnalysisTest {
    @Rule
    public final TestBackend backend = new TestBackend(null);

    @After
    public void stopServer() throws Exception {
        run(500); // 未完成的请求先回来, 不落到后面的测试里
    }

    /** A stored login of this user (a new one has no shop: the demo shop) at the given shop. */
    private void login(String phone, String hotelId) {
        TestBackend.login(backend.server, phone);
        if (hotelId != null) {
            LoginSession.saveHotelId(RuntimeEnvironment.getApplication(), hotelId);
        }
    }

    /** Lets the main looper and the requests on other threads run for about ms milliseconds. */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        run(1500);
        return activity;
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static Object field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The label the analysis button draws in its icon (cooldown) state. */
    private static String iconLabel(AnimTextView view) throws Exception {
        return (String) field(field(field(view, "state"), "icon"), "text");
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Pulls the list up past its end, as a finger does, so the layout asks for the next page. */
    private static void pullUp(MyRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100, 0));
        run(1500);
    }

    /** A finger's tap in the middle of the view (the button counts a click only where it was touched). */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static MyRefreshLayout refreshLayoutOf(View list) {
        View v = list;
        while (!(v instanceof MyRefreshLayout)) {
            v = (View) v.getParent();
        }
        return (MyRefreshLayout) v;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void analysisRunsItsStagesAndShowsTheFourCategories() throws Exception {
        login("13800000001", "10001");
        ActivityAnalysisOfDishes page = open(ActivityAnalysisOfDishes.class, intent(ActivityAnalysisOfDishes.class));
        AnimTextView button = (AnimTextView) page.findViewById(R.id.anim_text);

        // 分阶段的进度: 后端的回答先等着 (它的状态被占住), 开始后是读取菜品数据; 结果到了之后是分析完成
        synchronized (backend.server.state()) {
            tap(button);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals("正在读取菜品数据", field(field(field(button, "state"), "text"), "text"));
        }
        run(3000);
        assertEquals("分析完成", field(field(field(button, "state"), "text"), "text"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        run(500);

        ListView types = (ListView) page.findViewById(R.id.lv_analysis_types);
        int[] expected = {9, 13, 10, 12};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], ((DishesClassifyBean) types.getAdapter().getItem(i)).getCount());
        }
        assertEquals("30天后可再次分析", iconLabel(button));
    }

    @Test
    public void stageLabelStaysOnRedrawAndTheBubblesStopWhenTheAnalysisRuns() throws Exception {
        login("13800000001", "10001");
        ActivityAnalysisOfDishes page = open(ActivityAnalysisOfDishes.class, intent(ActivityAnalysisOfDishes.class));
        AnimTextView button = (AnimTextView) page.findViewById(R.id.anim_text);
        final List<String> drawn = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };

        // 阶段文字落定后, 每次重画都还画出它
        synchronized (backend.server.state()) {
            tap(button);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            button.draw(canvas);
            drawn.clear();
            button.draw(canvas);
            assertEquals(Collections.singletonList("正在读取菜品数据"), drawn);
        }
        // 分析开始时气泡收起, 它的绘制线程也随之结束
        run(3000);
        assertFalse(((Thread) field(page.findViewById(R.id.bubble), "thread")).isAlive());
    }

    @Test
    public void resultShowsAddedTopFiveWithMoreAndThePagedRanking() throws Exception {
        login("13800000001", "10002");
        ActivityAnalysisResult page = open(ActivityAnalysisResult.class,
                intent(ActivityAnalysisResult.class).putExtra("clssifyId", 0));

        RecyclerView added = (RecyclerView) page.findViewById(R.id.rv_add);
        DishesMultiTypeAdapter adapter = (DishesMultiTypeAdapter) added.getAdapter();
        // 标题, 前五个新增菜品, "更多"
        assertEquals(7, adapter.getItemCount());
        assertEquals("烤韭菜", ((DishesComapareBean) adapter.getItem(1)).getDishName());
        ListView ranking = (ListView) page.findViewById(R.id.lv_ranking_list);
        assertEquals(20, rows(ranking));

        pullUp(refreshLayoutOf(ranking));
        assertEquals(26, rows(ranking));
    }

    @Test
    public void detailListLoadsMoreAtTheEnd() throws Exception {
        login("13800000001", "10002");
        ActivityDishesResultDetail page = open(ActivityDishesResultDetail.class,
                intent(ActivityDishesResultDetail.class).putExtra("compareType", 1).putExtra("classifyId", 0));
        ListView list = (ListView) page.findViewById(R.id.lv_dishes_detail);
        assertEquals(20, rows(list));

        pullUp(refreshLayoutOf(list));

        assertEquals(26, rows(list));
    }

    @Test
    public void speedTopSwitchesBetweenRiseAndFallAndShowsHelp() throws Exception {
        login("13800000001", "10001");
        ActivityDishesSpeedTop page = open(ActivityDishesSpeedTop.class, intent(ActivityDishesSpeedTop.class));
        ListView rise = (ListView) page.findViewById(R.id.lv_rise_ranking_list);
        ListView fall = (ListView) page.findViewById(R.id.lv_fall_ranking_list);
        assertEquals(20, rows(rise));

        page.findViewById(R.id.tv_tab_fall_up).performClick();
        run(1500);
        assertEquals(View.VISIBLE, fall.getVisibility());
        assertEquals(5, rows(fall));

        page.findViewById(R.id.help_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shopWithoutSalesDataHasNoDishesToAnalyse() throws Exception {
        // 西溪店 (10004) 经关联店铺绑定, 没有菜品销售数据
        backend.server.state().userByPhone(TestBackend.OWNER).hotelIds.add("10004");
        login("13800000001", "10004");
        ActivityAnalysisOfDishes page = open(ActivityAnalysisOfDishes.class, intent(ActivityAnalysisOfDishes.class));

        tap(page.findViewById(R.id.anim_text));
        run(3000);

        assertEquals(page.getString(R.string.dishe_count_zero_info), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(NetConstants.NETWORK_ERROR_MSG));
    }

    @Test
    public void removedRowsGoToTheRemovedTabWhenTheUserSwitchesBackBeforeTheyArrive() throws Exception {
        login("13800000001", "10002");
        ActivityAnalysisResult page = open(ActivityAnalysisResult.class,
                intent(ActivityAnalysisResult.class).putExtra("clssifyId", 0));

        page.findViewById(R.id.tv_tab_remove).performClick();
        page.findViewById(R.id.tv_tab_add).performClick();
        run(1500);

        DishesMultiTypeAdapter added = (DishesMultiTypeAdapter) ((RecyclerView) page.findViewById(R.id.rv_add)).getAdapter();
        assertEquals(7, added.getItemCount());
        assertEquals("烤韭菜", ((DishesComapareBean) added.getItem(1)).getDishName());
        page.findViewById(R.id.tv_tab_remove).performClick();
        run(500);
        DishesMultiTypeAdapter removed = (DishesMultiTypeAdapter) ((RecyclerView) page.findViewById(R.id.rv_remove)).getAdapter();
        assertEquals(7, removed.getItemCount());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void removedTabShowsTheRemovedDishes() throws Exception {
        login("13800000001", "10002");
        ActivityAnalysisResult page = open(ActivityAnalysisResult.class,
                intent(ActivityAnalysisResult.class).putExtra("clssifyId", 0));

        page.findViewById(R.id.tv_tab_remove).performClick();
        run(1500);

        DishesMultiTypeAdapter removed = (DishesMultiTypeAdapter) ((RecyclerView) page.findViewById(R.id.rv_remove)).getAdapter();
        assertEquals(7, removed.getItemCount());
        for (int i = 1; i <= 5; i++) {
            assertTrue(((DishesComapareBean) removed.getItem(i)).getDishName().startsWith("炸"));
        }
    }

    @Test
    public void emptyRemovedTabSaysThereAreNoDishes() throws Exception {
        login("13800000001", "10002");
        ActivityAnalysisResult page = open(ActivityAnalysisResult.class,
                intent(ActivityAnalysisResult.class).putExtra("clssifyId", 3));

        page.findViewById(R.id.tv_tab_remove).performClick();
        run(1500);

        RecyclerView removed = (RecyclerView) page.findViewById(R.id.rv_remove);
        assertEquals(2, removed.getAdapter().getItemCount());
        assertTrue(TestBackend.findText(removed, "暂无菜品").isShown());
    }

    @Test
    public void rankingStopsAtItsEnd() throws Exception {
        login("13800000001", "10001");
        ActivityDishesSpeedTop page = open(ActivityDishesSpeedTop.class, intent(ActivityDishesSpeedTop.class));
        ListView rise = (ListView) page.findViewById(R.id.lv_rise_ranking_list);

        pullUp(refreshLayoutOf(rise));
        assertEquals(35, rows(rise));
        pullUp(refreshLayoutOf(rise));

        assertEquals(35, rows(rise));
    }

    @Test
    public void demoShopIsRefusedWithoutARequest() throws Exception {
        login("13900000009", null);
        ActivityAnalysisOfDishes page = open(ActivityAnalysisOfDishes.class, intent(ActivityAnalysisOfDishes.class));

        tap(page.findViewById(R.id.anim_text));
        run(500);

        assertEquals(page.getString(R.string.demo_hotel_info), ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.bubble).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cooldownShowsTheDaysLeftAndTheRankingRowOpens() throws Exception {
        login("13800000001", "10002");
        ActivityAnalysisOfDishes page = open(ActivityAnalysisOfDishes.class, intent(ActivityAnalysisOfDishes.class));

        assertEquals("20天后可再次分析", iconLabel((AnimTextView) page.findViewById(R.id.anim_text)));
        ListView types = (ListView) page.findViewById(R.id.lv_analysis_types);
        types.performItemClick(null, 4, 4);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityDishesSpeedTop.class.getName(), next.getComponent().getClassName());
    }
}

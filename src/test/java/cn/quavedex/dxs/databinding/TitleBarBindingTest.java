package cn.quavedex.dxs.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.quavedex.dxs.R;

/** 标题栏的绑定: 布局里带标记和 id 的视图各就各位, 标题文字显示出来, 改动在下一帧自己重新绑定。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarBindingTest {

    private TitleBarBinding bindTitleBar(Activity activity) {
        View root = LayoutInflater.from(activity).inflate(R.layout.view_titlebar, null, false);
        // 与 DataBinderMapperImpl 对 view_titlebar 的做法相同
        return new TitleBarBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Test
    public void titleBarViewsAreInPlaceAndTheTitleShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBarBinding binding = bindTitleBar(activity);

        View root = binding.getRoot();
        assertSame(root, binding.leftLayout);
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertEquals(R.id.backTv, binding.iconView.getId());
        assertEquals(R.id.rootRl, binding.rightLayout.getId());
        assertEquals(R.id.splitLine, binding.rightDivider.getId());
        assertEquals(R.id.viewTopTitleBar, binding.bottomDivider.getId());
        // 标题栏把标题放进 rightText, 由居中的 leftTextView 显示 (TitleBar 的 setTitle)
        assertTrue(binding.leftTextView.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        assertNull(binding.leftTextView.getTag());
        assertNull(root.getTag());

        binding.setRightText("门店管理");
        binding.setLeftText("编辑");
        binding.executePendingBindings();

        assertEquals("门店管理", binding.leftTextView.getText().toString());
        assertEquals("编辑", binding.rightTextView.getText().toString());
    }

    @Test
    public void aChangeRebindsOnTheNextFrameOnceTheBarIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBarBinding binding = bindTitleBar(activity);
        activity.setContentView(binding.getRoot());
        shadowOf(Looper.getMainLooper()).idle();

        binding.setSubtitle("关闭");
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("关闭", binding.titleView.getText().toString());
        assertTrue(!binding.hasPendingBindings());
    }

    @Test
    public void withALifecycleOwnerAChangeWaitsUntilTheScreenIsStarted() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        TitleBarBinding binding = bindTitleBar(activity);
        activity.setContentView(binding.getRoot());
        binding.setLifecycleOwner(activity);

        binding.setRightText("经营诊断");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.hasPendingBindings());
        assertEquals("", binding.leftTextView.getText().toString());

        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("经营诊断", binding.leftTextView.getText().toString());
        assertTrue(!binding.hasPendingBindings());
    }
}

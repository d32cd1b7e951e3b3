package cn.quavedex.dxs.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.EnvironmentActivity;
import cn.quavedex.dxs.view.TitleBar;

/**
 * 经 DataBindingUtil 与应用的 DataBinderMapperImpl 走完整的绑定路径。
 */
@RunWith(RobolectricTestRunner.class)
public class AppBindingMapperTest {

    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithItsViewsInPlace() throws Exception {
        Field table = Class.forName("cn.quavedex.dxs.DataBinderMapperImpl$LayoutIdHolder").getDeclaredField("layoutIds");
        table.setAccessible(true);
        Map<String, Integer> layoutIds = (Map<String, Integer>) table.get(null);
        assertEquals(157, layoutIds.size());
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : layoutIds.entrySet()) {
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getValue(), new FrameLayout(activity), false);
                if (binding == null) {
                    failures.add(entry.getKey() + ": no binding");
                    continue;
                }
                assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        boolean view = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
                        if (view && Modifier.isPublic(field.getModifiers()) && field.get(binding) == null) {
                            failures.add(entry.getKey() + ": " + c.getSimpleName() + "." + field.getName() + " is null");
                        }
                    }
                }
                binding.executePendingBindings();
            } catch (Exception | Error e) {
                failures.add(entry.getKey() + ": " + e);
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
    }

    @Test
    public void aRootWithAnotherLayoutsTagOrNoTagIsRefused() {
        View root = inflater.inflate(R.layout.view_titlebar, null, false);
        root.setTag("layout/view_toast_home_0");
        try {
            ViewTitlebarBinding.bindView(root);
            fail("wrong tag accepted");
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for view_titlebar is invalid. Received: layout/view_toast_home_0", e.getMessage());
        }
        root.setTag(null);
        try {
            ViewTitlebarBinding.bindView(root);
            fail("untagged root accepted");
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
    }

    /** 食品安全培训报名表: 模型的改动显示到输入框上, 输入框里打字写回模型。 */
    @Test
    public void registrationFormBindsBothWays() throws Exception {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_food_safe_register, null, false);
        Object message = Class.forName("cn.quavedex.dxs.bean.train.RegisterMessage").newInstance();
        assertTrue(binding.setVariable(1, message));
        binding.executePendingBindings();
        EditText nameInput = (EditText) binding.getClass().getField("editText6").get(binding);

        message.getClass().getMethod("setName", String.class).invoke(message, "张三");
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("张三", nameInput.getText().toString());

        nameInput.setText("李四");
        assertEquals("李四", message.getClass().getMethod("getName").invoke(message));
        binding.executePendingBindings();
        assertEquals("李四", nameInput.getText().toString());

        // 解绑后模型的改动不再传到视图
        binding.unbind();
        message.getClass().getMethod("setName", String.class).invoke(message, "王五");
        assertFalse(binding.hasPendingBindings());
    }

    /** 首页列表: include 进来的 view_home_head_title_bar 有自己的绑定, 随外层的绑定一起执行。 */
    @Test
    public void includedTitleBarGetsItsOwnBindingRunByTheOuterOne() {
        ViewDataBinding outer = DataBindingUtil.inflate(inflater, R.layout.fragment_home_two, null, false);
        View messageIcon = outer.getRoot().findViewById(R.id.iv_home_msg);
        assertNotNull(messageIcon);
        // 图标在标题栏的 title_layout 里: 往上找到带绑定的 View (include 进来的根)
        View holder = messageIcon;
        while (DataBindingUtil.getBinding(holder) == null && holder.getParent() instanceof View) {
            holder = (View) holder.getParent();
        }
        ViewDataBinding included = DataBindingUtil.getBinding(holder);
        assertNotNull(included);
        assertNotSame(outer, included);

        assertTrue(outer.hasPendingBindings());
        included.executePendingBindings();
        assertFalse(included.hasPendingBindings());
        assertFalse(outer.hasPendingBindings());
    }

    /** 一个页面的绑定: 环境设置页经 DataBindingUtil 填充自己的布局, 标题栏 (TitleBar 的 view_titlebar 绑定) 显示页面标题。 */
    @Test
    public void aScreensBindingShowsItsViewsAndTitle() {
        EnvironmentActivity screen = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View releaseButton = screen.findViewById(R.id.btn_release);
        ActivityEnvironmentBinding binding = DataBindingUtil.getBinding((View) releaseButton.getParent());
        assertNotNull(binding);
        assertSame(releaseButton, binding.btnRelease);
        assertEquals(R.id.channel, binding.proChannel.getId());
        assertTrue(binding.proChannel.getAdapter().getCount() > 0);

        TitleBar titleBar = screen.findViewById(R.id.titleBar);
        ViewTitlebarBinding titleBinding = titleBar.getBinding();
        assertEquals(View.VISIBLE, titleBinding.leftTextView.getVisibility());
        assertEquals("环境设置", titleBinding.leftTextView.getText().toString());
    }
}

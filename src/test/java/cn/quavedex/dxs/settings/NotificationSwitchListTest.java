package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.NotificationSettingsBean;
import cn.quavedex.dxs.mvp.adapter.NotificationSettingAdapter;
import cn.quavedex.dxs.ui.widget.SwitchButton;

/**
 * The notification settings list's rules (the tap on an enabled switch is NotificationSettingsTest's):
 * drawing a row sends nothing, and a switch the server marks not enabled can't be tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSwitchListTest {

    @Test
    public void drawingSendsNothingAndADisabledSwitchCantBeTapped() {
        List<NotificationSettingsBean> switches = new Gson().fromJson(
                "[{\"type\":1,\"status\":1,\"title\":\"收款语音播报\",\"content\":\"c\",\"enable\":true},"
                        + "{\"type\":3,\"status\":0,\"title\":\"活动消息\",\"content\":\"c\",\"enable\":false}]",
                new TypeToken<List<NotificationSettingsBean>>() { }.getType());
        final List<NotificationSettingsBean> sent = new ArrayList<>();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new NotificationSettingAdapter(switches, sent::add));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        SwitchButton first = list.getChildAt(0).findViewById(R.id.notification_switch);
        SwitchButton disabled = list.getChildAt(1).findViewById(R.id.notification_switch);
        assertTrue(first.isChecked());
        assertTrue(sent.isEmpty());

        disabled.performClick();
        assertFalse(disabled.isChecked());
        assertTrue(sent.isEmpty());
    }
}

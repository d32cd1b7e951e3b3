package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.NotificationSettingsBean;
import cn.quavedex.dxs.mvp.adapter.NotificationSettingAdapter;
import cn.quavedex.dxs.ui.widget.SwitchButton;

/**
 * The notification settings list: rows show the server's switches; a tap flips the switch's status
 * and hands it on to be sent, drawing a row sends nothing, a switch the server marks not enabled
 * can't be tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationSwitchListTest {

    @Test
    public void aTapFlipsTheStatusAndHandsItOnDrawingDoesNot() {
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

        assertEquals("收款语音播报", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        SwitchButton first = list.getChildAt(0).findViewById(R.id.notification_switch);
        SwitchButton disabled = list.getChildAt(1).findViewById(R.id.notification_switch);
        assertTrue(first.isChecked());
        assertTrue(sent.isEmpty());

        first.performClick();
        assertFalse(first.isChecked());
        assertEquals(1, sent.size());
        assertEquals(0, sent.get(0).getStatus());

        disabled.performClick();
        assertFalse(disabled.isChecked());
        assertEquals(1, sent.size());
    }
}

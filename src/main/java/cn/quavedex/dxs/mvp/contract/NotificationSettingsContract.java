/*
 * Declares the MVP pair for notification settings. The presenter loads the settings, applies one
 * changed setting and reports whether system notifications are enabled, while the view shows or
 * refreshes the list.
 */
package cn.quavedex.dxs.mvp.contract;

import cn.quavedex.dxs.bean.NotificationSettingsBean;

import com.garbetra.container.UIStateContainer;

import java.util.List;

public class NotificationSettingsContract {

    public interface View extends UIStateContainer {
        void showNotificationSettings(List<NotificationSettingsBean> notificationSettings);

        void refreshNotificationSettings();

    }

    public interface Presenter extends com.garbetra.container.mvp.Presenter {
        void getNotificationSettings();
        void changeNotificationSetting(NotificationSettingsBean notificationSettingsBean);
        boolean isSystemNotificationOpen();
    }
}

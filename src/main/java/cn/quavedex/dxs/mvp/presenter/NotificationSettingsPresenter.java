/*
 * Loads the notification switches from the server and sends changes to them, showing a loading
 * dialog around each request. changeNotificationSetting sends the bean's type and status; when the
 * server replies with status false or the request fails, the bean's status is recomputed from
 * isChecked before the view refreshes. isSystemNotificationOpen reports whether the app's
 * notifications are enabled at the system level.
 */
package cn.quavedex.dxs.mvp.presenter;

import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import cn.quavedex.dxs.bean.NotificationSettingsBean;
import cn.quavedex.dxs.mvp.contract.NotificationSettingsContract;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.net.response.NormalResponse;

import com.garbetra.container.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotificationSettingsPresenter extends BasePresenter<NotificationSettingsContract.View>
    implements
        NotificationSettingsContract.Presenter {
  public NotificationSettingsPresenter(NotificationSettingsContract.View view) {
    super(view);
  }

  @Override
  public void changeNotificationSetting(final NotificationSettingsBean notificationSettings) {
    mView.showLoadingDlg();
    addDisposable(
        ApiManager.getApiService().changeSwitch(notificationSettings.getType(), notificationSettings.getStatus())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                new Consumer<NormalResponse>() {
                  @Override
                  public void accept(NormalResponse response) {
                    if (!response.status) {
                      // Recomputes status from isChecked: true gives 0, false gives 1. The dialog
                      // is hidden and the view refreshed on every outcome.
                      notificationSettings.setStatus(!notificationSettings.isChecked() ? 1 : 0);
                    }
                    mView.hideLoadingDlg();
                    mView.refreshNotificationSettings();
                  }
                },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                    // Same recomputation as a status false reply, so a network error and a
                    // rejected change end the same way.
                    notificationSettings.setStatus(!notificationSettings.isChecked() ? 1 : 0);
                    mView.hideLoadingDlg();
                    mView.refreshNotificationSettings();
                  }
                }));
  }

  @Override
  public void getNotificationSettings() {
    mView.showLoadingDlg();
    addDisposable(
        ApiManager.getApiService().getNotificationSwitchList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                new Consumer<NormalResponse<List<NotificationSettingsBean>>>() {
                  @Override
                  public void accept(NormalResponse<List<NotificationSettingsBean>> response) {
                    // The dialog is hidden before either branch; a status false reply shows the
                    // error state just like a thrown error.
                    mView.hideLoadingDlg();
                    if(response.status){
                      mView.showNotificationSettings(response.data);
                    } else{
                      mView.setUIStateToErr();
                    }
                  }
                },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) {
                    mView.hideLoadingDlg();
                    mView.setUIStateToErr();
                  }
                }));
  }

  @Override
  public boolean isSystemNotificationOpen() {
    // From Android O (API 26) the app-level importance is read and only IMPORTANCE_NONE counts as
    // off; older versions use areNotificationsEnabled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return NotificationManagerCompat.from(mView.getContext()).getImportance()
          != NotificationManagerCompat.IMPORTANCE_NONE;
    } else {
      return NotificationManagerCompat.from(mView.getContext()).areNotificationsEnabled();
    }
  }
}

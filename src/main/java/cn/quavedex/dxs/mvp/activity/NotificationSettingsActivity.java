package cn.quavedex.dxs.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.NotificationSettingsBean;
import cn.quavedex.dxs.mvp.adapter.NotificationSettingAdapter;
import cn.quavedex.dxs.mvp.contract.NotificationSettingsContract;
import cn.quavedex.dxs.mvp.presenter.NotificationSettingsPresenter;

import com.garbetra.container.basestate.StateView;
import com.garbetra.widget.TitleBar;

/**
 * 通知设置: 服务端的通知开关列表, 点开关即提交修改; 系统通知关闭时提示去系统设置打开
 */
public class NotificationSettingsActivity extends BaseStatisticsActivity<NotificationSettingsPresenter>
        implements NotificationSettingsContract.View, NotificationSettingAdapter.OnSwitchListener {

    private NotificationSettingAdapter mAdapter;
    private TextView mSystemHint;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_settings;
    }

    @Override
    protected NotificationSettingsPresenter presenterImpl() {
        return new NotificationSettingsPresenter(this);
    }

    @Override
    protected void initView(View contentView) {
        TitleBar titleBar = getTitleBar();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(R.string.notification_settings_title);
        mSystemHint = (TextView) findViewById(R.id.tv_system_notification_hint);
        mSystemHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemNotificationSettings();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_notification_settings);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NotificationSettingAdapter(new ArrayList<NotificationSettingsBean>(), this);
        recyclerView.setAdapter(mAdapter);
        // 列表加载失败时的错误状态 (加载失败，点击重试): 点它重新加载
        configStateView(getContentViewNoTitleBar(), recyclerView);
        setErrReloadCallBack(new StateView.ReloadListener() {
            @Override
            public void onReload() {
                mPresenter.getNotificationSettings();
            }
        });
        mPresenter.getNotificationSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从系统设置回来时刷新提示
        if (mSystemHint != null) {
            mSystemHint.setVisibility(mPresenter.isSystemNotificationOpen() ? View.GONE : View.VISIBLE);
        }
    }

    private void openSystemNotificationSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        }
        startActivity(intent);
    }

    @Override
    public void showNotificationSettings(List<NotificationSettingsBean> notificationSettings) {
        setUIStateToNormal();
        mAdapter.setNewData(notificationSettings);
    }

    @Override
    public void refreshNotificationSettings() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSwitchChanged(NotificationSettingsBean notificationSettingsBean) {
        mPresenter.changeNotificationSetting(notificationSettingsBean);
    }
}

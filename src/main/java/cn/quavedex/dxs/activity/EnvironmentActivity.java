/*
 * Lets the user pick a backend environment, a channel and a network proxy, saves them to
 * preferences, and then ends the process so they take effect on the next launch. On start,
 * dealLogic sets up the title bar and the channel spinner, then copies the current ServerConfig
 * environment type into the working config and fills the views through setParameter. Each
 * environment button rewrites the working config and refreshes the views. The title-bar save
 * action reads the server text and spinner position and writes everything to PosDataStore on a
 * worker thread; after 2000 ms it finishes all activities and kills the process. The spinner
 * listener, the buttons and the save action all mutate the shared environmentConfig field.
 */
package cn.quavedex.dxs.activity;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.databinding.ActivityEnvironmentBinding;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ThreadUtils;
import cn.quavedex.dxs.util.ToastUtils;

import com.meituan.android.common.statistics.Statistics;

/**
 * 查看环境详情
 */
@BindLayout(R.layout.activity_environment)
public class EnvironmentActivity extends BaseBindingActivity<ActivityEnvironmentBinding> {
    /**
     * Working copy edited on this screen; the global ServerConfig.environmentConfig is only read
     * here. At start only its env type is copied in, so server and channel come from the
     * constructor until a button, the spinner or save sets them.
     */
    private ServerConfig.EnvironmentConfig environmentConfig = new ServerConfig.EnvironmentConfig();

    private String getEnvDesc(int type) {
        // Checks 4, 2, 3, 5 and 6 in turn; any other value, including 1 used by the release
        // button, gets the last description. For example, type 3 yields the integration-test text.
        return "环境介绍：" + ( type == 4
                ? "测试 alitest\n对接公众号：智慧餐饮IRS"
                : type == 2
                ? "预上线环境 pre online\n对接公众号：智慧餐饮IRS"
                : type == 3
                ? "集成测试\n对接公众号：开店宝测试号"
                : type == 5
                ? "测试 alitest1\n对接公众号：示例QA"
                : type == 6
                ? "联调环境 test2\n对接公众号：智慧餐饮IRS"
                : "线上 release，统计分享等静态配置项走的线下\n对接公众号：新餐饮洞察");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View[] bindOnClickListener() {
        // Only these six environment buttons are routed to onViewClick; the spinner and proxy
        // widgets have their own handling.
        return new View[]{bindingView.btnRelease, bindingView.btnPreOnline, bindingView.btnTest, bindingView.btnAssemble,
                bindingView.btnAlitest1, bindingView.btnTest2};
    }

    @Override
    protected void initView() {
        showContentView();
        dealLogic();
    }

    @Override
    protected void onStart() {
        // Turns off automatic page-view reporting for this page key before super.onStart() runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    protected void dealLogic() {
        titleBar.setTitle("环境设置");
        titleBar.setRightText("保存");

        //渠道分支
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.channel_entries));
        // The channel list comes from the channel_entries string array, so spinner positions
        // follow that array's order.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bindingView.proChannel.setAdapter(adapter);
        bindingView.proChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions are zero-based while channels are stored one-based: position 0
                // becomes channel 1. setParameter applies the reverse mapping.
                environmentConfig.setChannel(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only delegates to setDefaultParameter.
        inspectionEnvironmentConfig();

    }

    private void inspectionEnvironmentConfig() {
        setDefaultParameter();
    }

    /**
     * 设置当前赋值
     */
    private void setDefaultParameter() {
        // With no global config the views keep their layout defaults and no environment button is
        // disabled.
        if (ServerConfig.environmentConfig != null) {
            environmentConfig.setEnvType(ServerConfig.environmentConfig.getEnvType());
            setCurrentEnvironmentStatus(environmentConfig.getEnvType());
            // The global config, not the local copy, is what gets displayed, so the server text
            // and channel shown come from it. false keeps the tab container hidden.
            setParameter(false, ServerConfig.environmentConfig);
        }
    }

    private void setParameter(boolean isFirstRow, @NonNull ServerConfig.EnvironmentConfig environmentConfig) {
        // Views are touched on the main thread through ThreadUtils.runOnMain. The proxy fields are
        // always reloaded from preferences, so proxy text typed since the last save is replaced
        // every time this runs.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                bindingView.tvServer.setText(environmentConfig.getServer());
                bindingView.proChannel.setSelection(environmentConfig.getChannel() - 1);
                // Only the test (4) and pre-online (2) buttons pass true, which shows
                // rlTabContainer.
                bindingView.rlTabContainer.setVisibility(isFirstRow ? View.VISIBLE : View.GONE);
                bindingView.tvEnvDec.setText(getEnvDesc(environmentConfig.getEnvType()));
                bindingView.proxyIp.setText(PosDataStore.getStringPref("proxyIP", null));
                bindingView.proxySwitch.setChecked(PosDataStore.getIntPref("useNetProxy", 0) == 1);
            }
        });
    }

    /**
     * 设置当前状态
     */
    @SuppressLint("ResourceAsColor")
    private void setCurrentEnvironmentStatus(@ServerConfig.EnvType int environment) {
        // Re-enables all six buttons first and then disables the one matching the type. At most
        // one button stays disabled, marking the active environment; a type outside 1..6 leaves
        // all enabled.
        bindingView.btnAssemble.setEnabled(true);
        bindingView.btnTest2.setEnabled(true);
        bindingView.btnTest.setEnabled(true);
        bindingView.btnPreOnline.setEnabled(true);
        bindingView.btnRelease.setEnabled(true);
        bindingView.btnAlitest1.setEnabled(true);
        switch (environment) {
            case 5:
                bindingView.btnAlitest1.setEnabled(false);
                break;
            case 6:
                bindingView.btnTest2.setEnabled(false);
                break;
            case 3:
                bindingView.btnAssemble.setEnabled(false);
                break;
            case 4:
                bindingView.btnTest.setEnabled(false);
                break;
            case 2:
                bindingView.btnPreOnline.setEnabled(false);
                break;
            case 1:
                bindingView.btnRelease.setEnabled(false);
                break;
        }
    }

    private void updateParameter() {
        // The proxy widgets are read here on the calling thread, and only their plain values are
        // handed to the worker.
        EditText edt = (EditText) findViewById(R.id.proxy_ip);
        CheckBox cb = (CheckBox) findViewById(R.id.proxy_switch);
        String ip = edt.getText().toString();
        boolean useProxy = cb.isChecked();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Nothing is written, including the proxy settings, unless a server is set and the
                // channel is positive. Otherwise five keys are stored, with the proxy flag saved
                // as 1 or 0.
                if (StringUtils.isNotEmpty(environmentConfig.getServer()) && environmentConfig.getChannel() > 0) {
                    PosDataStore.setIntPref("envChannel", environmentConfig.getChannel());
                    PosDataStore.setStringPref("envServer", environmentConfig.getServer());
                    PosDataStore.setIntPref("envType", environmentConfig.getEnvType());
                    PosDataStore.setIntPref("useNetProxy", useProxy?1:0);
                    PosDataStore.setStringPref("proxyIP", ip);
                    LogUtil.infoConsoleOnly(String.format("env_config,%1$s", environmentConfig.toString()));
                }
            }
        });
    }

    @Override
    protected void onTitleBarBackClicked() {
        exitLeftToRight();
    }

    @Override
    protected void onTitleBarSettingClicked(TextView settingTv) {
        super.onTitleBarSettingClicked(settingTv);
        // The trimmed text of the server field and the current spinner position (plus one)
        // override whatever a button or the spinner listener set earlier.
        String address = bindingView.tvServer.getText().toString().trim();
        int channel = bindingView.proChannel.getSelectedItemPosition() + 1;
        environmentConfig.setServer(address);
        environmentConfig.setChannel(channel);
        // updateParameter runs on a worker thread, and this method continues at once.
        updateParameter();
        ToastUtils.showShort("重启APP 后生效...");
        // After 2000 ms every activity is finished and this process is killed, so the saved
        // preferences are read fresh on the next start.
        ThreadUtils.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils2.finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 2000);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Each button disables itself, sets the env type and a fixed server, resets the channel to
        // 1 and redraws. Test and pre-online use the same server and differ only in env type.
        switch (v.getId()) {
            case R.id.btn_alitest1:
                setCurrentEnvironmentStatus(5);
                environmentConfig.setEnvType(5);
                environmentConfig.setServer("alitest1.boss.dev-host.example/");
                environmentConfig.setChannel(1);
                setParameter(false, environmentConfig);
                break;
            case R.id.btn_test2:
                setCurrentEnvironmentStatus(6);
                environmentConfig.setEnvType(6);
                environmentConfig.setServer("test2.boss.dev-host.example/");
                environmentConfig.setChannel(1);
                setParameter(false, environmentConfig);
                break;
            case R.id.btn_assemble:
                setCurrentEnvironmentStatus(3);
                environmentConfig.setEnvType(3);
                environmentConfig.setServer("assemble.boss.dev-host.example/");
                environmentConfig.setChannel(1);
                setParameter(false, environmentConfig);
                break;
            case R.id.btn_test:
                setCurrentEnvironmentStatus(4);
                environmentConfig.setEnvType(4);
                environmentConfig.setServer("pre.boss.app-host.example/");
                environmentConfig.setChannel(1);
                setParameter(true, environmentConfig);
                break;
            case R.id.btn_pre_online:
                setCurrentEnvironmentStatus(2);
                environmentConfig.setEnvType(2);
                environmentConfig.setServer("pre.boss.app-host.example/");
                environmentConfig.setChannel(1);
                setParameter(true, environmentConfig);
                break;
            case R.id.btn_release:
                setCurrentEnvironmentStatus(1);
                environmentConfig.setEnvType(1);
                environmentConfig.setServer("boss.app-host.example/");
                environmentConfig.setChannel(1);
                setParameter(false, environmentConfig);
                break;
        }
    }
}

package cn.quavedex.dxs;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.SplashActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.eventbean.LoginStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Flutter 页面宿主的替身(本源码不含 Flutter 页面): 已登录(并已绑定微信)的用户进入主页面
 * MainActivity, 其余的走 SplashActivity 的原生路线(引导、登录、微信绑定)。宿主留在栈底接收登录结果:
 * 登录成功进入主页面, 未登录就离开登录页则结束; 子页面都关闭、回到宿主时也结束。
 */
public class FlutterBizActivity extends FragmentActivity {

    /**
     * 已被子页面盖住过, 再次回到前台说明子页面都已关闭。
     */
    private boolean covered;

    /**
     * 宿主的引擎在进程里常驻(随第一个宿主页面启动): 宿主页面都已关闭时(登录失效清空任务、弹窗结束所有页面之后重新登录),
     * 由它接住登录结果, 再打开宿主。
     */
    public static class Engine {
        final Application app;
        int hosts;

        Engine(Application app) {
            this.app = app;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoginState(LoginStateEvent event) {
            if (event.isSuccess() && hosts == 0) {
                Intent intent = new Intent(app, FlutterBizActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                app.startActivity(intent);
            }
        }
    }

    private static Engine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (engine == null || engine.app != getApplication()) {
            if (engine != null) {
                EventBus.getDefault().unregister(engine);
            }
            engine = new Engine(getApplication());
            EventBus.getDefault().register(engine);
        }
        engine.hosts++;
        EventBus.getDefault().register(this);
        if (isLoggedIn()) {
            open(MainActivity.class);
        } else {
            open(SplashActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (covered) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        covered = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginState(LoginStateEvent event) {
        if (event.isSuccess()) {
            open(MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (engine.app == getApplication()) {
            engine.hosts--;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 已登录: 有 token 且已完成(必须的)微信绑定; 否则走 SplashActivity 的路线补上登录或绑定。
     */
    private boolean isLoggedIn() {
        LoginInfoBean info = LoginSession.getLoginInfo(this);
        return !TextUtils.isEmpty(LoginSession.getToken(this)) && info != null && info.getIsBindWechat() == 1;
    }

    private void open(Class<?> target) {
        Intent intent = new Intent(this, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}

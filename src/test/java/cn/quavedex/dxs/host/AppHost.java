package cn.quavedex.dxs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;
import cn.quavedex.dxs.common.ServerConfig;

/**
 * 启动命令的宿主 (build/start.sh): 在 Robolectric 下按清单的 Application 与启动 Activity 运行应用,
 * 逐条执行步骤 (-Dsteps=文件), 每步之后打印当前 Activity、可见的 View、对话框与 Toast。
 * 步骤: open [Activity 类名 [key=文字 key:i=整数 key:l=长整数 key:b=true ...]] | tap &lt;id 名|"文字"&gt; (触摸点击)
 * | drag &lt;id 名&gt; down|up|left (下拉刷新/上拉加载/行上左滑) | grant &lt;权限...&gt; | camera &lt;图片文件&gt; | camera qr &lt;文字&gt; (扫码相机替身的画面; qr: zxing 画的二维码)
 * | gallery &lt;图片文件&gt; (设备相册里放进一张图片) | js &lt;js://_?method=...&gt; (页面的桥调用) | push &lt;json&gt; (推送服务交给应用的消息) | push tap (点最新的通知) | link &lt;uri&gt; | click &lt;id 名&gt; | click "文字" | swipe &lt;翻页控件 id&gt;
 * | type &lt;id 名&gt; &lt;文字, $code: 后端刚发出的验证码, $server: 后端替身的服务器设置, $&lt;id&gt;: 该图形验证码 (CodeTextView) 画的字&gt; | back | wait [毫秒]
 * | restart (结束所有页面, 像新进程那样读回存下的设置, 再从启动页打开; 存储保留)
 * | server offline|online|expire|end &lt;code&gt; [msg] (后端替身: 断开/恢复连接, 所有 token 过期, 以 102-109 等结束所有会话) | dump (AnimTextView 画出的字印作 drawn=...)
 * | network off|on (手机断网/联网: 没有/恢复当前网络, 并发出 CONNECTIVITY_CHANGE 广播)
 * | yoda &lt;验证类型&gt; [答案] [key=文字 key:m={json} ...] (验证服务替身像风控那样开出一次验证; 之后 open 的 uri 里 $request 是它的
 * requestCode, type 的 $yoda 是它刚打印的短信/语音码或验证码图上的字); open 的参数中带 :// 的是 Intent 的 data
 * 应用以 FLAG_ACTIVITY_CLEAR_TOP 启动栈中已有的页面时, 结束其上的页面并调用它的 onNewIntent。
 * (-Dsteps 省略或为 "-" 时从标准输入读)。应用创建之后, 本机启动后端替身 (backend.BackendServer, 短信验证码打印在
 * 它的日志里), 应用的服务器设置 (posData 的 envServer/envType, 与环境设置页写入的相同) 指向它, 再像启动时那样读回。
 * 不属于测试集 (名字不以 Test 结尾), 只由启动命令运行。
 */
@RunWith(RobolectricTestRunner.class)
// 高一些的屏幕: 首页列表等把下面的行也排出来, 点得到
@Config(qualifiers = "h1600dp")
public class AppHost {

    /** 一个运行中的 Activity 与启动它的请求码 (-1: 非 forResult)。 */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private int toastsSeen;
    private BackendServer server;
    /** yoda 步骤开出的验证的 requestCode */
    private String yodaRequest;
    private boolean galleryInstalled;

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps", "open\ndump");
        File file = new File(steps);
        List<String> lines;
        if ("-".equals(steps)) {
            lines = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().collect(Collectors.toList());
        } else if (file.isFile()) {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } else {
            lines = Arrays.asList(steps.split("[;\n]"));
        }
        startBackend();
        try {
            runSteps(lines);
        } finally {
            server.stop();
        }
    }

    /** network off 之前的网络, network on 时恢复 */
    private android.net.NetworkInfo network;

    /**
     * 后端替身在应用创建之后启动 (Robolectric 为每个测试装上 Conscrypt, 之前建的 TLS 用不了),
     * 应用的服务器设置照环境设置页的方式写入后读回。
     */
    private void startBackend() throws Exception {
        server = BackendServer.start(0);
        server.installTrust();
        app().getSharedPreferences("posData", 0).edit()
                .putString("envServer", server.serverSetting())
                .putInt("envType", ServerConfig.EnvType.ENV_LOCAL)
                .commit();
        ServerConfig.loadEnvironmentConfig(app());
        System.out.println("server setting: " + server.serverSetting());
    }

    private void runSteps(List<String> lines) {
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("\n== " + line);
            try {
                step(line);
                settle(300);
            } catch (IllegalArgumentException e) {
                System.out.println("error: " + e.getMessage());
            } catch (Throwable t) {
                System.out.println("error: " + t);
                t.printStackTrace(System.out);
            }
            dump();
        }
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "open":
                Intent launch;
                if (parts.length > 1) {
                    launch = new Intent(app(), Class.forName(parts[1]));
                    // 其后的 key=文字, key:i=整数, key:l=长整数, key:b=true|false 是 Intent 的 extras
                    for (String extra : line.replace("$request", String.valueOf(yodaRequest)).split("\\s+")) {
                        if (extra.contains("://")) {
                            launch.setData(Uri.parse(extra));
                        } else {
                            putExtra(launch, extra);
                        }
                    }
                } else {
                    launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
                }
                start(launch, -1);
                break;
            case "link":
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(line.substring(5).trim())), -1);
                break;
            case "swipe":
                View swiped = find(parts[1]);
                if (!(swiped instanceof android.support.v4.view.ViewPager)) {
                    throw new IllegalArgumentException("no visible view pager " + parts[1]);
                }
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) swiped;
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                break;
            case "click":
                String what = line.substring(6).trim();
                View target = find(what);
                if (target instanceof android.support.v4.view.ViewPager) {
                    // 点击翻页控件: 点它当前显示的页面
                    currentPage((android.support.v4.view.ViewPager) target).performClick();
                } else if (target != null && rowOf(target) != null) {
                    // 列表的一行 (点它的文字): 像手指点行那样交给列表
                    View row = rowOf(target);
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else if (target != null && !clickable(target).isEnabled()) {
                    // 不可用的按钮: 手指点了也没有反应
                    System.out.println("not enabled: " + what);
                } else if (target != null) {
                    clickable(target).performClick();
                } else if (!what.startsWith("\"") || !clickLink(what.replace("\"", ""))) {
                    throw new IllegalArgumentException("no visible view " + what);
                }
                break;
            case "type":
                View edit = find(parts[1]);
                if (!(edit instanceof TextView) && (edit == null || !edit.onCheckIsTextEditor())) {
                    throw new IllegalArgumentException("no text view " + parts[1]);
                }
                // $code: 后端替身刚发出的验证码 (图形验证码或短信验证码, 它的日志里打印的那个); $server: 它的服务器设置
                String typed = parts.length > 2 ? parts[2] : "";
                typed = "$code".equals(typed) ? server.lastCode() : "$server".equals(typed) ? server.serverSetting()
                        : "$yoda".equals(typed) ? com.meituan.android.yoda.network.VerifyServer.lastCode() : typed;
                // $<id>: 该 id 的图形验证码 (CodeTextView) 上画的字, 用户在图上看到的那个
                View drawn = typed.startsWith("$") ? find(typed.substring(1)) : null;
                if (drawn instanceof cn.quavedex.dxs.view.CodeTextView) {
                    typed = ((cn.quavedex.dxs.view.CodeTextView) drawn).getCode();
                }
                if (edit instanceof TextView) {
                    ((TextView) edit).setText(typed);
                } else {
                    // 自绘的输入框 (验证页的分格输入): 像输入法那样先删空, 再提交文字
                    android.view.inputmethod.InputConnection ic = edit.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
                    for (int i = 0; i < 32; i++) {
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }
                    ic.commitText(typed, 1);
                }
                break;
            case "tap":
                // 像手指那样按下再抬起 (只认触摸点击的控件, 如 AnimTextView)
                View tapped = find(line.substring(4).trim());
                if (tapped == null) {
                    throw new IllegalArgumentException("no visible view " + line.substring(4).trim());
                }
                long t = android.os.SystemClock.uptimeMillis();
                // 点在控件中间 (如红线仪表只认中心圆内的点击)
                float tx = Math.max(1, tapped.getWidth() / 2f), ty = Math.max(1, tapped.getHeight() / 2f);
                tapped.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, tx, ty, 0));
                tapped.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, tx, ty, 0));
                break;
            case "drag":
                // drag <id> down: 下拉刷新; drag <id> up: 上拉加载更多 (手指在控件上拖过半个控件高); drag <id> left: 在控件所在的行上向左滑 (滑出删除按钮)
                View dragged = find(parts[1]);
                if (dragged == null) {
                    throw new IllegalArgumentException("no visible view " + parts[1]);
                }
                if (parts.length > 2 && "left".equals(parts[2])) {
                    dragLeft(dragged);
                } else {
                    drag(dragged, parts.length > 2 && "up".equals(parts[2]));
                }
                break;
            case "grant":
                // 授予权限, 并把结果交给请求它的页面
                String[] permissions = line.substring(5).trim().split("\\s+");
                shadowOf(app()).grantPermissions(permissions);
                ShadowActivity.PermissionsRequest request = top() != null ? shadowOf(top()).getLastRequestedPermission() : null;
                if (request != null) {
                    int[] results = new int[request.requestedPermissions.length];
                    for (int i = 0; i < results.length; i++) {
                        results[i] = app().checkCallingOrSelfPermission(request.requestedPermissions[i]);
                    }
                    top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                }
                break;
            case "camera":
                // 相机替身交给解码器的图片: camera qr <文字> 是 zxing 现画的二维码; 相对路径从工作区根目录算起
                if ("qr".equals(parts[1]) && parts.length > 2) {
                    cn.quavedex.dxs.qrcode.camera.CameraManager2.setPicture(qrPicture(parts[2]));
                } else {
                    cn.quavedex.dxs.qrcode.camera.CameraManager2.setPictureFile(file(line.substring(6).trim()).getAbsolutePath());
                }
                break;
            case "gallery":
                // 设备相册里放进一张图片 (MediaStore 图片表的替身): 相对路径从工作区根目录算起
                addToGallery(file(line.substring(7).trim()));
                break;
            case "js":
                // 页面的 js://_ 调用: 交给当前页面 WebView 的 chrome client, 像页面的 prompt 那样
                android.webkit.WebView web = webView(top().getWindow().getDecorView());
                if (web == null) {
                    throw new IllegalArgumentException("no web view");
                }
                Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
                Object receiver = java.lang.reflect.Proxy.newProxyInstance(receiverType.getClassLoader(), new Class[]{receiverType}, (p, m, a) -> null);
                android.webkit.JsPromptResult result = org.robolectric.util.ReflectionHelpers.callConstructor(android.webkit.JsPromptResult.class,
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(receiverType, receiver));
                shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), line.substring(2).trim(), "", result);
                break;
            case "restart":
                restart();
                break;
            case "network":
                // 手机断网/联网: 当前网络没有了或回来了, 系统发出网络变化的广播
                android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                if ("off".equals(parts[1])) {
                    network = cm.getActiveNetworkInfo() != null ? cm.getActiveNetworkInfo() : network;
                    shadowOf(cm).setActiveNetworkInfo(null);
                } else if ("on".equals(parts[1])) {
                    shadowOf(cm).setActiveNetworkInfo(network != null ? network : cm.getActiveNetworkInfo());
                } else {
                    throw new IllegalArgumentException("network off|on");
                }
                app().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            case "server":
                String[] args = line.split("\\s+", 4);
                if ("offline".equals(args[1]) || "online".equals(args[1])) {
                    server.setOffline("offline".equals(args[1]));
                } else if ("expire".equals(args[1])) {
                    server.state().expireSessions();
                } else if ("end".equals(args[1]) && args.length > 2) {
                    server.state().endSessions(Integer.parseInt(args[2]), args.length > 3 ? args[3] : "会话已结束");
                } else {
                    throw new IllegalArgumentException("server offline|online|expire|end <code> [msg]");
                }
                break;
            case "back":
                Dialog dialog = showingDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (top() != null) {
                    // 像按下返回键那样: 按下与抬起 (主界面在 onKeyUp 里处理返回)
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                long millis = parts.length > 1 ? Long.parseLong(parts[1]) : 2000;
                settle(Math.min(millis, 5000));
                // 真实时间里后台的网络请求已有机会回来, 再把主线程时钟拨过延时任务 (启动页、引导页的延时跳转)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
                settle(100);
                break;
            case "push":
                // push <json>: 推送服务交给应用的一条消息; push tap: 点最新的一条通知
                if ("tap".equals(line.substring(4).trim())) {
                    cn.quavedex.dxs.messages.PushSteps.tapNotification();
                } else {
                    cn.quavedex.dxs.messages.PushSteps.deliver(line.substring(4).trim());
                }
                break;
            case "yoda":
                // 验证服务替身开出一次验证: 类型, 服务端已知的答案 (信息/密码类), 验证页的数据 (key:m= 为 JSON 对象)
                String[] yoda = line.split("\\s+");
                java.util.Map<String, Object> page = new java.util.HashMap<>();
                String answer = null;
                for (int i = 2; i < yoda.length; i++) {
                    int eq = yoda[i].indexOf('=');
                    if (eq <= 0) {
                        answer = yoda[i];
                    } else if (yoda[i].substring(0, eq).endsWith(":m")) {
                        page.put(yoda[i].substring(0, eq - 2), new com.google.gson.Gson().fromJson(yoda[i].substring(eq + 1), java.util.Map.class));
                    } else {
                        page.put(yoda[i].substring(0, eq), yoda[i].substring(eq + 1));
                    }
                }
                yodaRequest = com.meituan.android.yoda.network.VerifyServer.issue(Integer.parseInt(yoda[1]), answer, page);
                System.out.println("verify request " + yodaRequest + " (type " + yoda[1] + ")");
                break;
            case "dump":
                break;
            default:
                throw new IllegalArgumentException("unknown step " + parts[0]);
        }
    }

    /**
     * 再次启动: 结束所有页面与对话框, 像新进程那样丢掉内存中的状态 (登录信息、按服务器设置建好的网络单例、主页面的
     * 当前页签) 并读回存下的服务器设置 (DxsApplication.onCreate 所做的), 再打开启动页。SharedPreferences 与文件保留。
     */
    private void restart() throws Exception {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.remove(i);
            if (!e.controller.get().isDestroyed()) {
                e.controller.pause().stop().destroy();
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // 上一次运行中未跟随的启动请求作废
        }
        cn.quavedex.dxs.DxsApplication.setLoginInfo(null);
        cn.quavedex.dxs.activity.MainActivity.resetState();
        ServerConfig.environmentConfig = null;
        ServerConfig.loadEnvironmentConfig(app());
        for (Class<?> type : new Class<?>[]{cn.quavedex.dxs.network.NetworkManager.class, cn.quavedex.dxs.net.ApiManager.class}) {
            java.lang.reflect.Field f = type.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        System.out.println("restarted; server setting: " + ServerConfig.getBaseUrlIfSet());
        start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()), -1);
    }

    /** 让主线程与后台工作跑完, 跟随启动与结束的 Activity。 */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = top();
            ShadowActivity.IntentForResult next = top != null
                    ? shadowOf(top).getNextStartedActivityForResult() : null;
            // 每次启动在 forResult 列表和普通列表中各记一次: 取一次, 两边都取走
            Intent plain = shadowOf(app()).getNextStartedActivity();
            Intent started = next != null ? next.intent : plain;
            if (started != null) {
                start(started, next != null ? next.requestCode : -1);
                changed = true;
                continue;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                if (e.controller.get().isFinishing() || e.controller.get().isDestroyed()) {
                    finish(i);
                    changed = true;
                    break;
                }
            }
        }
    }

    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> infos = app().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (infos.isEmpty()) {
                System.out.println("started (outside the app): " + intent);
                return;
            }
            component = new ComponentName(infos.get(0).activityInfo.packageName, infos.get(0).activityInfo.name);
            intent.setComponent(component);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.remove(i);
                if (!e.controller.get().isDestroyed()) {
                    e.controller.pause().stop().destroy();
                }
                System.out.println("finished (task cleared): " + e.controller.get().getClass().getName());
            }
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            // CLEAR_TOP 且栈中已有该页面: 结束它上面的页面, 把 intent 交给它 (onNewIntent)
            for (int i = 0; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i < stack.size(); i++) {
                if (stack.get(i).controller.get().getClass() == cls && !stack.get(i).controller.get().isFinishing()) {
                    while (stack.size() > i + 1) {
                        finish(stack.size() - 1);
                    }
                    stack.get(i).controller.newIntent(intent);
                    System.out.println("new intent: " + cls.getName());
                    return;
                }
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(new Entry(controller, intent, requestCode));
            controller.setup();
            createSurfaces(controller.get().getWindow().getDecorView());
            System.out.println("started: " + cls.getName());
        } catch (ClassNotFoundException e) {
            System.out.println("started (class not in the build): " + component.getClassName());
        }
    }

    private void finish(int index) {
        Entry e = stack.remove(index);
        Activity done = e.controller.get();
        if (!done.isDestroyed()) {
            e.controller.pause().stop().destroy();
        }
        System.out.println("finished: " + done.getClass().getName());
        if (index > 0 && index == stack.size()) {
            Entry below = stack.get(index - 1);
            if (e.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(done);
                shadowOf(below.controller.get()).receiveResult(e.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            below.controller.resume();
        }
    }

    /** 显示中的对话框: 属于当前 Activity 的 (被盖住的 Activity 的对话框不算)。 */
    private Dialog showingDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && ownedByTop(dialogs.get(i))) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private boolean ownedByTop(Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper
                && ((android.content.ContextWrapper) c).getBaseContext() != null) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || c == top();
    }

    /** 文字中的一段链接 (如隐私弹窗里的《隐私政策》): 点它的 ClickableSpan。 */
    private boolean clickLink(String text) {
        List<View> roots = new ArrayList<>();
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        for (View root : roots) {
            if (clickLink(root, text)) {
                return true;
            }
        }
        return false;
    }

    private boolean clickLink(View v, String text) {
        if (!visible(v)) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                if (text.equals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickLink(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 先在对话框中, 再在 Activity 中找: id 名, 或引号中的文字。 */
    private View find(String what) {
        List<View> roots = new ArrayList<>();
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        boolean byText = what.startsWith("\"");
        String key = byText ? what.replace("\"", "") : what;
        for (View root : roots) {
            View v = byText ? findText(root, key) : findId(root, key);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View findId(View v, String name) {
        if (!visible(v)) {
            return null;
        }
        if (name.equals(idName(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findId(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View findText(View v, String text) {
        if (!visible(v)) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void putExtra(Intent intent, String extra) {
        int eq = extra.indexOf('=');
        if (eq <= 0) {
            return;
        }
        String key = extra.substring(0, eq);
        String value = extra.substring(eq + 1);
        if (key.endsWith(":i")) {
            intent.putExtra(key.substring(0, key.length() - 2), Integer.parseInt(value));
        } else if (key.endsWith(":l")) {
            intent.putExtra(key.substring(0, key.length() - 2), Long.parseLong(value));
        } else if (key.endsWith(":b")) {
            intent.putExtra(key.substring(0, key.length() - 2), Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    /** 手指在控件上竖直拖过一段: 向下 (刷新) 或向上 (加载更多); 触摸从窗口根 View 分发, 像真的手指那样经过各层拦截。 */
    private void drag(View v, boolean up) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + Math.max(1, v.getWidth() / 2f);
        float from = at[1] + (up ? Math.max(400, v.getHeight() * 3 / 4f) : 10);
        float to = up ? from - 390 : from + 490;
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 4; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 4, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** 手指在 v 的高度上从窗口右边向左滑过整个窗口宽。 */
    private void dragLeft(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        float y = at[1] + v.getHeight() / 2f;
        float from = root.getWidth() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 4; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, from - (from - 10) * i / 4, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** AnimTextView 当前状态画出的字 (按钮 1 / 文字 2 / 进度 3 / 图标 4)。 */
    private static String drawnLabel(View v) {
        try {
            Object state = field(v, "state");
            int mode = (Integer) field(state, "state");
            String part = mode == 1 ? "button" : mode == 2 ? "text" : mode == 4 ? "icon" : null;
            return part == null ? "" : String.valueOf(field(field(state, part), "text"));
        } catch (ReflectiveOperationException e) {
            return "?";
        }
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 步骤里的图片文件: 相对路径从工作区根目录算起 (宿主在 build/app 下运行) */
    private static File file(String path) {
        File f = new File(path);
        if (!f.isAbsolute()) {
            f = new File(new File(System.getProperty("user.dir"), "../.."), path);
        }
        if (!f.isFile()) {
            throw new IllegalArgumentException("no file " + f);
        }
        return f;
    }

    /** 图片放进相册: 第一次时装上相册替身, 行里有路径、类型、大小、宽高与修改时间, 像媒体库扫描到的那样 */
    private void addToGallery(File image) throws Exception {
        if (!galleryInstalled) {
            Robolectric.setupContentProvider(GalleryProvider.class, android.provider.MediaStore.AUTHORITY);
            galleryInstalled = true;
        }
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(image.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0) {
            throw new IllegalArgumentException("not an image " + image);
        }
        File dir = image.getAbsoluteFile().getParentFile();
        long now = System.currentTimeMillis() / 1000;
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(android.provider.MediaStore.Images.Media.DATA, image.getCanonicalPath());
        row.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, image.getName());
        String mime = bounds.outMimeType != null ? bounds.outMimeType : java.net.URLConnection.guessContentTypeFromName(image.getName());
        row.put(android.provider.MediaStore.Images.Media.MIME_TYPE, mime);
        row.put(android.provider.MediaStore.Images.Media.SIZE, image.length());
        row.put(android.provider.MediaStore.Images.Media.WIDTH, bounds.outWidth);
        row.put(android.provider.MediaStore.Images.Media.HEIGHT, bounds.outHeight);
        row.put(android.provider.MediaStore.Images.Media.BUCKET_ID, String.valueOf(dir.getCanonicalPath().hashCode()));
        row.put(android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
        row.put(android.provider.MediaStore.Images.Media.DATE_ADDED, now);
        row.put(android.provider.MediaStore.Images.Media.DATE_MODIFIED, now);
        System.out.println("gallery: " + app().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row)
                + " " + mime + " " + bounds.outWidth + "x" + bounds.outHeight);
    }

    /** 像设备那样为显示出来的 SurfaceView (扫码预览) 建好画面: 回调 surfaceCreated */
    private void createSurfaces(View v) {
        if (v instanceof android.view.SurfaceView) {
            android.view.SurfaceHolder holder = ((android.view.SurfaceView) v).getHolder();
            for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((android.view.SurfaceView) v).getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                createSurfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** zxing 画的二维码图片 (黑码白底, 带留白) */
    private static android.graphics.Bitmap qrPicture(String text) throws Exception {
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
            }
        }
        return bitmap;
    }

    /** 列表 (AdapterView) 中 v 所在的行, 行与中间都没有自己可点的 View 时; 否则 null。 */
    private View rowOf(View v) {
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            // 行自己 (或其中的 View) 可点时, 手指点到的是它自己的监听, 不是列表的 item click
            if (c.isClickable()) {
                return null;
            }
            if (c.getParent() instanceof android.widget.AdapterView) {
                return c;
            }
        }
        return null;
    }

    /** 文字所在的 View 不可点时, 点它最近的可点父 View。 */
    private View clickable(View v) {
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        return c != null && c.isClickable() ? c : v;
    }

    private boolean visible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private void dump() {
        Activity top = top();
        System.out.println("activity: " + (top == null ? "(none)" : top.getClass().getName()));
        if (top != null) {
            dumpView(top.getWindow().getDecorView(), "  ");
        }
        Dialog dialog = showingDialog();
        if (dialog != null) {
            System.out.println("dialog: " + dialog.getClass().getName());
            if (dialog.getWindow() != null) {
                dumpView(dialog.getWindow().getDecorView(), "  ");
            }
        }
        int count = ShadowToast.shownToastCount();
        if (count > toastsSeen) {
            CharSequence text = ShadowToast.getTextOfLatestToast();
            // 自定义 View 的 Toast (view.ToastUtils): 文字在它的 TextView 里
            if (text == null && ShadowToast.getLatestToast().getView() instanceof TextView) {
                text = ((TextView) ShadowToast.getLatestToast().getView()).getText();
            }
            System.out.println("toast: " + text);
            toastsSeen = count;
        }
    }

    private void dumpView(View v, String indent) {
        if (!visible(v)) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
        if (id != null || (text != null && !text.isEmpty())) {
            StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (text != null && !text.isEmpty()) {
                sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
            }
            if ((text == null || text.isEmpty()) && v instanceof TextView && ((TextView) v).getHint() != null) {
                // 空的输入框或待选的行: 用户看到的是提示字
                sb.append(" hint=\"").append(((TextView) v).getHint()).append('"');
            }
            if (v instanceof android.webkit.WebView) {
                sb.append(" url=").append(((android.webkit.WebView) v).getUrl());
            }
            if (v instanceof cn.quavedex.dxs.view.CodeTextView) {
                // 画成图片的验证码: 打印用户在图上看到的字
                sb.append(" code=").append(((cn.quavedex.dxs.view.CodeTextView) v).getCode());
            }
            if (v instanceof com.meituan.android.yoda.widget.view.TextInputView || v instanceof com.meituan.android.yoda.widget.view.TextSuccessInputView) {
                // 自绘的分格输入 (验证页): 打印格子里的字, 连同固定的前后缀; 空格子打成 _
                sb.append(" text=").append((v instanceof com.meituan.android.yoda.widget.view.TextInputView
                        ? ((com.meituan.android.yoda.widget.view.TextInputView) v).getFullStr()
                        : ((com.meituan.android.yoda.widget.view.TextSuccessInputView) v).getFullStr()).replace("null", "_"));
            }
            if (!v.isEnabled() && v.isClickable()) {
                sb.append(" [disabled]");
            }
            if (v.isClickable() && (v.getWidth() == 0 || v.getHeight() == 0)
                    && !(v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getCount() == 0)) {
                // 可点却没有大小: 手指点不到 (空的列表没有可点的行, 不算)
                sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            }
            if (v instanceof cn.quavedex.dxs.view.AnimTextView) {
                // 画出来的字: 按钮、阶段文字或冷却提示
                sb.append(" drawn=").append(drawnLabel(v));
            }
            if (v instanceof android.widget.Checkable) {
                sb.append(((android.widget.Checkable) v).isChecked() ? " [x]" : " [ ]");
            }
            System.out.println(sb);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dumpView(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    /** 翻页控件当前显示的页面: 左边与滚动位置对齐的子 View。 */
    private View currentPage(android.support.v4.view.ViewPager pager) {
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        pager.scrollTo(pager.getCurrentItem() * pager.getWidth(), 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        return pager;
    }
}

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
 * 步骤: open [Activity 类名 [key=文字 key:i=整数 key:l=长整数 key:b=true ...]] | tap &lt;id 名|"文字"&gt; [x y] (触摸点击; x y 为控件宽高的比例, 缺省点中间)
 * | drag &lt;id 名&gt; down|up|left|right (下拉刷新/上拉加载/行上左滑/从控件左部向右拖到窗口右边: 滑块; 半个窗口宽以上的控件拖到它的右部: 九宫格) | grant &lt;权限...&gt; | camera &lt;图片文件&gt; | camera qr &lt;文字&gt; (扫码相机替身的画面; qr: zxing 画的二维码)
 * | microphone &lt;声音文件&gt; (麦克风替身录到的声音)
 * | gallery &lt;图片文件&gt; (设备相册里放进一张图片) | js &lt;js://_?method=...&gt; (页面的桥调用) | push &lt;json&gt; (推送服务交给应用的消息) | push tap (点最新的通知) | link &lt;uri&gt; | click &lt;id 名&gt; | click "文字" | swipe &lt;翻页控件 id&gt;
 * | type &lt;id 名&gt; &lt;文字, $code: 后端刚发出的验证码, $server: 后端替身的服务器设置, $&lt;id&gt;: 该图形验证码 (CodeTextView) 画的字&gt; | back | wait [毫秒]
 * | restart (结束所有页面, 像新进程那样读回存下的设置, 再从启动页打开; 存储保留)
 * | server offline|online|expire|end &lt;code&gt; [msg] (后端替身: 断开/恢复连接, 所有 token 过期, 以 102-109 等结束所有会话) | dump (AnimTextView 画出的字印作 drawn=...)
 * | network off|on (手机断网/联网: 没有/恢复当前网络, 并发出 CONNECTIVITY_CHANGE 广播)
 * | horn &lt;type&gt; &lt;json&gt; (Horn 下发配置) | broadcast &lt;action&gt; [接收器] [key=文字 ...] (系统的广播) | query &lt;content uri&gt; [key=文字 ...] (另一个应用查询/保存)
 * | server version &lt;版本号&gt; [url] (后端发布新版本) | gallery qr &lt;文字&gt;; 应用发出的 ACTION_PICK/GET_CONTENT 由系统选图页交回相册里最新的图片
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
        // 手机上本应用的通知开着 (Robolectric 默认的重要性是 NONE, 即通知关闭)
        shadowOf((android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .setImportance(android.app.NotificationManager.IMPORTANCE_DEFAULT);
        processCallbacks = new ArrayList<>(lifecycleCallbacks());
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
        app().getSharedPreferences("posData", android.content.Context.MODE_PRIVATE).edit()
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
                } else if (target != null && !clickable(target, what).isEnabled()) {
                    // 不可用的按钮: 手指点了也没有反应
                    System.out.println("not enabled: " + what);
                } else if (target != null) {
                    clickable(target, what).performClick();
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
                // tap <id> x y: 点在控件宽高的这个比例处 (如选图验证点图中的格子)
                java.util.regex.Matcher at = java.util.regex.Pattern.compile("(\\S+) ([0-9.]+) ([0-9.]+)").matcher(line.substring(4).trim());
                String tapTarget = at.matches() ? at.group(1) : line.substring(4).trim();
                View tapped = find(tapTarget);
                if (tapped == null) {
                    throw new IllegalArgumentException("no visible view " + tapTarget);
                }
                long t = android.os.SystemClock.uptimeMillis();
                // 点在控件中间 (如红线仪表只认中心圆内的点击)
                float tx = Math.max(1, tapped.getWidth() / 2f), ty = Math.max(1, tapped.getHeight() / 2f);
                if (at.matches()) {
                    tx = tapped.getWidth() * Float.parseFloat(at.group(2));
                    ty = tapped.getHeight() * Float.parseFloat(at.group(3));
                }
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
                } else if (parts.length > 2 && "right".equals(parts[2])) {
                    dragRight(dragged);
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
            case "microphone":
                // 麦克风替身录到的声音 (声纹验证的录音页): 相对路径从工作区根目录算起
                com.meituan.android.yoda.fragment.voiceprint.VoiceRecorder.setSoundFile(file(line.substring(10).trim()).getAbsolutePath());
                break;
            case "gallery":
                // 设备相册里放进一张图片 (MediaStore 图片表的替身): 相对路径从工作区根目录算起
                // gallery qr <文字>: 一张 zxing 画的二维码图片
                addToGallery("qr".equals(parts[1]) && parts.length > 2 ? qrFile(parts[2]) : file(line.substring(7).trim()));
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
            case "page":
                // 页面脚本调用 WebView 上注册的 JavascriptInterface: page <名字> <方法> <JSON 参数...>
                pageCall(parts[1], parts[2]);
                break;
            case "events":
                // 埋点: 本机事件库里最近的 n 个事件 (名称, 页面 cid, bid)
                com.meituan.android.common.statistics.cache.LocalCacheHandler store = new com.meituan.android.common.statistics.cache.LocalCacheHandler(app());
                List<com.meituan.android.common.statistics.cache.ICacheHandler.Event> events = store.queryEvents(null);
                store.close();
                for (com.meituan.android.common.statistics.cache.ICacheHandler.Event ev
                        : events.subList(Math.max(0, events.size() - (parts.length > 1 ? Integer.parseInt(parts[1]) : 10)), events.size())) {
                    org.json.JSONObject e = new org.json.JSONObject(ev.evs);
                    System.out.println("event: " + e.optString("nm") + " cid=" + e.optString("val_cid") + " bid=" + e.optString("val_bid"));
                }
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
                } else if ("version".equals(args[1]) && args.length > 2) {
                    publishVersion(Integer.parseInt(args[2]), args.length > 3 ? args[3] : null);
                } else {
                    throw new IllegalArgumentException("server offline|online|expire|end <code> [msg]|version <code> [url]");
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
                if ("106".equals(yoda[1]) && answer != null) {
                    // 声纹: 答案是登记的声音文件, 相对路径从工作区根目录算起
                    answer = file(answer).getAbsolutePath();
                }
                yodaRequest = com.meituan.android.yoda.network.VerifyServer.issue(Integer.parseInt(yoda[1]), answer, page);
                System.out.println("verify request " + yodaRequest + " (type " + yoda[1] + ")");
                break;
            case "horn":
                // 远程配置服务像 Horn 服务器那样把这份配置交给应用, 应用登记的回调应用它
                horn(parts[1], parts.length > 2 ? parts[2] : null);
                break;
            case "broadcast":
                broadcast(line.substring(9).trim().split("\\s+"));
                break;
            case "query":
                query(line.substring(5).trim().split("\\s+"));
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
        newProcess();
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
            if (infos.isEmpty() && answerPicker(intent, requestCode)) {
                return;
            }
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
        root.dispatchTouchEvent(finger(t, t, MotionEvent.ACTION_DOWN, x, from));
        for (int i = 1; i <= DRAG_MOVES; i++) {
            root.dispatchTouchEvent(finger(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / DRAG_MOVES));
        }
        root.dispatchTouchEvent(finger(t, t + 20 * DRAG_MOVES + 20, MotionEvent.ACTION_UP, x, to));
    }

    /** 手指在 v 的高度上从窗口右边向左滑过整个窗口宽。 */
    private void dragLeft(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        float y = at[1] + v.getHeight() / 2f;
        float from = root.getWidth() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(finger(t, t, MotionEvent.ACTION_DOWN, from, y));
        for (int i = 1; i <= DRAG_MOVES; i++) {
            root.dispatchTouchEvent(finger(t, t + 20 * i, MotionEvent.ACTION_MOVE, from - (from - 10) * i / DRAG_MOVES, y));
        }
        root.dispatchTouchEvent(finger(t, t + 20 * DRAG_MOVES + 20, MotionEvent.ACTION_UP, 10, y));
    }

    /** 手指在 v 的高度上从 v 的左部 (滑块上、九宫格第一列) 向右滑到窗口右边; v 占窗口一半宽以上 (九宫格) 时停在 v 的右部。 */
    private void dragRight(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        float y = at[1] + v.getHeight() / 2f;
        float from = at[0] + Math.min(10, v.getWidth() / 2f);
        float to = v.getWidth() * 2 >= root.getWidth() ? at[0] + v.getWidth() - 10 : root.getWidth() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(finger(t, t, MotionEvent.ACTION_DOWN, from, y));
        for (int i = 1; i <= DRAG_MOVES; i++) {
            root.dispatchTouchEvent(finger(t, t + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / DRAG_MOVES, y));
        }
        root.dispatchTouchEvent(finger(t, t + 20 * DRAG_MOVES + 20, MotionEvent.ACTION_UP, to, y));
    }

    /** 拖动的移动次数: 够滑块一步步滑到尽头、九宫格笔画留下足够的点 */
    private static final int DRAG_MOVES = 24;

    /** 手指 (工具类型 FINGER, 来源触摸屏) 的触摸事件: 滑块不认工具类型未知的触摸 */
    public static MotionEvent finger(long downTime, long eventTime, int action, float x, float y) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        coords.pressure = 1;
        coords.size = 1;
        return MotionEvent.obtain(downTime, eventTime, action, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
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

    /** assets 里的本地页面: 打印页面上的字 (WebView 在这里不画页面); 没有这个文件时打印 (no such page) */
    private static String assetPage(View v, String url) {
        String prefix = "file:///android_asset/";
        if (url == null || !url.startsWith(prefix)) {
            return "";
        }
        try (java.io.InputStream in = v.getContext().getAssets().open(url.substring(prefix.length()))) {
            String html = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines().collect(Collectors.joining(" "));
            return " page=\"" + html.replaceAll("<title>.*?</title>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim() + "\"";
        } catch (java.io.IOException e) {
            return " page=(no such page)";
        }
    }

    /** 当前页面 WebView 上名为 name 的接口对象, 调用其 @JavascriptInterface 方法; 参数是 JSON 值, 按方法的参数类型转换 */
    private void pageCall(String name, String call) throws Exception {
        android.webkit.WebView web = webView(top().getWindow().getDecorView());
        Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(name);
        if (bridge == null) {
            throw new IllegalArgumentException("no page interface " + name);
        }
        String[] words = call.split("\\s+", 2);
        List<com.google.gson.JsonElement> args = new ArrayList<>();
        com.google.gson.stream.JsonReader reader = new com.google.gson.stream.JsonReader(new java.io.StringReader(words.length > 1 ? words[1] : ""));
        reader.setLenient(true);
        while (reader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
            args.add(new com.google.gson.JsonParser().parse(reader));
        }
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(words[0]) && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)
                    && m.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = new com.google.gson.Gson().fromJson(args.get(i), m.getGenericParameterTypes()[i]);
                }
                m.setAccessible(true);
                Object result = m.invoke(bridge, values);
                System.out.println("page: " + name + "." + m.getName() + (m.getReturnType() == void.class ? "" : " -> " + result));
                return;
            }
        }
        throw new IllegalArgumentException("no method " + words[0] + " with " + args.size() + " arguments on " + name);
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

    /**
     * 按文字点一个标签 (labelFor, 如开关行的标题) 时点它标着的 View; 文字所在的 View 不可点时, 点它最近的可点父 View;
     * 按文字点而父 View 也不可点时, 像手指点在字的中心那样, 点那里最上层的可点 View (字压在图或选择行上)。
     */
    private View clickable(View v, String what) {
        boolean byText = what.startsWith("\"");
        for (View p = v; byText && v.getLabelFor() != View.NO_ID && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View labelled = p.findViewById(v.getLabelFor());
            if (labelled != null) {
                return labelled;
            }
        }
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        boolean parentTakes = c != null && c.isClickable();
        if (parentTakes || !byText) {
            return parentTakes ? c : v;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View under = clickableAt(v.getRootView(), at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
        return under != null ? under : v;
    }

    /** 窗口中 (x, y) 处最上层的可点 View: 像触摸分发那样先问后画的子 View。 */
    private View clickableAt(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (!visible(v) || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = clickableAt(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() ? v : null;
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
                sb.append(assetPage(v, ((android.webkit.WebView) v).getUrl()));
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

    /** 应用 onCreate 之后的页面生命周期回调: 新进程里, 第一个页面创建之前只有这些 */
    private List<Object> processCallbacks;

    @SuppressWarnings("unchecked")
    private List<Object> lifecycleCallbacks() throws ReflectiveOperationException {
        java.lang.reflect.Field f = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        f.setAccessible(true);
        return (List<Object>) f.get(app());
    }

    private static java.lang.reflect.Field staticField(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * 像新进程那样: 只在进程里做一次的设置 (DxsApplication.initAppOnce) 在下一个页面创建时以存下的登录再做一遍; 旧进程里
     * 它留下的标记、登记的页面回调、日志打印机、Sniffer 与 Horn 的回调都随旧进程而去。设置做完时打印 Sniffer 是否启动。
     */
    private void newProcess() throws Exception {
        java.util.concurrent.atomic.AtomicBoolean initialized = (java.util.concurrent.atomic.AtomicBoolean) staticField(cn.quavedex.dxs.DxsApplication.class, "initialized").get(null);
        initialized.set(false);
        staticField(com.meituan.android.common.sniffer.Sniffer.class, "context").set(null, null);
        ((java.util.Map<?, ?>) staticField(com.meituan.android.common.horn.Horn.class, "callbacks").get(null)).clear();
        ((List<?>) staticField(com.garbetra.log.Logger2.class, "printers").get(null)).clear();
        lifecycleCallbacks().retainAll(processCallbacks);
        Object[] self = new Object[1];
        self[0] = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Application.ActivityLifecycleCallbacks.class}, (p, m, a) -> {
            if ("equals".equals(m.getName()) || "hashCode".equals(m.getName())) {
                return "equals".equals(m.getName()) ? p == a[0] : (Object) System.identityHashCode(p);
            }
            // 应用的回调 (onCreate 登记, 排在前面) 已为这个页面做过设置时
            if ("onActivityCreated".equals(m.getName()) && initialized.get()) {
                app().unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) self[0]);
                Object getter = staticField(com.meituan.android.common.sniffer.Sniffer.class, "envGetter").get(null);
                boolean started = staticField(com.meituan.android.common.sniffer.Sniffer.class, "context").get(null) != null;
                System.out.println("process set-up (initAppOnce) ran: sniffer " + (started
                        ? "started, user " + ((com.meituan.android.common.sniffer.IEnvGetter) getter).getUserId() : "not started"));
            }
            return null;
        });
        app().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) self[0]);
    }

    /** Horn 交给应用一份配置; 打印应用的回调按它设下的: 日志写文件的开关、默认播报引擎、KNB 开关 */
    private void horn(String type, String config) throws Exception {
        com.meituan.android.common.horn.Horn.setLocalConfig(type, config);
        settle(300);
        boolean logToFile = staticField(cn.quavedex.dxs.DxsApplication.class, "logEnabled").getBoolean(app());
        System.out.println("horn " + type + " handed to the app: log to file " + (logToFile ? "on" : "off")
                + ", tts engine " + app().getSharedPreferences("CachedTTS", android.content.Context.MODE_PRIVATE).getInt("defaultTTS", 2)
                + ", knb web view " + ((cn.quavedex.dxs.DxsApplication) app()).isKnbWebViewUsed());
    }

    /**
     * 系统发出广播: 动作, 其后 key=文字 等为 extras, 不带 = 的词是接收器 (类名或清单里的简名): 没有 intent-filter 的接收器
     * 只收点名的广播 (如闹钟)。打印收到它的接收器与它们设下的闹钟。
     */
    private void broadcast(String[] words) throws Exception {
        Intent intent = new Intent(words[0]);
        for (int i = 1; i < words.length; i++) {
            if (words[i].contains("=")) {
                putExtra(intent, words[i]);
            } else {
                intent.setClassName(app(), receiverClass(words[i]));
            }
        }
        android.app.AlarmManager am = (android.app.AlarmManager) app().getSystemService(android.content.Context.ALARM_SERVICE);
        List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> before = shadowOf(am).getScheduledAlarms();
        List<String> receivers = new ArrayList<>();
        for (android.content.BroadcastReceiver r : shadowOf(app()).getReceiversForIntent(intent)) {
            receivers.add(r.getClass().getName());
        }
        if (intent.getComponent() != null) {
            receivers.add(intent.getComponent().getClassName());
        }
        app().sendBroadcast(intent);
        settle(500);
        System.out.println("broadcast " + words[0] + " received by: " + (receivers.isEmpty() ? "(none)" : String.join(", ", receivers)));
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if (!before.contains(alarm) && alarm.operation != null) {
                Intent next = shadowOf(alarm.operation).getSavedIntent();
                System.out.println("alarm set: " + next.getAction() + " -> " + next.getComponent().getShortClassName()
                        + " in " + Duration.ofMillis(alarm.triggerAtTime - android.os.SystemClock.elapsedRealtime()));
            }
        }
    }

    private String receiverClass(String name) throws Exception {
        for (android.content.pm.ActivityInfo info : app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no receiver " + name + " in the manifest");
    }

    /** 另一个应用 (签名不在任何名单里) 查询应用的 content provider; 带 key=文字 时请它保存这些值 (update)。打印回答。 */
    private void query(String[] words) throws Exception {
        Uri uri = Uri.parse(words[0]);
        String caller = "com.example.otherapp";
        android.content.pm.PackageInfo other = new android.content.pm.PackageInfo();
        other.packageName = caller;
        other.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0a1b2c3d")};
        shadowOf(app().getPackageManager()).installPackage(other);
        android.content.ContentProvider provider = org.robolectric.shadows.ShadowContentResolver.getProvider(uri);
        if (provider == null) {
            throw new IllegalArgumentException("no provider for " + uri);
        }
        shadowOf(provider).setCallingPackage(caller);
        try {
            android.content.ContentValues values = new android.content.ContentValues();
            for (int i = 1; i < words.length; i++) {
                int eq = words[i].indexOf('=');
                values.put(words[i].substring(0, Math.max(eq, 0)), words[i].substring(eq + 1));
            }
            if (values.size() > 0) {
                int rows = app().getContentResolver().update(uri, values, null, null);
                System.out.println("provider answer to " + caller + ": " + (rows > 0 ? rows + " row(s) saved" : "refused (0 rows)"));
                return;
            }
            try (android.database.Cursor c = app().getContentResolver().query(uri, null, null, null, null)) {
                StringBuilder rows = new StringBuilder();
                while (c != null && c.moveToNext()) {
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        rows.append(i == 0 && rows.length() > 0 ? "; " : i == 0 ? "" : ", ").append(c.getColumnName(i)).append('=').append(c.getString(i));
                    }
                }
                System.out.println("provider answer to " + caller + ": " + (rows.length() > 0 ? rows : c == null ? "none (null)" : "no rows"));
            }
        } finally {
            shadowOf(provider).setCallingPackage(null);
        }
    }

    /**
     * 系统的选图页 (ACTION_PICK / GET_CONTENT): 用户选中相册里最新的一张 (gallery 步骤放进的), 交回请求它的页面;
     * 相册里没有图片时像按返回那样取消。
     */
    private boolean answerPicker(Intent intent, int requestCode) {
        if (!Intent.ACTION_PICK.equals(intent.getAction()) && !Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || stack.isEmpty()) {
            return false;
        }
        Uri picked = null;
        if (galleryInstalled) {
            try (android.database.Cursor c = app().getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{android.provider.MediaStore.Images.Media._ID}, null, null, "date_added DESC, _id DESC")) {
                if (c != null && c.moveToFirst()) {
                    picked = android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
                }
            }
        }
        System.out.println("picture picker: " + (picked != null ? "picked " + picked : "no pictures, cancelled"));
        if (requestCode >= 0) {
            ActivityController<? extends Activity> caller = stack.get(stack.size() - 1).controller;
            caller.pause();
            shadowOf(caller.get()).receiveResult(intent, picked != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    picked != null ? new Intent().setData(picked) : null);
            caller.resume();
        }
        return true;
    }

    /** zxing 画的二维码写成 PNG 文件 (相册里的图片) */
    private static File qrFile(String text) throws Exception {
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File f = File.createTempFile("qr-", ".png");
        f.deleteOnExit();
        javax.imageio.ImageIO.write(image, "png", f);
        return f;
    }

    /** 后端替身发布新版本: 版本号 (21800 即 2.18.0), 可带下载地址; 更新说明照旧 */
    private void publishVersion(int code, String url) {
        backend.SettingsState.Version latest = server.state().settings.latestVersion();
        server.state().settings.publishVersion(code, code / 10000 + "." + code / 100 % 100 + "." + code % 100, latest.changeLog);
        if (url != null) {
            latest.appurl = url;
            latest.appHttpsUrl = url;
        }
        System.out.println("server version: " + latest.currentVersion + " (" + latest.versionname + ")" + (url != null ? " " + url : ""));
    }
}

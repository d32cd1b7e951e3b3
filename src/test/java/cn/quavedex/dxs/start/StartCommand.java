package cn.quavedex.dxs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动命令: 在 Robolectric(这里的宿主)下按用户的方式启动应用 —— 清单里的应用类和启动页 ——
 * 然后逐行执行步骤, 每步之后打印当前页面(Activity、可见的 View: id、类名、文字)、对话框和吐司。
 * 它不是单元测试(类名不以 Test 结尾, 平时不运行), 用法:
 *
 * <pre>mvn -B -q test -Dtest=StartCommand -Dsteps=steps.txt -Dsurefire.failIfNoSpecifiedTests=false</pre>
 *
 * steps 省略或为 "-" 时从标准输入读。步骤(每行一条, # 开头为注释):
 * <pre>
 * open [完整类名]      启动应用的启动页(或指定的 Activity)
 * click id/名字        点击 id 为该名字的 View
 * click 文字           点击显示该文字的 View(或文字中该段链接)
 * type id/名字 文字     在输入框中输入文字
 * back                 按返回键(先关对话框)
 * wait [毫秒]          让主线程和后台任务跑完, 并把时钟向前拨(默认 1000)
 * dump                 打印当前页面
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommand {

    private final PrintStream out = System.out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** 以 startActivityForResult 打开的页面 -> 打开它的页面与请求码 */
    private final Map<Activity, Object[]> resultTargets = new HashMap<>();
    private CharSequence lastToast;

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps", "-");
        BufferedReader in = new BufferedReader(new InputStreamReader(
                "-".equals(steps) ? System.in : new FileInputStream(steps), StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            try {
                step(line);
                settle();
            } catch (Throwable t) {
                out.println("!! " + t);
            }
            dump();
        }
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "open":
                open(parts.length > 1 ? parts[1] : null);
                break;
            case "click":
                click(line.substring(line.indexOf(' ') + 1).trim());
                break;
            case "type":
                View view = find(parts[1]);
                if (!(view instanceof EditText)) {
                    throw new IllegalArgumentException("no input " + parts[1]);
                }
                ((EditText) view).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "back":
                Dialog dialog = showingDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (top() != null) {
                    top().onBackPressed();
                }
                break;
            case "wait":
                waitFor(parts.length > 1 ? Long.parseLong(parts[1]) : 1000);
                break;
            case "dump":
                break;
            default:
                throw new IllegalArgumentException("unknown step " + parts[0]);
        }
    }

    private void open(String className) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        if (className == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, className);
        }
        launch(intent, null, -1);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, Activity caller, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        if (component == null) {
            out.println("   (no activity for " + intent + ")");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
            reap();
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        Activity current = top();
        if (current != null) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (current != null) {
            stack.get(stack.size() - 1).stop();
        }
        stack.add(controller);
        if (caller != null && requestCode >= 0) {
            resultTargets.put(controller.get(), new Object[]{caller, requestCode, intent});
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * 跑主线程任务, 打开新启动的页面, 关掉已结束的页面, 直到不再变化。
     */
    private void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // 先打开新页面再收掉已结束的页面: 结束时打开下一页(如登录页关闭时宿主打开主页面)的,
            // 下一页直接在上面, 下面的页面不会被重新显示。
            boolean changed = false;
            Activity caller = top();
            ShadowActivity.IntentForResult next = caller == null
                    ? null : shadowOf(caller).getNextStartedActivityForResult();
            Intent started = next != null ? next.intent
                    : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                launch(started, caller, next != null ? next.requestCode : -1);
                changed = true;
            }
            changed |= reap();
            if (!changed) {
                return;
            }
        }
    }

    private boolean reap() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity activity = c.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (!activity.isDestroyed()) {
                    if (wasTop) {
                        c.pause().stop();
                    }
                    c.destroy();
                }
                Object[] target = resultTargets.remove(activity);
                if (target != null && !((Activity) target[0]).isFinishing()) {
                    shadowOf((Activity) target[0]).receiveResult((Intent) target[2],
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).start().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * 真实时间里等后台线程(网络请求)把结果投回主线程, 再把主线程时钟拨过延时任务。
     */
    private void waitFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + Math.min(millis, 5000);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            settle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        Dialog dialog = showingDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    private View find(String idName) {
        View root = root();
        if (root == null) {
            return null;
        }
        String name = idName.startsWith("id/") ? idName.substring(3) : idName;
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private void click(String target) {
        if (target.startsWith("id/")) {
            View view = find(target);
            if (view == null) {
                throw new IllegalArgumentException("no view " + target);
            }
            view.performClick();
            return;
        }
        if (!clickText(root(), target)) {
            throw new IllegalArgumentException("no view with text " + target);
        }
    }

    private boolean clickText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (text.contentEquals(shown)) {
                clickable(view).performClick();
                return true;
            }
            if (shown instanceof Spanned) {
                Spanned spanned = (Spanned) shown;
                for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                    String linked = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
                    if (linked.equals(text)) {
                        span.onClick(view);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** 文字所在 View 自己不可点时, 点它最近的可点父 View。 */
    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v != null && v.isClickable() ? v : view;
    }

    private void dump() {
        Activity activity = top();
        out.println("== activity: " + (activity == null ? "(none)" : activity.getClass().getName()));
        Dialog dialog = showingDialog();
        if (dialog != null) {
            out.println("== dialog: " + dialog.getClass().getName());
        }
        View root = root();
        if (root != null) {
            print(root, 1);
        }
        Toast toast = ShadowToast.getLatestToast();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (toast != null && text != null && !text.equals(lastToast)) {
            out.println("== toast: " + text);
        }
        lastToast = text;
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "id/" + view.getResources().getResourceEntryName(view.getId()) + " ";
            } catch (RuntimeException e) {
                id = "";
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            StringBuilder indent = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                indent.append("  ");
            }
            out.println(indent + id + view.getClass().getSimpleName() + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}

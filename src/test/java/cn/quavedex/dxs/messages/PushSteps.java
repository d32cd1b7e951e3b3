package cn.quavedex.dxs.messages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import com.huawei.hms.support.api.push.PushReceiver;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.jpush.android.service.JPushChannel;

/**
 * 启动命令的推送步骤: 像推送服务那样把一条消息交给应用, 点通知栏上的通知。
 * 消息 (JSON): 带 pushmsgid 的是点评推送 (经华为通道的 HMS 广播; passthrough 1 为透传, extra.payVoice 语音播报);
 * 否则是极光推送: 有 message 的是自定义消息, 不然是通知 (title, content, extras = MessageBean)。
 * 手机这一边: 响铃、有媒体音量, 本应用的通知开着, 系统 TTS 引擎带中文、绑定完成。
 */
public final class PushSteps {
    private static final Map<TextToSpeech, Boolean> BOUND = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<TextToSpeech, Integer> SPOKEN = Collections.synchronizedMap(new IdentityHashMap<>());

    private PushSteps() {
    }

    /** 推送服务送来一条消息; 打印通知栏与读出的话。 */
    public static void deliver(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        device(app);
        JSONObject m = new JSONObject(json);
        String id = m.optString("msgId", "jpush" + System.nanoTime());
        JSONObject extras = m.optJSONObject("extras");
        String extra = extras == null ? null : extras.toString();
        if (m.has("pushmsgid")) {
            Intent intent = new Intent(PushReceiver.ACTION_MESSAGE).setPackage(app.getPackageName());
            intent.putExtra("msg_data", json.getBytes(StandardCharsets.UTF_8));
            app.sendBroadcast(intent);
        } else if (m.has("message")) {
            JPushChannel.message(app, id, m.optString("title"), m.optString("message"), extra);
        } else {
            JPushChannel.notify(app, id, m.optString("title"), m.optString("content"), extra);
        }
        // 语音播报先取服务器时间 (网络) 再读
        long end = System.currentTimeMillis() + (m.has("pushmsgid") ? 2000 : 300);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        printSpoken();
        print(app);
    }

    /** 点通知栏上最新的一条通知 (自动取消的随即从通知栏消失)。 */
    public static void tapNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification latest = null;
        for (StatusBarNotification n : manager.getActiveNotifications()) {
            if (latest == null || n.getPostTime() >= latest.getPostTime()) {
                latest = n;
            }
        }
        if (latest == null || latest.getNotification().contentIntent == null) {
            throw new IllegalArgumentException("no notification to tap");
        }
        Notification tapped = latest.getNotification();
        System.out.println("tapped: " + tapped.extras.getCharSequence(Notification.EXTRA_TITLE));
        if ((tapped.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(latest.getTag(), latest.getId());
        }
        tapped.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return new ArrayList<>(shadowOf(manager).getAllNotifications());
    }

    /** 手机: 响铃模式、媒体音量开着, 本应用的通知开着; 系统 TTS 引擎有中文, 新建的引擎绑定完成。 */
    private static void device(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        }
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        // 引擎的中文语音是 zh_CN 的一个变体: 问 zh_CN 时答 LANG_COUNTRY_AVAILABLE
        ShadowTextToSpeech.addLanguageAvailability(new Locale("zh", "CN", "female"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null && BOUND.put(tts, Boolean.TRUE) == null && shadowOf(tts).getOnInitListener() != null) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 打印系统 TTS 新读出的话 (Robolectric 的引擎读时即报开始与结束)。 */
    private static void printSpoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null) {
            return;
        }
        List<String> spoken = shadowOf(tts).getSpokenTextList();
        Integer seen = SPOKEN.get(tts);
        for (int i = seen == null ? 0 : seen; i < spoken.size(); i++) {
            System.out.println("spoken: " + spoken.get(i));
        }
        SPOKEN.put(tts, spoken.size());
    }

    private static void print(Context context) {
        for (Notification n : notifications(context)) {
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }
}

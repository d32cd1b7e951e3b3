package cn.quavedex.dxs.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.huawei.hms.support.api.push.PushReceiver;
import com.garbetra.log.Logger2;

import cn.quavedex.dxs.push.mt.VoicePlayBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.quavedex.dxs.TestBackend;

/** 语音播报：推送的透传消息带 extra.payVoice 时排队，先放提示音再用选中的引擎读出；过期的不读；引擎失败时队列继续。 */
@RunWith(RobolectricTestRunner.class)
public class CachedTtsManagerTest {
    private static final List<String> LOGS = new CopyOnWriteArrayList<>();
    private static boolean printerAdded;
    private Application app;
    private int msgId;
    // 过期按服务器时间判断
    @Rule
    public final TestBackend backend = new TestBackend(null);

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // 通知权限开着（Robolectric 默认 IMPORTANCE_NONE）
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        ShadowTextToSpeech.reset();
        // App 启动时加的日志打印机（没有打印机时 Logger2 抛异常）；这里同时记下播报日志
        LOGS.clear();
        if (!printerAdded) {
            printerAdded = true;
            Logger2.addPrinter((level, tag, content, extra) -> LOGS.add(content));
        }
    }

    /** 推送 SDK 收到一条透传消息（华为通道），交给 App 的 PassThroughMessageReceiver */
    private void push(String payVoice, long expired) throws Exception {
        JSONObject message = new JSONObject().put("pushmsgid", "pay" + (++msgId) + System.nanoTime())
                .put("passthrough", 1).put("expired", expired)
                .put("extra", new JSONObject().put("payVoice", payVoice));
        Intent intent = new Intent(PushReceiver.ACTION_MESSAGE).setPackage(app.getPackageName());
        intent.putExtra("msg_data", message.toString().getBytes("UTF-8"));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowTextToSpeech systemTts() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void payVoiceIsSpokenBySystemTtsAndExpiredOnesAreDropped() throws Exception {
        // 系统 TTS 引擎带中文（zh_CN 的一个变体），isLanguageAvailable(Locale.CHINA) 为 LANG_COUNTRY_AVAILABLE
        ShadowTextToSpeech.addLanguageAvailability(new Locale("zh", "CN", "female"));
        CachedTtsManager.getInstance().init(app);
        // 系统 TTS 引擎绑定完成
        systemTts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CachedTtsManager.getInstance().isReady());

        // 按服务器时间已过期的一条：不读
        VoicePlayBean expired = new VoicePlayBean();
        expired.playVoice = "过期的收款1元";
        expired.expiredTime = System.currentTimeMillis() - 1000;
        CachedTtsManager.getInstance().enqueueVoice(expired);
        shadowOf(Looper.getMainLooper()).idle();
        push("店小算收款12.5元", System.currentTimeMillis() + 30000);
        TestBackend.await(() -> systemTts().getSpokenTextList().size() == 1);
        assertEquals("[店小算收款12.5元]", systemTts().getSpokenTextList().toString());

        // 读完一条（引擎读时即报结束），下一条接着读
        push("店小算收款3元", System.currentTimeMillis() + 30000);
        TestBackend.await(() -> systemTts().getSpokenTextList().size() == 2);
        assertEquals("[店小算收款12.5元, 店小算收款3元]", systemTts().getSpokenTextList().toString());
    }

    @Test
    public void failingEngineEndsItsItemAndTheQueueGoesOn() throws Exception {
        // 系统没有中文 TTS：改用美团 TTS SDK（要设备 uuid，启动时统计初始化取得），它的语音服务在这里不可达
        cn.quavedex.dxs.platform.unionid.DeviceUuid.requestUuid(uuid -> { });
        TestBackend.await(() -> cn.quavedex.dxs.platform.unionid.DeviceUuid.getUuid() != null);
        CachedTtsManager.getInstance().init(app);
        systemTts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(CachedTtsManager.getInstance().isReady());

        push("店小算收款1元", System.currentTimeMillis() + 30000);
        push("店小算收款2元", System.currentTimeMillis() + 30000);
        long failures = 0;
        for (int i = 0; i < 50 && failures < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            failures = LOGS.stream().filter(l -> l.contains("mtSpeak -> onFailed")).count();
        }
        assertEquals(2, failures);
        assertTrue(systemTts().getSpokenTextList().isEmpty());
    }
}

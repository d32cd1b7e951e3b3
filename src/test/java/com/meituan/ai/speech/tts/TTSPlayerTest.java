package com.meituan.ai.speech.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.ai.speech.tts.cache.VoiceCacheCallback;
import com.meituan.ai.speech.tts.cache.impl.PlayVoiceCache;
import com.meituan.ai.speech.tts.player.TTSPlayer;
import com.meituan.ai.speech.tts.player.TTSPlayerCallback;
import com.meituan.ai.speech.tts.text.TextSplitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** 美团 TTS SDK：空的、超长的、鉴权参数不对的文本在请求之前就以失败结束。 */
@RunWith(RobolectricTestRunner.class)
public class TTSPlayerTest {

    private static class Recorder implements TTSPlayerCallback {
        final List<String> events = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        public void onReady() {
            events.add("ready");
        }

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onBuffer() {
        }

        @Override
        public void onEnd() {
            events.add("end");
            done.countDown();
        }

        @Override
        public void onFailed(int errorCode, String exceptionStr) {
            events.add("failed " + errorCode);
            done.countDown();
        }
    }

    @Test
    public void emptyOverlongAndUnauthorisedTextsAreRejectedBeforeAnyRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new TTSManager.Builder().setAuthParams("client", "secret").setCatId(196).setUUID("uuid").build(app);
        TTSPlayer player = new TTSPlayer.Builder().build();
        StringBuilder overlong = new StringBuilder();
        for (int i = 0; i < 501; i++) {
            overlong.append('元');
        }
        String[][] cases = {{"client", ""}, {"client", overlong.toString()}, {"other", "收款1元"}};
        List<String> codes = new CopyOnWriteArrayList<>();
        for (String[] c : cases) {
            Recorder recorder = new Recorder();
            player.play(c[0], c[1], new TTSConfig(), recorder);
            assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
            codes.add(recorder.events.get(recorder.events.size() - 1));
        }
        // 100201 文本为空，100202 超过 500 字，100001 鉴权参数不对
        assertEquals("[failed 100201, failed 100202, failed 100001]", codes.toString());
    }

    /** 文本被拒时 stop() 放掉还没播过的 AudioTrack 并清掉回调：之后 resume() 不再开始播放。 */
    @Test
    public void resumeAfterARejectedTextPlaysNothing() throws Exception {
        new TTSManager.Builder().setAuthParams("client", "secret").setCatId(196).setUUID("uuid")
                .build(RuntimeEnvironment.getApplication());
        TTSPlayer player = new TTSPlayer.Builder().build();
        Recorder recorder = new Recorder();
        player.play("client", "", new TTSConfig(), recorder);
        player.resume();
        Thread.sleep(500);
        assertEquals("[ready, failed 100201]", recorder.events.toString());
    }

    /** 两句话，后一句的语音先到齐：前一句到齐时开始播放，全部读完后结束。 */
    @Test
    public void playbackStartsWhenTheLastSentenceArrivedFirst() throws Exception {
        new TTSManager.Builder().setAuthParams("client", "secret").setCatId(196).setUUID("uuid")
                .build(RuntimeEnvironment.getApplication());
        TTSTask task = new TTSTask();
        task.clientId = "client";
        task.uuid = "uuid";
        task.segmentId = "and_1";
        task.texts = new TextSplitter().split("and_1", "收款1元。谢谢。");
        task.config = new TTSConfig();
        task.setMinCacheSize(16000);
        List<String> events = new CopyOnWriteArrayList<>();
        PlayVoiceCache cache = new PlayVoiceCache();
        cache.setCallback(new VoiceCacheCallback() {
            @Override
            public void onCacheCompleted(TTSTask t) {
                events.add("ready");
            }

            @Override
            public void onCacheFailed(TTSTask t, int errorCode, String errorMsg) {
            }
        });
        cache.translateToVoices(task);
        cache.appendCache("and_1", "and_1_1", 1, new byte[100]);
        cache.completeCache("and_1", "and_1_1", 1, new ArrayList<>());
        cache.appendCache("and_1", "and_1_0", 0, new byte[100]);
        cache.completeCache("and_1", "and_1_0", 0, new ArrayList<>());
        assertEquals("[ready]", events.toString());
        byte[] data = new byte[4096];
        assertEquals(200, cache.getVoiceData("and_1", data));
        assertEquals(-2, cache.getVoiceData("and_1", data));
    }
}

/*
 * Handles pass-through push broadcasts with one action. Each such message is first reported as
 * JSON through PushMessageReporter. It is then parsed with Gson into a PushMessageBean. If the
 * speech manager is ready and the bean's extra map has a non-empty "payVoice" entry, a
 * VoicePlayBean with that text and the message's expiry is queued for speech. When the speech
 * manager is not ready, an error result is reported instead.
 */
package cn.quavedex.dxs.push.mt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.quavedex.dxs.tts.CachedTtsManager;

import com.dianping.base.push.pushservice.PushMessageReporter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PassThroughMessageReceiver extends BroadcastReceiver {

    /**
     * Parses the raw text as a JSON object and passes it to the reporter. Text that is not valid
     * JSON only prints the stack trace, so onReceive still goes on to the speech steps.
     */
    private void reportPassThrough(Context context, String message) {
        try {
            PushMessageReporter.getInstance(context).report(new JSONObject(message));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        try {
            // Other actions are ignored. Reporting comes before parsing, so the message is
            // reported even if Gson parsing or queuing fails later; anything thrown in this block
            // is swallowed by the catch below.
            if ("com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE".equals(action)) {
                String message = intent.getStringExtra("message");
                reportPassThrough(context, message);

                Gson gson = new Gson();
                // A null bean skips speech here, but it can still reach the readiness branch
                // below.
                PushMessageBean passBean = gson.fromJson(message, PushMessageBean.class);

                // 语音播报逻辑
                if (passBean != null && CachedTtsManager.getInstance().isReady()) {
                    // A message without the "payVoice" key produces no speech and no error report.
                    if (passBean.getExtra() != null && passBean.getExtra().containsKey("payVoice")) {
                        VoicePlayBean voicePlayBean = new VoicePlayBean();
                        // Only the expiry and the text are filled in; type stays null.
                        voicePlayBean.expiredTime = passBean.getExpired();
                        voicePlayBean.playVoice = passBean.getExtra().get("payVoice");

                        // A "payVoice" key whose value is null or empty is dropped here without
                        // any report.
                        if (!TextUtils.isEmpty(voicePlayBean.playVoice)) {
                            CachedTtsManager.getInstance().enqueueVoice(voicePlayBean);
                        }
                    }
                } else if (!CachedTtsManager.getInstance().isReady()) {
                    // Reached only when speech is not ready, which reports RESULT_ERROR.
                    CachedTtsManager.getInstance().reportResult(CachedTtsManager.RESULT_ERROR, "语音播报模块未初始化");
                }
            }
        } catch (Throwable throwable) {
        }
    }
}

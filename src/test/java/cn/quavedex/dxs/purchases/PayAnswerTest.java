package cn.quavedex.dxs.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quavedex.dxs.wxapi.WXPayEntryActivity;

/**
 * 微信支付的回答经 WXPayEntryActivity 变成 GET_PAY_STATUS 广播: 失败与取消是 "2", 发送失败等没有结果的不广播。
 * ("已支付"的回答由 PurchaseJobsTest 在测试里改写微信替身的回答得到。)
 */
@RunWith(RobolectricTestRunner.class)
public class PayAnswerTest {

    /** Sends a pay request to the WeChat stand-in and returns its answer with the error code the test sets. */
    static Intent weChatAnswer(int errCode) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayReq req = new PayReq();
        req.prepayId = "wx-prepay-test";
        assertTrue(WXAPIFactory.createWXAPI(host, "wx-dxs-app", false).sendReq(req));
        shadowOf(Looper.getMainLooper()).idle();
        Intent answer = shadowOf(host).getNextStartedActivity();
        // 仅测试: 改写微信的回答码
        answer.putExtra("_wxapi_baseresp_errcode", errCode);
        return answer;
    }

    static String payStatusBroadcast(Intent answer) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        String status = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("GET_PAY_STATUS".equals(sent.getAction())) {
                assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getPackage());
                status = sent.getStringExtra("isSuccess");
            }
        }
        return status;
    }

    @Test
    public void failedOrCancelledIsUnpaidAndOtherCodesBroadcastNothing() {
        assertEquals("2", payStatusBroadcast(weChatAnswer(-1)));
        assertEquals("2", payStatusBroadcast(weChatAnswer(-2)));
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        // -3 发送失败, -4 拒绝授权: 没有结果可报
        assertNull(payStatusBroadcast(weChatAnswer(-3)));
    }
}

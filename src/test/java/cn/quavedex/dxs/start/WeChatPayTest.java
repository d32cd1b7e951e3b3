package cn.quavedex.dxs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quavedex.dxs.wxapi.WXPayEntryActivity;

/** 微信支付: 请求交给微信后, 微信的回答回到 WXPayEntryActivity, 按未支付广播 GET_PAY_STATUS(isSuccess=2)。 */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {

    @Test
    public void payRequestComesBackUnpaidThroughPayEntry() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IWXAPI api = WXAPIFactory.createWXAPI(host, "wx-app", false);
        PayReq req = new PayReq();
        req.prepayId = "prepay-1";
        assertTrue(api.sendReq(req));
        shadowOf(Looper.getMainLooper()).idle();

        Intent answer = shadowOf(host).getNextStartedActivity();
        assertNotNull(answer);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        Intent status = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("GET_PAY_STATUS".equals(sent.getAction())) {
                status = sent;
            }
        }
        assertNotNull(status);
        assertEquals("2", status.getStringExtra("isSuccess"));
    }
}

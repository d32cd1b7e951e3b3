package com.meituan.android.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.meituan.android.yoda.network.VerifyServer;
import com.meituan.android.yoda.retrofit.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 结果回到调用方：失效的 requestCode 报失败，返回键报取消。 */
@RunWith(RobolectricTestRunner.class)
public class VerifyResultTest {

    @Test
    public void unknownRequestIsReportedAsFailure() {
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start("no-such-request");
        assertNotNull(yoda.result);
        assertEquals(-1, yoda.result.getIntExtra("errorCode", 0));
        Error error = (Error) yoda.result.getSerializableExtra("error");
        assertEquals(VerifyServer.CODE_INVALID_REQUEST, error.code);
        assertTrue(yoda.controller.get().isFinishing());
    }

    @Test
    public void backOnAVerificationPageIsReportedAsCancel() {
        String requestCode = VerifyServer.issue(18, "246810", null);
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(requestCode);
        assertNotNull(yoda.fragment("PwdFragment"));

        yoda.controller.get().onBackPressed();
        yoda.controller.pause().stop().destroy();
        YodaTestSupport.idle();
        assertNotNull(yoda.result);
        assertEquals(0, yoda.result.getIntExtra("errorCode", -1));
        assertEquals(requestCode, yoda.result.getStringExtra("requestCode"));
    }
}

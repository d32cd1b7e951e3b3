package com.meituan.android.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.meituan.android.yoda.fragment.SmsFragment;
import com.meituan.android.yoda.network.VerifyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** 短信验证：空码不能提交，服务端发出的码才通过，错码被拒并清空。 */
@RunWith(RobolectricTestRunner.class)
public class SmsVerifyTest {

    @Test
    public void sentCodePassesWrongCodeIsRefused() {
        Map<String, Object> page = new HashMap<>();
        page.put("mobile", "138****0000");
        page.put("mobileInterCode", "86");
        String requestCode = VerifyServer.issue(4, null, page);
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(requestCode);

        SmsFragment sms = (SmsFragment) yoda.fragment("SmsFragment");
        assertNotNull(sms);
        View root = sms.getView();
        EditText code = root.findViewById(R.id.yoda_sms_voice_editText_code);
        View verify = root.findViewById(R.id.yoda_sms_voice_btn_verify);
        assertFalse(verify.isEnabled());

        root.findViewById(R.id.yoda_sms_voice_btn_send_code).performClick();
        YodaTestSupport.idle();
        String sent = VerifyServer.issuedAnswer(requestCode);
        assertNotNull(sent);

        code.setText("000000".equals(sent) ? "111111" : "000000");
        assertTrue(verify.isEnabled());
        verify.performClick();
        YodaTestSupport.idle();
        assertNull(yoda.result);
        assertEquals("", code.getText().toString());

        code.setText(sent);
        verify.performClick();
        YodaTestSupport.idle();
        assertNotNull(yoda.result);
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));
    }
}

package com.meituan.android.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.yoda.fragment.CaptchaDialogFragment;
import com.meituan.android.yoda.network.VerifyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 图片验证码：中转页经 ActionFactory 打开验证码弹窗，答错换新图，答对把结果交回调用方。 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaVerifyTest {

    @Test
    public void wrongAnswerGetsNewImageAndRightAnswerReturnsSuccess() {
        String requestCode = VerifyServer.issue(1);
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(requestCode);

        CaptchaDialogFragment captcha = (CaptchaDialogFragment) yoda.fragment("CaptchaDialogFragment");
        assertNotNull(captcha);
        Dialog dialog = captcha.getDialog();
        String first = VerifyServer.issuedAnswer(requestCode);
        assertNotNull(first);

        ((EditText) dialog.findViewById(R.id.yoda_captcha_input)).setText("0000");
        dialog.findViewById(R.id.yoda_captcha_right_btn).performClick();
        YodaTestSupport.idle();
        assertNull(yoda.result);
        String second = VerifyServer.issuedAnswer(requestCode);
        assertNotEquals(first, second);
        assertEquals("", ((TextView) dialog.findViewById(R.id.yoda_captcha_input)).getText().toString());

        ((EditText) dialog.findViewById(R.id.yoda_captcha_input)).setText(second);
        dialog.findViewById(R.id.yoda_captcha_right_btn).performClick();
        YodaTestSupport.idle();
        assertNotNull(yoda.result);
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));
        assertEquals(requestCode, yoda.result.getStringExtra("requestCode"));
        assertFalse(yoda.result.getStringExtra("responseCode").isEmpty());
        assertTrue(yoda.controller.get().isFinishing());
    }

    @Test
    public void blankAnswerLeavesConfirmEnabled() {
        String requestCode = VerifyServer.issue(1);
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(requestCode);
        Dialog dialog = ((CaptchaDialogFragment) yoda.fragment("CaptchaDialogFragment")).getDialog();

        ((EditText) dialog.findViewById(R.id.yoda_captcha_input)).setText("  ");
        dialog.findViewById(R.id.yoda_captcha_right_btn).performClick();
        YodaTestSupport.idle();
        assertNull(yoda.result);
        assertTrue(dialog.findViewById(R.id.yoda_captcha_right_btn).isEnabled());
    }
}

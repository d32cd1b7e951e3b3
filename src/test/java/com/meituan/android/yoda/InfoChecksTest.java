package com.meituan.android.yoda;

import static cn.quavedex.dxs.TestBackend.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.yoda.fragment.voiceprint.VoiceRecorder;
import com.meituan.android.yoda.network.VerifyServer;
import com.meituan.android.yoda.widget.view.TextInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** 语音、声纹、支付密码与补全信息类验证：页面打开，答案由服务端替身核对，错的被拒、对的通过；没输满时"下一步"不可点。 */
@RunWith(RobolectricTestRunner.class)
public class InfoChecksTest {

    private static void type(TextInputView input, String digits) {
        for (char c : digits.toCharArray()) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        }
    }

    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    @Test
    public void passwordIsCheckedByTheServer() {
        String requestCode = VerifyServer.issue(18, "246810", null);
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(requestCode);
        Fragment pwd = yoda.fragment("PwdFragment");
        TextInputView input = (TextInputView) view(pwd, R.id.yoda_pwd_textInputView);
        type(input, "135");
        assertFalse(view(pwd, R.id.yoda_pwd_btn_next).isEnabled());
        input.clearAll();

        type(input, "135791");
        view(pwd, R.id.yoda_pwd_btn_next).performClick();
        YodaTestSupport.idle();
        assertNull(yoda.result);
        assertFalse(input.getFullStr().contains("135791"));

        type(input, "246810");
        view(pwd, R.id.yoda_pwd_btn_next).performClick();
        YodaTestSupport.idle();
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));
    }

    @Test
    public void maskedPhoneIsCompletedAndChecked() {
        String requestCode = VerifyServer.issue(87, "13812340000",
                Collections.<String, Object>singletonMap("prompt", "{\"mobile\":\"138****0000\"}"));
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(requestCode);
        Fragment phone = yoda.fragment("CompletePhoneFragment");
        TextInputView input = (TextInputView) view(phone, R.id.yoda_cp_textInputView);
        type(input, "99");
        assertFalse(view(phone, R.id.yoda_cPhone_btn_next).isEnabled());

        type(input, "99");
        assertEquals("13899990000", input.getFullStr());
        view(phone, R.id.yoda_cPhone_btn_next).performClick();
        YodaTestSupport.idle();
        assertNull(yoda.result);

        input.clearAll();
        type(input, "1234");
        view(phone, R.id.yoda_cPhone_btn_next).performClick();
        YodaTestSupport.idle();
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));
    }

    @Test
    public void voiceCodeIsSentAfterConsentAndChecked() {
        String requestCode = VerifyServer.issue(40, null, Collections.<String, Object>singletonMap("mobile", "138****0000"));
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(requestCode);
        Fragment voice = yoda.fragment("VoiceFragment");

        view(voice, R.id.yoda_sms_voice_btn_send_code).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        findText(tip.getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.yoda_voice_user_tips2_convenient)).performClick();
        YodaTestSupport.idle();
        String sent = VerifyServer.issuedAnswer(requestCode);
        assertNotNull(sent);

        EditText code = (EditText) view(voice, R.id.yoda_sms_voice_editText_code);
        code.setText("000000".equals(sent) ? "111111" : "000000");
        view(voice, R.id.yoda_sms_voice_btn_verify).performClick();
        YodaTestSupport.idle();
        assertNull(yoda.result);

        code.setText(sent);
        view(voice, R.id.yoda_sms_voice_btn_verify).performClick();
        YodaTestSupport.idle();
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));
    }

    @Test
    public void voicePrintRecordingIsUploadedSignedAndMatched() throws Exception {
        File owner = File.createTempFile("owner", ".wav");
        File other = File.createTempFile("other", ".wav");
        Files.write(owner.toPath(), new byte[]{1, 2, 3, 4});
        Files.write(other.toPath(), new byte[]{5, 6, 7, 8});
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(VerifyServer.issue(106, owner.getAbsolutePath(), null));
        View page = yoda.fragment("VoicePrintVerifyFragment").getView();
        findText(page, "开始验证").performClick();
        YodaTestSupport.idle();

        VoiceRecorder.setSoundFile(other.getAbsolutePath());
        findText(page, "开始录音").performClick();
        findText(page, "结束录音").performClick();
        YodaTestSupport.idle();
        assertNull(yoda.result);

        VoiceRecorder.setSoundFile(owner.getAbsolutePath());
        findText(page, "开始录音").performClick();
        findText(page, "结束录音").performClick();
        YodaTestSupport.idle();
        VoiceRecorder.setSoundFile(null);
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));
    }

    @Test
    public void idCardAndBankCardAreSubmittedWhenFullAndChecked() {
        String idCode = VerifyServer.issue(110, "123457", null);
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(idCode);
        TextInputView id = (TextInputView) view(yoda.fragment("CompleteIDCardFragment"), R.id.text_input_enter_id);
        type(id, "123456");
        YodaTestSupport.idle();
        assertNull(yoda.result);
        id.clearAll();
        type(id, "123457");
        YodaTestSupport.idle();
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));

        Map<String, Object> prompt = new HashMap<>();
        prompt.put("name", "张*");
        prompt.put("bankName", "示例银行");
        String cardCode = VerifyServer.issue(111, "622848", Collections.<String, Object>singletonMap("prompt", prompt));
        YodaTestSupport bank = new YodaTestSupport();
        bank.start(cardCode);
        Fragment cardPage = bank.fragment("CompleteBankCardFragment");
        assertEquals(View.VISIBLE, view(cardPage, R.id.yoda_complete_bank_block_view).getVisibility());
        assertEquals("示例银行", ((TextView) view(cardPage, R.id.yoda_bank_card_name)).getText().toString());
        assertEquals("张*", ((TextView) view(cardPage, R.id.yoda_bank_card_user_name)).getText().toString());
        TextInputView card = (TextInputView) view(cardPage, R.id.yoda_bank_card_input_text_view);
        type(card, "622848");
        YodaTestSupport.idle();
        assertEquals(1, bank.result.getIntExtra("errorCode", 0));
    }

    @Test
    public void birthdayAndMaskedNameAreChecked() {
        String birthdayCode = VerifyServer.issue(89, "19900101", null);
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(birthdayCode);
        Fragment birthday = yoda.fragment("CompleteBirthdayFragment");
        EditText date = (EditText) view(birthday, R.id.yoda_completebirthday_editText);
        View next = view(birthday, R.id.yoda_completebirthday_verify_next);
        date.setText("1990010");
        assertFalse(next.isEnabled());
        date.setText("19900101");
        next.performClick();
        YodaTestSupport.idle();
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));

        String nameCode = VerifyServer.issue(100, "张三",
                Collections.<String, Object>singletonMap("prompt", "{\"name\":\"张*\",\"message\":\"请补全姓名\"}"));
        YodaTestSupport named = new YodaTestSupport();
        named.start(nameCode);
        Fragment name = named.fragment("CompleteNameFragment");
        com.meituan.android.yoda.widget.view.TextSuccessInputView input =
                (com.meituan.android.yoda.widget.view.TextSuccessInputView) view(name, R.id.yoda_cn_textSuccessInputView);
        assertFalse(view(name, R.id.yoda_cName_btn_next).isEnabled());
        input.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("四", 1);
        view(name, R.id.yoda_cName_btn_next).performClick();
        YodaTestSupport.idle();
        assertNull(named.result);
        input.clearInput();
        input.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("三", 1);
        assertEquals("张三", input.getFullStr());
        view(name, R.id.yoda_cName_btn_next).performClick();
        YodaTestSupport.idle();
        assertEquals(1, named.result.getIntExtra("errorCode", 0));
    }

}

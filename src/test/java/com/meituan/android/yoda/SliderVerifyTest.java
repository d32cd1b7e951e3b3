package com.meituan.android.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.meituan.android.yoda.fragment.SliderDialogFragment;
import com.meituan.android.yoda.network.VerifyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 滑块：中转页经 ActionFactory 打开滑块弹窗；关闭弹窗即取消。滑到尽头的缺口时轨迹经 xxtea（以 requestCode 为密钥）
 * 加密提交，验证服务替身解开核对；没滑到的，滑块回到起点。
 */
@RunWith(RobolectricTestRunner.class)
public class SliderVerifyTest {

    @Test
    public void sliderDialogOpensAndClosingItCancels() {
        String requestCode = VerifyServer.issue(71);
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(requestCode);

        SliderDialogFragment slider = (SliderDialogFragment) yoda.fragment("SliderDialogFragment");
        assertNotNull(slider);
        Dialog dialog = slider.getDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.yoda_slider_block));

        dialog.findViewById(R.id.yoda_slider_window_close).performClick();
        YodaTestSupport.idle();
        assertNotNull(yoda.result);
        assertEquals(0, yoda.result.getIntExtra("errorCode", -1));
        assertTrue(yoda.controller.get().isFinishing());
    }

    @Test
    public void slideReachingTheGapPassesAndAShortOneSpringsBack() {
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(VerifyServer.issue(71));
        Dialog dialog = ((SliderDialogFragment) yoda.fragment("SliderDialogFragment")).getDialog();
        View block = dialog.findViewById(R.id.yoda_slider_block);
        assertEquals(View.GONE, dialog.findViewById(R.id.yoda_slider_loading).getVisibility());

        YodaTestSupport.drag(block, 10, 10, 110, 10);
        YodaTestSupport.idle();
        assertNull(yoda.result);
        assertEquals(0f, block.getTranslationX(), 0.5f);

        YodaTestSupport.drag(block, 10, 10, 300, 10);
        YodaTestSupport.idle();
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));
    }
}

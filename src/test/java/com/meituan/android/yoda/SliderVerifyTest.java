package com.meituan.android.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.meituan.android.yoda.fragment.SliderDialogFragment;
import com.meituan.android.yoda.network.VerifyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 滑块：中转页经 ActionFactory 打开滑块弹窗；关闭弹窗即取消。滑动轨迹提交前须经 xxtea 加密，
 * 该例程保持原生、本仓库不实现，所以滑动本身在此无法提交核对。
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
}

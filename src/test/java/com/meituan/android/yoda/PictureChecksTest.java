package com.meituan.android.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.yoda.network.VerifyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 九宫格与选图：验证服务替身下发图与格子的顺序，答案经 xxtea 加密提交，顺序或位置不对的被拒，对的通过。 */
@RunWith(RobolectricTestRunner.class)
public class PictureChecksTest {

    private static Dialog dialog(YodaTestSupport yoda, String tag) {
        return ((DialogFragment) yoda.fragment(tag)).getDialog();
    }

    @Test
    public void nineDiagramStrokeMustPassTheCellsInOrder() {
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(VerifyServer.issue(103, "456", null));
        Dialog dialog = dialog(yoda, "NineDiagramDialogFragment");
        View image = dialog.findViewById(R.id.yoda_ninediagram_image);
        View success = dialog.findViewById(R.id.verify_success_image_tv);
        assertEquals(View.INVISIBLE, success.getVisibility());
        float w = image.getWidth();
        float h = image.getHeight();

        YodaTestSupport.drag(image, w / 2, 2, w / 2, h - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(yoda.result);

        // 顺序对, 但笔画停在图外: 不提交
        YodaTestSupport.drag(image, 2, h / 2, w + 40, h / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(yoda.result);

        YodaTestSupport.drag(image, 2, h / 2, w - 2, h / 2);
        YodaTestSupport.idle();
        assertEquals(View.VISIBLE, success.getVisibility());
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));
    }

    @Test
    public void imageSelectionTapsMustFallOnTheTargetsInOrder() {
        YodaTestSupport yoda = new YodaTestSupport();
        yoda.start(VerifyServer.issue(130, "37", null));
        Dialog dialog = dialog(yoda, "NewImgSelectionVerifyFragment");
        assertEquals("请依次点击图中的 3、7", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        View pick = dialog.findViewById(R.id.img_pick_touchable_view);
        float w = pick.getWidth();
        float h = pick.getHeight();

        YodaTestSupport.tap(pick, w / 6, h * 5 / 6);
        YodaTestSupport.tap(pick, w * 5 / 6, h / 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(yoda.result);

        YodaTestSupport.tap(pick, w * 5 / 6, h / 6);
        YodaTestSupport.tap(pick, w / 6, h * 5 / 6);
        YodaTestSupport.idle();
        assertEquals(1, yoda.result.getIntExtra("errorCode", 0));
    }
}

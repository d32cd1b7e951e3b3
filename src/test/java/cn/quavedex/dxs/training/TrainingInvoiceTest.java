package cn.quavedex.dxs.training;

import static cn.quavedex.dxs.TestBackend.OWNER;
import static cn.quavedex.dxs.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.quavedex.dxs.TestBackend;
import backend.TrainingState;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.InvoiceInformationActivity;
import cn.quavedex.dxs.activity.OrderActivity;
import cn.quavedex.dxs.bean.train.InvoiceInfoBean;

/** 培训订单的发票信息: 填好的企业发票存到服务端并交回订单页; 手机号不对的不提交。 */
// Runs under the manifest's application (DxsApplication): these screens read DxsApplication.getInstance()
// and ApplicationBase's context (network checks, caches, stored login).
@RunWith(RobolectricTestRunner.class)
public class TrainingInvoiceTest {
    @Rule
    public final TestBackend backend = new TestBackend(null);

    @Before
    public void loggedIn() throws Exception {
        TrainingTestSupport.login(backend.server, OWNER);
    }

    private static InvoiceInformationActivity fill(String orderId, String phone) {
        return fill(new Intent(RuntimeEnvironment.getApplication(), InvoiceInformationActivity.class)
                .putExtra(InvoiceInformationActivity.KEY_ORDER_ID, orderId), phone);
    }

    private static InvoiceInformationActivity fill(Intent intent, String phone) {
        InvoiceInformationActivity activity = Robolectric.buildActivity(InvoiceInformationActivity.class, intent).setup().get();
        activity.findViewById(R.id.enterprise).performClick();
        ((EditText) activity.findViewById(R.id.invoice_title)).setText("老街面馆餐饮有限公司");
        ((EditText) activity.findViewById(R.id.invoice_identification_number)).setText("91330106MA2ABCDE1X");
        ((EditText) activity.findViewById(R.id.invoice_address)).setText("人民路 18 号");
        ((EditText) activity.findViewById(R.id.invoice_name)).setText("王老板");
        ((EditText) activity.findViewById(R.id.invoice_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.invoice_zip_code)).setText("310000");
        activity.findViewById(R.id.invoice_save).performClick();
        return activity;
    }

    @Test
    public void invoiceIsSavedAndHandedBackToTheOrder() throws Exception {
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra(OrderActivity.KEY_ORDER_ID, "{\"order_id\":\"T202612001\"}")).setup().get();
        order.findViewById(R.id.invoice_container).performClick();
        Intent form = shadowOf(order).getNextStartedActivity();
        final InvoiceInformationActivity activity = fill(form, OWNER);

        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        InvoiceInfoBean back = shadowOf(activity).getResultIntent().getParcelableExtra(InvoiceInformationActivity.KEY_INVOICE_INFO);
        assertEquals("老街面馆餐饮有限公司", back.getHeader());
        // 交回订单页: 订单页显示所开发票的类型
        shadowOf(order).receiveResult(form, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("企业", ((TextView) order.findViewById(R.id.invoice_describe)).getText().toString());
        Map<String, Object> saved = TrainingState.of(backend.server.state()).invoiceOf("T202612001");
        assertEquals(1, saved.get("type"));
        assertEquals(1, saved.get("content"));
        assertEquals("91330106MA2ABCDE1X", saved.get("tax_num"));
        assertEquals("310000", saved.get("zip_code"));

        // 重新打开订单: 服务端交回存下的发票
        final OrderActivity reopened = Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra(OrderActivity.KEY_ORDER_ID, "{\"order_id\":\"T202612001\"}")).setup().get();
        await(() -> "企业".contentEquals(((TextView) reopened.findViewById(R.id.invoice_describe)).getText()));
    }

    @Test
    public void aWrongPhoneNumberIsNotSubmitted() throws Exception {
        InvoiceInformationActivity activity = fill("T20261216002", "23800000001");
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNull(TrainingState.of(backend.server.state()).invoiceOf("T20261216002"));
    }

    @Test
    public void aFullZipCodeCanBeRetypedOverItsSelection() throws Exception {
        InvoiceInformationActivity activity = Robolectric.buildActivity(InvoiceInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceInformationActivity.class)
                        .putExtra(InvoiceInformationActivity.KEY_ORDER_ID, "T202612001")).setup().get();
        EditText zip = activity.findViewById(R.id.invoice_zip_code);
        zip.setText("310000");
        // 选中全部 6 位后改写: 改写后仍是 6 位
        zip.getText().replace(0, 6, "310012");

        assertEquals("310012", zip.getText().toString());
    }

    @Test
    public void theInvoiceTypeShowsOnlyTheRowsItNeeds() throws Exception {
        InvoiceInformationActivity activity = Robolectric.buildActivity(InvoiceInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceInformationActivity.class)
                        .putExtra(InvoiceInformationActivity.KEY_ORDER_ID, "T202612001")).setup().get();
        // 不开发票: 抬头与收件的各行收起
        assertFalse(activity.findViewById(R.id.invoice_title).isShown());
        assertFalse(activity.findViewById(R.id.invoice_zip_code).isShown());
        // 个人: 无税号一行
        activity.findViewById(R.id.personal).performClick();
        assertTrue(activity.findViewById(R.id.invoice_title).isShown());
        assertFalse(activity.findViewById(R.id.invoice_identification_number).isShown());
        assertEquals("请输入邮政编码", ((EditText) activity.findViewById(R.id.invoice_zip_code)).getHint().toString());
    }
}

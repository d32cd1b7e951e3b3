package cn.quavedex.dxs.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.view.TitleBar;
import cn.quavedex.dxs.activity.EnvironmentActivity;
import cn.quavedex.dxs.activity.SystemPermissionManagerActivity;

/** The permission page shows each permission's state and sends a granted one to the app's system page; the environment page saves the server setting read at start. */
@RunWith(RobolectricTestRunner.class)
public class PermissionAndEnvironmentTest {

    @Test
    public void permissionStatesAndAGrantedRowOpensTheAppSettings() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SystemPermissionManagerActivity activity = Robolectric.buildActivity(SystemPermissionManagerActivity.class).setup().get();

        assertEquals("已开启", ((TextView) activity.findViewById(R.id.text_view4)).getText().toString());
        assertEquals("去设置", ((TextView) activity.findViewById(R.id.text_view7)).getText().toString());
        activity.findViewById(R.id.open_camera_permission_layout).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void environmentSavesTheServerSetting() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        BackendServer server = TestBackend.start();
        TestBackend.login(server, TestBackend.OWNER);
        EnvironmentActivity activity = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.server_address)).setText("localhost:9443/");
        ((TitleBar) activity.findViewById(R.id.titleBar)).getBinding().rightTextView.performClick();

        try {
            TestBackend.await(() -> "localhost:9443/".equals(app.getSharedPreferences("posData", Context.MODE_PRIVATE).getString("envServer", null)));
        } finally {
            server.stop();
        }
    }
}

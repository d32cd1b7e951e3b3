package com.meituan.android.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Looper;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.meituan.android.privacy.impl.permission.PermissionGuardDialogActivity;
import com.meituan.android.privacy.interfaces.CameraGuard;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.LocationManagerGuard;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionGuardLocator;
import com.meituan.android.privacy.interfaces.PrivacyFactory;
import com.meituan.android.privacy.interfaces.SubscriptionManagerGuard;
import com.meituan.android.privacy.interfaces.TelecomManagerGuard;
import com.meituan.android.privacy.interfaces.def.permission.SysPermissionGuard;
import com.meituan.android.privacy.proxy.AudioRecordProxy;
import com.meituan.android.privacy.proxy.TelecomProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 隐私: 权限检查按系统授权作答, 受保护的调用只在授权后执行, 权限说明弹窗请求权限并回报结果。 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGuardTest {
    private Application app;
    private final List<Integer> results = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onPermissionResult(String permission, int result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // 隐私 SDK 初始化时拿到应用的 Context
        PermissionGuard.Holder.INSTANCE.getContext(app);
    }

    @Test
    public void permissionCheckFollowsSystemGrant() {
        IPermissionGuard guard = PermissionGuardLocator.getPermissionGuard();
        int denied = guard.checkPermission(app, "Camera", "biz");
        assertTrue("denied gives a negative code, was " + denied, denied < 0);
        assertEquals(-8, guard.checkPermission(app, "NoSuchPermission", "biz"));
        assertEquals(-14, guard.checkPermission(app, "Camera", "__checkOnly"));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(2, guard.checkPermission(app, "Camera", "biz"));
        assertEquals(-13, guard.checkPermission(app, "Camera", "__checkOnly"));
    }

    @Test
    public void guardedCallRunsOnlyWhenGranted() {
        PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName(app, "Phone"), "id");
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        shadowOf(telecom).setVoicemailNumber(handle, "12345");
        TelecomProxy proxy = new TelecomProxy(app, "biz");

        assertNull(proxy.getVoiceMailNumberForAccount(handle));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("12345", proxy.getVoiceMailNumberForAccount(handle));
    }

    @Test
    public void phoneAccountListsFromFactoryGuardFollowTheirNames() {
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName(app, "Phone"), "sim");
        PhoneAccountHandle voip = new PhoneAccountHandle(new ComponentName(app, "Phone"), "voip");
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
        telecom.registerPhoneAccount(PhoneAccount.builder(voip, "VoIP").setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED).build());
        shadowOf(telecom).enablePhoneAccount(sim, true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        TelecomManagerGuard guard = PrivacyFactory.getInstance().getBluetoothManager(app, "biz");
        assertEquals(Collections.singletonList(voip), guard.getSelfManagedPhoneAccounts());
        assertEquals(Collections.singletonList(sim), guard.getCallCapablePhoneAccounts());
    }

    @Test
    public void cameraGuardFromFactoryMakesTheCameraCallOfEachName() {
        Camera camera = Camera.open();
        CameraGuard guard = PrivacyFactory.getInstance().getCameraManager("biz", camera);

        guard.startPreview();
        assertTrue(shadowOf(camera).isPreviewing());
        guard.setDisplayOrientation(90);
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        camera.autoFocus((success, focused) -> { });
        guard.cancelAutoFocus();
        assertFalse(shadowOf(camera).hasRequestedAutoFocus());
    }

    @Test
    public void subscriptionListsFromFactoryGuardFollowTheirNames() {
        SubscriptionInfo active = SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo();
        SubscriptionInfo accessible = SubscriptionInfoBuilder.newBuilder().setId(2).buildSubscriptionInfo();
        SubscriptionManager subscriptions = (SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        shadowOf(subscriptions).setActiveSubscriptionInfos(active);
        shadowOf(subscriptions).setAccessibleSubscriptionInfos(accessible);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        SubscriptionManagerGuard guard = PrivacyFactory.getInstance().getSubscriptionManager(app, "biz");
        assertEquals(Collections.singletonList(accessible), guard.getAccessibleSubscriptionInfoList());
        assertEquals(Collections.singletonList(active), guard.getActiveSubscriptionInfoList());
    }

    @Test
    public void audioRecordProxyReportsItsRecorder() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordProxy recorder = new AudioRecordProxy("biz", MediaRecorder.AudioSource.MIC, 16000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096);
        assertEquals(1, recorder.getChannelCount());
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, recorder.getRecordingState());
    }

    @Test
    public void defaultLocationGuardFromFactoryReadsSystemLocation() {
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(31.23);
        gps.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);

        LocationManagerGuard guard = PrivacyFactory.getInstance().getMediaRecorder(app, "biz");
        Location last = guard.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        assertEquals(31.23, last.getLatitude(), 1e-9);
        assertEquals(121.47, last.getLongitude(), 1e-9);
    }

    @Test
    public void nmeaListenerGetsMessagesOnlyUntilRemoved() {
        LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        List<String> messages = new ArrayList<>();
        OnNmeaMessageListener listener = (message, timestamp) -> messages.add(message);
        LocationManagerGuard guard = PrivacyFactory.getInstance().getMediaRecorder(app, "biz");

        guard.addNmeaListener(listener);
        shadowOf(system).simulateNmeaMessage("$GPGGA,1", 1L);
        shadowOf(Looper.getMainLooper()).idle();
        guard.removeNmeaListener(listener);
        shadowOf(system).simulateNmeaMessage("$GPGGA,2", 2L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[$GPGGA,1]", messages.toString());
    }

    private ActivityController<PermissionGuardDialogActivity> openDialog() {
        SysPermissionGuard.getInstance().setCallback(callback);
        Intent intent = new Intent(app, PermissionGuardDialogActivity.class)
                .putExtra("permission_id", "Locate.once")
                .putExtra("business_id", "biz");
        return Robolectric.buildActivity(PermissionGuardDialogActivity.class, intent).setup();
    }

    @Test
    public void dialogStartIntentResolvesToTheDialog() {
        PermissionGuardDialogActivity.start(app, "sys", "biz", "Camera");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("Camera", started.getStringExtra("permission_id"));
        assertEquals(PermissionGuardDialogActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void dialogAsksForPermissionAndReportsGrant() {
        PermissionGuardDialogActivity activity = openDialog().get();
        activity.findViewById(com.meituan.android.privacy.system.impl.R.id.agree_tv).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);

        int[] granted = new int[request.requestedPermissions.length];
        shadowOf(app).grantPermissions(request.requestedPermissions);
        for (int i = 0; i < granted.length; i++) {
            granted[i] = PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(1001, request.requestedPermissions, granted);
        assertEquals(1, results.size());
        assertEquals(2, (int) results.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogReportsRefusalAndDeniedSystemAnswer() {
        PermissionGuardDialogActivity refused = openDialog().get();
        refused.findViewById(com.meituan.android.privacy.system.impl.R.id.refuse_tv).performClick();
        assertEquals(-9, (int) results.get(0));

        PermissionGuardDialogActivity denied = openDialog().get();
        denied.findViewById(com.meituan.android.privacy.system.impl.R.id.agree_tv).performClick();
        String[] asked = shadowOf(denied).getLastRequestedPermission().requestedPermissions;
        denied.onRequestPermissionsResult(1001, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(-10, (int) results.get(1));
    }
}

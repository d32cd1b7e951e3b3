package com.meituan.android.privacy.impl.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.def.permission.Permission2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CIP 存储: 业务的权限状态经 StorageCenter 写入, 重新读出后仍在, 各业务互不影响。 */
@RunWith(RobolectricTestRunner.class)
public class PermissionStorageTest {

    @Test
    public void businessStateSurvivesWriteAndReread() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionStorage storage = new PermissionStorage(app, PermissionGuard.Holder.INSTANCE);
        Permission2 camera = PermissionGuard.Holder.INSTANCE.getPermission("Camera");
        Permission2 location = PermissionGuard.Holder.INSTANCE.getPermission("Locate.once");

        assertFalse(storage.getBusinessState("shop").isGranted(camera));
        storage.getBusinessState("shop").setState(camera.getPrimaryName(), PermissionStorage.STATE_GRANTED);
        storage.getBusinessState("shop").setState(location.getPrimaryName(), PermissionStorage.STATE_DENIED);

        PermissionStorage reopened = new PermissionStorage(app, PermissionGuard.Holder.INSTANCE);
        assertTrue(reopened.getBusinessState("shop").isGranted(camera));
        assertFalse(reopened.getBusinessState("shop").isGranted(location));
        assertFalse(reopened.getBusinessState("other").isGranted(camera));
    }
}

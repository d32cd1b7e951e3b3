package com.meituan.uuid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Before;

import cn.quavedex.dxs.platform.unionid.DeviceUuid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 设备标识: DeviceUuid 经 OneId 取得设备 id; MTCommonDataProvider 注册并保存 uuid, 之后能读回; 不可信的调用方写不进去。 */
@RunWith(RobolectricTestRunner.class)
public class MTCommonDataProviderTest {
    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(MTCommonDataProvider.class).create("cn.quavedex.dxs.UUIDprovider");
        resolver = app.getContentResolver();
    }

    private String queryUuid(int usage) {
        Uri uri = MTCommonDataProvider.buildUri(app.getPackageName(), usage);
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndex("uuid"));
        }
    }

    @Test
    public void registeredUuidIsStoredAndReadBack() throws Exception {
        assertNull("nothing stored yet", queryUuid(0));

        Uri register = Uri.parse("content://" + app.getPackageName() + ".UUIDprovider/register");
        String registered;
        try (Cursor cursor = resolver.query(register, null, null, null, null)) {
            assertNotNull(cursor);
            assertTrue(cursor.moveToFirst());
            registered = cursor.getString(0);
        }
        assertTrue(UuidStore.isValidUuid(registered));

        // UuidSaver writes on its own executor
        String readBack = null;
        for (int i = 0; i < 100 && readBack == null; i++) {
            Thread.sleep(20);
            readBack = queryUuid(0);
        }
        assertEquals(registered, readBack);
        assertEquals(registered, queryUuid(1));
    }

    @Test
    public void delegateAnswersRegisteredUuidAndKeepsIt() throws Exception {
        String registered;
        try (Cursor cursor = resolver.query(Uri.parse("content://" + app.getPackageName() + ".UUIDprovider/register"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            registered = cursor.getString(0);
        }
        for (int i = 0; i < 100 && queryUuid(0) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(registered, queryUuid(10));
        // 代理查询的保存在 UuidSaver 的线程上进行
        Thread.sleep(300);
        assertEquals(registered, queryUuid(0));
    }

    @Test
    public void deviceUuidComesFromOneIdAndIsKept() {
        final String[] answered = new String[1];
        // 本机没有 OneId 时, DeviceUuid 以设备信息算出 15 位 id
        DeviceUuid.refreshUuid();
        DeviceUuid.requestUuid(uuid -> answered[0] = uuid);
        assertTrue(answered[0], answered[0].matches("[0-9A-F]{15}"));
        assertEquals(answered[0], PreferenceManager.getDefaultSharedPreferences(app).getString("mUuid", null));

        // OneId 有 id 时用它; 已存下的 id 先于 OneId
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("mUuid").commit();
        app.getSharedPreferences("mt_oneid", Context.MODE_PRIVATE).edit().putString("one_id", "ONEID0000000042").commit();
        DeviceUuid.refreshUuid();
        DeviceUuid.requestUuid(uuid -> answered[0] = uuid);
        assertEquals("ONEID0000000042", answered[0]);
        assertEquals("ONEID0000000042", DeviceUuid.getUuid());
    }

    @Test
    public void untrustedCallerCannotSaveUuid() {
        ContentValues values = new ContentValues();
        values.put("uuid", "0123456789ABCDEF0123456789ABCDEF");
        assertEquals(0, resolver.update(MTCommonDataProvider.buildUri(app.getPackageName(), 3), values, null, null));
        assertEquals(0, resolver.update(MTCommonDataProvider.buildUri(app.getPackageName(), 4), values, null, null));
        assertNull(queryUuid(0));
    }
}

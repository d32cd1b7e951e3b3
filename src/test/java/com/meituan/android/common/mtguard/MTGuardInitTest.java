package com.meituan.android.common.mtguard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.core.AddSigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/** 安全初始化: 没有原生部分时 MTGuard.init 失败, 请求不加签原样发出。 */
@RunWith(RobolectricTestRunner.class)
public class MTGuardInitTest {

    @Test
    public void initFailsWithoutNativePartAndRequestsStayUnsigned() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(MTGuard.init(app));
        assertFalse(MTGuard.initSuccess);

        URI uri = URI.create("https://example.com/api/shop?id=1");
        Map<String, String> headers = new HashMap<>();
        assertSame(uri, AddSigUtils.get(app, uri, "ua", "application/json", headers));
        assertTrue(headers.isEmpty());

        Map<String, String> postHeaders = new HashMap<>();
        assertSame(uri, AddSigUtils.post(app, uri, "a=1".getBytes(), "ua",
                "application/x-www-form-urlencoded", postHeaders, new HashMap<String, String>()));
        assertTrue(postHeaders.isEmpty());
    }
}

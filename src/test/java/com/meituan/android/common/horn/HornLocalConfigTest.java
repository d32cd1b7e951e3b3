package com.meituan.android.common.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sankuai.android.share.plugins.ShareHornConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 远程配置: 本地给出的 Horn 配置由读配置的代码 (分享的 ShareHornConfig) 取到; 未给出时取不到。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HornLocalConfigTest {

    @Test
    public void configSetLocallyIsAnsweredToItsReader() {
        Horn.init(RuntimeEnvironment.getApplication());
        assertNull(ShareHornConfig.getInstance().getBackflowControl());

        Horn.setLocalConfig("share_backflow_control", "{\"enable\":true}");
        assertEquals("{\"enable\":true}", ShareHornConfig.getInstance().getBackflowControl());
        assertNull(ShareHornConfig.getInstance().getUserDefined());
    }
}

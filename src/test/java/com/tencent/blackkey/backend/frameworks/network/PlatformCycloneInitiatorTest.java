package com.tencent.blackkey.backend.frameworks.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.cyclone.Cyclone;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PlatformCycloneInitiatorTest {
    @Test
    public void theAppsNetworkIsSetUpFromItsManifest() {
        Network2.INSTANCE.init(RuntimeEnvironment.getApplication());
        // platform_trace_id_prefix, platform_channel and the version of the manifest
        assertEquals(121, Cyclone.env.clientType);
        assertEquals("10000", Cyclone.env.channelId);
        assertTrue(Cyclone.env.userAgent.startsWith("QQMusicCall/1.0.2 "));
        // the app's part of the cold common params: its TME app id
        Cyclone.controller.commonParams.cold();
        assertEquals("qqmusiccall", CommonParamPacker.getInstance().mergeParams(new HashMap<>()).get("tmeAppID"));
    }
}

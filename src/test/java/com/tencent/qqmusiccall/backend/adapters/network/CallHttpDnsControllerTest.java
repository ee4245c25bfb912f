package com.tencent.qqmusiccall.backend.adapters.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CallHttpDnsControllerTest {
    @Test
    public void theHttpDnsSwitchIsOnUntilTurnedOffAndTheChoiceIsKept() {
        CallHttpDnsController.HttpDnsSwitchCell cell = new CallHttpDnsController.HttpDnsSwitchCell();
        assertTrue(cell.getChecked().get());
        cell.setChecked(false);
        assertFalse(CallHttpDnsController.Companion.getEnabledHttpDnsSp());
        assertFalse(AppContext.Companion.getInstance().getSharedPreferences("CallHttpDns", Context.MODE_PRIVATE).getBoolean("enableHttpDns", true));
        assertFalse(new CallHttpDnsController.HttpDnsSwitchCell().getChecked().get());
    }
}

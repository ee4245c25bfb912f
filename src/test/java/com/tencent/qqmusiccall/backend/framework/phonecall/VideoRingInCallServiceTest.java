package com.tencent.qqmusiccall.backend.framework.phonecall;

import android.telecom.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoRingInCallServiceTest {
    @Test
    public void aRingingCallWithoutANumberIsAddedWithoutACrash() throws Exception {
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(Class.forName("android.telecom.Phone"), null),
                ClassParameter.from(String.class, "1"),
                ClassParameter.from(Class.forName("android.telecom.InCallAdapter"), null),
                ClassParameter.from(String.class, "com.android.dialer"),
                ClassParameter.from(int.class, 35));
        // a withheld number: the call has no handle
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setState(Call.STATE_RINGING).build());
        shadowOf(call).setState(Call.STATE_RINGING);
        Robolectric.setupService(VideoRingInCallService.class).onCallAdded(call);
    }
}

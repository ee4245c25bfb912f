package com.tencent.qqmusiccall.backend.framework.phonecall.impl;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.runtime.BaseContext;
import com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer;
import com.tencent.blackkey.common.frameworks.runtime.IDebugger;
import com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompositeCallOperatorTest {
    public static class Managers implements ManagerMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping) {
        }
    }

    public static class Configs implements ConfigMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
        }
    }

    private BaseContext context;

    @Before
    public void setUp() {
        context = new BaseContext(RuntimeEnvironment.getApplication(), new AppEnv(RuntimeEnvironment.getApplication(), 1, "r", false),
                Collections.emptyList(), "root", Configs.class.getName(), Managers.class.getName()) {
            @Override
            public IDebugger getDebugger() {
                return null;
            }
        };
    }

    @Test
    public void hangUpWithoutAnswerPhoneCallsFindsNoOperator() {
        try {
            new CompositeCallOperator().reject(context);
            fail("rejected without ANSWER_PHONE_CALLS");
        } catch (RuntimeException e) {
            assertEquals("no IOperator can handle this", e.getMessage());
        }
    }

    @Test
    public void hangUpGoesThroughTelecomOnceAnswerPhoneCallsIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        new CompositeCallOperator().reject(context);
    }

    @Test
    public void answeringThroughTelecomSendsNoHeadsetHookToTheAnsweredCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        new CompositeCallOperator().accept(context);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertTrue(shadowOf(audio).getDispatchedMediaKeyEvents().isEmpty());
    }
}

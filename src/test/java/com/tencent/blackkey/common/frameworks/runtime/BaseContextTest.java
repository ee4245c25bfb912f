package com.tencent.blackkey.common.frameworks.runtime;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseContextTest {
    public interface Api extends IManager {
    }

    public static class Impl implements Api {
        int created;

        @Override
        public void onCreate(IModularContext context) {
            created++;
        }

        @Override
        public void onDestroy(IModularContext context) {
        }
    }

    @ManagerCreator(defaultImpl = DefaultConfig.class)
    public interface Config {
    }

    public static class DefaultConfig implements Config {
    }

    public static class Managers implements ManagerMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping) {
            mapping.put(Api.class, Impl.class);
        }
    }

    public static class Configs implements ConfigMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
        }
    }

    static class Context extends BaseContext {
        Context(String configs, String managers) {
            super(RuntimeEnvironment.getApplication(), new AppEnv(RuntimeEnvironment.getApplication(), 1, "r", false),
                    Collections.emptyList(), "root", configs, managers);
        }

        @Override
        public IDebugger getDebugger() {
            return null;
        }
    }

    @Test
    public void managerIsMappedCreatedOnceAndCached() {
        Context context = new Context(Configs.class.getName(), Managers.class.getName());
        Api api = context.getManager(Api.class);
        assertTrue(api instanceof Impl);
        assertSame(api, context.getManager(Api.class));
        assertEquals(1, ((Impl) api).created);
    }

    @Test
    public void unmappedConfigFallsBackToItsManagerCreator() {
        Context context = new Context(Configs.class.getName(), Managers.class.getName());
        assertTrue(context.getConfig(Config.class) instanceof DefaultConfig);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownMappingClassIsRejected() {
        new Context("no.such.Mapping", Managers.class.getName());
    }
}

package standin.server;

import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.tencent.blackkey.backend.frameworks.network.CycloneRegistry;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Test helper: the app's request stack (Cyclone) set up for a user id ("" = nobody), and a fresh stand-in server. */
public final class TestNetwork {
    private TestNetwork() {
    }

    public static StandInServer start(String uid) throws IOException {
        CycloneRegistry.INSTANCE.init(RuntimeEnvironment.getApplication(), (context, cyclone) -> {
            cyclone.setEnv(new CycloneEnvironment(context, 1, 1, "1.0", "test", "test", true, true,
                    context.getCacheDir().getAbsolutePath(), false));
            cyclone.setCurrent(new CycloneCurrent() {
                public String uid() { return uid; }
                public String uin() { return uid; }
                public boolean forceCloseHttps() { return false; }
                public boolean useWns() { return false; }
                public boolean showCgiKey() { return false; }
                public boolean checkAppForeground() { return true; }
                public Boolean forceUseIpv6() { return null; }
            });
        });
        return StandInServer.start();
    }
}

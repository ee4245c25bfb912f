package com.tencent.qqmusiccall.frontend.usecase.hybrid.api.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.tencent.blackkey.backend.adapters.gson.BooleanTypeAdapter;
import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.common.utils.GsonHelper;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import standin.server.TestNetwork;

/**
 * The hybrid pages' platform calls, answered through Hippy's promise (a stand-in): the signed-in user, and a batch
 * of module requests sent to the server, each answer under the page's own key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HybridApiTest {
    private StandInServer server;

    static final class Answer implements Promise {
        final CountDownLatch done = new CountDownLatch(1);
        HippyMap value;

        @Override
        public void resolve(Object value) {
            this.value = (HippyMap) value;
            done.countDown();
        }

        @Override
        public void reject(Object error) {
            done.countDown();
        }

        HippyMap await() throws InterruptedException {
            done.await(10, TimeUnit.SECONDS);
            return value;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = TestNetwork.start("");
    }

    @After
    public void stopServer() {
        Tencent.setLoginUser(null, null);
        server.stop();
    }

    @Test
    public void theSignedInUserIsAnswered() throws Exception {
        // The app reads booleans as 1 or 0 (its Gson set-up), as the stand-in sends them.
        GsonHelper.init(b -> b.registerTypeAdapter(Boolean.TYPE, new BooleanTypeAdapter()));
        Tencent.setLoginUser("OPENID-1001", "ACCESS-1");
        LoginManager login = AppContext.Companion.getInstance().getManager(LoginManager.class);
        login.login(Robolectric.buildActivity(Activity.class).setup().get(), LoginType.QQ).blockingGet();
        try {
            Answer answer = new Answer();
            new GetUser(new HippyMap(), answer).execute();
            HippyMap user = answer.await().getMap("data");
            assertEquals(0, answer.value.getInt("code"));
            assertEquals(true, user.getBoolean("login"));
            assertEquals("1001", user.getString("uin"));
            assertEquals("Alice", user.getString("name"));
        } finally {
            login.logout().blockingAwait();
        }
    }

    @Test
    public void moduleRequestsAreAnsweredUnderTheirKeys() throws Exception {
        server.handle("hybrid.Echo", "Say", (param, comm) -> {
            JsonObject data = new JsonObject();
            data.addProperty("said", param.get("word").getAsString());
            data.add("tags", new com.google.gson.JsonArray());
            data.addProperty("count", 0);
            return data;
        });
        HippyMap word = new HippyMap();
        word.pushString("word", "hi");
        HippyMap say = new HippyMap();
        say.pushString("module", "hybrid.Echo");
        say.pushString("method", "Say");
        say.pushMap("param", word);
        HippyMap nameless = new HippyMap();
        nameless.pushString("method", "Say");
        HippyMap data = new HippyMap();
        data.pushMap("greeting", say);
        data.pushMap("nameless", nameless);
        HippyMap params = new HippyMap();
        params.pushMap("data", data);

        Answer answer = new Answer();
        new FetchModuleCGI(params, answer).execute();
        HippyMap result = answer.await();
        assertEquals(0, result.getInt("code"));
        HippyMap greeting = result.getMap("data").getMap("greeting");
        assertEquals(0, greeting.getInt("code"));
        assertEquals("hi", greeting.getMap("data").getString("said"));
        assertEquals(0, greeting.getMap("data").getInt("count"));
        assertEquals(0, greeting.getMap("data").getArray("tags").size());
        assertFalse("no module: not sent", result.getMap("data").containsKey("nameless"));
    }
}

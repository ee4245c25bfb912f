package com.tencent.qqmusiccall.backend.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.blackkey.backend.frameworks.search.SearchSession;
import com.tencent.blackkey.backend.usecases.search.entity.SearchResponse;
import com.tencent.blackkey.backend.frameworks.login.IUserManagerConfig;
import com.tencent.blackkey.backend.frameworks.login.LoginManagerTest;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.runtime.BaseContext;
import com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer;
import com.tencent.blackkey.common.frameworks.runtime.IDebugger;
import com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer;
import com.tencent.blackkey.backend.usecases.search.entity.SmartBoxResponse;
import com.tencent.component.song.model.SongInfo;
import com.tencent.qqmusiccall.backend.usecase.search.FetchSearchSmartMatch;
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
public class FetchSearchUseCaseTest {
    public static class Configs implements ConfigMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
            mapping.put(IUserManagerConfig.class, LoginManagerTest.InMemoryUserConfig.class);
        }
    }

    public static class Managers implements ManagerMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping) {
        }
    }

    /** The modular context the search session takes its id from (the search and sign-in managers). */
    private final BaseContext context = new BaseContext(RuntimeEnvironment.getApplication(),
            new AppEnv(RuntimeEnvironment.getApplication(), 1, "r", false), Collections.emptyList(), "root",
            Configs.class.getName(), Managers.class.getName()) {
        @Override
        public IDebugger getDebugger() {
            return null;
        }
    };

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SearchResponse search(String query, boolean needCorrection, int page, int pageSize) {
        SearchSession session = SearchSession.Companion.create(context, query,
                SearchSession.SearchReportType.Txt, SearchSession.SearchReportPlace.Keyboard, needCorrection);
        return new FetchSearchUseCase().execute(new FetchSearchUseCase.FetchSearchArgs(session, SearchTypes.TYPE_RING,
                page, pageSize)).timeout(20, TimeUnit.SECONDS).blockingGet().getResult();
    }

    private static List<String> names(SearchResponse response) {
        List<String> names = new ArrayList<>();
        for (SongInfo song : response.getBody().getItemRing()) {
            names.add(song.name);
        }
        return names;
    }

    @Test
    public void eachWordListsWhatTheServerHoldsForIt() {
        assertEquals(Arrays.asList("Morning Bell", "Bell Tower"), names(search("bell", true, 1, 20)));
        assertEquals(Arrays.asList("Rain Drops"), names(search("rain", true, 1, 20)));
    }

    @Test
    public void resultsArePagedUntilNextPageIsMinusOne() {
        SearchResponse first = search("field", true, 1, 2);
        assertEquals(Arrays.asList("Rain Drops", "Ocean Waves"), names(first));
        assertEquals(2, first.getMeta().getNextPage());
        SearchResponse second = search("field", true, 2, 2);
        assertEquals(Arrays.asList("Night Owl"), names(second));
        assertEquals(-1, second.getMeta().getNextPage());
    }

    @Test
    public void aMistypedWordComesWithItsCorrectionUnlessTheUserKeepsIt() {
        SearchResponse corrected = search("bexll", true, 1, 20);
        assertEquals("bell", corrected.getBody().getQc().get(0).getWord());
        assertEquals(Arrays.asList("Morning Bell", "Bell Tower"), names(corrected));
        assertEquals(new ArrayList<String>(), names(search("bexll", false, 1, 20)));
    }

    @Test
    public void typingSuggestsTheNamesThatHoldIt() {
        SearchSession session = SearchSession.Companion.create(context, "be",
                SearchSession.SearchReportType.Txt, SearchSession.SearchReportPlace.Smart);
        FetchSearchSmartMatch smartMatch = new FetchSearchSmartMatch();
        smartMatch.setRequestValues(new FetchSearchSmartMatch.FetchSearchSmartMatchArgs(session, 10, SearchTypes.TYPE_RING));
        List<String> hints = new ArrayList<>();
        for (SmartBoxResponse.SmartBoxItem item : smartMatch.run().timeout(20, TimeUnit.SECONDS).blockingGet().getBody().getItems()) {
            hints.add(item.getHint());
        }
        assertEquals(Arrays.asList("Morning Bell", "Bell Tower", "Happy Beat"), hints);
    }
}

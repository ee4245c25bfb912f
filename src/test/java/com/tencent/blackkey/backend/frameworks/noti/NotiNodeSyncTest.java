package com.tencent.blackkey.backend.frameworks.noti;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus;
import com.tencent.blackkey.backend.frameworks.noti.manager.DefaultNotiManagerConfig;
import com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.qqmusiccall.backend.noti.NotiAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NotiNodeSyncTest {
    @Test
    public void statusSetOnANodeIsRestoredOnTheNextStart() {
        StorageDir storage = new DefaultNotiManagerConfig().notiStorage(
                ((IModularContextProvider) RuntimeEnvironment.getApplication()).getModularContext());

        NotiNodePool pool = new NotiNodePool(new NotiAdapter.NodeFactory());
        NodeId card = pool.createRootId("ringtoneCard");
        new NotiNodeSync(pool, storage, Collections.emptyMap()).sync(card, null);
        pool.getNode(card).setStatus(NotiStatus.Gone.INSTANCE, 5L, false);

        NotiNodePool nextRun = new NotiNodePool(new NotiAdapter.NodeFactory());
        NodeId sameCard = nextRun.createRootId("ringtoneCard");
        new NotiNodeSync(nextRun, storage, Collections.singletonMap(sameCard, NotiStatus.Show.INSTANCE)).sync(sameCard, null);
        NotiStatusEvent restored = nextRun.getNode(sameCard).getStatus().blockingFirst();
        assertTrue(restored.getStatus() instanceof NotiStatus.Gone);
        assertFalse(restored.getStatus().getVisible());
    }
}

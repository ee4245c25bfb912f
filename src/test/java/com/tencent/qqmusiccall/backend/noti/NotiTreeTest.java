package com.tencent.qqmusiccall.backend.noti;

import com.tencent.blackkey.backend.frameworks.noti.INotiNode;
import com.tencent.blackkey.backend.frameworks.noti.NotiNodePool;
import com.tencent.blackkey.backend.frameworks.noti.NotiStatusEvent;
import com.tencent.blackkey.backend.frameworks.noti.impl.NotiStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotiTreeTest {

    @Test
    public void leafStatusReachesItsAncestors() {
        NotiNodePool pool = NotiAdapter.INSTANCE.getNodePool();
        INotiNode card = pool.getNode(NotiIdDefine.INSTANCE.getActionSheetRingtoneCard());
        INotiNode root = pool.getNode(NotiIdDefine.INSTANCE.getRoot());
        TestObserver<NotiStatusEvent> observer = root.getStatus().test();

        card.setStatus(NotiStatus.Show.INSTANCE, 1L, false);
        assertTrue(observer.values().get(observer.valueCount() - 1).getStatus().getVisible());

        card.setStatus(NotiStatus.Gone.INSTANCE, 2L, false);
        assertFalse(observer.values().get(observer.valueCount() - 1).getStatus().getVisible());
        assertEquals(2, observer.valueCount());
    }
}

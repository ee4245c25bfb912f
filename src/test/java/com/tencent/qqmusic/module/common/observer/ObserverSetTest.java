package com.tencent.qqmusic.module.common.observer;

import static org.junit.Assert.assertEquals;

import com.tencent.qqmusic.module.common.function.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ObserverSetTest {

    @Test
    public void anAddedObserverIsReachedByDispatch() {
        ObserverSet<String> set = new ObserverSet<>();
        set.add("monitor");
        final List<String> reached = new ArrayList<>();

        set.dispatch(new Consumer<String>() {
            @Override
            public void accept(String observer) {
                reached.add(observer);
            }
        });

        assertEquals(Collections.singletonList("monitor"), reached);
    }
}

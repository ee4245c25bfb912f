package com.tencent.blackkey.backend.frameworks.init;

import static org.junit.Assert.assertEquals;

import com.tencent.blackkey.backend.frameworks.initiating.IInitChain;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;
import com.tencent.blackkey.bootstrap.Bootstrap;
import com.tencent.blackkey.bootstrap.Step;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.platform.AppContext;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class InitTest {
    @Test
    @SuppressWarnings("unchecked")
    public void threeChainsOfAPhaseRunOnceEachInTurn() throws Exception {
        Field field = Init.class.getDeclaredField("chains");
        field.setAccessible(true);
        List<IInitChain> chains = (List<IInitChain>) field.get(null);
        List<IInitChain> appChains = new ArrayList<>(chains);
        List<String> runs = new ArrayList<>();
        chains.clear();
        try {
            for (String name : Arrays.asList("First", "Second", "Third")) {
                Init.INSTANCE.addChain(new IInitChain() {
                    @Override
                    public boolean matchPhase(IModularContext context, InitPhase phase) {
                        return phase == InitPhase.ProcessCreated;
                    }

                    @Override
                    public Step createStep(IModularContext context) {
                        return new Step(name, (Function0<Unit>) () -> {
                            runs.add(name);
                            return Unit.INSTANCE;
                        });
                    }
                });
            }
            Method createBootstrap = Init.class.getDeclaredMethod("createBootstrap", AppContext.class, InitPhase.class);
            createBootstrap.setAccessible(true);
            ((Bootstrap) createBootstrap.invoke(Init.INSTANCE, null, InitPhase.ProcessCreated)).start().blockingSubscribe();
        } finally {
            chains.clear();
            chains.addAll(appChains);
        }
        assertEquals(Arrays.asList("First", "Second", "Third"), runs);
    }
}

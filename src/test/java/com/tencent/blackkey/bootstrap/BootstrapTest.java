package com.tencent.blackkey.bootstrap;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;

public class BootstrapTest {
    @Test
    public void stepsRunAfterTheirDependencies() {
        List<String> ran = new ArrayList<>();
        Step a = new Step("A", () -> { ran.add("A"); return Unit.INSTANCE; });
        Step b = new Step("B", () -> { ran.add("B"); return Unit.INSTANCE; }, a);
        Step c = new Step("C", () -> { ran.add("C"); return Unit.INSTANCE; }, b, a);
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.addStep(c);
        List<String> emitted = bootstrap.start().toList().blockingGet();
        assertEquals(Arrays.asList("A", "B", "C"), ran);
        assertEquals(Arrays.asList("A", "B", "C"), emitted);
    }

    @Test(expected = IllegalStateException.class)
    public void aBootstrapStartsOnce() {
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.start();
        bootstrap.start();
    }
}

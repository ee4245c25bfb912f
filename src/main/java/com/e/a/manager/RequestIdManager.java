package com.e.a.manager;

import com.app.cyclone.Cyclone;

import kotlin.Metadata;
import kotlin.Pair;

import java.util.concurrent.atomic.AtomicInteger;

@Metadata(mv = {1, 1, 13}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\n\u001a\u00020\bJ\u0010\u0010\u000b\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\bH\u0002J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\f\u001a\u00020\bH\u0002J\u0012\u0010\u000f\u001a\u000e\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\u000e0\u0010R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lcom/lordaren/cyclone/manager/RequestIdManager;", "", "()V", "mIncrementer", "Ljava/util/concurrent/atomic/AtomicInteger;", "mInitTime", "", "mRidDiff", "", "mTraceIdDiff", "currentRid", "formatRequestId", "origin", "formatTraceId", "", "generate", "Lkotlin/Pair;", "lib_release"})
public final class RequestIdManager {
    public static final RequestIdManager INSTANCE = new RequestIdManager();
    private static final long mInitTime = (System.currentTimeMillis() / 1000);
    private static final AtomicInteger mIncrementer = new AtomicInteger(0);
    private static final int mRidDiff = Cyclone.monitor.requestIdConfig.getRidDiff();
    private static final int mTraceIdDiff = Cyclone.monitor.requestIdConfig.getTraceIdDiff();

    private RequestIdManager() {
    }

    public final Pair<Integer, String> generate() {
        int incrementAndGet = mIncrementer.incrementAndGet();
        return new Pair<>(formatRequestId(incrementAndGet), formatTraceId(incrementAndGet));
    }

    private final int formatRequestId(int origin) {
        return origin + mRidDiff;
    }

    private final String formatTraceId(int origin) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Cyclone.instance.getAppInfo().getTracePrefix()).append("_");
        stringBuilder.append(mTraceIdDiff).append(Cyclone.instance.getSession().getSessionTag()).append("_");
        stringBuilder.append(mInitTime + origin);
        return stringBuilder.toString();
    }
}

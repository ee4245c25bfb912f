package com.tencent.blackkey.frontend.frameworks.operation;

import kotlin.Metadata;

import java.util.concurrent.atomic.AtomicInteger;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0007\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\b"}, d2 = {"Lcom/tencent/blackkey/frontend/frameworks/cell/interaction/OperationId;", "", "()V", "BUILTIN_OPERATION_MAX", "", "generator", "Ljava/util/concurrent/atomic/AtomicInteger;", "id", "platform_release"})
public final class OperationIdGenerator {
    public static final OperationIdGenerator INSTANCE = new OperationIdGenerator();
    private static final AtomicInteger generator = new AtomicInteger(100);

    private OperationIdGenerator() {
    }

    public final int nextId() {
        return generator.getAndIncrement();
    }
}

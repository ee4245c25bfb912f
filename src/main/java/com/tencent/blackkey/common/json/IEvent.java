package com.tencent.blackkey.common.json;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002J\u0015\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00028\0H&¢\u0006\u0002\u0010\u0006J\u0015\u0010\u0007\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00028\0H&¢\u0006\u0002\u0010\u0006¨\u0006\b", d2 = {"Lcom/tencent/blackkey/common/utils/IEvent;", "T", "", "register", "", "value", "(Ljava/lang/Object;)V", "unregister", "tools-event_release"})
public interface IEvent<T> {
    public void  register(final T value);

    public void unregister(final T value);

}

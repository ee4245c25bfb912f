package com.elnotec.builder.controller;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0003\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002J\r\u0010\u0003\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\u0004J\u0015\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\b¨\u0006\t"}, d2 = {"Lcom/lordaren/cyclone/builder/controller/base/ValueProxy;", "T", "", "get", "()Ljava/lang/Object;", "set", "", "t", "(Ljava/lang/Object;)V", "lib_release"})
public interface ValueProxy<T> {

    T get();

    void set(T t);
}

package com.tencent.qqmusiccommon.cgi.converter.base;

import kotlin.Metadata;

@Metadata(mv={1, 1, 13}, d1={"\0\u0016\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002J+\u0010\u0003\u001a\u0004\u0018\u0001H\u0004\"\u0004\b\u0001\u0010\u00042\u0006\u0010\u0005\u001a\u00028\u00002\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u0002H\u00040\u0007H&\u00a2\u0006\u0002\u0010\b\u00a8\u0006\t"}, d2={"Lcom/tencent/qqmusiccommon/cgi/converter/base/MRResponseItemConverter;", "T", "", "parse", "R", "data", "classOfR", "Ljava/lang/Class;", "(Ljava/lang/Object;Ljava/lang/Class;)Ljava/lang/Object;", "lib_release"})
public interface MRResponseItemConverter<T> {
  public abstract <R> R parse(T data, Class<R> classOfR);
}

package com.tencent.qqmusiccommon.util.parser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The class a subclass gives for a type parameter of its generic superclass, e.g. Foo for
 * "new TypedRespListener<Foo>() {...}"; Object when it cannot be told.
 */
public final class GenericTypeResolver {
    private GenericTypeResolver() {
    }

    public static Class<?> getGenericClass(Object obj, int index) {
        Type type = obj.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
            if (arg instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        return Object.class;
    }
}

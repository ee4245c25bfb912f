/*
 * Replaces a list's contents in place; passing the receiver itself leaves it empty.
 */
package com.tencent.blackkey.common.utils;

import java.util.List;

public final class ListUtilsKt {
    public static final <T> void replaceAll(List<T> receiver, List<? extends T> list) {
        receiver.clear();
        receiver.addAll(list);
    }
}

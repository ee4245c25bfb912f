/*
 * Treats a null list and an empty list alike as empty.
 */
package com.tencent.qqmusic.module.common.util;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List<?> list) {
        return (list == null) || list.isEmpty();
    }
}

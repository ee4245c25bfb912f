/*
 * Membership tests that compare each candidate with object.equals and return false for a null
 * array or iterable. choose picks first when the condition is true and then otherwise.
 */
package com.tencent.qqmusic.module.common.util;

public final class ObjectUtils {
    public static boolean contains(Object object, Object... items) {
        if (items == null) {
            return false;
        }
        for (Object item : items) {
            if (object.equals(item)){
                return true;
            }
        }
        return false;
    }

    public static boolean containsItem(Object object, Iterable<Object> items) {
        if (items == null) {
            return false;
        }
        for (Object item : items) {
            if (object.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both arguments are evaluated before the call, whichever one is chosen.
     */
    public static <T> T choose(boolean condition, T first, T then) {
        return condition ? first : then;
    }
}

/*
 * Returns a non-null object unchanged and throws NullPointerException with the given message when
 * the object is null.
 */
package com.uber.autodispose;

final class g_2 {
    static <T> T c(T object, String message) {
        if (object != null) {
            return object;
        }
        throw new NullPointerException(message);
    }
}

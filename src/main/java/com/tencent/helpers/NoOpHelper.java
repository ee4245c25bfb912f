/*
 * Provides a static method that does nothing when called.
 */
package com.tencent.helpers;

public class NoOpHelper {
    public static void doNothing() {

    }
}

/*
 * Holds static volatile settings. dfM starts true, and b_2 reads it on every conversion to pick
 * its proxy path.
 */
package com.uber.autodispose;

public final class e_2 {
    private static volatile io.a.d.g_2<? super j> dfK;
    static volatile boolean dfL;
    static volatile boolean dfM = true;

    public static io.a.d.g_2<? super j> alQ() {
        return dfK;
    }
}

package com.tencent.base.util;

public class BitOps {

    /**
     * Bit mask helper methods.
     */
    public static final class Mask {
        /**
         * Check whether the mask has all the flags.
         *
         * @return <tt>true</tt> if the mask is set, else <tt>false</tt>.
         */
        public static final boolean isMaskSet(int mask, int flags) {
            // All bits of flags must be set in mask; flags 0 always matches. For example, mask 6
            // matches flags 2 but not 3.
            return flags == (mask & flags);
        }
    }
}

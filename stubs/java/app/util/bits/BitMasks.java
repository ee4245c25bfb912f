/*
 * Stand-in for the maker's bit-mask helper (app.util.bits, not served by any registry): whether a
 * value holds every bit of a flag.
 */
package app.util.bits;

public final class BitMasks {
    private BitMasks() {
    }

    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }
}

// Stand-in for the maker's bit-mask helpers (app.util.bits, not served): flag tests on int masks.
package app.util.bits;

public final class BitMasks {
    private BitMasks() {
    }

    public static boolean hasFlag(int mask, int flag) {
        return (mask & flag) == flag;
    }
}

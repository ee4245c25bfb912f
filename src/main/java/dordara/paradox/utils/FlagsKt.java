package dordara.paradox.utils;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0012\n\0\n\u0002\u0010\u000b\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\0\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0002\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005"}, d2 = {"test", "", "", "mask", "", "paradox_release"})
public final class FlagsKt {
    public static final boolean test(int test, int mask) {
        return (test & mask) == mask;
    }
}

/*
 * Holds a start value, an end value and integer flags, all final once constructed.
 */
package dordara.paradox.data.store.model.span;

public class Extent {
    public final long start;
    public final long end;
    public final int flags;

    public Extent(long start, long end, int flags) {
        this.start = start;
        this.end = end;
        this.flags = flags;
    }
}

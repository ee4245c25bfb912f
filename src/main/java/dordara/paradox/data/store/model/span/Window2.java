/*
 * Pairs an origin value with a start value, both final after construction.
 */
package dordara.paradox.data.store.model.span;

public class Window2 {
    public final long origin;
    public final long start;

    public Window2(long origin, long start) {
        this.origin = origin;
        this.start = start;
    }
}

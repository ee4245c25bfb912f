/*
 * Uses the single DISPOSED constant as a marker stored in an AtomicReference. dispose swaps the
 * marker in and disposes whatever value the reference held before.
 */
package com.uber.autodispose;

import java.util.concurrent.atomic.AtomicReference;

enum a_2 implements io.a.b.b_2 {
    DISPOSED;

    static boolean dispose(AtomicReference<io.a.b.b_2> atomicReference) {
        io.a.b.b_2 current = atomicReference.get();
        a_2 disposed = DISPOSED;
        if (current == disposed) {
            return false;
        }
        // The first get is only a fast path, and getAndSet settles any race. If two threads
        // dispose at once, only the one that swaps out a non-marker value returns true; a null
        // previous value also returns true but disposes nothing.
        io.a.b.b_2 andSet = atomicReference.getAndSet(disposed);
        if (andSet == disposed) {
            return false;
        }
        if (andSet != null) {
            andSet.dispose();
        }
        return true;
    }

    @Override
    public boolean isDisposed() {
        // The marker always reports disposed and its own dispose does nothing, so finding or
        // swapping it in a second time causes no further effect.
        return true;
    }

    @Override
    public void dispose() {
    }
}

package com.tencent.base.util;

/**
 * Create a {@link Lazy} model to help you initialize the lazy field.
 * <p></p>
 * A thread-safe lazy evaluation of a value. It is evaluated once with {@link #create}
 * when requested. Once the lazy evaluation has started, the internal monitor is acquired.
 *
 * @param <T>
 *            Object type.
 */
public abstract class Lazy<T> {

    private volatile T value;

    public final T get() {
        // Fast path without locking; volatile makes a published value fully visible to other
        // threads.
        if (value != null) {
            return value;
        }
        synchronized (this) {
            // Re-checked under the lock so create() runs only once. A null result is not cached,
            // so create() runs again on the next call.
            if (value == null) {
                value = create();
            }
            return value;
        }
    }

    /**
     * Return the object to be used by the lazy field.
     *
     * @return value to use as the lazy field.
     */
    protected abstract T create();
}

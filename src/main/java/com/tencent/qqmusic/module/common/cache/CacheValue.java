package com.tencent.qqmusic.module.common.cache;

import com.tencent.qqmusic.module.common.CommonLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lazily loaded value: the first get() reads the persisted copy and falls back to generate() if
 * that copy fails isValid().
 */
public abstract class CacheValue<T> {

    /**
     * While true, the next get() does the one-time load; it is cleared inside the lock only after
     * the load completes, so only one thread performs it and others wait for its result.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(true);
    private T value;

    public CacheValue(T defValue) {
        value = defValue;
    }

    protected abstract boolean isValid(T value);

    protected abstract T loadPersisted();

    protected abstract T generate();

    protected abstract void persist(T value);


    /**
     * Invalid values are ignored. Valid ones update memory and storage together.
     */
    public void set(T value) {
        if (isValid(value)) {
            setValue(value);
            persist(value);
        }
    }

    public T get() {
        if (loaded.get()) {
            synchronized (loaded) {
                if (loaded.get()) {
                    T value = loadPersisted();
                    if (isValid(value)) {
                        CommonLog.log.i("CacheValueProxy", "by cache:" + value);
                        setValue(value);
                    } else {
                        // A generated value is only kept in memory here. persist() runs only
                        // through set().
                        value = generate();
                        CommonLog.log.i("CacheValueProxy", "by gen:" + value);
                        setValue(value);
                    }
                    loaded.set(false);
                }
            }
        }
        return getValue();
    }

    protected T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
    }

}

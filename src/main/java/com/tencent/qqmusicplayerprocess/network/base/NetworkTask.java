/*
 * Abstract task whose subclasses do their work in execute(); isStarted and isFinished expose two
 * flags that start true and that this class never changes.
 */
package com.tencent.qqmusicplayerprocess.network.base;

public abstract class NetworkTask {
    public static final Companion Companion = new Companion();
    private int state = Integer.MIN_VALUE;
    private boolean started = true;
    private boolean finished = true;

    public final boolean isStarted() {
        return this.started;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public abstract void execute();

    public static final class Companion {
        private Companion() {
        }
    }
}

/*
 * Holds a use case's input and its handler; setRequestValues must be called before run, otherwise
 * execute receives null.
 */
package com.tencent.blackkey.common.frameworks.usecase;

public abstract class UseCase<IN extends RequestValue, OUT> {

    /**
     * Both fields are public as well as having final accessors, so they can be assigned directly.
     */
    public UseCaseHandler useCaseHandler;
    public IN requestValues;

    public final void setRequestValues(IN requestValues) {
        this.requestValues = requestValues;
    }

    public final IN getRequestValues() {
        return this.requestValues;
    }

    public final void setUseCaseHandler(UseCaseHandler handler) {
        this.useCaseHandler = handler;
    }

    public final UseCaseHandler getUseCaseHandler() {
        return this.useCaseHandler;
    }
}

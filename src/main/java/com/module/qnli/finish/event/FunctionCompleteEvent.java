package com.module.qnli.finish.event;

/**
 * Posted when a function has run, carrying its function id (see FunctionIndentity).
 */
public final class FunctionCompleteEvent {
    private final int functionId;

    public FunctionCompleteEvent(int functionId) {
        this.functionId = functionId;
    }

    public final int getFunctionId() {
        return functionId;
    }
}

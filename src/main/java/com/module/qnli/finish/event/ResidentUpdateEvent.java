package com.module.qnli.finish.event;

/**
 * Posted when the resident notification's state changes; the flag is the new state.
 */
public final class ResidentUpdateEvent {
    private final boolean enabled;

    public ResidentUpdateEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}

// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry): whether a loaded ad waits to be shown.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}

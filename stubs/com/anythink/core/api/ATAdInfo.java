// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry): the info of a shown ad. Nothing is paid,
// so the placeholder ad's eCPM is 0.
package com.anythink.core.api;

public class ATAdInfo {
    private final double ecpm;

    public ATAdInfo(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}

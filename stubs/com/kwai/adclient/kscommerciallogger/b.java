// Stand-in for the Kwai (Kuaishou) ad SDK's commercial-log printer (obfuscated SDK names kept), which no registry
// serves: a_2 prints the point and the parameters of each logged model through it.
package com.kwai.adclient.kscommerciallogger;

import android.util.Log;

public final class b {

    private b() {
    }

    public static void z(String text) {
        if (text != null) {
            Log.d("KsCommercialLogger", text);
        }
    }
}

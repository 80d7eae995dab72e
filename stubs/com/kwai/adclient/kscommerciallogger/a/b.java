// Stand-in for the Kwai (Kuaishou) ad SDK's commercial-log listener (obfuscated SDK names kept), which no
// registry serves: a_2 hands it the type and the text of each logged model.
package com.kwai.adclient.kscommerciallogger.a;

public interface b {

    void L(String type, String message);
}

// Stand-in for the Kwai (Kuaishou) ad SDK's commercial-log reporter type (obfuscated SDK name kept), which no
// registry serves. Plain: a_2 only holds it and checks it is set.
package com.kwai.adclient.kscommerciallogger.a;

public interface a {
}

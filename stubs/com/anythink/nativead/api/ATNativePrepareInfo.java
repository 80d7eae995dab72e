// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry): the views of a self-rendered native ad.
// The placeholder draws itself, so it holds nothing.
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}

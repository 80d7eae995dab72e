// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry): one loaded native ad. Rendered, it puts
// the placeholder (PlaceholderAd) into the container; prepared, it reports the impression; tapped, a click;
// closed, it leaves the container.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.PlaceholderAd;

public class NativeAd {
    private final ATAdInfo info = new ATAdInfo(0);
    private ATNativeEventListener listener;
    private View shown;

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public boolean isNativeExpress() {
        return true;
    }

    public void renderAdContainer(final ATNativeAdView container, View selfRenderView) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        shown = PlaceholderAd.create(container.getContext(), v -> {
            if (listener != null) listener.onAdClicked(container, info);
        }, v -> container.removeView(shown));
        container.addView(shown);
    }

    public void prepare(ATNativeAdView container, ATNativePrepareInfo prepareInfo) {
        if (container == null) {
            return;
        }
        if (shown == null || shown.getParent() != container) {
            renderAdContainer(container, null);
        }
        if (listener != null) listener.onAdImpressed(container, info);
    }
}

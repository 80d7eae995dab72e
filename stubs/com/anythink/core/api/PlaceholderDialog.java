// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry): the full-screen page on which the
// stand-in shows its interstitial and rewarded-video placeholder.
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class PlaceholderDialog {
    private PlaceholderDialog() {
    }

    public interface Events {
        void onShow();

        void onClick();

        void onClose();
    }

    public static Dialog show(Activity activity, Events events) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = PlaceholderAd.create(activity, v -> events.onClick(), v -> {
            dialog.dismiss();
            events.onClose();
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        events.onShow();
        return dialog;
    }
}

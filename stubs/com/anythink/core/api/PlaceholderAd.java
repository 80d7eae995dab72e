// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry): what every ad format of the stand-in
// shows. No ad is fetched or paid: a load succeeds after one turn of the main looper when the placement id is
// given and fails when it is empty; the ad itself is a solid view with the word "Ad" and a "Close" control.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlaceholderAd {
    public static final int AD_COLOR = Color.rgb(0x3F, 0x51, 0xB5);
    public static final String AD_TEXT = "Ad";
    public static final String CLOSE_TEXT = "Close";

    private PlaceholderAd() {
    }

    /** Runs onLoaded or onFailed on the main looper, as the SDK answers a load. */
    public static void load(String placementId, Runnable onLoaded, Runnable onFailed) {
        boolean ok = !TextUtils.isEmpty(placementId) && !TextUtils.isEmpty(placementId.trim());
        new Handler(Looper.getMainLooper()).post(ok ? onLoaded : onFailed);
    }

    public static AdError emptyIdError() {
        return new AdError("-1", "placement id is empty");
    }

    /** The placeholder: tapping its body calls onClick, its "Close" control calls onClose. */
    public static View create(Context context, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(AD_COLOR);
        root.setMinimumHeight(dp(context, 120));
        TextView word = new TextView(context);
        word.setText(AD_TEXT);
        word.setTextColor(Color.WHITE);
        word.setTextSize(32);
        word.setGravity(Gravity.CENTER);
        word.setOnClickListener(onClick);
        root.addView(word, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText(CLOSE_TEXT);
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 8);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        close.setOnClickListener(onClose);
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Routes calls into the mine module: it supplies the tab fragment, registers itself with the
 * shared Router under key 1 from init, and turns start requests into web page openings handled by
 * WebActivity.
 */
package com.velnonex.ding.mine.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.drameria.yee.common.router.IMine;
import com.drameria.yee.common.router.Router;
import com.velnonex.ding.mine.ui.tab.MineFragment;
import com.velnonex.ding.mine.ui.web.WebActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RouterMine implements IMine {

    @Override
    public Fragment getMineFragment() {
        return MineFragment.Factory.newInstance();
    }

    @Override
    public void init() {
        Router.INSTANCE.register(1, this);
    }

    @Override
    public void startApp(Context context, String tag, String id) {
        // A null tag throws before anything else, while a null context makes the call do nothing.
        Intrinsics.checkNotNullParameter(tag, "tag");
        if(context != null) {
            if(TextUtils.equals(tag, "webActivity")) {
                // The id argument is passed on as the page address, with an empty title.
                WebActivity.companion.startWebPage(context, id, "");
            } else if(TextUtils.equals(tag, "feedbackActivity")) {

            }
        }
    }

    @Override
    public void startWebActivity(Context context, boolean privacyPolicy) {
        // Passes the flag through unchanged. The meaning of privacyPolicy is decided by
        // WebActivity.
        WebActivity.companion.openAgreement(context, privacyPolicy);
    }

    @Override
    public void startWebActivity(Context context, String url, String title) {
        // Forwards url and title unchanged, with no null check on context, unlike startApp.
        WebActivity.companion.startWebPage(context, url, title);
    }
}

/*
 * Privacy settings screen with three rows: one opens the system's details page for this app, and
 * the other two open WebActivity's agreement page, one with true and one with false. initData
 * creates viewBinding, which the listeners set in initViews depend on. If initViews ran first,
 * viewBinding would still be null and it would throw a NullPointerException.
 */
package com.velnonex.ding.mine.ui.set;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.base.framework.base.BaseActivity;
import com.velnonex.ding.mine.databinding.MineActivityPrivateSetBinding;
import com.velnonex.ding.mine.ui.web.WebActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * <p>Description: 隐私设置</p>
 * Rows: the system's permission page for this app, the privacy policy and the service agreement.
 */
public final class PrivateSetActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public MineActivityPrivateSetBinding viewBinding;

    public static final class Companion {
        public Companion() {}

        /**
         * Only delegates; the marker is ignored and may be null, as in the Companion field above.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            // A null context starts nothing instead of throwing.
            if (context != null) {
                context.startActivity(new Intent(context, PrivateSetActivity.class));
            }
        }
    }

    @Override
    public void initData() {
        viewBinding = MineActivityPrivateSetBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
    }

    @Override
    public void initViews() {
        viewBinding.privacyItem3.setOnClickListener(v -> {
            // A "package" URI holding this app's package name makes the settings page open on this
            // app.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        viewBinding.privacyItem4.setOnClickListener(v -> WebActivity.companion.openAgreement(this, true));
        viewBinding.privacyItem5.setOnClickListener(v -> WebActivity.companion.openAgreement(this, false));
    }
}

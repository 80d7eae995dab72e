/*
 * Wraps activity_notification_bar_message_set so a screen can inflate it and reach its
 * LinearLayout root. Both inflate paths finish in bind, which does a cast and no child lookups, so
 * it cannot fail on a missing id.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fowell.nopro.R;

/**
 * Binding of layout activity_notification_bar_message_set; the code reads only its root and looks its views up by id.
 */
public final class ActivityNotificationBarMessageSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Private; instances come only from inflate or bind.
     */
    private ActivityNotificationBarMessageSetBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationBarMessageSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so addView is never reached on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationBarMessageSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterward only when asked, so the root bind
        // gets is always the layout's own. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_notification_bar_message_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationBarMessageSetBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ActivityNotificationBarMessageSetBinding((LinearLayout) rootView);
    }
}

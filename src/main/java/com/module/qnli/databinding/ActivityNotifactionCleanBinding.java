/*
 * Wraps activity_notifaction_clean and hands back its RelativeLayout root. Neither inflate nor
 * bind looks up any child view, so every layout is accepted as long as its root has the right
 * type.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fowell.nopro.R;

/**
 * Binding of layout activity_notifaction_clean; the code reads only its root and looks its views up by id.
 */
public final class ActivityNotifactionCleanBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Private; callers obtain instances only through inflate or bind.
     */
    private ActivityNotifactionCleanBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotifactionCleanBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach; this is the only safe way to pass no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotifactionCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added below if asked, so bind always sees the layout
        // root. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_notifaction_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotifactionCleanBinding bind(@NonNull View rootView) {
        // ClassCastException if the root is not a RelativeLayout.
        return new ActivityNotifactionCleanBinding((RelativeLayout) rootView);
    }
}

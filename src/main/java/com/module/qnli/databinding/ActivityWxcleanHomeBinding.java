/*
 * Inflates activity_wxclean_home and keeps its FrameLayout root. Both inflate overloads finish in
 * bind, which casts the root and does no id lookups, so only a root of another type makes it fail.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fowell.nopro.R;

/**
 * View binding of the chat-app cleaning home screen (layout activity_wxclean_home); its views are looked up by id.
 */
public final class ActivityWxcleanHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Public, so a FrameLayout already in hand can be wrapped directly.
     */
    public ActivityWxcleanHomeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWxcleanHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach, so this path never calls addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWxcleanHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterward only when asked, so bind sees its
        // own root. attachToParent true with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_wxclean_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWxcleanHomeBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the root is not a FrameLayout.
        return new ActivityWxcleanHomeBinding((FrameLayout) rootView);
    }
}

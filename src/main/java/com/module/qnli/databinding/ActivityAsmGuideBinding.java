/*
 * Wraps activity_asm_guide's view tree and exposes only its FrameLayout root. Both inflate
 * overloads end in bind, which casts the root and looks up no children.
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
 * Binding of layout activity_asm_guide; the code reads only its root and looks its views up by id.
 */
public final class ActivityAsmGuideBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private ActivityAsmGuideBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAsmGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, which is the one safe pairing for the overload below.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAsmGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, then adds the view itself when asked, so bind gets the layout
        // root either way. attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.activity_asm_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAsmGuideBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view is not a FrameLayout.
        return new ActivityAsmGuideBinding((FrameLayout) rootView);
    }
}

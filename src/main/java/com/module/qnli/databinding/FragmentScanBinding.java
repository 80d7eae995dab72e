/*
 * Inflates fragment_scan and wraps its LinearLayout root, doing no child lookups. The root field
 * is private, so callers reach it only through getRoot.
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
 * 实时扫描页的布局
 */
public final class FragmentScanBinding implements ViewBinding {

    /**
     * Private, unlike most bindings here, so getRoot is the only way to read it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private constructor; instances come from inflate or bind.
     */
    private FragmentScanBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so addView is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds by hand when asked. attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanBinding bind(@NonNull View rootView) {
        // ClassCastException unless the root is a LinearLayout.
        return new FragmentScanBinding((LinearLayout) rootView);
    }
}

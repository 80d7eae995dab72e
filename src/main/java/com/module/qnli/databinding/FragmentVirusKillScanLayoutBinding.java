/*
 * Inflates fragment_virus_kill_scan_layout and exposes its LinearLayout root. bind only casts,
 * with no child lookups, so it fails only when the root has another type.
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
 * Binding of layout fragment_virus_kill_scan_layout; the code reads only its root and looks its views up by id.
 */
public final class FragmentVirusKillScanLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Private; instances are obtained through inflate or bind.
     */
    private FragmentVirusKillScanLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVirusKillScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so this overload cannot reach addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVirusKillScanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and attached afterward if asked, so bind always gets its
        // own root. attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_virus_kill_scan_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVirusKillScanLayoutBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new FragmentVirusKillScanLayoutBinding((LinearLayout) rootView);
    }
}

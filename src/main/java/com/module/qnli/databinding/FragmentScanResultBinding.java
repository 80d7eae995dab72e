/*
 * Inflates fragment_scan_result and holds its LinearLayout root. bind checks no child ids, and the
 * root field is private, so callers reach it only through getRoot.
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
 * 扫描结果页的布局
 */
public final class FragmentScanResultBinding implements ViewBinding {

    /**
     * Private, so getRoot is the only accessor for the root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private; instances are made only by inflate and bind.
     */
    private FragmentScanResultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so addView is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds by hand when asked. A null parent with attachToParent true
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_scan_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanResultBinding bind(@NonNull View rootView) {
        // ClassCastException if the view is not a LinearLayout.
        return new FragmentScanResultBinding((LinearLayout) rootView);
    }
}

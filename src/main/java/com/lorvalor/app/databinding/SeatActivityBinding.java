/*
 * Exposes a LinearLayout root through a plain mutable field that stays null until assigned, with
 * no inflate or bind of its own.
 */
package com.lorvalor.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeatActivityBinding implements ViewBinding {

    @NonNull
    public LinearLayout rootLayout;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}

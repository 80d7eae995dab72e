package com.renvanex.nbhuo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose getRoot returns whatever was last assigned to the public, non-final root
 * field.
 */
public final class NotifyAliveBinding implements ViewBinding {

  @NonNull
  public LinearLayout root;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}

package com.renvanex.nbhuo.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose getRoot returns whatever was last assigned to the public, non-final root
 * field.
 */
public final class LayoutNotificationBinding implements ViewBinding {

  @NonNull
  public FrameLayout root;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }
}

/*
 * Holds a ConstraintLayout root for ViewBinding; rootView is public, non-final, assigned by no
 * constructor, and starts null.
 */
package com.velnonex.ding.mine.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MineSkinReportActivityBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

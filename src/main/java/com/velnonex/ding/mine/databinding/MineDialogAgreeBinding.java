/*
 * Exposes a reassignable LinearLayout root; getRoot returns rootView's current value, which stays
 * null until outside code assigns it.
 */
package com.velnonex.ding.mine.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MineDialogAgreeBinding implements ViewBinding {

  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

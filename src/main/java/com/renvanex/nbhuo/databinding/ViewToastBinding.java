package com.renvanex.nbhuo.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose getRoot returns whatever was last assigned to the public, non-final root
 * field.
 */
public final class ViewToastBinding implements ViewBinding {

  @NonNull
  public TextView root;

  @NonNull
  @Override
  public TextView getRoot() {
    return root;
  }
}

/*
 * Exposes a reassignable ConstraintLayout root with no inflate or bind factory; getRoot returns
 * it, and it stays null until assigned externally.
 */
package com.velnonex.ding.mine.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 我的反馈
 * */
public final class MineFeedbackActivityBinding implements ViewBinding {

  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds the contact dialog layout. inflate builds contact_layout, and bind finds three TextViews
 * under the LinearLayout root, failing with the missing view's resource name. The fields are named
 * contactTv, while the ids they are looked up by are spelled contractTv.
 */
package com.velnonex.ding.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnonex.ding.mine.R$id;
import com.velnonex.ding.mine.R$layout;

public final class MineDialogContactBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contactTv3;

  @NonNull
  public final TextView contactTv2;

  @NonNull
  public final TextView contactTv1;

  /**
   * The TextViews are taken in descending order, 3 then 2 then 1. This matches both the field
   * order and the order in which bind looks them up.
   */
  public MineDialogContactBinding(@NonNull LinearLayout rootView, @NonNull TextView contactTv3,
      @NonNull TextView contactTv2, @NonNull TextView contactTv1) {
    this.rootView = rootView;
    this.contactTv3 = contactTv3;
    this.contactTv2 = contactTv2;
    this.contactTv1 = contactTv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only supplies layout params. The optional
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R$layout.contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogContactBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Because contractTv3 is checked first, a layout lacking all three TextViews reports
    // contractTv3, not contractTv1.
    missingId: {
      id = R$id.contractTv3;
      TextView contactTv3 = ViewBindings.findChildViewById(rootView, id);
      if (contactTv3 == null) {
        break missingId;
      }

      id = R$id.contractTv2;
      TextView contactTv2 = ViewBindings.findChildViewById(rootView, id);
      if (contactTv2 == null) {
        break missingId;
      }

      id = R$id.contractTv1;
      TextView contactTv1 = ViewBindings.findChildViewById(rootView, id);
      if (contactTv1 == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the root is another view type.
      return new MineDialogContactBinding((LinearLayout) rootView, contactTv3, contactTv2,
          contactTv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

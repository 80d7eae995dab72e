/*
 * Binds the mine page layout, whose root is a NestedScrollView, to typed fields. inflate builds
 * fragment_layout and passes the root to bind. bind requires ten children: an AdContainerVieww, a
 * ConstraintLayout, five RelativeLayouts, an RCImageView and two TextViews. Lookups run in
 * constructor parameter order and stop at the first missing view, which is reported by resource
 * name in a NullPointerException.
 */
package com.velnonex.ding.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.ad.view.AdContainerVieww;
import com.drameria.yee.common.ui.radius.RCImageView;
import com.velnonex.ding.mine.R$id;
import com.velnonex.ding.mine.R$layout;

/**
 * 我的页面-布局
 * */
public final class MineFragmentBinding implements ViewBinding {

  /**
   * The root is a NestedScrollView rather than a LinearLayout, so getRoot returns that type and
   * bind casts the root it is given to it.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * "我的"页面-广告容器
   * */
  @NonNull
  public final AdContainerVieww centerLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * bind finds fragmentLayout1 to fragmentLayout5 one by one in numeric order, and their resource
   * ids are consecutive as well.
   */
  @NonNull
  public final RelativeLayout fragmentLayout1;

  @NonNull
  public final RelativeLayout fragmentLayout2;

  @NonNull
  public final RelativeLayout fragmentLayout3;

  @NonNull
  public final RelativeLayout fragmentLayout4;

  @NonNull
  public final RelativeLayout fragmentLayout5;

  @NonNull
  public final RCImageView fragmentIv;

  @NonNull
  public final TextView fragmentTv1;

  @NonNull
  public final TextView fragmentTv2;

  /**
   * Each parameter is stored unchanged in the field of the same name. bind passes the views in
   * this declared order, so reordering the parameters means updating that call too.
   */
  public MineFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AdContainerVieww centerLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull RelativeLayout fragmentLayout1, @NonNull RelativeLayout fragmentLayout2,
      @NonNull RelativeLayout fragmentLayout3, @NonNull RelativeLayout fragmentLayout4,
      @NonNull RelativeLayout fragmentLayout5, @NonNull RCImageView fragmentIv,
      @NonNull TextView fragmentTv1, @NonNull TextView fragmentTv2) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.constraintLayout = constraintLayout;
    this.fragmentLayout1 = fragmentLayout1;
    this.fragmentLayout2 = fragmentLayout2;
    this.fragmentLayout3 = fragmentLayout3;
    this.fragmentLayout4 = fragmentLayout4;
    this.fragmentLayout5 = fragmentLayout5;
    this.fragmentIv = fragmentIv;
    this.fragmentTv1 = fragmentTv1;
    this.fragmentTv2 = fragmentTv2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: parent, if given, only provides layout params, and the
    // addView below is the only attaching step.
    View root = inflater.inflate(R$layout.fragment_layout, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The labeled block gives every failed lookup one shared exit while id still holds the id
    // being checked. For example, if fragmentLayout4 is missing, the five lookups before it
    // succeed, id equals R$id.fragmentLayout4, and that resource's name ends up in the message.
    missingId: {
      id = R$id.centerLayout;
      // findChildViewById is generic, so a child of the wrong class is still returned and then
      // fails with ClassCastException at this assignment.
      AdContainerVieww centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R$id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R$id.fragmentLayout1;
      RelativeLayout fragmentLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout1 == null) {
        break missingId;
      }

      id = R$id.fragmentLayout2;
      RelativeLayout fragmentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout2 == null) {
        break missingId;
      }

      id = R$id.fragmentLayout3;
      RelativeLayout fragmentLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout3 == null) {
        break missingId;
      }

      id = R$id.fragmentLayout4;
      RelativeLayout fragmentLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout4 == null) {
        break missingId;
      }

      id = R$id.fragmentLayout5;
      RelativeLayout fragmentLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout5 == null) {
        break missingId;
      }

      id = R$id.fragmentIv;
      RCImageView fragmentIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIv == null) {
        break missingId;
      }

      id = R$id.fragmentTv1;
      TextView fragmentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTv1 == null) {
        break missingId;
      }

      id = R$id.fragmentTv2;
      TextView fragmentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTv2 == null) {
        break missingId;
      }

      // Only the root is cast explicitly; it must be a NestedScrollView, or this line throws
      // ClassCastException.
      return new MineFragmentBinding((NestedScrollView) rootView, centerLayout, constraintLayout,
          fragmentLayout1, fragmentLayout2, fragmentLayout3, fragmentLayout4, fragmentLayout5,
          fragmentIv, fragmentTv1, fragmentTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

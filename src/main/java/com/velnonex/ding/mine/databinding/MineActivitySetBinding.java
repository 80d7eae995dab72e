/*
 * Binds the settings screen layout to typed fields. inflate turns set_layout into views and passes
 * the root to bind. bind requires ten children (an avatar image, three LinearLayouts and six
 * TextViews) and looks them up in the same order as the constructor's parameters. A missing child
 * aborts binding with a NullPointerException naming its resource, so no partly filled binding is
 * returned.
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

import com.drameria.yee.common.ui.radius.RCImageView;
import com.velnonex.ding.mine.R$id;
import com.velnonex.ding.mine.R$layout;

public final class MineActivitySetBinding implements ViewBinding {

  /**
   * 设置页面-布局根布局
   * */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCImageView setAvatar;

  /**
   * setLayout1 to setLayout3 are typed as LinearLayout. findChildViewById is generic, so if the
   * layout uses another container type, the ClassCastException surfaces where the lookup result is
   * assigned in bind.
   */
  @NonNull
  public final LinearLayout setLayout1;

  @NonNull
  public final TextView setPre1;

  @NonNull
  public final TextView setPre2;

  @NonNull
  public final TextView setPre3;

  @NonNull
  public final TextView setPre4;

  @NonNull
  public final TextView setPre5;

  @NonNull
  public final TextView setPre6;

  @NonNull
  public final LinearLayout setLayout2;

  @NonNull
  public final LinearLayout setLayout3;

  /**
   * Parameters run in field declaration order: avatar, setLayout1, the six TextViews, then
   * setLayout2 and setLayout3. bind relies on this sequence.
   */
  public MineActivitySetBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView setAvatar, @NonNull LinearLayout setLayout1, @NonNull TextView setPre1,
      @NonNull TextView setPre2, @NonNull TextView setPre3, @NonNull TextView setPre4,
      @NonNull TextView setPre5, @NonNull TextView setPre6,
      @NonNull LinearLayout setLayout2, @NonNull LinearLayout setLayout3) {
    this.rootView = rootView;
    this.setAvatar = setAvatar;
    this.setLayout1 = setLayout1;
    this.setPre1 = setPre1;
    this.setPre2 = setPre2;
    this.setPre3 = setPre3;
    this.setPre4 = setPre4;
    this.setPre5 = setPre5;
    this.setPre6 = setPre6;
    this.setLayout2 = setLayout2;
    this.setLayout3 = setLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params
    // matching parent without adding it. The addView below does the adding and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R$layout.set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivitySetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each failed check breaks out before the constructor call and leaves id at the value just
    // tried. For example, if setPre4 is missing, the five lookups before it have succeeded, id
    // equals R$id.setPre4, and the message reports that resource's name.
    missingId: {
      id = R$id.setAvatar;
      RCImageView setAvatar = ViewBindings.findChildViewById(rootView, id);
      if (setAvatar == null) {
        break missingId;
      }

      id = R$id.setLayout1;
      LinearLayout setLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (setLayout1 == null) {
        break missingId;
      }

      id = R$id.setPre1;
      TextView setPre1 = ViewBindings.findChildViewById(rootView, id);
      if (setPre1 == null) {
        break missingId;
      }

      id = R$id.setPre2;
      TextView setPre2 = ViewBindings.findChildViewById(rootView, id);
      if (setPre2 == null) {
        break missingId;
      }

      id = R$id.setPre3;
      TextView setPre3 = ViewBindings.findChildViewById(rootView, id);
      if (setPre3 == null) {
        break missingId;
      }

      id = R$id.setPre4;
      TextView setPre4 = ViewBindings.findChildViewById(rootView, id);
      if (setPre4 == null) {
        break missingId;
      }

      id = R$id.setPre5;
      TextView setPre5 = ViewBindings.findChildViewById(rootView, id);
      if (setPre5 == null) {
        break missingId;
      }

      id = R$id.setPre6;
      TextView setPre6 = ViewBindings.findChildViewById(rootView, id);
      if (setPre6 == null) {
        break missingId;
      }

      id = R$id.setLayout2;
      LinearLayout setLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (setLayout2 == null) {
        break missingId;
      }

      id = R$id.setLayout3;
      LinearLayout setLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (setLayout3 == null) {
        break missingId;
      }

      return new MineActivitySetBinding((LinearLayout) rootView, setAvatar, setLayout1, setPre1,
          setPre2, setPre3, setPre4, setPre5, setPre6, setLayout2, setLayout3);
    }
    // getResourceName yields the full package:type/entry name and throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

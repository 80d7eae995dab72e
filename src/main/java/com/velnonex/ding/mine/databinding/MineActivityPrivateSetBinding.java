/*
 * Binds the privacy settings layout to typed fields. inflate builds the view tree from
 * privacy_set_layout and hands it to bind, which finds the five required children under the
 * LinearLayout root and throws if one is missing. The resulting object only holds references:
 * callers read the views through its final fields and attach getRoot to a parent.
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

import com.base.framework.ui.head.NormalHeadView;
import com.common.regular.widget.SettingItemView;
import com.velnonex.ding.mine.R$id;
import com.velnonex.ding.mine.R$layout;

/**
 * 隐私设置的布局
 * */
public final class MineActivityPrivateSetBinding implements ViewBinding {

  /**
   * 隐私设置页面-布局根布局
   * */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NormalHeadView privateSetHead;

  @NonNull
  public final SettingItemView privacyItem3;

  @NonNull
  public final SettingItemView privacyItem4;

  @NonNull
  public final SettingItemView privacyItem5;

  @NonNull
  public final TextView privateSetTitle;

  /**
   * Argument order differs from field order: the title comes second, right after the root, so
   * callers such as bind must pass the views in exactly this sequence.
   */
  public MineActivityPrivateSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privateSetTitle, @NonNull NormalHeadView privateSetHead,
      @NonNull SettingItemView privacyItem3, @NonNull SettingItemView privacyItem4,
      @NonNull SettingItemView privacyItem5) {
    this.rootView = rootView;
    this.privateSetHead = privateSetHead;
    this.privacyItem3 = privacyItem3;
    this.privacyItem4 = privacyItem4;
    this.privacyItem5 = privacyItem5;
    this.privateSetTitle = privateSetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityPrivateSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached, so parent only supplies layout params. Attaching is
   * done separately with addView, which throws NullPointerException if attachToParent is true and
   * parent is null.
   */
  @NonNull
  public static MineActivityPrivateSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.privacy_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityPrivateSetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if privacyItem3 and privacyItem5 are both absent, the privacyItem3 check fails first and
    // only privacyItem3 appears in the message.
    missingId: {
      id = R$id.privateSetTitle;
      TextView privateSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (privateSetTitle == null) {
        break missingId;
      }

      id = R$id.privateSetHead;
      NormalHeadView privateSetHead = ViewBindings.findChildViewById(rootView, id);
      if (privateSetHead == null) {
        break missingId;
      }

      id = R$id.privacyItem3;
      SettingItemView privacyItem3 = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem3 == null) {
        break missingId;
      }

      id = R$id.privacyItem4;
      SettingItemView privacyItem4 = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem4 == null) {
        break missingId;
      }

      id = R$id.privacyItem5;
      SettingItemView privacyItem5 = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new MineActivityPrivateSetBinding((LinearLayout) rootView, privateSetTitle,
          privateSetHead, privacyItem3, privacyItem4, privacyItem5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the root RelativeLayout and the four TextViews of the privacy dialog
 * layout. inflate builds the layout and passes it to bind, which looks each child up by id in a
 * fixed order and stops at the first one missing, throwing with that id's resource name. The
 * binding is constructed only when all four views are found.
 */
package com.torrilia.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fowell.nopro.R;

/**
 * Binding for regular_dialog_private: the privacy consent dialog's title, text and two buttons.
 */
public final class RegularDialogPrivateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvRegularTitle;

  @NonNull
  public final TextView tvRegularContent;

  @NonNull
  public final TextView tvRegularSure;

  @NonNull
  public final TextView tvRegularCancel;

  public RegularDialogPrivateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRegularTitle, @NonNull TextView tvRegularContent,
      @NonNull TextView tvRegularSure, @NonNull TextView tvRegularCancel) {
    this.rootView = rootView;
    this.tvRegularTitle = tvRegularTitle;
    this.tvRegularContent = tvRegularContent;
    this.tvRegularSure = tvRegularSure;
    this.tvRegularCancel = tvRegularCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularDialogPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegularDialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the view joins the parent at most once;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.regular_dialog_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularDialogPrivateBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break it names the view that was not found.
    int id;
    // Any break leaves this block and skips the constructor, landing on the throw below; falling
    // through to the return means all four lookups succeeded.
    missingId: {
      id = R.id.tvRegularTitle;
      TextView tvRegularTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularTitle == null) {
        break missingId;
      }

      id = R.id.tvRegularContent;
      TextView tvRegularContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularContent == null) {
        break missingId;
      }

      id = R.id.tvRegularSure;
      TextView tvRegularSure = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularSure == null) {
        break missingId;
      }

      id = R.id.tvRegularCancel;
      TextView tvRegularCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularCancel == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other view type throws
      // ClassCastException.
      return new RegularDialogPrivateBinding((RelativeLayout) rootView, tvRegularTitle,
          tvRegularContent, tvRegularSure, tvRegularCancel);
    }
    // For example, if title and content are found but tvRegularSure is not, id still holds
    // R.id.tvRegularSure and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

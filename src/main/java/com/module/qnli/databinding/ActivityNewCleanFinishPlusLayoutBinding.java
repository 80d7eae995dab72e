/*
 * Builds a typed holder for the finish layout's LinearLayout root and three of its views. bind
 * looks each one up by id and fails with the first id it cannot find, so a binding never holds a
 * null view.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fowell.nopro.R;

/**
 * Binding of the finish page layout (activity_new_clean_finish_plus_layout).
 */
public final class ActivityNewCleanFinishPlusLayoutBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the root by R.id.layoutUnInstall; it is never null once bind returns.
   */
  @NonNull
  public final LinearLayout layoutUnInstall;

  @NonNull
  public final TextView tvUnInstallSure;

  @NonNull
  public final TextView tvUnInstallCancel;

  /**
   * Public, so a binding can also be built from views the caller already has, with no id checks.
   */
  public ActivityNewCleanFinishPlusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutUnInstall, @NonNull TextView tvUnInstallSure,
      @NonNull TextView tvUnInstallCancel) {
    this.rootView = rootView;
    this.layoutUnInstall = layoutUnInstall;
    this.tvUnInstallSure = tvUnInstallSure;
    this.tvUnInstallCancel = tvUnInstallCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCleanFinishPlusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so attachToParent must stay false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCleanFinishPlusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view itself when asked. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_clean_finish_plus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCleanFinishPlusLayoutBinding bind(@NonNull View rootView) {
    // Before each lookup id is set to the view about to be searched, so after a break it names the
    // view that was missing.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the error below.
    missingId: {
      id = R.id.layoutUnInstall;
      // Searches below the root, not the root itself, and returns null when no view has that id.
      LinearLayout layoutUnInstall = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnInstall == null) {
        break missingId;
      }

      // The lookups run in field order, so if both buttons are missing the error names
      // tvUnInstallSure.
      id = R.id.tvUnInstallSure;
      TextView tvUnInstallSure = ViewBindings.findChildViewById(rootView, id);
      if (tvUnInstallSure == null) {
        break missingId;
      }

      id = R.id.tvUnInstallCancel;
      TextView tvUnInstallCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnInstallCancel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast needs the root to be a LinearLayout.
      return new ActivityNewCleanFinishPlusLayoutBinding((LinearLayout) rootView, layoutUnInstall,
          tvUnInstallSure, tvUnInstallCancel);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

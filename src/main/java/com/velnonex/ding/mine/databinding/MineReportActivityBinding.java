/*
 * Binds the report screen's layout to typed view references. inflate builds the view tree from
 * R.layout.feedbackActivityLayout and hands it to bind, which looks up twenty child views by id in
 * a fixed order and stops at the first one absent. When every lookup succeeds, the root and the
 * views go into the constructor and stay in final public fields. When one fails, the id of that
 * view is turned into its resource name and reported in a NullPointerException. The root itself
 * must be a LinearLayout.
 */
package com.velnonex.ding.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.framework.ui.head.NormalHeadView;
import com.fowell.nopro.R;

public final class MineReportActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Free-text field for contact details, found under R.id.contactInput and read by the report
   * screen when submitting.
   */
  @NonNull
  public final EditText contactInput;

  @NonNull
  public final EditText descriptionInput;

  /**
   * Image found under R.id.resetImage; like every other field, bind fails if it is absent.
   */
  @NonNull
  public final ImageView resetImage;

  @NonNull
  public final LinearLayout selectedLayout;

  @NonNull
  public final LinearLayout reasonListLayout;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView submitButton;

  /**
   * reasonOption1 to reasonOption9 are nine separate TextView fields, each found under its own id;
   * adding a tenth option needs a new field, a constructor parameter and a lookup in bind.
   */
  @NonNull
  public final TextView reasonOption1;

  @NonNull
  public final TextView reasonOption2;

  @NonNull
  public final TextView reasonOption3;

  @NonNull
  public final TextView reasonOption4;

  @NonNull
  public final TextView reasonOption5;

  @NonNull
  public final TextView reasonOption6;

  @NonNull
  public final TextView reasonOption7;

  @NonNull
  public final TextView reasonOption8;

  @NonNull
  public final TextView reasonOption9;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView selectedReasonText;

  /**
   * Bound from R.id.privateSetHead, not from an id named after the field, so renaming that id in
   * the layout means changing the lookup in bind.
   */
  @NonNull
  public final NormalHeadView headView;

  /**
   * Stores each view as given, without lookups or checks; bind is the path that makes sure all
   * twenty come from one inflated tree.
   */
  public MineReportActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText contactInput,
      @NonNull EditText descriptionInput, @NonNull ImageView resetImage,
      @NonNull LinearLayout selectedLayout, @NonNull LinearLayout reasonListLayout,
      @NonNull LinearLayout typeLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView submitButton, @NonNull TextView reasonOption1,
      @NonNull TextView reasonOption2, @NonNull TextView reasonOption3,
      @NonNull TextView reasonOption4, @NonNull TextView reasonOption5,
      @NonNull TextView reasonOption6, @NonNull TextView reasonOption7,
      @NonNull TextView reasonOption8, @NonNull TextView reasonOption9,
      @NonNull TextView statusText, @NonNull TextView selectedReasonText,
      @NonNull NormalHeadView headView) {
    this.rootView = rootView;
    this.contactInput = contactInput;
    this.descriptionInput = descriptionInput;
    this.resetImage = resetImage;
    this.selectedLayout = selectedLayout;
    this.reasonListLayout = reasonListLayout;
    this.typeLayout = typeLayout;
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.reasonOption1 = reasonOption1;
    this.reasonOption2 = reasonOption2;
    this.reasonOption3 = reasonOption3;
    this.reasonOption4 = reasonOption4;
    this.reasonOption5 = reasonOption5;
    this.reasonOption6 = reasonOption6;
    this.reasonOption7 = reasonOption7;
    this.reasonOption8 = reasonOption8;
    this.reasonOption9 = reasonOption9;
    this.statusText = statusText;
    this.selectedReasonText = selectedReasonText;
    this.headView = headView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, the form an Activity uses before calling
   * setContentView with the root.
   */
  @NonNull
  public static MineReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, then binds it. When attachToParent is
   * true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static MineReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so bind always
    // receives the layout's own root rather than the parent that LayoutInflater would return
    // otherwise.
    View root = inflater.inflate(R.layout.feedbackActivityLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required child under rootView and builds the binding, or throws
   * NullPointerException naming the first id not found. rootView must be a LinearLayout, or the
   * cast at construction throws ClassCastException.
   */
  @NonNull
  public static MineReportActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was missing.
    int id;
    // Labelled block: any failed lookup breaks out to the error code after it, while full success
    // returns from inside it.
    missingId: {
      id = R.id.contactInput;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches, which is what triggers the break.
      EditText contactInput = ViewBindings.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.descriptionInput;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.resetImage;
      ImageView resetImage = ViewBindings.findChildViewById(rootView, id);
      if (resetImage == null) {
        break missingId;
      }

      id = R.id.selectedLayout;
      LinearLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      id = R.id.reasonListLayout;
      LinearLayout reasonListLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonListLayout == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The nine reason options are looked up in number order; if, say, reasonOption4 is absent,
      // options 5 to 9 are never searched and the message names reasonOption4.
      id = R.id.reasonOption1;
      TextView reasonOption1 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption1 == null) {
        break missingId;
      }

      id = R.id.reasonOption2;
      TextView reasonOption2 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption2 == null) {
        break missingId;
      }

      id = R.id.reasonOption3;
      TextView reasonOption3 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption3 == null) {
        break missingId;
      }

      id = R.id.reasonOption4;
      TextView reasonOption4 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption4 == null) {
        break missingId;
      }

      id = R.id.reasonOption5;
      TextView reasonOption5 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption5 == null) {
        break missingId;
      }

      id = R.id.reasonOption6;
      TextView reasonOption6 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption6 == null) {
        break missingId;
      }

      id = R.id.reasonOption7;
      TextView reasonOption7 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption7 == null) {
        break missingId;
      }

      id = R.id.reasonOption8;
      TextView reasonOption8 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption8 == null) {
        break missingId;
      }

      id = R.id.reasonOption9;
      TextView reasonOption9 = ViewBindings.findChildViewById(rootView, id);
      if (reasonOption9 == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.selectedReasonText;
      TextView selectedReasonText = ViewBindings.findChildViewById(rootView, id);
      if (selectedReasonText == null) {
        break missingId;
      }

      // The id here is privateSetHead while the field and parameter are headView.
      id = R.id.privateSetHead;
      NormalHeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the root is cast here and was not checked
      // earlier.
      return new MineReportActivityBinding((LinearLayout) rootView, contactInput, descriptionInput,
          resetImage, selectedLayout, reasonListLayout, typeLayout, contentLayout, submitButton,
          reasonOption1, reasonOption2, reasonOption3, reasonOption4, reasonOption5, reasonOption6,
          reasonOption7, reasonOption8, reasonOption9, statusText, selectedReasonText, headView);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows which
    // id failed rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

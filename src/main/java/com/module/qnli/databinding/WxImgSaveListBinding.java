/*
 * Binds the views of one inflated layout to typed fields so callers reach them without repeated
 * lookups. The two inflate methods build the view tree and hand it to bind, or a caller passes an
 * existing tree straight to bind. bind finds the seven child views by ID in field order and only
 * then calls the constructor, which just stores the references. The root view must be a
 * LinearLayout, because bind casts it.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fowell.nopro.R;

public final class WxImgSaveListBinding implements ViewBinding {
   /**
    * The layout's top-level view, returned by getRoot; bind casts whatever view it receives to
    * this type, so a tree with another root class fails with a ClassCastException after all
    * lookups succeed.
    */
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final Button firstButton;

   @NonNull
   public final Button secondButton;

   @NonNull
   public final ImageButton imageButton;

   @NonNull
   public final ExpandableListView expandableListView;

   @NonNull
   public final LinearLayout firstLayout;

   @NonNull
   public final LinearLayout secondLayout;

   @NonNull
   public final TextView textView;

   /**
    * Stores the references without checking them; bind is the path that tests each one for null
    * before calling this.
    */
   public WxImgSaveListBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
         @NonNull Button secondButton, @NonNull ImageButton imageButton, @NonNull ExpandableListView expandableListView,
         @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull TextView textView) {
      this.rootView = rootView;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.imageButton = imageButton;
      this.expandableListView = expandableListView;
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.textView = textView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static WxImgSaveListBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with no parent, so the root gets no layout params from a parent and is not
      // attached anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static WxImgSaveListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attach false and adds the view afterwards, while still passing parent so the
      // root gets layout params from it; when attachToParent is true, parent must be non-null or
      // addView throws.
      View root = inflater.inflate(R.layout.irjfiij, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static WxImgSaveListBinding bind(@NonNull View rootView) {
      // Each lookup that fails jumps out with the ID that was missing.
      int id;
      missingId: {
        id = R.id.fjffjfg;
        // findChildViewById searches the root's descendants, not the root itself, so a matching
        // view anywhere below the root is accepted, not only a direct child.
        Button firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton == null) {
          break missingId;
        }

        id = R.id.ijfiirji;
        Button secondButton = ViewBindings.findChildViewById(rootView, id);
        if (secondButton == null) {
          break missingId;
        }

        id = R.id.ifjjgf;
        ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
        if (imageButton == null) {
          break missingId;
        }

        id = R.id.frjr;
        ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
        if (expandableListView == null) {
          break missingId;
        }

        id = R.id.jigfi;
        LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
        if (firstLayout == null) {
          break missingId;
        }

        id = R.id.irfgrj;
        LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
        if (secondLayout == null) {
          break missingId;
        }

        id = R.id.ffrgfifg;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
          break missingId;
        }

        // Reached only when all seven lookups found a view.
        return new WxImgSaveListBinding((LinearLayout) rootView, firstButton, secondButton, imageButton,
            expandableListView, firstLayout, secondLayout, textView);
      }
      // getResourceName turns the numeric ID into its full package, type and entry name for the
      // message; it throws Resources.NotFoundException if the ID has no resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

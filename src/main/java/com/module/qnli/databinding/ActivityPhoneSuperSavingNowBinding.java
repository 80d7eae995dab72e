/*
 * Produces a binding for activity_phone_super_saving_now that carries only its RelativeLayout
 * root. inflate always ends in bind, and bind does a cast with no child lookups, so no missing-id
 * error can arise.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fowell.nopro.R;

/**
 * View binding of layout activity_phone_super_saving_now; the screen looks its views up by id itself.
 */
public final class ActivityPhoneSuperSavingNowBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   /**
    * Public constructor, so an already inflated RelativeLayout can be wrapped directly.
    */
   public ActivityPhoneSuperSavingNowBinding(@NonNull RelativeLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityPhoneSuperSavingNowBinding inflate(@NonNull LayoutInflater inflater) {
      // Uses no parent and no attach, which keeps this path away from addView.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityPhoneSuperSavingNowBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching, then adds the view when asked, so bind gets the layout's root.
      // A null parent with attachToParent true fails with NullPointerException.
      View root = inflater.inflate(R.layout.activity_phone_super_saving_now, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityPhoneSuperSavingNowBinding bind(@NonNull View rootView) {
      // ClassCastException unless the view is a RelativeLayout.
      return new ActivityPhoneSuperSavingNowBinding((RelativeLayout) rootView);
   }
}

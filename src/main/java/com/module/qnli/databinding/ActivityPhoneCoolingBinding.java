/*
 * Inflates activity_phone_cooling and holds its RelativeLayout root. bind does a single cast, so
 * no id is checked and nothing but the root's type can make it fail.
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
 * View binding of layout activity_phone_cooling; the screen looks its views up by id itself.
 */
public final class ActivityPhoneCoolingBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   /**
    * Public, so a binding can also wrap a RelativeLayout the caller already holds.
    */
   public ActivityPhoneCoolingBinding(@NonNull RelativeLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityPhoneCoolingBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent and no attach, so addView is never reached here.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityPhoneCoolingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached and attached by hand below, so bind always receives the layout root.
      // attachToParent true with a null parent throws NullPointerException.
      View root = inflater.inflate(R.layout.activity_phone_cooling, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityPhoneCoolingBinding bind(@NonNull View rootView) {
      // The cast throws ClassCastException for a root that is not a RelativeLayout.
      return new ActivityPhoneCoolingBinding((RelativeLayout) rootView);
   }
}

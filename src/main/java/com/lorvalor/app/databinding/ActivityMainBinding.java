/*
 * Binds the main screen layout to typed references to its tab bar, view pager and tab divider. The
 * inflate methods always inflate without attaching, optionally add the root to the parent
 * themselves, and then hand the root to bind. bind looks up each required child by ID and wraps
 * them with the cast root. If the layout drops or renames one of those views, bind fails at once
 * rather than leaving a null field to fail later.
 */
package com.lorvalor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.base.framework.ui.tab.MainBottomLabView;
import com.fowell.nopro.R;

/**
 * 主界面绑定
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MainBottomLabView tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View tabLine;

  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull MainBottomLabView mainTabLayout,
      @NonNull ViewPager mainViewPager, @NonNull View viewTabLine) {
    this.rootLayout = rootView;
    this.tabLayout = mainTabLayout;
    this.viewPager = mainViewPager;
    this.tabLine = viewTabLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this labelled block while id still holds the ID that
    // was not found, so the error below names exactly the first missing view.
    missingId: {
      id = R.id.mainTabLayout;
      MainBottomLabView mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.mainViewPager;
      ViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.view_tab_line;
      View viewTabLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, mainTabLayout, mainViewPager,
          viewTabLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

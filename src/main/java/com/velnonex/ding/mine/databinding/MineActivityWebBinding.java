/*
 * Binds the web page layout. inflate builds web_layout, and bind locates the header and the
 * MWebView under the LinearLayout root, throwing with the missing child's resource name when
 * either is absent.
 */
package com.velnonex.ding.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.framework.ui.head.NormalHeadView;
import com.velnonex.ding.mine.R$id;
import com.velnonex.ding.mine.R$layout;
import com.velnonex.ding.mine.ui.web.MWebView;

/**
 * Web布局
 * */
public final class MineActivityWebBinding implements ViewBinding {

  /**
   * 通用头布局
   * */
  @NonNull
  public final NormalHeadView webHeadView;

  /**
   * Web-布局根布局
   * */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Web容器视图
   * */
  @NonNull
  public final MWebView webView;

  /**
   * The fields list webHeadView before rootView, but the constructor takes the root first, then
   * the header, then the web view.
   */
  public MineActivityWebBinding(@NonNull LinearLayout rootView, @NonNull NormalHeadView webHeadView,
      @NonNull MWebView webView) {
    this.rootView = rootView;
    this.webHeadView = webHeadView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens below via addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R$layout.web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityWebBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The header is checked before the web view, so when both are missing only the header's name
    // is reported.
    missingId: {
      id = R$id.webHeadView;
      NormalHeadView webHeadView = ViewBindings.findChildViewById(rootView, id);
      if (webHeadView == null) {
        break missingId;
      }

      id = R$id.webView;
      MWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root of another type.
      return new MineActivityWebBinding((LinearLayout) rootView, webHeadView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

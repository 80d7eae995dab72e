/*
 * Wraps the wx_img_camera layout and exposes only its root, which must be a LinearLayout. bind
 * only casts and looks up no children, so it cannot fail on a missing view. getRoot returns the
 * same view that the public field holds.
 */
package com.module.qnli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fowell.nopro.R;

/**
 * View binding of the camera images tab (layout wx_img_camera); its views are looked up by id.
 */
public final class WxImgCameraBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public WxImgCameraBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxImgCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxImgCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the view to parent on request, so the root of the binding
        // is the layout and not the parent.
        View root = inflater.inflate(R.layout.wx_img_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxImgCameraBinding bind(@NonNull View rootView) {
        return new WxImgCameraBinding((LinearLayout) rootView);
    }
}
